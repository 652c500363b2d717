/*
 * Runnable that, when the camera is open, posts a PreviewFrameRequest for the given callback to
 * the camera's worker thread; a closed camera only logs.
 */
package com.fennevio.ia.internal;

import android.util.Log;

public final class PreviewRequester implements Runnable {
    private CameraController camera;
    private PreviewFrameCallback callback;

    public PreviewRequester(CameraController controller, PreviewFrameCallback style) {
        camera = controller;
        callback = style;
    }

    @Override
    public final void run() {
        CameraController controller = camera;
        PreviewFrameCallback style = callback;
        if (!controller.open) {
            Log.d(CameraController.TAG, "Camera is closed, not requesting preview");
            return;
        }
        CameraWorkerThread thread = controller.workerThread;
        PreviewFrameRequest starter = new PreviewFrameRequest(controller, style);
        // Starting the thread and posting share the worker's lock, so the handler used here
        // belongs to a thread that ensureRunning has just started.
        synchronized (thread.lock) {
            thread.ensureRunning();
            thread.handler.post(starter);
        }
    }
}
