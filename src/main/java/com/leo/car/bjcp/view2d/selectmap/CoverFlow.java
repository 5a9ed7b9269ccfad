/*
 * Gallery that draws each child through a camera matrix, shifting it along the z axis according to
 * its horizontal distance from the gallery center. getChildStaticTransformation turns a child's
 * offset from centerX into an angle capped at maxRotationAngle. transformChild then converts that
 * angle into a z translation based on the width-dependent maxZoom. centerX is computed in
 * onSizeChanged from the screen width and padding. A fling is reduced to a single d-pad key step,
 * and move and up touches are forwarded to a TouchStateListener before normal Gallery handling.
 */
package com.leo.car.bjcp.view2d.selectmap;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

import com.leo.car.bjcp.R;
import com.leo.car.bjcp.display.ScreenInfo;
import com.leo.car.bjcp.view2d.util.ResultDisplay;

/**
 * Gallery that moves the items beside the center along the z axis of a
 * camera, depending on their distance from the center.
 */
public class CoverFlow extends Gallery {
	/** Graphics Camera used for transforming the matrix of ImageViews */
	private Camera camera = new Camera();
	private int maxRotationAngle = 30;
	/**
	 * Base z translation for children within the angle cap; initScreenConfig sets it from the
	 * layout width.
	 */
	private int maxZoom;
	/**
	 * Horizontal position that child centers are compared against; it is set in onSizeChanged.
	 */
	private int centerX;
	/**
	 * Preferred height used in AT_MOST measuring: three times the height of the map1 drawable.
	 */
	private int maxHeight;
	private TouchStateListener touchListener;
	private boolean circleMode = false;

	public CoverFlow(Context context) {
		super(context);
		// Static transformations must be enabled, or getChildStaticTransformation is never
		// consulted for the children.
		this.setStaticTransformationsEnabled(true);
		initScreenConfig();
	}

