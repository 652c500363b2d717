package com.fennevio.ia.internal;

import android.app.Application;

/**
 * Stand-in for the FIPS module's wrapping class loader, which FipsLoader uses only on Dalvik to
 * load the provider classes from the module's payload. Here the provider classes are on the
 * application's own class path, so the loader adds nothing to its parent.
 */
public class invalidateGraph extends ClassLoader {
    private invalidateGraph(ClassLoader parent) {
        super(parent);
    }

    public static ClassLoader createClassLoader(Application application) {
        return new invalidateGraph(application.getClassLoader());
    }
}
