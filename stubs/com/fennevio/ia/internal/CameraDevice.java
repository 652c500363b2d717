package com.fennevio.ia.internal;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the device camera (no camera can be opened under the test host). Frames are handed
 * in by the test (or any other caller) and read by the scanner surface, which decodes them with the
 * real zxing core readers.
 */
public final class CameraDevice {
    private static final ConcurrentLinkedQueue<LuminanceSource> FRAMES = new ConcurrentLinkedQueue<>();

    private CameraDevice() {
    }

    /** Queues one preview frame. */
    public static void deliver(LuminanceSource frame) {
        FRAMES.add(frame);
    }

    /** Queues one preview frame taken from a bitmap. */
    public static void deliver(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        deliver(new RGBLuminanceSource(width, height, pixels));
    }

    static LuminanceSource nextFrame() {
        return FRAMES.poll();
    }

    static boolean hasFrame() {
        return !FRAMES.isEmpty();
    }
}
