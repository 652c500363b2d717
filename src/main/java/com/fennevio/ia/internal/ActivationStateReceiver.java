/*
 * Forwards activation broadcasts to an ActivationListener: a "state" extra of "finished" or
 * "error" fires the matching callback, while any other or missing state does nothing.
 */
package com.fennevio.ia.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActivationStateReceiver extends BroadcastReceiver {
	
	static {
		ClassRegistry.register(ActivationStateReceiver.class);
	}

	private final ActivationListener listener;
	
	/**
	 * Overwritten by every broadcast, so it holds only the latest state.
	 */
	private String state = null;
	public ActivationStateReceiver(ActivationListener listener) {
	this.listener = listener;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
	 intent.getStringExtra("msg");
	 state = intent.getStringExtra("state");
	
	 if(state !=null && state.equals("finished")) {
		 listener.onActivationFinished();
	 } else if(state !=null && state.equals("error")) {
		 listener.onActivationError();
	 }
	  
	}
	
}