	public CoverFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
		initScreenConfig();
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
		initScreenConfig();
	}

	private int measureWidth(int measureSpec) {
		int preferred = ScreenInfo.screenWidth;
		return getMeasurement(measureSpec, preferred);
	}

	private int measureHeight(int measureSpec) {
		int preferred = maxHeight;
		return getMeasurement(measureSpec, preferred);
	}

	private int getMeasurement(int measureSpec, int preferred) {
		int specSize = MeasureSpec.getSize(measureSpec);
		int measurement = 0;

		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.EXACTLY:
			// This means the size of this view has been given.
			measurement = specSize;
			break;
		case MeasureSpec.AT_MOST:
			// Take the preferred size.
			measurement = preferred;
			break;
		default:
			measurement = specSize;
			break;
		}

		return measurement;
	}

	private static int getViewCenter(View view) {
		return view.getLeft() + (view.getWidth() / 2);
	}

	/**
	 * Only layout widths 480, 640 and 1040 are handled; any other width throws, so constructing
	 * the view fails. Wider layouts get a larger negative z.
	 */
	private void initScreenConfig() {
		int screenWidth = ResultDisplay.getLayoutWidth();
		switch (screenWidth) {
		case 480:
			this.maxZoom = -250;
			maxHeight = (int) (this.getResources().getDrawable(R.drawable.map1).getIntrinsicHeight() * 3);
			break;
		case 640:
			this.maxZoom = -400;
			maxHeight = (int) (this.getResources().getDrawable(R.drawable.map1).getIntrinsicHeight() * 3);
			break;
		case 1040:
			this.maxZoom = -460;
			maxHeight = (int) (this.getResources().getDrawable(R.drawable.map1).getIntrinsicHeight() * 3);
			break;
		default:
			throw new RuntimeException("screenType is error" + screenWidth);
		}
	}

	private void transformChild(View view, Transformation transformation, int offset) {
		camera.save();
		Matrix imageMatrix = transformation.getMatrix();
		int height = view.getLayoutParams().height;
		int width = view.getLayoutParams().width;
		// The offset serves only as a magnitude for the z shift; the camera is never rotated here.
		int rotationAngle = Math.abs(offset);

		camera.translate(0.0f, 0.0f, 0.0f);

		// Inside the cap the z shift is maxZoom + 3 * |offset|: with maxZoom -400, an offset of 30
		// gives -310 and the centered child gets -400.
		if (rotationAngle <= maxRotationAngle) {
			float zoomEx = (float) (rotationAngle * 3.0);
			camera.translate(0.0f, 0.0f, maxZoom + zoomEx);
		}

		camera.getMatrix(imageMatrix);
		// Pre- and post-translating by half the layout size makes the camera transform act about
		// the child's center rather than its top-left corner.
		imageMatrix.preTranslate(-(width / 2), -(height / 2));
		imageMatrix.postTranslate((width / 2), (height / 2));
		// Matches the save at the start, so camera state does not accumulate across children.
		camera.restore();
	}

	/**
	 * Get the max rotational angle of the image
	 * 
	 * @return the max rotation angle
	 */
	public int getMaxRotationAngle() {
		return maxRotationAngle;
	}

	/**
	 * Set the max rotational angle of each image
	 * 
	 * @param maxRotationAngle
	 *            the max rotation angle to set
	 */
	public void setMaxRotationAngle(int maxRotationAngle) {
		this.maxRotationAngle = maxRotationAngle;
	}

	/**
	 * Get the max zoom of the image
	 * 
	 * @return the max zoom
	 */
	public int getMaxZoom() {
		return maxZoom;
	}

	/**
	 * Set the max zoom of the image
	 * 
	 * @param maxZoom
	 *            the max zoom to set
	 */
	public void setMaxZoom(int maxZoom) {
		this.maxZoom = maxZoom;
	}

	public boolean getCircleMode() {
		return circleMode;
	}

	public void setCircleMode(boolean circleMode) {
		this.circleMode = circleMode;
	}

	private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {  
        return (e2.getX() > e1.getX());  
    }
	
	/**
	 * Based on ScreenInfo.screenWidth rather than this view's width: screen 800 with padding 20
	 * and 40 gives (800 - 60) / 2 + 20 = 390.
	 */
	private int getCenterOfCoverflow() {  
        return (ScreenInfo.screenWidth - this.getPaddingLeft() - this.getPaddingRight()) / 2  
                + this.getPaddingLeft(); 
    }

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {  
        if (isFlingRight(e1, e2)) { // We check if it is a right fling  
            // A rightward finger fling becomes a left d-pad key, stepping back one item; velocity
            // is ignored.
            this.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null); // This triggers  
                                                                // the previous  
                                                                // item  
        } else {  
            this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null); // This triggers  
                                                                // the next item  
        }  
        // Gallery's own fling handling is not invoked, so the key step replaces momentum
        // scrolling.
        return true;  
    }
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation transformation) {
		final int childCenter = getViewCenter(child);
        final int offset = centerX -childCenter;
        final int childWidth = child.getWidth();
        int rotationAngle = 0;
        
        transformation.clear();   
        transformation.setTransformationType(Transformation.TYPE_MATRIX);   
 
        if (childCenter == centerX) {   
            transformChild((ImageView) child, transformation, 0);    
        } else {   
            // Scales the offset, measured in child widths, to the angle cap: with the default cap
            // of 30, a child one width from center gets 30 and one half a width away gets 15.
            rotationAngle = (int) (((float) (offset) / childWidth) * maxRotationAngle);   
 
            // Children farther than one width away are clamped to ±maxRotationAngle, so they all
            // share the same z shift.
            if (Math.abs(rotationAngle) > maxRotationAngle) {   
                rotationAngle = rotationAngle < 0 ? -maxRotationAngle : maxRotationAngle;   
            }   
 
            transformChild(child, transformation, rotationAngle);   
        }   
 
        return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		centerX = getCenterOfCoverflow(); // We take the last center.  
        super.onSizeChanged(w, h, oldw, oldh);  
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	public void setOnTouchStateListener(TouchStateListener listener) {
		this.touchListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only move and up actions are forwarded. A listener must be set through
		// setOnTouchStateListener before such events arrive.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			touchListener.onTouchState(MotionEvent.ACTION_MOVE);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			touchListener.onTouchState(MotionEvent.ACTION_UP);
		}

		return super.onTouchEvent(event);
	}
}
