/*
 * Decides what each ordinary coin pays, so that the race's total prize follows a limit. Every 5000
 * ms of updateTime, it recomputes nextPrizeValue from three things: coins collected per interval,
 * the time left on the timer, and how much of the limit remains. awardGold then pays that value. A
 * coin pays its own value before the first recalculation, and also when it is worth 200000 or
 * more.
 */
package com.leo.car.bjcp.play.goldrace;

import com.leo.car.bjcp.play.PrizeComponent;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.telmevex.woo3d.entity.Component;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.LogUtil;

public class GoldPrizeSystem extends GameSystem {
    private int prizeLimit = 200000;
    private int goldCollectedCount;
    private int elapsedIntervals = 0;      // count elapsed 5 s intervals
    private long intervalTime = 0;       // time since last interval tick
    private CountdownTimer timer;
    private int nextPrizeValue;
    private PrizeComponent prizeComponent;
    private int bigGoldCount = 0;
    private int bigGoldTotal = 0;

    public GoldPrizeSystem(GoldRace race, CountdownTimer timer) {
        super(timer.getContext());
        this.timer = timer;
        prizeComponent = (PrizeComponent) race.getScene().playerEntity
                .getComponent(Component.ComponentType.PRIZE);
        // The limit is three times the best reward from ResultDisplay; 150000 is used when that
        // product is zero or negative.
        prizeLimit = (int) (ResultDisplay.getBestReward() * 3.0F);
        LogUtil.log("prize limit: " + prizeLimit);
        if (prizeLimit <= 0) {
            prizeLimit = 150000;
        }
    }

    private void recalculatePrize() {
        LogUtil.log("prize limit: " + prizeLimit);
        float goldPerInterval = (float) (goldCollectedCount)
                / (float) elapsedIntervals;
        LogUtil.log("gold num per 5 s: " + goldPerInterval);

        // time
        long timeLeft = timer.getRemaining();
        LogUtil.log("race left time: " + timeLeft);

        // prize
        int plundered = prizeComponent.amount - bigGoldTotal;
        // Big-coin payouts are subtracted, so they do not use up the limit. Example: limit 150000,
        // amount 50000, no big coins, 10 coins over 2 intervals and 20000 ms left. That gives 5
        // per interval, 20 coins left and a value of 100000 / 20 = 5000.
        float prizeLeft = prizeLimit - plundered;
        LogUtil.log("race left prize: " + prizeLeft);
        float goldNumLeft = goldPerInterval * ((float) timeLeft / 5000);
        LogUtil.log("race left gold num: " + goldNumLeft);
        nextPrizeValue = (int) (prizeLeft / goldNumLeft);
        // If no coins were collected, goldNumLeft is 0 and the float division yields infinity or
        // NaN. The check on goldNumLeft still forces the fallback 888, as it does whenever one
        // coin or fewer is expected.
        if (nextPrizeValue <= 0 || goldNumLeft <= 1) {
            nextPrizeValue = 888;
        }
        LogUtil.log("race gold value: " + nextPrizeValue);
    }

    public int getPrizeLimit() {
        return prizeLimit;
    }

    public void addPrizeLimit(int value) {
        prizeLimit += value;
    }

    public void updateTime(long dt) {
        if (!isActive()) {
            return;
        }

        // 5 s interval
        intervalTime += dt;
        // Any time beyond 5000 ms is discarded when intervalTime resets to zero.
        if (intervalTime >= 5000) {
            elapsedIntervals++;
            recalculatePrize();
            intervalTime = 0;
        }
    }

    void awardGold(int value) {
        if (nextPrizeValue == 0 || value >= 200000) {
            if (value >= 200000) {
                bigGoldCount++;
                bigGoldTotal += value;
            }

            prizeComponent.amount += value;
        }
        else {
            prizeComponent.amount += nextPrizeValue;
        }
    }

    public void incrementGoldCount() {
        goldCollectedCount++;
    }
};
