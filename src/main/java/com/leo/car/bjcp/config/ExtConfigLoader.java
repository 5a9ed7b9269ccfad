/*
 * Reads one XML config, from bundled assets or a debug file on the SD card, and copies its values
 * into static state: camera and control tuning into this class's fields, car stats into CarTable
 * and boost values into SpeedBuff. load runs the four readers on the same parsed document in the
 * order camera, control, cars, boost, and later calls return at once. Camera, control and boost
 * each read only their first matching element; any numeric attribute that fails to parse throws
 * NumberFormatException out of load.
 */
package com.leo.car.bjcp.config;

import android.content.Context;

import com.leo.car.bjcp.car.CarInfo;
import com.leo.car.bjcp.car.CarTable;
import com.leo.car.bjcp.car.SpeedBuff;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.res.XmlReader;
import com.telmevex.woo3d.util.LogUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * 配置加载
 *
 */
public class ExtConfigLoader {
	/**
	 * Set only after all four readers finish, so if any of them throws, the flag stays false and
	 * the next load call parses the file again.
	 */
	private static boolean configLoaded = false;

	// 摄像机抬高偏移
	public static float cameraUpOffset = 0f;
	
	// 摄像机前后偏移
	public static float cameraHeadingOffset = 0f;
	
	// 摄像机视角
	public static float cameraFov = 0f;
	
	// 摄像机x轴旋转角度(弧度)
	public static float cameraRotateX = 0f;
	
	// 控制旋转时的开始角度
	public static float controlStartRotateDegree = 0f;
	
	// 控制旋转时的最大角度
	public static float controlMaxRotateDegree = 0f;
	
	// 控制旋转时的乘数
	public static float controlRotateMultiplier = 0f;
	
	// 控制时的移动阻尼
	public static float controlMoveDamping = 0f;
	
	/**
	 * 加载额外的配置文件
	 * @param context
	 */
	public static void load(Context context) {
		if( !configLoaded ) {
			LogUtil.log("init ext config!");
			
			XmlReader document = openConfig(context);
			
			// 初始化摄像机配置
			loadCamera(document);
			
			// 初始化控制配置
			loadControl(document);
			
			// 初始化角色配置
			loadCars(document);
			
			// 初始化加速配置
			loadSpeedUp(document);
			
			configLoaded = true;
		}
	}

	private static void loadSpeedUp(XmlReader document) {
		// Only the first item element is used; its time attribute is parsed as an integer, and
		// upRate and upValue as floats.
		NodeList speedUpNodes = document.getElements("item");
		NamedNodeMap nameNodeMap = speedUpNodes.item(0).getAttributes();
		SpeedBuff.duration = Integer.parseInt(document.getAttribute(nameNodeMap, "time", true));
		SpeedBuff.speedMultiplier = Float.parseFloat(document.getAttribute(nameNodeMap, "upRate", true));
		SpeedBuff.speedBonus = Float.parseFloat(document.getAttribute(nameNodeMap, "upValue", true));
	}

	/**
	 * The source is chosen by GameFlags.isLoadFromSdcard; a missing SD-card file surfaces as a
	 * RuntimeException wrapping the FileNotFoundException.
	 */
	private static XmlReader openConfig(Context context) {
		XmlReader document;
		if( GameFlags.isLoadFromSdcard() ) {
			// 方便调试，从SD卡加载配置文件
			LogUtil.log("loading config xml from sd");
			try {
				FileInputStream fin = new FileInputStream("sdcard/devstudio/car/debug/config.xml");
				document = new XmlReader(fin);
			} catch( FileNotFoundException e ) {
				throw new RuntimeException(e);
			}
		} else {
			document = new XmlReader(context, "config/config.xml");
		}
		return document;
	}

