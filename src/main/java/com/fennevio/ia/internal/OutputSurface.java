/*
 * Holds the target for rendered output as either a SurfaceHolder or a SurfaceTexture. Each
 * constructor rejects null and sets only its own field, so the other stays null.
 */
package com.fennevio.ia.internal;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public final class OutputSurface {
	SurfaceHolder surfaceHolder;
	SurfaceTexture surfaceTexture;

	public OutputSurface(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalArgumentException("surfaceHolder may not be null");
		} else {
			this.surfaceHolder = surfaceHolder;
		}
	}

	public OutputSurface(SurfaceTexture surfaceTexture) {
		if (surfaceTexture == null) {
			throw new IllegalArgumentException("surfaceTexture may not be null");
		} else {
			this.surfaceTexture = surfaceTexture;
		}
	}
}
