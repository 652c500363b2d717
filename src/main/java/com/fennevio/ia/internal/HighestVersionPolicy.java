package com.fennevio.ia.internal;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Returns whichever of the two versions is higher, with ties going to the side held in
 * RemoteActionCompatParcelizer.
 */
public final class HighestVersionPolicy implements DynamiteModule.IconCompatParcelizer {
    @Override
    public final DynamiteModule.IconCompatParcelizer.RemoteActionCompatParcelizer write(Context context, String str,
            DynamiteModule.IconCompatParcelizer.Api34Impl versions) {
        DynamiteModule.IconCompatParcelizer.RemoteActionCompatParcelizer result = new DynamiteModule.IconCompatParcelizer.RemoteActionCompatParcelizer();
        result.RemoteActionCompatParcelizer = versions.read(context, str);
        result.write = versions.Api34Impl(context, str, true);
        // 0 when neither version exists, -1 when the local one is at least as new, else 1
        int selection = 0;
        if (!(result.RemoteActionCompatParcelizer == 0 && result.write == 0)) {
            // For example, 5 against 5 gives -1, and 3 against 7 gives 1.
            if (result.RemoteActionCompatParcelizer >= result.write) {
                selection = -1;
            } else {
                selection = 1;
            }
        }
        result.read = selection;
        return result;
    }
}
