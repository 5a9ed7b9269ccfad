/*
 * Callback through which SnapScrollLayout reports the page index that a scroll is heading to.
 */
package com.leo.car.bjcp.view2d.selectcar;

public interface PageSelectListener {
	public void onPageSelected(int page);
}
