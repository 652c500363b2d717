package com.fennevio.ia.internal;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class HighestOrRemoteVersionPolicy implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versions.zza(context, moduleId);
        result.remoteVersion = versions.zzb(context, moduleId, true);
        int selection = 0;
        // If neither version is present, selection stays 0. Ties go to remote: local 5 and remote
        // 5 select 1, local 6 and remote 5 select -1.
        if (result.localVersion == 0 && result.remoteVersion == 0) {
            result.selection = 0;
        } else {
            int remote = result.remoteVersion;
            int local = result.localVersion;
            // The remote module wins unless the local one is newer
            if (remote >= local) {
                selection = 1;
            } else {
                selection = -1;
            }
            result.selection = selection;
        }
        return result;
    }
}
