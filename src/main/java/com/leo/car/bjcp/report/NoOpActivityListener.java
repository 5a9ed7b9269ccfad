/*
 * Lifecycle listener whose resume and pause hooks do nothing; Report installs it.
 */
package com.leo.car.bjcp.report;

import android.app.Activity;

public class NoOpActivityListener extends ActivityLifecycleListener {

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {

    }

}
