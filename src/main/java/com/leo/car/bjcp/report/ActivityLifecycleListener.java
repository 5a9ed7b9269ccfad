/*
 * Contract for activity resume and pause hooks, which Report sets up.
 */
package com.leo.car.bjcp.report;

import android.app.Activity;

public abstract class ActivityLifecycleListener {

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);
}
