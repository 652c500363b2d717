package com.fennevio.ia.internal;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Follows the lifecycle of the activity that hosts the error handling; it stops following when
 * the activity is destroyed.
 */
public final class ActivityMonitor implements LifecycleEventObserver {
    private static final AppLogger LOGGER = AppLoggers.forClass(ActivityMonitor.class);

    public ActivityMonitor(AppCompatActivity activity) {
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        LOGGER.isDebugEnabled();
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }
}
