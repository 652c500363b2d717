package com.fennevio.ia.internal;

import android.content.Context;

import java.util.EnumSet;

/**
 * Keeps which pages of a service screen are shown. The screen marks its service page shown on
 * resume and not shown when a page leaves it; a pause clears every page.
 */
public class PageSessionTracker {
    public enum Page {
        SERVICE_PAGE
    }

    private final Context context;
    private final ServiceContainer container;
    private final EnumSet<Page> shown = EnumSet.noneOf(Page.class);

    public PageSessionTracker(Context context, ServiceContainer container) {
        this.context = context;
        this.container = container;
    }

    public final boolean isShown(Page page) {
        return shown.contains(page);
    }

    // Routes by the sum of the two keys: 0 marks a page shown or not (args: tracker, page,
    // shown), 4 clears every page on pause.
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        PageSessionTracker tracker = (PageSessionTracker) args[0];
        switch (key + offset) {
            case 0:
                if ((Boolean) args[2]) {
                    tracker.shown.add((Page) args[1]);
                } else {
                    tracker.shown.remove((Page) args[1]);
                }
                return null;
            case 4:
                tracker.shown.clear();
                return null;
            default:
                throw new IllegalArgumentException("no route " + (key + offset));
        }
    }
}
