/*
 * Draws the text HUD on each frame from the race data. It shows speed, the timer text, the track
 * number, the model and texture names and the player's ranking, plus per-racer lines when controls
 * are enabled. When waypoint display is on, it also adds a cube at each acceleration point and a
 * red polyline through those points to the world. Racer waypoints and scores are cached in arrays
 * sized by the car count and indexed like raceData.entities.
 */
package com.leo.car.bjcp.play.normalrace;

import com.leo.car.bjcp.config.GameFlags;
import com.leo.car.bjcp.play.Race;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.Primitives;
import com.telmevex.woo3d.display.DisplayInfo;
import com.telmevex.woo3d.entity.Component.ComponentType;
import com.telmevex.woo3d.entity.MoveComponent;
import com.telmevex.woo3d.graphics.Colors;
import com.telmevex.woo3d.system.GameSystem;
import com.telmevex.woo3d.util.LogUtil;
import com.telmevex.woo3d.util.TextDrawer;

public class RaceHud extends GameSystem {
	private RaceTimerSystem timer;
	private NormalRaceData raceData;

	private WaypointPath[] waypoints;
	private LapScore[] scores;
	private LapScore playerScore;
	private Polyline pathLine;

	public RaceHud(NormalRace race, RaceTimerSystem timer) {
		super(race.getContext());

		LogUtil.checkNotNull(race);
		this.timer = timer;

		this.raceData = race.getRaceData();
		LogUtil.checkNotNull(raceData);

		if (GameFlags.isShowWaypoints()) {
			LogUtil.beginTiming("create waypoints");
			createWaypointMarkers();
			LogUtil.endTiming("create waypoints");
		}

		waypoints = new WaypointPath[race.getCarCount()];
		scores = new LapScore[race.getCarCount()];
		playerScore = (LapScore) raceData.playerEntity
				.getComponent(ComponentType.SCORE);
		for (int i = 0; i < waypoints.length; i++) {
			waypoints[i] = (WaypointPath) race.getRaceData().entities[i]
					.getComponent(ComponentType.WAYPOINT);
			scores[i] = (LapScore) race.getRaceData().entities[i]
					.getComponent(ComponentType.SCORE);
		}
	}

	private int lineY(int h, int line, int gap) {
		return h - (line * gap) - 5;
	}

	/**
	 * Shows the sum of the recorded lap times, not the running clock.
	 */
	private String formatTime(LapScore score) {
		return Race.formatTime(score.getTotalTime());
	}

	/**
	 * Each marker is a clone of one 6-unit cube; both its requested position and its actual center
	 * are logged under the "way" tag.
	 */
	private void createWaypointMarkers() {
		Object3D proto = Primitives.getCube(6.0f);

		for (int i = 0; i < raceData.accPoints.length; i++) {
			Object3D marker = proto.cloneObject();
			marker.setCulling(false);
			marker.setVisibility(true);
			marker.translate(raceData.accPoints[i]);
			getContext().getWorld().addObject(marker);
			LogUtil.log("way", "way: " + raceData.accPoints[i]);
			LogUtil.log("way", "obj: " + marker.getTransformedCenter());
		}

		pathLine = new Polyline(raceData.accPoints, RGBColor.RED);
		pathLine.setVisible(true);
		pathLine.setWidth(1f);
		pathLine.setPercentage(1f);
		getContext().getWorld().addPolyline(pathLine);
	}

	public void drawHud(FrameBuffer fb) {
		DisplayInfo device = DisplayInfo.getInstance();
		String model = raceData.raceData.modelName;
		String texture = raceData.raceData.textureName;
		// The id is zero-based, so it is shown plus one.
		int trackNum = raceData.raceData.id + 1;
		int w = fb.getWidth();
		int h = fb.getHeight();

		// The sizes are given for a display scale of 1.5; a device scale of 3 doubles them, giving
		// a gap of 40 and an offset of 300.
		int s = (int) (5.0f * device.getScale() / 1.5f);
		int gap = (int) (20.0f * device.getScale() / 1.5f);
		int offset = (int) (150.0f * device.getScale() / 1.5f);

		// Each decrement of line adds one gap to y, so the left-column rows follow one another
		// without overlapping.
		int line = 12;

		if (GameFlags.isControlEnabled()) {
			// debug info
			TextDrawer.getInstance().drawText(
					"npc 1 waypoint: " + waypoints[0].index, s,
					lineY(h, line, gap), 255, Colors.TEXT);
			line--;
		}

		// display speed
		int speed = (int) ((MoveComponent) raceData.playerEntity
				.getComponent(ComponentType.MOVE)).speed;

		TextDrawer.getInstance().drawText("speed: " + speed, s, lineY(h, line, gap), 255, Colors.TEXT);
		line--;
		TextDrawer.getInstance().drawText("time: " + timer.getTimeText(), s, lineY(h, line, gap), 255,
				Colors.TEXT);
		line--;

		// display road
		TextDrawer.getInstance().drawText("road: " + trackNum, s, lineY(h, line, gap), 255, Colors.TEXT);
		line--;
		TextDrawer.getInstance().drawText("model: " + model, s, lineY(h, line, gap), 255, Colors.TEXT);
		line--;
		TextDrawer.getInstance().drawText("texture: " + texture, s, lineY(h, line, gap), 255, Colors.TEXT);
		line--;

		if (GameFlags.isControlEnabled()) {
			for (int i = 0; i < raceData.entityCount; i++) {
				String name = raceData.entities[i].getName();
				// the row comes from the last digit of the racer's name
				int y = h - 5
						- (6 - Integer.parseInt(name.substring(name.length() - 1)))
						* gap;

				TextDrawer.getInstance().drawText(
						name + ": " + formatTime(scores[i]) + " ("
								+ scores[i].getLap() + "/"
								+ raceData.lapCount + ")",
						w - offset, y, 255, Colors.TEXT);
			}
		}

		// display ranking
		TextDrawer.getInstance().drawText("ranking: " + playerScore.rank,
				w - offset, h - (gap * 7) - 5, 255, Colors.TEXT);
	}

	@Override
	public void destroy() {
		// The polyline exists only when waypoint markers were created, hence the null check; the
		// cube markers are not removed here.
		super.destroy();
		if (pathLine != null) {
			getContext().getWorld().removePolyline(pathLine);
		}
	}

	@Override
	public void reset() {
		super.reset();
	}

}
