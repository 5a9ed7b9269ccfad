/*
 * Moves game data between XML files and static fields. The bundled car and map lists go into the
 * cars and maps lists. The player's progress is read into GameData's static fields and written
 * back from them. loadAll reads the bundled player template into GameData and at once writes it to
 * the private file "player". loadPlayerFromFile later reads that file back through the same
 * readPlayer parser. savePlayer writes the same tags readPlayer reads, so a saved file loads back
 * into the same fields. loadCars and loadMaps fill cars and maps, which stay null until they run.
 */
package com.leo.car.bjcp.view2d.data;

import android.content.Context;
import android.util.Xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 游戏相关配置存储类 利用xml文件进行游戏数据的存储
 * 
 */
public class GameDataStore {
	/**
	 * Read by activities in onPause. While true, a screen change is under way and the music must
	 * not be paused.
	 */
	public static boolean transitioning = false;
	public static List<CarInfo> cars;
	public static List<MapInfo> maps;

	/**
	 * 读取asset目录下的玩家数据文件, 并写入本地的玩家数据文件
	 * @param context
	 */
	public static void loadAll(Context context) {
			// The order matters: the asset defaults must be in GameData before savePlayer writes
			// them. Because savePlayer overwrites any existing "player" file, loadAll resets saved
			// progress to the template.
			loadPlayerFromAssets(context);
			savePlayer(context);// 创建player
	}
	
