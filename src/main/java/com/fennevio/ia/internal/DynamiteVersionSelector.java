/*
 * Version policy for loading a Dynamite module: it reads the local and remote module versions and
 * picks which one to load, or neither when both are zero.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionSelector implements DynamiteModule.VersionPolicy {

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        int localVersion = versions.zza(context, str);
        result.localVersion = localVersion;
        // When there is no local version, the remote lookup is made with true instead of false.
        int remoteVersion = localVersion != 0 ? versions.zzb(context, str, false) : versions.zzb(context, str, true);
        result.remoteVersion = remoteVersion;
        // For example, local 3 and remote 5 give 1, equal versions give -1, and local 0 with
        // remote 2 gives 1.
        int local = result.localVersion;
        if (local == 0) {
            // Zero for both means nothing can be loaded, which is reported as selection 0.
            if (remoteVersion == 0) {
                result.selection = 0;
                return result;
            }
            local = 0;
        }
        // -1 picks the local module when it is at least as new as the remote one, 1 picks the remote one.
        result.selection = local >= remoteVersion ? -1 : 1;
        return result;
    }
}
