/*
 * Manages pooled gold coins for one stretch of track, all parented to a single dummy root so
 * moving the region moves every coin with it. The constructor builds one coin line, 50 small coins
 * and 10 big coins, hides them, adds them to the world and registers the collision system on each.
 * generate lays out the line, scatters small coins over a grid and may show one big bonus coin.
 * reset returns the coins and clears the bonus, and release detaches the pooled objects.
 */
package com.leo.car.bjcp.play.goldrace;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.context.ContextHolder;
import com.telmevex.woo3d.context.GameContext;
import com.telmevex.woo3d.util.LogUtil;

import java.util.Random;

public class GoldRegion implements ContextHolder {
	/**
	 * Running sum of every translate offset applied to the region, kept alongside the root's own
	 * translation.
	 */
	private SimpleVector position = new SimpleVector();
	private GoldCoinGroup[] goldLines;
	private GoldCoin[] goldCoins;
	private Object3D root;
	private GoldCollisionSystem collisionSystem;
	private GoldCoin[] bigGolds;
	private GoldCoin activeBonus = null;
	private int prizeValue;
	private GameContext context;
	/**
	 * Static, so a value set through any region applies to all regions. It is a percentage
	 * compared against a roll of 1 to 100.
	 */
	private static int spawnChance = 0;
	private float width,length;
	private Random random;
	
	public GoldRegion(GameContext context, GoldCollisionSystem collisionSystem,float width,float len){
		LogUtil.log("create gold region, width: " + width);
		LogUtil.log("create gold region, len: " + len);
		this.width = width;
		this.length = len;
		this.root = Object3D.createDummyObj();
		this.random = new Random();
		this.context = context;
		this.collisionSystem = collisionSystem;
		// The create steps need context, collisionSystem and root assigned first, since each one
		// adds models to the world and parents them to root.
		this.createLines();
		this.createCoins();
		this.createBigGolds();
	}
	
	/**
	 * Loop bounds match the pool sizes built in the constructor: 1 line, 50 coins and 10 big
	 * coins.
	 */
	public void release(){
		for(int i=0;i<1;i++){
			goldLines[i].release(this.getContext().getWorld(), this.collisionSystem);
		}
		
		for (int i = 0; i < 50; i++) {
			this.goldCoins[i].release(this.getContext().getWorld(), this.collisionSystem);
		}
		
		for (int i = 0; i < 10; i++) {
			this.bigGolds[i].release(this.getContext().getWorld(), this.collisionSystem);
		}
		
		this.root = null;
	}	
	
	public void translate(float x,float y,float z){
		this.root.translate(x,y,z);
		this.position.set(this.position.x + x,this.position.y + y,this.position.z + z);
	}
	
	public void setSpawnChance(int chance){
		GoldRegion.spawnChance = chance;
	}
	
	@Override
	public void setContext(GameContext context) {
		this.context = context;
	}

	public void generate(){
		this.generateLine();
		this.spawnGolds();
		this.spawnBonus();
	}
	
	public void setPrizeValue(int value){
		this.prizeValue = value;
	}
	
	/**
	 * Hides the group before moving it, then resets its coins, spaces them dist apart and shows
	 * only the first count coins.
	 */
	private void configureLine(int idx,float x,float y,float z,int value,int count,float dist){	
		this.goldLines[idx].hideGroup();
		this.goldLines[idx].translate(x, y, z);
		this.goldLines[idx].setCoinsValue(value);
		this.goldLines[idx].resetCoins();
		this.goldLines[idx].updateCoins(dist);  /** make space between the coins **/	
		this.goldLines[idx].setFirstCoinsVisible(count,true);
		
		LogUtil.log("gold line gold pos: " + this.goldLines[idx].getCoins()[0].getModel().getTransformedCenter());
	}
	
	/**
	 * Rolls only when no bonus is active. Example: with spawnChance 30, rolls 1 to 30 of 1 to 100
	 * show a bonus, about 30% of calls, and a spawnChance of 0 never spawns one.
	 */
	private void spawnBonus(){
		if(this.activeBonus == null){
			int chance = this.random.nextInt(100) + 1;
			if (chance <= GoldRegion.spawnChance) {
				this.activeBonus = this.findFreeBigGold();
				this.activeBonus.getModel().setVisibility(true);							
				this.activeBonus.setScale(30f);							
				this.activeBonus.setValue(this.prizeValue);							
				this.activeBonus.getModel().translate(0f, 0f, 0f);
			}
		}
	}
	
