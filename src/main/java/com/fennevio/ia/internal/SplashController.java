package com.fennevio.ia.internal;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows the splash until the next screen is chosen: install applies the branded splash theme
 * (it must run before the activity's super.onCreate) and holds back drawing the activity's own
 * content until release, or until the splash finishes because the next screen has started.
 */
public final class SplashController {
    private final Activity activity;
    private boolean released;

    public SplashController(Activity activity) {
        this.activity = activity;
    }

    public final void install() {
        new Customization(activity).applyTheme();
        final View content = activity.getWindow().getDecorView();
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Once the next screen is started the splash is finishing and may draw.
                boolean draw = released || activity.isFinishing();
                if (draw) {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return draw;
            }
        });
    }

    public final void release() {
        released = true;
    }
}
