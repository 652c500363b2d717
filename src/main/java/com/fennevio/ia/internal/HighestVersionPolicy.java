package com.fennevio.ia.internal;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Returns whichever of the two versions is higher, with ties going to the side held in
 * localVersion.
 */
public final class HighestVersionPolicy implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str,
            DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versions.zza(context, str);
        result.remoteVersion = versions.zzb(context, str, true);
        // 0 when neither version exists, -1 when the local one is at least as new, else 1
        int selection = 0;
        if (!(result.localVersion == 0 && result.remoteVersion == 0)) {
            // For example, 5 against 5 gives -1, and 3 against 7 gives 1.
            if (result.localVersion >= result.remoteVersion) {
                selection = -1;
            } else {
                selection = 1;
            }
        }
        result.selection = selection;
        return result;
    }
}
