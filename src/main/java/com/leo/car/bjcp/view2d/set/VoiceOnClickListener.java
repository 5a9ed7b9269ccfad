/*
 * On a click of sound on, Set.voiceOn enables sound, plays the music and saves.
 */
package com.leo.car.bjcp.view2d.set;

import android.view.View;

class VoiceOnClickListener implements View.OnClickListener {

	final Set owner;

	VoiceOnClickListener(Set owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.voiceOn();
	}

}
