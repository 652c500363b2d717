package com.fennevio.ia.internal;

import android.graphics.Matrix;
import android.view.View;

/**
 * Maps a matrix between a view's coordinates and the window's, and sets a view's animation
 * matrix, in the way the running platform allows.
 */
abstract class ViewMatrixSupport {
    public abstract void transformMatrixToGlobal(View view, Matrix matrix);

    public abstract void transformMatrixToLocal(View view, Matrix matrix);

    public abstract void setAnimationMatrix(View view, Matrix matrix);
}
