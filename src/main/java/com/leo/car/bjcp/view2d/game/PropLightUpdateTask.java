/*
 * UI-thread step of the delayed refresh. It redraws only prop 1's counter and icon, through the
 * outer task's GameHud.
 */
package com.leo.car.bjcp.view2d.game;

final class PropLightUpdateTask implements Runnable {
    final PropLightDelayTask task;

    PropLightUpdateTask(PropLightDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.refreshPropView(1);
    }
}
