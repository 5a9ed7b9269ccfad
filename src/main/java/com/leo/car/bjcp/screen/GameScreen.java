/*
 * Race scene. loadWorld creates the Sky singleton, then builds the race chosen by
 * GameData.mapIndex through RaceLoader. After that, messages, per-frame updates, drawing and touch
 * input go to that race while it exists. The sky is drawn as the background. release disposes the
 * sky, and destroy tears down the race.
 */
package com.leo.car.bjcp.screen;

import android.opengl.ETC1Util;
import android.view.MotionEvent;

import com.leo.car.bjcp.play.Race;
import com.leo.car.bjcp.play.RaceLoader;
import com.leo.car.bjcp.view2d.data.GameData;
import com.leo.car.bjcp.view2d.util.ResultDisplay;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.World;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.scene.Scene;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.LogUtil;

public class GameScreen extends Scene {
    private Race race;
    
    public GameScreen(int frameRate, GameContext context) {
    	super(frameRate, context);
    }
	
    private void startRace(){
    	int stage = GameData.mapIndex;
        // Bonus indices are shifted down by 50 and then up by one, so index 52 loads gold race 3;
        // any other index goes straight to a normal race.
        if(ResultDisplay.isBonusStage(stage)){
        	stage -= 50;
        	RaceLoader.enterGoldRace(this, stage + 1);
        } else {
        	RaceLoader.enterNormalRace(this, stage);
        }
        
        // The race is read back from RaceLoader after entering, not returned by the enter calls.
        race = RaceLoader.getCurrentRace();

    }
    
    private void initSky(){
    	Sky.createSingleton();
    	Assert.notNull(Sky.getInstance().getObject3D());
    }

    @Override
    public void destroy() {
    	if(race != null){
    		RaceLoader.destroyCurrentRace();
    		race = null;
    	}
    	super.destroy();
    }
    
    @Override
    public void onMessage(int what, Object[] params, World world, FrameBuffer buffer) {
    	super.onMessage(what, params, world, buffer);
    	if(race != null){
    		race.handleMessage(what, params);
    	}
    }
	
	@Override
	protected void prepareWorld(World arg0) {
	}

	@Override
	public void render(World world, FrameBuffer buffer) {
		if(race != null){
			race.draw(world, buffer);
		}
	}

	@Override
	protected void update(World world, FrameBuffer buffer, long dt) { 
		if(race != null){
			race.update(getContext(), dt);
		}
	}
	
	@Override
	protected boolean onTouch(MotionEvent event, World world, FrameBuffer buffer){
		boolean ret = false;
		if(race != null){
			ret = race.onTouch(event);
		}
		
		return ret;
	}

	@Override
	public void pause() {
		super.pause();
		race.pause();
	}

	@Override
	protected void setupWorld(World arg0) {
		arg0.setAmbientLight(240, 230, 240);
	}

	@Override
	public void resume() {
		// The race resumes before the scene, the reverse of the order used in pause.
		race.resume();
		super.resume();
	}

	@Override
	protected void loadWorld(World arg0) {
		LogUtil.log("etc1 supported: " + ETC1Util.isETC1Supported());
		// The Sky singleton must exist before renderBackground runs, since getInstance throws
		// until createSingleton has been called.
		initSky();                      //初始化游戏天空环境      
		startRace();
	}

	@Override
	public void renderBackground(){
		Sky.getInstance().render(getWorld(), getFrameBuffer());
	}

	@Override
	protected void release() {
		super.release();
	    Sky.getInstance().release();
	}
	
}
