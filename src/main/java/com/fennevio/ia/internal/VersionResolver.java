/*
 * Compares version strings and looks up a build version. minVersion keeps the lexically smaller of
 * two strings, and resolveVersion tries a resource bundle key, then the package manifest, and
 * falls back to "?".
 */
package com.fennevio.ia.internal;

import java.util.ResourceBundle;

public class VersionResolver {
    private static final AppLogger LOG = AppLoggers.getLogger(VersionResolver.class);

    public static String minVersion(final String newVersion, final String oldVersion)
    {
        String oldOne = oldVersion;
        if(oldVersion == null || oldVersion.isEmpty())
        {
            // Plain String.compareTo orders the strings, so "v10" counts as smaller than "v2".
            oldOne = "v2";
        }
        // Ties return newVersion.
        if(newVersion.compareTo(oldOne) <= 0)
        {
            return newVersion;
        }
        else
            return oldOne;
    }

    /**
     * Reads the version from the given resource bundle, falling back to the package implementation version.
     */
    public static String resolveVersion(final Class<?> clazz, String resName)
    {
        String version = null;
        LOG.isDebugEnabled();
        LOG.isDebugEnabled();
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(resName);
            version = bundle.getString("build.implementation.version");
            if (version != null) {
                LOG.isDebugEnabled();
            }
        }catch(Exception e) {
            LOG.isDebugEnabled();
        }
        // A blank bundle value also moves on to the manifest lookup.
        if(version == null || version.trim().length() == 0) {
            try {
                // getPackage may return null; the resulting exception is absorbed by the catch
                // below.
                version = clazz.getPackage().getImplementationVersion();
                if (version != null) {
                    LOG.isDebugEnabled();
                }
            }catch(Exception e) {
                LOG.isDebugEnabled();
            }
        }
        // Only null becomes "?", so a blank bundle value is returned as-is when the manifest
        // lookup throws.
        if (version == null) {
            version = "?";
        }
        LOG.isInfoEnabled();
        return version;
    }
}
