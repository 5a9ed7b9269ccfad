/*
 * Gallery adapter with one item per entry of GameDataStore.maps. Each position maps to a stage id,
 * and the image is map_gold for bonus stages, otherwise the drawable named "map" plus the id.
 */
package com.leo.car.bjcp.view2d.selectmap;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.view2d.data.GameDataStore;
import com.leo.car.bjcp.view2d.util.ResultDisplay;

/**
 * 地图画廊的适配器: 每个位置一张地图图片, 金币赛道用同一张图
 */
class MapAdapter extends BaseAdapter {
	private final Context context;

	MapAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return GameDataStore.maps.size();
	}

	@Override
	public Object getItem(int position) {
		// Item and id are just the position; stages are found from positions through
		// ResultDisplay.getStageId.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int id = ResultDisplay.getStageId(position);
		int image = ResultDisplay.isBonusStage(id) ? R.drawable.map_gold
				: context.getResources().getIdentifier("map" + id, "drawable", context.getPackageName());
		ImageView view = new ImageView(context);
		view.setImageResource(image);
		Drawable drawable = view.getDrawable();
		// Sized to the drawable's intrinsic size. convertView is not reused, so each call builds a
		// new ImageView.
		view.setLayoutParams(new Gallery.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
		return view;
	}
}
