/*
 * Once per frame, compares the player's lap, rank, speed and elapsed time with the last values
 * sent, and posts GameEvents only when they change. advance drives the report methods, and each
 * one keeps its own last-sent field. Speed and time reports are also throttled by accumulated
 * delta. reset restores the sentinels so that a new race reports everything again.
 */
package com.leo.car.bjcp.play.normalrace;

import com.leo.car.bjcp.events.GameEvents;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.LogUtil;

public class RankSystem extends GameSystem {
    private boolean startReported;
    /**
     * The -1 sentinels make the first observed value differ from the stored one, so it gets
     * posted, unless that value is itself -1.
     */
    private int lap = -1;
    private int rank = -1;
    private int coinValue = -1;
    private int moveValue = -1;
    /**
     * Sum of delta since the last speed post, and coinTicks likewise for time; a post needs at
     * least 100 built up.
     */
    private long moveTicks = 0l;
    private long coinTicks = 0l;
    private RaceTimerSystem coinSource;

    private int totalLaps;
    LapScore progress;
    private MoveComponent moves;

    RankSystem(NormalRace race, RaceTimerSystem coinSource) {
        super(race.getContext());
        Assert.notNull(race);
        this.coinSource = coinSource;
        progress = (LapScore) race.getRaceData().playerEntity
                .getComponent(Component.ComponentType.SCORE);
        moves = (MoveComponent) race.getRaceData().playerEntity
                .getComponent(Component.ComponentType.MOVE);
        totalLaps = race.getRaceData().lapCount;
    }

    private void showLapToast() {
        getGame().getHandler().post(new LapScoreToast(this));
    }

    private void reportCoins() {
        // The tick sum is cleared only after a post. Once 100 has built up, an unchanged value
        // costs nothing and the next change is sent at once.
        if (coinTicks < 100) {
            return;
        }
        if (coinValue == coinSource.elapsedTime) {
            return;
        }
        coinValue = (int) coinSource.elapsedTime;
        GameEvents.postTime(coinValue);
        coinTicks = 0;
    }

    private void reportMoves() {
        if (moveTicks < 100) {
            return;
        }
        if (moveValue == moves.speed) {
            return;
        }
        moveValue = (int) moves.speed;
        // Negative speeds are reported as 0.
        if (moveValue < 0)
            moveValue = 0;
        GameEvents.postSpeed(moveValue);
        moveTicks = 0;
    }

    private void reportRank() {
        if (rank == progress.rank) {
            return;
        }
        rank = progress.rank;
        GameEvents.postRank(rank);
        LogUtil.log("update ranking: "+rank);
    }

    private void reportLap() {
        if (lap == progress.getLap()) {
            return;
        }
        lap = progress.getLap();
        // Laps at or past totalLaps are stored but not posted. With totalLaps 3, laps 0, 1 and 2
        // post and lap 3 posts nothing; lap 0 posts without a toast.
        if (lap >= totalLaps) {
            return;
        }
        GameEvents.postLap(lap > 0 ? lap : 0);
        if (lap > 0) {
            showLapToast();
        }
    }

    private void reportStart() {
        if (startReported) {
            return;
        }
        GameEvents.postTotalLaps(totalLaps);
        startReported = true;
    }

    public void advance(long delta) {
        if (!isEnabled()) {
            return;
        }
        moveTicks += delta;
        coinTicks += delta;
        reportStart();
        reportLap();
        reportRank();
        reportMoves();
        reportCoins();
    }

    @Override
    public void reset() {
        startReported = false;
        lap = -1;
        rank = -1;
        coinValue = -1;
        moveValue = -1;
        moveTicks = 0l;
        coinTicks = 0l;
    }
}
