/*
 * Static helpers: one gets the code cache directory of device-protected storage, one clears a
 * directory tree, and one checks a reflected Type against a type descriptor, recursing into
 * generic arguments. Instances only carry a symbol and a mode.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class Utils {
    public char symbol;
    public int mode;

    Utils() {
    }

    public static class DeviceStorage {
        public static File getDeviceCodeCacheDir(Context context) {
            return context.createDeviceProtectedStorageContext().getCodeCacheDir();
        }
    }

    /**
     * Deletes the contents of a directory, or the file itself; the directory is kept.
     */
    public static boolean deleteRecursively(File file) {
        // For a directory only the contents go: for a/b/c, file c is deleted while directories a
        // and b remain.
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            // listFiles gives null when the directory cannot be read, which counts as failure.
            if (listFiles == null) {
                return false;
            }
            boolean deleted = true;
            for (File child : listFiles) {
                // The recursive call comes first so each child is tried even after an earlier
                // failure.
                deleted = deleteRecursively(child) && deleted;
            }
            return deleted;
        }
        // A plain file counts as success whatever delete reports.
        file.delete();
        return true;
    }

    /**
     * The raw class must match first. For example, ? extends Map<String, Integer> unwraps to
     * Map<String, Integer>, and then the marker's type arguments must number two and each must
     * match recursively.
     */
    public static boolean isSupportedType(TypeDescriptorFactory allowMissingTypes, TypeDescriptor marker, Type type) {
        if (!marker.matches(allowMissingTypes.resolve(type).getRawClass())) {
            return false;
        }
        ParameterizedType checkParameterizedType = null;
        Type parameterizedType = type;
        // Unwrap wildcards with a single upper bound and no lower bound.
        while (true) {
            if (parameterizedType instanceof ParameterizedType) {
                checkParameterizedType = (ParameterizedType) parameterizedType;
                break;
            } else if (!(parameterizedType instanceof WildcardType)) {
                break;
            } else {
                WildcardType wildcardType = (WildcardType) parameterizedType;
                if (wildcardType.getLowerBounds().length != 0) {
                    break;
                }
                Type[] upperBounds = wildcardType.getUpperBounds();
                if (upperBounds.length != 1) {
                    break;
                }
                parameterizedType = upperBounds[0];
            }
        }
        // Types that are not parameterized, or whose raw type differs from the marker's, pass on
        // the first check alone.
        if (checkParameterizedType != null && Objects.equals(marker.getRawClass(), checkParameterizedType.getRawType())) {
            Type[] typeArguments = checkParameterizedType.getActualTypeArguments();
            TypeArguments annotations = marker.getTypeArguments();
            if (annotations.types.length != typeArguments.length) {
                return false;
            }
            for (int i = 0; i < annotations.types.length; i++) {
                if (!isSupportedType(allowMissingTypes, annotations.getType(i), typeArguments[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets mode to 1; the no-argument constructor leaves symbol as '\0' and mode as 0.
     */
    public Utils(char symbol) {
        this.symbol = symbol;
        this.mode = 1;
    }
}
