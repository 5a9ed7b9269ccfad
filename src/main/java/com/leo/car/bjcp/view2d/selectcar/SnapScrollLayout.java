/*
 * Horizontal pager that lays its children out side by side and snaps the scroll position to whole
 * pages. Touch handling lives in onInterceptTouchEvent: move events scroll the content directly
 * through scrollBy. On release, a fling faster than 300 px/s moves one page, and otherwise the
 * nearest page is chosen. scrollToPage starts a Scroller animation and notifies the
 * PageSelectListener; computeScroll then advances the scroll on each frame until the Scroller
 * finishes. currentPage is shared between the touch logic and onMeasure, which restores that
 * page's scroll offset.
 */
package com.leo.car.bjcp.view2d.selectcar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.leo.car.bjcp.R;
import com.telmevex.woo3d.util.LogUtil;

public class SnapScrollLayout extends ViewGroup {
	private Context context;
	private float screenWidth;
	private int rightInset;
	private float lastX;
	private int currentPage;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private PageSelectListener pageListener;
	private float touchSlop;
	private int initialPage;
	private float lastY;
	/**
	 * Set to 1 once a gesture passes touchSlop; it is read and cleared on the up or cancel event
	 * to decide whether that event is intercepted.
	 */
	int dragged = 0;

	private float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public SnapScrollLayout(Context context, AttributeSet attributeSet, int rightInset, int initialPage) {
		super(context, attributeSet);

		this.context = context;
		this.rightInset = rightInset;
		this.initialPage = initialPage;

		// init copies initialPage into currentPage, so the field must be assigned before this
		// call.
		init(context);
	}

	private void init(Context context) {
		currentPage = initialPage;

		scroller = new Scroller(context);

		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The slop is 15 scaled by density/1.5; for example, 15 px at density 1.5 and 20 px at
		// density 2.0.
		touchSlop = 15 * context.getResources().getDisplayMetrics().density / 1.5f;
		LogUtil.log("move litmit: " + touchSlop);
	}

	private int measureWidth(int measureSpec) {
		int preferred = getResources().getDrawable(R.drawable.select_car_car1).getIntrinsicWidth();
		return getMeasurement(measureSpec, preferred);
	}

	private int measureHeight(int measureSpec) {
		int preferred = getResources().getDrawable(R.drawable.select_car_car1).getIntrinsicHeight();
		return getMeasurement(measureSpec, preferred);
	}

	private int getMeasurement(int measureSpec, int preferred) {
		int specSize = MeasureSpec.getSize(measureSpec);
		int measurement;

		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.EXACTLY:
			measurement = specSize;
			break;
		case MeasureSpec.AT_MOST:
			measurement = preferred;
			break;
		default:
			measurement = specSize;
			break;
		}

		return measurement;
	}

	/**
	 * Blocks a drag past either end: a leftward move (dx < 0) at scrollX 0, or a rightward move
	 * once scrollX reaches the last page's offset, (childCount - 1) * width.
	 */
	private boolean canScrollBy(int dx) {
		if ((getScrollX() <= 0) && (dx < 0)) {
			return false;
		}
		if ((getScrollX() >= (getChildCount() - 1) * getWidth()) && (dx > 0)) {
			return false;
		}

		return true;
	}

	public void snapToNearest() {
		int width = getWidth();

		// Adding half a width rounds to the nearest page: with width 400 and scrollX 650, (650 +
		// 200) / 400 = 2.
		int page = (getScrollX() + width / 2) / width;

		scrollToPage(page);
	}

	public void scrollToPage(int page) {
		// Clamps the target into 0..childCount-1; with no children the result is max(0, -1) = 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));

		if (getScrollX() != (page * getWidth())) {
			int delta = page * getWidth() - getScrollX();

			// The duration in milliseconds equals the pixel distance, so a 480 px move animates
			// for 480 ms.
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 1);

			currentPage = page;

			invalidate();

			if (pageListener != null) {
				pageListener.onPageSelected(currentPage);
			}
		}
	}

	public void setPageListener(PageSelectListener listener) {
		pageListener = listener;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());

			postInvalidate();
		}
	}

	// Scrolls the pages while dragging; after a drag beyond the touch slop the up event is intercepted.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(ev);
			}

			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}

			lastX = ev.getX();
			lastY = ev.getY();

			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastX - ev.getX());

			float deltaX1 = ev.getX();
			float deltaY1 = ev.getY();
			// Slop is measured from the down point in Y but from the last applied X, because lastY
			// is set only on down while lastX follows each applied move.
			if (distance(lastX, lastY, deltaX1, deltaY1) > touchSlop) {
				dragged = 1;
			}

			// While blocked at an edge, lastX is not updated, so later deltas are still measured
			// from the last applied point.
			if (canScrollBy(deltaX)) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
				}

				lastX = ev.getX();

				scrollBy(deltaX, 0);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			int velocityX = 0;

			if (velocityTracker != null) {
				velocityTracker.addMovement(ev);
				velocityTracker.computeCurrentVelocity(1000);
				velocityX = (int) velocityTracker.getXVelocity();
			}

			// velocityX is in pixels per second because of the 1000 units argument. A rightward
			// fling above 300 goes back a page and a leftward one below -300 goes forward, both
			// within the page range.
			if ((velocityX > 300) && (currentPage > 0)) {
				scrollToPage(currentPage - 1);
			} else if ((velocityX < -300) && (currentPage < (getChildCount() - 1))) {
				scrollToPage(currentPage + 1);
			} else {
				snapToNearest();
			}

			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}

			// Returning true only after a drag takes the up event away from the children, so a
			// drag does not end as a child click; a tap inside touchSlop returns false.
			if (dragged == 1) {
				dragged = 0;
				return true;
			}
			break;
		}

		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed) {
			// Places the first child so its right edge sits rightInset pixels from the screen's
			// right edge, using the car drawable's width; for example, screen 800, drawable 300
			// and inset 20 give 480.
			int childLeft = (int) (screenWidth - (context.getResources().getDrawable(R.drawable.select_car_car1).getIntrinsicWidth()) - rightInset);
			int childCount = getChildCount();

			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() != View.GONE) {
					int childWidth = child.getMeasuredWidth();
					child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));

		final int width = MeasureSpec.getSize(widthMeasureSpec);

		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}

		// Re-applies the current page's offset using the spec width, so page 2 at width 480
		// scrolls to 960 and the selected page stays in view after a remeasure.
		scrollTo(currentPage * width, 0);
	}
}
