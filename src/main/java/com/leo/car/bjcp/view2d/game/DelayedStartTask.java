package com.leo.car.bjcp.view2d.game;

/**
 * 更新排名并在标识匹配时显示小数字的任务对象
 * 
 * 
 */
class DelayedStartTask implements Runnable
{
	final ScoreCountingTask owner;
	private final int token;

	/**
	 * 初始化这个任务
	 * 
	 * @param owner
	 *            拥有这个任务的计分任务对象
	 * @param token
	 *            标识
	 */
	DelayedStartTask(ScoreCountingTask owner, int token) {
		this.owner = owner;
		this.token = token;
	}

	public void run() {
		// Holding the GameViewManager class lock makes the ranking update, the wake-up of waiters
		// and the token check one step.
		synchronized (GameViewManager.class) {
			FinishNormalView.updateRanking(owner.owner, owner.owner.digitCount);
			GameViewManager.class.notifyAll();

			// If it is actually the current token, then raise the finished
			// flag.
			if (owner.owner.rankingProgress == token) {

				owner.owner.finished = true;
				owner.owner.showSmallNum();
			}
		}
	}
}