	private static void loadCars(XmlReader document) {
		NodeList carNodes = document.getElements("car");
		int numCar = carNodes.getLength();
		CarInfo[] cars = new CarInfo[numCar];
		int idx;
		String model;
		String texture;
		float acc;
		float speed;
		float rotation;
		float enAcc;
		float enSpeed;
		float enRotation;
	
		// One offset vector is created before the loop and passed to every CarInfo, so all cars
		// receive the same instance.
		SimpleVector offset = SimpleVector.create();
		
		LogUtil.log("init car attributes");
		
		for(int i=0; i<numCar; i++) {
			NamedNodeMap nameNodeMap = carNodes.item(i).getAttributes();
			
			// The index attribute, not document order, picks the array slot: a car with index 2
			// lands in cars[2] wherever it appears, an index at or beyond the number of car
			// elements throws ArrayIndexOutOfBoundsException, and a repeated index overwrites the
			// earlier car and leaves a slot null.
			idx = Integer.parseInt(document.getAttribute(nameNodeMap, "index", true));
			model = document.getAttribute(nameNodeMap, "model", true);
			texture = document.getAttribute(nameNodeMap, "texture", true);
			
			acc = Float.parseFloat(document.getAttribute(nameNodeMap, "acc", true));
			speed = Float.parseFloat(document.getAttribute(nameNodeMap, "speed", true));
			rotation = Float.parseFloat(document.getAttribute(nameNodeMap, "rotation", true));
			
			enAcc = Float.parseFloat(document.getAttribute(nameNodeMap, "enAcc", true));
			enSpeed = Float.parseFloat(document.getAttribute(nameNodeMap, "enSpeed", true));
			enRotation = Float.parseFloat(document.getAttribute(nameNodeMap, "enRotation", true));
					
			// Arguments follow CarInfo's constructor order, with speed before acc; the false flag
			// and 100.0F are the same for every car.
			cars[idx] = new CarInfo(model, texture, speed, acc, rotation, offset, 
					false, enAcc, enRotation, 
					enSpeed, 100.0F);
		}
		
		// The array reaches CarTable in one call only after every car has parsed, so a parse
		// failure means this load never calls setCars.
		CarTable.setCars(cars);
	}

	private static void loadCamera(XmlReader document) {
		NodeList cameraNodes = document.getElements("camera");
		NamedNodeMap nameNodeMap = cameraNodes.item(0).getAttributes();
		
		String headingOffset = document.getAttribute(nameNodeMap, "headingOffset", true);
		String upOffset = document.getAttribute(nameNodeMap, "upOffset", true);
		String fov = document.getAttribute(nameNodeMap, "fov", true);
		// rotateX is read with the flag false and checked for null, so it may be left out;
		// cameraRotateX then keeps its earlier value, 0 on the first load.
		String rotateX = document.getAttribute(nameNodeMap, "rotateX", false);
		
		cameraHeadingOffset = Float.parseFloat(headingOffset);
		cameraUpOffset = Float.parseFloat(upOffset);
		cameraFov = Float.parseFloat(fov);
		if( rotateX != null ) {
			// The file gives degrees and the field holds radians: 30 becomes about 0.5236.
			cameraRotateX = (float)Math.toRadians(Float.parseFloat(rotateX));
		}
	}

	private static void loadControl(XmlReader document) {
		NodeList controlNodes = document.getElements("control");
		NamedNodeMap nameNodeMap = controlNodes.item(0).getAttributes();
		
		controlMoveDamping = Float.parseFloat(document.getAttribute(nameNodeMap, "moveDamping", true));
		
		controlStartRotateDegree = Float.parseFloat(document.getAttribute(nameNodeMap, "startRotateDegree", true));
		
		// The lookup key is spelled rotateMulit, and config files must use that exact name.
		controlRotateMultiplier = Float.parseFloat(document.getAttribute(nameNodeMap, "rotateMulit", true));
		
		controlMaxRotateDegree = Float.parseFloat(document.getAttribute(nameNodeMap, "maxRotateDegree", true));
		
		LogUtil.log("-----------------------------------");
		LogUtil.log("control move damping: " + controlMoveDamping);
		LogUtil.log("control rotate mulit : " + controlRotateMultiplier);
		LogUtil.log("control rotate startRotateDegree: " + controlStartRotateDegree);
		LogUtil.log("control rotate maxRotateDegree: " + controlMaxRotateDegree);
	}
}
