/*
 * On a click of sound off, Set.voiceOff stops the music, disables sound and saves the choice.
 */
package com.leo.car.bjcp.view2d.set;

import android.view.View;

class VoiceOffClickListener implements View.OnClickListener {

	final Set owner;

	VoiceOffClickListener(Set owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.voiceOff();
	}

}
