/*
 * Wraps a non-null Activity and lets callers test and cast it. The constructor rejects null with a
 * NullPointerException, so isActivity is true for every instance, while getFragmentActivity throws
 * ClassCastException unless isFragmentActivity is true.
 */
package com.fennevio.ia.internal;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public class ActivityHolder {
    private final Object activity;

    public ActivityHolder(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("Activity must not be null");
        }
        this.activity = activity;
    }

    public final FragmentActivity getFragmentActivity() {
        return (FragmentActivity) this.activity;
    }

    public final boolean isFragmentActivity() {
        return this.activity instanceof FragmentActivity;
    }

    public final boolean isActivity() {
        return this.activity instanceof Activity;
    }

    public final Activity getActivity() {
        return (Activity) this.activity;
    }
}
