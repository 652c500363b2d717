/*
 * FrameLayout that passes the touch events it is asked to intercept to a stored listener before
 * its normal intercept decision. setOnTouchListener keeps the listener in this class and does not
 * hand it to View, so the listener is called only from onInterceptTouchEvent.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TouchInterceptFrameLayout extends FrameLayout {
    private View.OnTouchListener touchListener;

    public TouchInterceptFrameLayout(Context context) {
        super(context);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        View.OnTouchListener onTouchListener = this.touchListener;
        if (onTouchListener != null) {
            // The listener's return value is ignored, so it cannot consume the event or stop
            // children from receiving it.
            onTouchListener.onTouch(this, motionEvent);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        // super is not called, so View's own touch dispatch never sees this listener.
        this.touchListener = onTouchListener;
    }
}
