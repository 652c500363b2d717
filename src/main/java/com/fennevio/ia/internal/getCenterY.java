/*
 * Holds two unrelated pieces: a Runnable that asks a stored View for a new layout, and a static
 * read that matches a store identifier string and passes that store's values to
 * invalidateMeasures.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.view.View;

public final class getCenterY implements Runnable {
    private View view;

    public getCenterY() {
    }

    // Calls the handler with the settings of each store whose identifier equals the given one.
    public static void read(Context context, String s) {
        // s must not be null, since equals is called on it; the checks are separate ifs, and a
        // string matching none does nothing.
        if (s.equals(setLastVerticalStyle.Api34Impl.Google_Play_Store.removeOnReportDrawnListener)) {
            invalidateMeasures.RemoteActionCompatParcelizer(context, updateConstraints.touchX, updateConstraints.Api34Impl.longValue(), updateConstraints.write.longValue(), s);
        }
        if (s.equals(setLastVerticalStyle.Api34Impl.Huawei_App_Gallery.removeOnReportDrawnListener)) {
            // This store passes null and Long.MIN_VALUE for both numbers instead of fields from a
            // class of its own.
            invalidateMeasures.RemoteActionCompatParcelizer(context, null, Long.MIN_VALUE, Long.MIN_VALUE, s);
        }
        if (s.equals(setLastVerticalStyle.Api34Impl.Samsung_Galaxy_Store.removeOnReportDrawnListener)) {
            invalidateMeasures.RemoteActionCompatParcelizer(context, VirtualLayout.touchY, VirtualLayout.Api34Impl.longValue(), VirtualLayout.RemoteActionCompatParcelizer.longValue(), s);
        }
        if (s.equals(setLastVerticalStyle.Api34Impl.Xiaomi_Get_Apps.removeOnReportDrawnListener)) {
            invalidateMeasures.RemoteActionCompatParcelizer(context, setBounds.progress, setBounds.RemoteActionCompatParcelizer.longValue(), setBounds.write.longValue(), s);
        }
    }

    @Override
    public final void run() {
        // Only the View constructor sets view; a Runnable made with the no-argument one fails
        // here.
        this.view.requestLayout();
    }

    public getCenterY(View view) {
        this.view = view;
    }
}