	private void generateLine(){
		LogUtil.log("gen gold line 1");
		LogUtil.log("gen gold line 2");
		// x is -50 or 50; nextInt(1) is always 0, so the multiplier stays 1.
		int x = this.random.nextBoolean() ? -1 : 1;
		x *= 50 * (this.random.nextInt(1) + 1);
		// z is 0, length/4 or length/2, because nextInt(3) yields 0 to 2. The line gets value
		// 1000, 15 visible coins and spacing 4.
		this.configureLine(0,x,0, (this.length / 4.0f) * this.random.nextInt(3),1000,15,4);
	}
	
	/**
	 * Each coin starts hidden, and being hidden is what marks a coin as free for findFreeCoin.
	 */
	private void createCoins(){
		this.goldCoins = new GoldCoin[50];
		for(int i=0;i<50;i++){
			this.goldCoins[i] = GoldCoin.create(1,100);
			this.goldCoins[i].getModel().setVisibility(false);
			this.getContext().getWorld().addObject(this.goldCoins[i].getModel());
			this.goldCoins[i].getModel().setCollisionMode(1);
			this.goldCoins[i].getModel().addCollisionListener(this.collisionSystem);
			this.goldCoins[i].getModel().addParent(this.root);
		}
	}
	
	/**
	 * Returns the first coin whose model is hidden, or null once all pooled coins are visible.
	 */
	private GoldCoin findFreeCoin(){
		for (int i = 0; i < this.goldCoins.length; i++) {
			if (!this.goldCoins[i].getModel().getVisibility()) {
				return this.goldCoins[i];
			}
		}
		return null;
	}
	
	
	private GoldCoin findFreeBigGold(){
		for (int i = 0; i < this.bigGolds.length; i++) {
			if (!this.bigGolds[i].getModel().getVisibility()) {
				return this.bigGolds[i];
			}
		}
		return null;
	}	
	
	private void createBigGolds(){
		this.bigGolds = new GoldCoin[10];
		for(int i=0;i<10;i++){
			this.bigGolds[i] = GoldCoin.create(1, 1000);
			this.bigGolds[i].getModel().setVisibility(false);
			this.getContext().getWorld().addObject(this.bigGolds[i].getModel());
			this.bigGolds[i].getModel().setCollisionMode(1);
			this.bigGolds[i].getModel().addCollisionListener(this.collisionSystem);
			this.bigGolds[i].getModel().addParent(this.root);
		}
	}	
	
	/**
	 * Rows are placed every 150 units along length, and columns every 50 units from -width/2+50 up
	 * to below width/2-30. Each cell gets a coin on rolls 1 to 49, and the whole layout stops as
	 * soon as the pool runs out.
	 */
	private void spawnGolds(){
		for(int zPadding = 0; zPadding < this.length; zPadding+=150){
			int chance;
			for(int xPadding = (int) (-this.width / 2.0f + 50); xPadding < this.width / 2.0f - 30; xPadding += 50) {
				chance = this.random.nextInt(100) + 1;
				if(chance < 50){
					GoldCoin coin = this.findFreeCoin();
					if(coin == null) return;
					coin.getModel().setVisibility(true);	
	
					coin.translate(xPadding, 0, zPadding);
	
					// chance/9 is integer division. Rolls 1 to 8 give 0, which is replaced by 2
					// for a value of 500. Roll 27 gives 3 for a value of 750, and roll 49 gives 5
					// for a value of 1250.
					float scale = (float) (chance/9);
					if (!(scale >= 1.0f))
						scale = 2;
					coin.setScale(scale);
					coin.setValue((int) (250 * scale));
				}
			}		  	 
		}
	}

	public GameContext getContext() {
		return this.context;
	}

	public GoldCoinGroup getLine() {
		return this.goldLines[0];
	}

	public SimpleVector getPosition() {
		return this.position;
	}


	/**
	 * Only small and big coins are reset here, not the line. Clearing activeBonus lets spawnBonus
	 * roll again.
	 */
	public void reset(){
		for(int i=0;i < 50;i++){
			this.goldCoins[i].reset();
		}
		
		for(int i=0;i < 10;i++){
			this.bigGolds[i].reset();
		}		
		
		this.activeBonus = null;   
	}

	public GoldCoin getBonus() {
		return this.activeBonus;
	}
	
	/**
	 * Returns the live pool array, not a copy.
	 */
	public GoldCoin[] getCoins(){
		return this.goldCoins;
	}	
	
	/**
	 * Each group node is parented to root, so translating the region also moves the line.
	 */
	private void createLines(){
		this.goldLines = new GoldCoinGroup[1];
		for(int i=0;i<1;i++){
			GoldCoinGroup group = new GoldCoinGroup(15,1,80,100);
			group.setCoinsVisible(false);
			group.addTo(this.getContext().getWorld());
			group.setCollisionListener(this.collisionSystem);
			group.setCollisionMode(1);		
			
			this.goldLines[i] = group;
			this.goldLines[i].getGroupNode().addParent(this.root);
			
		}	
	}
}
