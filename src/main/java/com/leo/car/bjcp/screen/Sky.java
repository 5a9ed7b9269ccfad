/*
 * Background sky model held as a lazily built singleton. createSingleton loads and positions the
 * model once, and getInstance throws until then. setTexture loads a sky texture and binds it to
 * the model under the shared texture name sky. release disposes the object and clears the
 * singleton, so the next createSingleton builds a fresh one.
 */
package com.leo.car.bjcp.screen;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.World;
import com.threed.jpct.TextureManager;
import com.telmevex.woo3d.resource.ResourceManager;
import com.telmevex.woo3d.util.Assert;
import com.telmevex.woo3d.util.BackgroundObject;
import com.telmevex.woo3d.util.LogUtil;

import java.util.HashMap;

public class Sky extends BackgroundObject{
	private static Sky instance;     
	private static HashMap suffixes = new HashMap(10);    //天空纹理名 -> 文件后缀
	private String textureName;
	
	static {
		suffixes.put("night", ".jpg");
		suffixes.put("sunshine", ".png");
		suffixes.put("clouds", ".png");
		suffixes.put("sea", ".png");
		
	}
	
	private Sky() {
		Object3D sky = ResourceManager.models.loadModel("sky/models/sky.ser");
		sky.clearRotation();
		sky.clearTranslation();
		// Clearing rotation and translation first makes this 2.5 upward lift absolute, not added
		// to whatever transform the loaded model carried.
		sky.translate(0, 2.5f, 0);
		setObject(sky);
		setOffset(new SimpleVector());
	}
	
	private Texture loadTexture(String name){
		return ResourceManager.textures.loadTexture("sky/textures/sky_" + name + (String)suffixes.get(name), false);  //例如 clouds -> sky/textures/sky_clouds.png
	}
	
	public static void createSingleton(){
		if(instance == null){
			instance = new Sky();
		}
	}
	
	public static Sky getInstance(){
		if(instance == null){
			throw new RuntimeException("call Sky.createSingleton() first!");
		}
		return instance;
	}
	
	public void render(World world, FrameBuffer buffer){
		draw(world, buffer);
	}
	
	public void setTexture(String name, FrameBuffer buffer){
		if(ResourceManager.textures.containsTexture("sky")){   //已经创建则 去替换
			Assert.notNull(buffer);
			// The old texture is unloaded from the frame buffer before the new one takes its name,
			// which is why only this branch requires a non-null buffer.
			ResourceManager.textures.unloadTexture("sky", buffer);
			ResourceManager.textures.replaceTexture("sky", loadTexture(name));
			LogUtil.log("replace sky texture");
		}else{
			Texture texture = loadTexture(name);
			TextureManager.getInstance().addTexture("sky", texture);
			LogUtil.log("create sky texture");
		}
    	// Mipmapping and filtering are switched off on whichever texture now holds the name,
    	// whether it was just created or replaced.
    	ResourceManager.textures.getTexture("sky").setMipmap(false);
    	ResourceManager.textures.getTexture("sky").setFiltering(false);
    	Assert.notNull(getObject());
    	getObject().setTexture("sky");
    	textureName = name;
	}

	public void release() {
		super.dispose();
	    instance = null;
	    
	}

	public Object3D getObject3D() {
		return getObject();
	}
	
}
