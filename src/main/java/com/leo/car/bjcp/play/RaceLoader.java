/*
 * Builds and enters races from XML. Both entry methods first exit the active race, open the race
 * XML from the sdcard debug folder or from packaged files through the Context, and parse the env
 * element into RaceData. Normal races also read npc elements and a separate waypoint file into
 * NormalRaceData; gold races map their index to a file id first. The static currentRace holds the
 * one active race until destroyCurrentRace exits it.
 */
package com.leo.car.bjcp.play;

import android.content.Context;

import com.leo.car.bjcp.car.CarInfo;
import com.leo.car.bjcp.car.CarTable;
import com.leo.car.bjcp.config.GameFlags;
import com.leo.car.bjcp.play.goldrace.GoldRace;
import com.leo.car.bjcp.play.goldrace.GoldRaceScene;
import com.leo.car.bjcp.play.normalrace.NormalRace;
import com.leo.car.bjcp.play.normalrace.NormalRaceData;
import com.threed.jpct.SimpleVector;
import com.telmevex.woo3d.res.XmlReader;
import com.telmevex.woo3d.scene.Scene;
import com.telmevex.woo3d.util.LogUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class RaceLoader {

	/**
	 * Only one race is active at a time; every enter call exits the previous one.
	 */
	private static Race currentRace;
	
	public static Race getCurrentRace() {
		return currentRace;
	}

	/**
	 * Index 3 gives "race/3_race.xml" when not loading from sdcard.
	 */
	private static String raceFilePath(int index) {
		if (GameFlags.isLoadFromSdcard()) {
			return "sdcard/examplestudio/car/debug/" + index + "_race.xml";
		} 
		return "race/" + index + "_race.xml";
	}
	
	/**
	 * The index passes through mapGoldRaceId, so index 2 gives "race/8_gold_race.xml"; any other
	 * index throws.
	 */
	private static String goldRaceFilePath(int index) {
		if (GameFlags.isLoadFromSdcard()) {
			return "sdcard/examplestudio/car/debug/" + mapGoldRaceId(index) + "_gold_race.xml";
		} 
		return "race/" + mapGoldRaceId(index) + "_gold_race.xml";
	}
	
	/**
	 * The file name comes from the track model name, so model "x" gives "race/wayPoints_x.xml"; a
	 * missing sdcard file is rethrown unchecked.
	 */
	private static XmlReader openWaypointXml(RaceData raceData, Context context) {
		XmlReader xml;
		String xmlName = "wayPoints_" + raceData.modelName + ".xml";
		if (GameFlags.isLoadFromSdcard()) {
			xmlName = "sdcard/examplestudio/car/debug/" + xmlName;
			FileInputStream is = null;
			try {
				is = new FileInputStream(xmlName);
				xml = new XmlReader(is);
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else {
			xmlName = "race/" + xmlName;
			xml = new XmlReader(context, xmlName);
		}
		return xml;
	}
	
	/**
	 * On sdcard a missing file becomes a RuntimeException; otherwise the path is read through the
	 * Context.
	 */
	private static XmlReader openRaceXml(String path, Context c) {
		XmlReader xml;
		if (GameFlags.isLoadFromSdcard()) {
			FileInputStream is = null;
			try {
				is = new FileInputStream(path);
				xml = new XmlReader(is);
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			}
		} else {
			xml = new XmlReader(c, path);
		}
		return xml;
	}
	
	/**
	 * Fixed start positions for six names; any other name returns null and the CarInfo gets a null
	 * position.
	 */
	private static SimpleVector getNpcPosition(String name) {
		if (name.equals("npc_1")) {
			return new SimpleVector(-2251.014, 24.754, -1051.443);
		} else if (name.equals("npc_2")) {
			return new SimpleVector(-2153.740, 22.839, -1130.340);
		} else if (name.equals("npc_3")) {
			return new SimpleVector(-2251.027, 21.434, -1188.197);
		} else if (name.equals("npc_4")) {
			return new SimpleVector(-2153.740, 19.425, -1270.970);
		} else if (name.equals("npc_5")) {
			return new SimpleVector(-2251.937, 17.849, -1335.873);
		} else if (name.equals("npc_6")) {
			return new SimpleVector(-2153.740, 15.839, -1418.646);
		} 
		return null;
	}
	
	/**
	 * Does nothing when no race is active.
	 */
	public static void destroyCurrentRace() {
		if (currentRace != null) {
			LogUtil.log("destroy current race!");
			currentRace.exit();
			currentRace = null;
		}
	}
	
	public static void enterNormalRace(Scene screen, int raceIndex) {
		LogUtil.log("entry race " + raceIndex);
		destroyCurrentRace();
		
		XmlReader xml = openRaceXml(raceFilePath(raceIndex), screen.getEngine().getContext());
		
		RaceData raceData = loadRaceData(raceIndex, xml);
		// The single-lap flag overrides the lap count read from XML.
		if (GameFlags.singleLap) {
			raceData.circleCount = 1;
		}
		
		//load routing and npc cars data
		CarInfo[] npcCarInfos = loadNpcCars(xml);
		SimpleVector[] waypoints = loadWaypoints(raceData, screen.getEngine().getContext());
		NormalRaceData normalRaceData = new NormalRaceData(raceData, npcCarInfos, waypoints);
		
		//create and enter race
		currentRace = new NormalRace(normalRaceData);
		currentRace.enterRace(screen);
	}
	
	public static void enterGoldRace(Scene screen, int goldRaceIndex) {
		LogUtil.log("entry race " + goldRaceIndex);
		destroyCurrentRace();
		
		XmlReader xml = openRaceXml(goldRaceFilePath(goldRaceIndex), screen.getEngine().getContext());
		
		RaceData raceData = loadRaceData(goldRaceIndex, xml);
		
		//create and enter race
		GoldRaceScene goldRaceScene = new GoldRaceScene(raceData);
		currentRace = new GoldRace(goldRaceScene);
		
		currentRace.enterRace(screen);
	}
	
	/**
	 * Reads the first env element; circles goes through Integer.parseInt, so a non-numeric value
	 * throws NumberFormatException.
	 */
	private static RaceData loadRaceData(int raceId, XmlReader xml) {
		NodeList param = xml.getNodes("env");
		NamedNodeMap p = param.item(0).getAttributes();

		String modelName = xml.getAttribute(p, "model", true);
		String textureName = xml.getAttribute(p, "texture", true);
		String skyName = xml.getAttribute(p, "sky", true);
		String circles = xml.getAttribute(p, "circles", true);
		
		LogUtil.log("-----------------------------------");
		LogUtil.log("load race " + raceId);
		LogUtil.log("race model: " + modelName);
		LogUtil.log("race texture: " + textureName);
		LogUtil.log("race sky: " + skyName);
		LogUtil.log("race circles: " + circles);
		
		return new RaceData(raceId, modelName, textureName, skyName, Integer.parseInt(circles));
	}

	/**
	 * Builds one CarInfo per npc element, in document order.
	 */
	private static CarInfo[] loadNpcCars(XmlReader xml) {
		// load npc car info
		NodeList npcs = xml.getNodes("npc");
		int carNums = npcs.getLength();
		CarInfo[] infos = new CarInfo[carNums];
		
		for (int i = 0; i < carNums; i++) {
			
			NamedNodeMap p = npcs.item(i).getAttributes();
			
			String name = xml.getAttribute(p, "name", true);
			// The car attribute counts from 1; CarTable is indexed from 0.
			int carIndex = Integer.parseInt(xml.getAttribute(p, "car", true)) - 1;
			String maxSpeed = xml.getAttribute(p, "speed", true);
			String acc = xml.getAttribute(p, "acc", true);
			String triggerRateStr = xml.getAttribute(p, "rand", false);
			// A trigger rate of 100 is used when the rand attribute is absent.
			float triggerRate = 100.0f;
			if (triggerRateStr != null) {
				triggerRate = Float.parseFloat(triggerRateStr);
			}
			
			String modelName = CarTable.getName(carIndex);
			String textureName = CarTable.getDescription(carIndex);
			
			SimpleVector position = getNpcPosition(name);
			
			LogUtil.log("-----------------------------------");
			LogUtil.log("npc name: " + name);
			LogUtil.log("npc car index: " + carIndex);
			LogUtil.log("npc car model: " + modelName);
			LogUtil.log("npc car texture: " + textureName);
			LogUtil.log("npc maxSpeed: " + maxSpeed);
			LogUtil.log("npc acc: " + acc);
			LogUtil.log("npc position: " + position);
			LogUtil.log("npc triggerRate: " + triggerRateStr);
			
			CarInfo carInfo = new CarInfo(modelName, textureName, Integer.parseInt(maxSpeed), Integer.parseInt(acc), 0,
					position, false, 0, 0, 0, triggerRate);
			infos[i] = carInfo;
		}
		return infos;
	}
	
	/**
	 * Exactly one waypoints element is expected, and its attributes must be named p1 to pN
	 * consecutively, since the array size is the attribute count and each slot is looked up by
	 * name.
	 */
	private static SimpleVector[] loadWaypoints(RaceData raceData, Context context) {
		// load waypoints
		XmlReader xml = openWaypointXml(raceData, context);
		NodeList wps = xml.getNodes("waypoints");
		LogUtil.assertTrue(wps.getLength() == 1);

		NamedNodeMap p = wps.item(0).getAttributes();

		SimpleVector[] waypoints = new SimpleVector[p.getLength()];

		for (int i = 0; i < p.getLength(); i++) {
			String pNodeValue = xml.getAttribute(p, "p" + (i + 1), true);
			// parse vector
			SimpleVector pVector = parseVector(pNodeValue);
			// Height is forced to 20 whatever the XML holds.
			pVector.y = 20.0F;
			waypoints[i] = pVector;
		}

		return waypoints;
	}

	/**
	 * Expects "x,y,z"; fewer than three parts throws ArrayIndexOutOfBoundsException.
	 */
	private static SimpleVector parseVector(String vectorStr) {
		String[] xyz = vectorStr.split(",");
		return new SimpleVector(Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]));
	}
	
	/**
	 * Gold race indexes 1, 2 and 3 map to file ids 2, 8 and 13; any other index throws.
	 */
	private static int mapGoldRaceId(int index) {
		switch (index) {
		case 1:
			return 2;
		case 2:
			return 8;
		case 3:
			return 13;
		}
		throw new RuntimeException("错误的黄金赛道索引: " + index);
	}
}
