/*
 * Resolves a version string by trying a resource bundle's "build.implementation.version" key, then
 * the implementation version in the class's package manifest, then "?", and picks the lower of two
 * version labels.
 */
package com.fennevio.ia.internal;

import java.util.ResourceBundle;

public class BiometricManager$Authenticators {

    public static String readVersion(Class<?> cls, String resource) {
        String version = null;

        try
        {
            ResourceBundle rb = ResourceBundle.getBundle(resource);
            version = rb.getString("build.implementation.version");
        } catch (Exception exception) {
            // fall back to the package manifest below
        }

        if (version == null || version.trim().length() == 0)
        {
            try
            {
                version = cls.getPackage().getImplementationVersion();
            } catch (Exception exception)
            {
                // the version stays unknown
            }
        }

        if (version == null) {
            version = "?";
        }

        return version;
    }

    /**
     * Compares with String.compareTo, character by character, so "v10" ranks below "v9". A null or
     * empty client version counts as "v2", so ("v3", null) returns "v2". serverVersion must not be
     * null.
     */
    public static String lowerVersion(String serverVersion, String clientApkVersion) {
        if (clientApkVersion == null || clientApkVersion.isEmpty())
        {
            clientApkVersion = "v2";
        }
        return (serverVersion.compareTo(clientApkVersion) > 0) ? clientApkVersion : serverVersion;
    }
}