	/**
	 * Pull-parser loop that copies each known tag's text into a GameData field and ignores unknown
	 * tags. Non-numeric text in an int or long tag throws NumberFormatException to the caller.
	 * Boolean tags become true only for the text "true" (any case) and false for anything else.
	 */
	private static void readPlayer(InputStream stream) throws IOException,
			XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(stream, "utf-8");// 为Pull解释器设置要解析的XML数据
		int eventType = parser.getEventType();
		HashMap<String, Object> map = null;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				// The lists are replaced at the start of each document, so reading again does not
				// add to entries from an earlier read.
				GameData.carList = new ArrayList();
				GameData.mapList = new ArrayList();
				GameData.strengList = new ArrayList();
				break;
			case XmlPullParser.START_TAG:
				if ("money".equals(parser.getName())) {
					GameData.money = Integer.parseInt(parser.nextText());
				} else if ("one".equals(parser.getName())) {
					GameData.one = Integer.parseInt(parser.nextText());
				} else if ("two".equals(parser.getName())) {
					GameData.two = Integer.parseInt(parser.nextText());
				} else if ("three".equals(parser.getName())) {
					GameData.three = Integer.parseInt(parser.nextText());
				} else if ("double".equals(parser.getName())) {
					GameData.doubleReward = Integer.parseInt(parser.nextText());
				} else if ("attrace".equals(parser.getName())) {
					GameData.attrace = Integer.parseInt(parser.nextText());
				} else if ("nitrogen".equals(parser.getName())) {
					GameData.nitrogen = Integer.parseInt(parser.nextText());
				}else if ("overtime".equals(parser.getName())) {
					GameData.overTime = Integer.parseInt(parser.nextText());
				}else if ("car".equals(parser.getName())) {
					// Each car and streng element is added in document order, and duplicates are
					// kept.
					GameData.carList.add((Integer.parseInt(parser.nextText())));
				}else if ("streng".equals(parser.getName())) {
					GameData.strengList.add((Integer.parseInt(parser.nextText())));
				}else if ("map".equals(parser.getName())) {
					// Starts a new entry. The id, time and ranking tags that follow fill this map,
					// so they must appear inside a map element, because map is null before the
					// first one.
					map = new HashMap<String, Object>();
				} else if ("id".equals(parser.getName())) {
					map.put("id", Integer.parseInt(parser.nextText()));
				} else if ("time".equals(parser.getName())) {
					// Time is kept as a Long, while id and ranking are Integers.
					map.put("time", Long.parseLong(parser.nextText()));
				} else if ("ranking".equals(parser.getName())) {
					map.put("ranking", Integer.parseInt(parser.nextText()));
				} else if ("voice".equals(parser.getName())) {
					GameData.voice = Boolean.parseBoolean(parser.nextText());
				} else if ("vibrate".equals(parser.getName())) {
					GameData.vibrate = Boolean.parseBoolean(parser.nextText());
				} else if ("OperationMode".equals(parser.getName())) {
					GameData.operationMode = Integer.parseInt(parser.nextText());
				} else if ("carindex".equals(parser.getName())) {
					GameData.carIndex = Integer.parseInt(parser.nextText());
				} else if ("mapindex".equals(parser.getName())) {
					GameData.mapIndex = Integer.parseInt(parser.nextText());
				} else if ("galleryindex".equals(parser.getName())) {
					GameData.galleryIndex = Integer.parseInt(parser.nextText());
				} else if ("guide".equals(parser.getName())) {
					GameData.guide = Boolean.parseBoolean(parser.nextText());
				} else if ("goldguide".equals(parser.getName())) {
					GameData.goldGuide = Boolean.parseBoolean(parser.nextText());
				} else if ("lastgetgoldrack50".equals(parser.getName())) {
					GameData.lastGetGoldRack50 = Integer.parseInt(parser.nextText());
				} else if ("lastgetgoldrack51".equals(parser.getName())) {
					GameData.lastGetGoldRack51 = Integer.parseInt(parser.nextText());
				} else if ("lastgetgoldrack52".equals(parser.getName())) {
					GameData.lastGetGoldRack52 = Integer.parseInt(parser.nextText());
				} else if ("newplayergift".equals(parser.getName())) {
					GameData.newPlayerGift = Boolean.parseBoolean(parser.nextText());
				}else if ("lastlogindate".equals(parser.getName())) {
					GameData.lastLoginDate = Long.parseLong(parser.nextText());
				}else if ("trycar2".equals(parser.getName())) {
					GameData.tryCar2 = Boolean.parseBoolean(parser.nextText());
				}else if ("trycar4".equals(parser.getName())) {
					GameData.tryCar4 = Boolean.parseBoolean(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("map".equals(parser.getName())) {
					// nextText leaves the parser on the END_TAG of the element it reads, and
					// next() then moves past it. Only container elements such as map therefore
					// reach this branch, and each one adds its finished HashMap here.
					GameData.mapList.add(map);
				}
				break;
			}
			eventType = parser.next();
		}	
	}
	/**
	 * 读取车辆信息
	 * 
	 * @param context
	 */
	public static void loadCars(Context context) {
		try {
			// Each car element starts a fresh CarInfo, and its child tags set the fields. The car
			// is added to cars at its end tag.
			InputStream stream = context.getAssets().open("record/car.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, "utf-8");// 为Pull解释器设置要解析的XML数据
			int eventType = parser.getEventType();
			CarInfo car = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					cars = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					if ("car".equals(parser.getName())) {
						car = new CarInfo();
					} 

					if ("id".equals(parser.getName())) {
						car.setId(Integer.parseInt(parser.nextText()));
					}else if ("img".equals(parser.getName())) {
						// The text is a drawable name, and getIdentifier turns it into a resource
						// id, or 0 when no drawable has that name.
						car.setImg(context.getResources().getIdentifier(
								parser.nextText(), "drawable",
								context.getPackageName()));
					}else if ("max_speed".equals(parser.getName())) {
						car.setMaxSpeed(Integer.parseInt(parser.nextText()));
					}else if ("acceleration".equals(parser.getName())) {
						car.setAcceleration(Integer.parseInt(parser.nextText()));
					}else if ("control".equals(parser.getName())) {
						car.setControl(Integer.parseInt(parser.nextText()));
					}else if ("price".equals(parser.getName())) {
						car.setPrice(Integer.parseInt(parser.nextText()));
					}else if ("name".equals(parser.getName())) {
						car.setName(context.getResources().getIdentifier(parser.nextText(), "drawable", 
								context.getPackageName()));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("car".equals(parser.getName())) {
						cars.add(car);
						// Reset after adding, so that a field tag outside any car element finds
						// car null.
						car = null;
					}
					break;
				}
				eventType = parser.next();
			}
			stream.close();
		} catch (Exception e) {
			// Any I/O or parse failure is rethrown unchecked, so the caller gets a
			// RuntimeException rather than a partly filled list.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 读取关卡信息
	 * 
	 * @param context
	 */
	public static void loadMaps(Context context) {
		try {
			// Same loop as loadCars, building one MapInfo per map element from record/map.xml.
			InputStream stream = context.getAssets().open("record/map.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, "utf-8");// 为Pull解释器设置要解析的XML数据
			int eventType = parser.getEventType();
			MapInfo map = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					maps = new ArrayList();
					break;
				case XmlPullParser.START_TAG:
					if ("map".equals(parser.getName())) {
						map = new MapInfo();
					} 

					if ("id".equals(parser.getName())) {
						map.setId(Integer.parseInt(parser.nextText()));
					}else if ("one".equals(parser.getName())) {
						map.setOne(Integer.parseInt(parser.nextText()));
					}else if ("two".equals(parser.getName())) {
						map.setTwo(Integer.parseInt(parser.nextText()));
					}else if ("three".equals(parser.getName())) {
						map.setThree(Integer.parseInt(parser.nextText()));
					}
					break;
				case XmlPullParser.END_TAG:
					if ("map".equals(parser.getName())) {
						maps.add(map);
						map = null;
					}
					break;
				}
				eventType = parser.next();
			}
			stream.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void loadPlayerFromFile(Context context) {
		// try-with-resources closes the stream. If "player" has never been written, openFileInput
		// throws, so loadAll must have run at least once before.
		try (InputStream stream = context.openFileInput("player")) {
			readPlayer(stream);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds the whole document in a StringWriter, then writes it to the private file "player".
	 * Returns true on success, or false after printing the stack trace of any exception.
	 */
	public static boolean savePlayer(Context context) {
		String fileName = "player";
		try {
			FileOutputStream fos = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			// 创建XmlPullParserFactory
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// 通过XmlPullParserFactory来实例化一个XmlSerializer
			XmlSerializer serializer = factory.newSerializer();
			StringWriter writer = new StringWriter();
			serializer.setOutput(writer);
			// 开始创建XML文件
			serializer.startDocument("utf-8", true);
			// A single player element inside a players root. readPlayer matches only leaf tag
			// names, so the nesting is not checked on read.
			serializer.startTag("", "players");
			serializer.startTag("", "player");
			serializer.startTag("", "money");
			serializer.text(GameData.money + "");
			serializer.endTag("", "money");
			serializer.startTag("", "one");
			serializer.text(GameData.one + "");
			serializer.endTag("", "one");
			serializer.startTag("", "two");
			serializer.text(GameData.two + "");
			serializer.endTag("", "two");
			serializer.startTag("", "three");
			serializer.text(GameData.three + "");
			serializer.endTag("", "three");
			serializer.startTag("", "double");
			serializer.text(GameData.doubleReward + "");
			serializer.endTag("", "double");
			serializer.startTag("", "attrace");
			serializer.text(GameData.attrace + "");
			serializer.endTag("", "attrace");
			serializer.startTag("", "nitrogen");
			serializer.text(GameData.nitrogen + "");
			serializer.endTag("", "nitrogen");
			serializer.startTag("", "overtime");
			serializer.text(GameData.overTime + "");
			serializer.endTag("", "overtime");
			serializer.startTag("", "voice");
			serializer.text(GameData.voice + "");
			serializer.endTag("", "voice");
			serializer.startTag("", "vibrate");
			serializer.text(GameData.vibrate + "");
			serializer.endTag("", "vibrate");
			serializer.startTag("", "lastgetgoldrack50");
			serializer.text(GameData.lastGetGoldRack50 + "");
			serializer.endTag("", "lastgetgoldrack50");
			serializer.startTag("", "lastgetgoldrack51");
			serializer.text(GameData.lastGetGoldRack51 + "");
			serializer.endTag("", "lastgetgoldrack51");
			serializer.startTag("", "lastgetgoldrack52");
			serializer.text(GameData.lastGetGoldRack52 + "");
			serializer.endTag("", "lastgetgoldrack52");
			serializer.startTag("", "goldguide");
			serializer.text(GameData.goldGuide + "");
			serializer.endTag("", "goldguide");
			serializer.startTag("", "guide");
			serializer.text(GameData.guide + "");
			serializer.endTag("", "guide");
			serializer.startTag("", "newplayergift");
			serializer.text(GameData.newPlayerGift + "");
			serializer.endTag("", "newplayergift");
			serializer.startTag("", "lastlogindate");
			serializer.text(GameData.lastLoginDate + "");
			serializer.endTag("", "lastlogindate");
			serializer.startTag("", "trycar2");
			serializer.text(GameData.tryCar2 + "");
			serializer.endTag("", "trycar2");
			serializer.startTag("", "trycar4");
			serializer.text(GameData.tryCar4 + "");
			serializer.endTag("", "trycar4");
			serializer.startTag("", "OperationMode");
			serializer.text(GameData.operationMode + "");
			serializer.endTag("", "OperationMode");

			serializer.startTag("", "carindex");
			// Writes ownCar when it is zero or more, otherwise carIndex. For example, ownCar -1
			// and carIndex 2 write 2, while ownCar 3 writes 3. On the next read this value lands
			// in carIndex.
			serializer.text((GameData.ownCar < 0 ? GameData.carIndex : GameData.ownCar) + "");
			serializer.endTag("", "carindex");
			serializer.startTag("", "mapindex");
			serializer.text(GameData.mapIndex + "");
			serializer.endTag("", "mapindex");
			serializer.startTag("", "galleryindex");
			serializer.text(GameData.galleryIndex + "");
			serializer.endTag("", "galleryindex");


			// One element per list entry, in list order. readPlayer appends them back in the same
			// order.
			for (int j = 0; j < GameData.carList.size(); j++) {
				serializer.startTag("", "car");
				serializer.text(GameData.carList.get(j) + "");
				serializer.endTag("", "car");
			}
			
			for (int j = 0; j < GameData.strengList.size(); j++) {
				serializer.startTag("", "streng");
				serializer.text(GameData.strengList.get(j) + "");
				serializer.endTag("", "streng");
			}
			
			// Each entry's id, time and ranking are written by string concatenation. A missing key
			// is written as "null", which parseInt and parseLong reject when the file is read
			// back.
			if(GameData.mapList.size() > 0){
				for (int i = 0; i < GameData.mapList.size(); i++) {
					serializer.startTag("", "map");
					serializer.startTag("", "id");
					serializer.text(""+GameData.mapList.get(i).get("id"));
					serializer.endTag("", "id");
					serializer.startTag("", "time");
					serializer.text(""+GameData.mapList.get(i).get("time"));
					serializer.endTag("", "time");
					serializer.startTag("", "ranking");
					serializer.text(""+GameData.mapList.get(i).get("ranking"));
					serializer.endTag("", "ranking");
					serializer.endTag("", "map");
				}
			}		
			serializer.endTag("", "player");
			serializer.endTag("", "players");
			serializer.endDocument();
			serializer.flush();

			// getBytes() uses the platform charset, which is UTF-8 on Android and matches the
			// encoding declared in the document.
			fos.write(writer.toString().getBytes());
			fos.flush();
			fos.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reads the bundled template record/player.xml into GameData through readPlayer. Any failure
	 * is rethrown unchecked.
	 */
	private static void loadPlayerFromAssets(Context context) {
		try {
			InputStream stream = context.getAssets().open("record/player.xml");
			readPlayer(stream);
			stream.close();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
