/*
 * Passes each click to the handler's handleClick and ignores which view was clicked.
 */
package com.fennevio.ia.internal;

import android.view.View;

public final class ForwardingClickListener implements View.OnClickListener {
    private ClickHandler handler;

	@Override
    public final void onClick(View view) {
        this.handler.handleClick();
    }

	public ForwardingClickListener(ClickHandler handler) {
        this.handler = handler;
    }
}
