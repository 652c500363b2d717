/*
 * Each override guards one direct View call with its own flag and runs it through the nested
 * helper. The flags are static, so after a NoSuchMethodError disables an operation, it stays
 * disabled for every instance for the rest of the process.
 */
package com.fennevio.ia.internal;

import android.graphics.Matrix;
import android.view.View;

/**
 * Calls the View matrix methods directly and stops trying a method once it
 * turns out to be unavailable at runtime.
 */
class DirectViewMatrixSupport extends ViewMatrixSupport {
    /**
     * All start true, so the first call always tries the platform method; only a caught
     * NoSuchMethodError clears one.
     */
    private static boolean canSetAnimationMatrix = true;
    private static boolean canTransformLocal = true;
    private static boolean canTransformGlobal = true;

    /**
     * Keeps the direct View references apart, so a missing method raises NoSuchMethodError that
     * reaches the callers' try blocks.
     */
    static class Api29Impl {
        static void transformMatrixToGlobal(View view, Matrix matrix) {
            view.transformMatrixToGlobal(matrix);
        }

        static void transformMatrixToLocal(View view, Matrix matrix) {
            view.transformMatrixToLocal(matrix);
        }

        static void setAnimationMatrix(View view, Matrix matrix) {
            view.setAnimationMatrix(matrix);
        }
    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (canTransformGlobal) {
            try {
                Api29Impl.transformMatrixToGlobal(view, matrix);
            } catch (NoSuchMethodError e) {
                // Later calls return at once, leaving the matrix unchanged.
                canTransformGlobal = false;
            }
        }
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (canTransformLocal) {
            try {
                Api29Impl.transformMatrixToLocal(view, matrix);
            } catch (NoSuchMethodError e) {
                canTransformLocal = false;
            }
        }
    }

    @Override
    public void setAnimationMatrix(View view, Matrix matrix) {
        if (canSetAnimationMatrix) {
            try {
                Api29Impl.setAnimationMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                canSetAnimationMatrix = false;
            }
        }
    }
}
