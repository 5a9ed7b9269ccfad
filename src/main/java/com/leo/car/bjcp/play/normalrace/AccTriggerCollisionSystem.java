/*
 * Handles speed-up trigger zones in a normal race. The player is detected through collision events
 * from trigger objects that register this listener in the constructor. NPCs are checked each
 * update by distance to trigger centers captured at construction. Both remember the last trigger
 * index hit, so staying on or re-touching the same trigger fires only once until a different
 * trigger is reached. The player always gets the speed item plus a random free item, while an NPC
 * gets the speed item with a chance taken from its buff value.
 */
package com.leo.car.bjcp.play.normalrace;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.events.GameEvents;
import com.leo.car.bjcp.events.ItemEffects;
import com.leo.car.bjcp.play.BuffComponent;
import com.leo.car.bjcp.play.ComCollision;
import com.threed.jpct.CollisionEvent;
import com.threed.jpct.CollisionListener;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.sound.SoundManager;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.entity.Model3DComponent;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.LogUtil;

import java.util.Arrays;
import java.util.Random;

public class AccTriggerCollisionSystem extends GameSystem implements CollisionListener{
		
	private static final long serialVersionUID  = 1;
	/**
	 * -1 means no trigger has been touched since construction or reset.
	 */
	private int mPlayerTrigger = -1;
	private int[] mNpcTriggers;
	private NormalRaceData mRaceData;
	private ComCollision mPlayerCollision;
	
	private Model3DComponent[] mNpcModels;
	private BuffComponent[] mNpcBuffs;
	/**
	 * Trigger centers captured once in the constructor and used for the NPC distance checks.
	 */
	private SimpleVector[] mAccTriggersPos;
	
	public AccTriggerCollisionSystem(NormalRace race) {
		super(race.getContext());
		
		mRaceData = race.getRaceData();
		mPlayerCollision = (ComCollision) race.getRaceData().playerEntity.getComponent(ComponentType.COLLISION);

		LogUtil.log("npc num: " + race.getCarCount());
		mNpcModels = new Model3DComponent[race.getCarCount()];
		mNpcBuffs = new BuffComponent[race.getCarCount()];
		
		for(int i=0;i<mNpcModels.length;i++){
			mNpcModels[i] = (Model3DComponent) race.getRaceData().entities[i].getComponent(ComponentType.MODEL3D);
			mNpcBuffs[i] = (BuffComponent) race.getRaceData().entities[i].getComponent(ComponentType.BUFF);
		}
		
		mNpcTriggers = new int[mRaceData.entityCount];
		Arrays.fill(mNpcTriggers, -1);
        
		mAccTriggersPos = new SimpleVector[mRaceData.accTriggers.length];
		
		for (int i = 0; i < mRaceData.accTriggers.length; i++) {
			mRaceData.accTriggers[i].setCollisionMode(1);
			mRaceData.accTriggers[i].addCollisionListener(this);
			
			mAccTriggersPos[i] = mRaceData.accTriggers[i].getTransformedCenter();
		}
	}

	/**
	 * Unregisters from every trigger so later collisions no longer reach this system.
	 */
	@Override
	public void destroy() {
		super.destroy();
		
		for (int i = 0; i < mRaceData.accTriggers.length; i++) {
			mRaceData.accTriggers[i].removeCollisionListener(this);
		}
	}

	/**
	 * Clearing the remembered indices lets the first trigger after a restart fire again for the
	 * player and for NPCs.
	 */
	@Override
	public void reset() {
		super.reset();
		
		mPlayerTrigger = -1;
		
		mNpcTriggers = new int[mRaceData.entityCount];
		Arrays.fill(mNpcTriggers, -1);
	}

	/**
	 * Returning false tells jPCT that this listener does not need polygon IDs, and handleHit uses
	 * only the hit object.
	 */
	@Override
	public boolean requiresPolygonIDs() {
		return false;
	}

	/**
	 * The player's collision component is marked in contact for any target, before the trigger
	 * match. The hit trigger is then found by identity, and effects fire only when it differs from
	 * the last one.
	 */
	private void handleHit(Object3D obj) {
		mPlayerCollision.contactActive = true;
		mPlayerCollision.pending = true;
		for (int i = 0; i < mRaceData.accTriggers.length; i++) {
			if (mRaceData.accTriggers[i] == obj) {
				if (mPlayerTrigger != i) {
					mPlayerTrigger = i;
					ItemEffects.useItem("道具：风驰电掣", mRaceData.playerEntity);
					playSpeedUpSound();
					
					GameEvents.postFreeItem(randomItemName());

				}
				break;

			}
		}
	}
	
	/**
	 * nextInt(3) yields 0 to 2, so each of the three item names has equal odds.
	 */
	private String randomItemName(){
		switch(new Random().nextInt(3)){
		case 0:
			return "道具：风驰电掣";
		case 1:
			return "道具：飞弹流星";
		case 2:
			return "道具：陷阱神雷";
		default:
			return "道具：风驰电掣";
		}
	}
	
	private void playSpeedUpSound(){
		SoundManager.getInstance().playSound(R.raw.speed_up);
	}

	/**
	 * Being within 20 units of a trigger center counts as a hit. Example: a buff value of 30 fires
	 * on rolls 0 to 29 of 0 to 99, a 30% chance.
	 */
	private void checkNpcTriggers() {
			Random r = new Random();
            for (int i = 0; i < mRaceData.entityCount; i++) {
                    for (int j = 0; j < mAccTriggersPos.length; j++) {

                            if (mNpcModels[i].getPosition().distance(mAccTriggersPos[j]) < 20f) {
                            LogUtil.log("npc " + i + " trigger 1: " + j);
                                    if (mNpcTriggers[i] != j) {
                                    LogUtil.log("npc " + i + " trigger 2: " + j);
                                            mNpcTriggers[i] = j;
                                            Entity c = mRaceData.entities[i];
                                            int random = r.nextInt(100);
                                            float rate = mNpcBuffs[i].getValue();
                                            LogUtil.log("trigger rate: " + rate);
                                            if (random < rate) {
                                                    LogUtil.log("npc use speed up");
                                                    ItemEffects.useItem("道具：风驰电掣",c);
                                            }
                                    }

                            }
                    }

            }

    }
	   
	/**
	 * Only the first collision target is passed on to handleHit.
	 */
	@Override
	public void collision(CollisionEvent value) {
		Object3D[] dynamics = value.getTargets();
		handleHit(dynamics[0]);
	}

	@Override
	public void update(long dt) {
		this.checkNpcTriggers();
	}

}
