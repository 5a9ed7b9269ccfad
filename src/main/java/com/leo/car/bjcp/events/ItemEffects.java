/*
 * Routes game actions as messages. Speed-mode toggling and resume go to UiHandler.handler as
 * Android Message objects. Start, control mode and item use go through MessageCenter to the
 * component registered as CAR.
 */
package com.leo.car.bjcp.events;

import android.os.Message;

import com.leo.car.bjcp.R;
import com.telmevex.woo3d.sound.SoundManager;
import com.telmevex.woo3d.components.MessageComponent;
import com.telmevex.woo3d.entity.Entity;
import com.telmevex.woo3d.message.MessageCenter;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.UiHandler;

public class ItemEffects {
	/**
	 * Does nothing when no UI handler is registered; arg1 is 1 here and 0 in disableSpeedMode,
	 * which is the only difference between the two messages.
	 */
	public static void enableSpeedMode(){
		if(UiHandler.handler != null){
		    Message msg = Message.obtain();
		    msg.what = 3400;
		    msg.arg1 = 1;
		    UiHandler.handler.sendMessage(msg);
		}
	}
	
	public static void disableSpeedMode(){
		if(UiHandler.handler != null){
			Message msg = Message.obtain();
			msg.what = 3400;
			msg.arg1 = 0;
			UiHandler.handler.sendMessage(msg);
		}
	}
	
	public static void sendStart(){
		MessageCenter.getComponent("CAR").sendMessage(3300, null);
	}
	
	public static void sendResume(){
		// Unlike the speed-mode senders, this one asserts that the handler exists instead of
		// skipping.
		Assert.notNull(UiHandler.handler);
		Message msg = Message.obtain();
		msg.what = 3401;
		UiHandler.handler.sendMessage(msg);
	}
	
	public static void sendControlMode(int mode){
		MessageCenter.getComponent("CAR").sendMessage(3504, mode);
	}
	
	/**
	 * Compares the exact item name string and sends that item's message code with the player
	 * entity as payload; the second and third items also play a sound, and an unrecognised name
	 * throws.
	 */
	public static void useItem(String name, Entity player){
		MessageComponent norms = MessageCenter.getComponent("CAR");
		if(name.equals("道具：风驰电掣")){		
			norms.sendMessage(3304, player);
		}else if(name.equals("道具：飞弹流星")){
			norms.sendMessage(3302, player);
			SoundManager.getInstance().playSound(R.raw.missible);
		} else if(name.equals("道具：陷阱神雷")){
			norms.sendMessage(3303, player);
			SoundManager.getInstance().playSound(R.raw.mine);
		} else if(name.equals("黄金赛道具：加时")){
			norms.sendMessage(3700, player);
		} else if(name.equals("黄金赛道具：双倍")){
			norms.sendMessage(3702, player);
		} else if(name.equals("黄金赛道具：吸取")){
			norms.sendMessage(3701, player);
		} else if(name.equals("黄金赛道具：加速")){
			norms.sendMessage(3703, player);
		} else {
			throw new RuntimeException("尝试使用不存在的道具：" + name);
		}

	}
}
