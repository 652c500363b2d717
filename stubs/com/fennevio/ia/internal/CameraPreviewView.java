package com.fennevio.ia.internal;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (camera library + device): the camera preview. No camera is opened; resume() "opens" the
 * stand-in device and reports the preview as started, pause() stops it.
 */
public class CameraPreviewView extends FrameLayout {
    public final List<StateListener> stateListeners = new ArrayList<>();
    public Rect framingRect;
    public FrameSize previewSize;
    boolean previewActive;

    public CameraPreviewView(Context context) {
        super(context);
    }

    public CameraPreviewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void resume() {
        if (previewActive) {
            return;
        }
        previewActive = true;
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        previewSize = new FrameSize(width, height);
        int side = Math.min(width, height) * 3 / 4;
        framingRect = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.previewSized();
            listener.previewStarted();
        }
    }

    public void pause() {
        if (!previewActive) {
            return;
        }
        previewActive = false;
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.previewStopped();
            listener.cameraClosed();
        }
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    public interface StateListener {
        void previewSized();

        void previewStarted();

        void previewStopped();

        void cameraError(Exception error);

        void cameraClosed();
    }
}
