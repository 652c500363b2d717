package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

/**
 * Stand-in (camera library + device): the decoding preview. While the preview is active and a mode
 * is set, each frame from {@link CameraDevice} is decoded with the real zxing reader; a decoded code
 * goes to {@link #callback} on the main thread.
 */
public class BarcodeSurfaceView extends CameraPreviewView {
    private static final long FRAME_INTERVAL_MS = 50;
    public DecodeMode decodeMode = DecodeMode.NONE;
    public ResultListener callback;
    private FormatDecoderFactory decoderFactory = new FormatDecoderFactory(Collections.emptyList());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            decodeFrames();
        }
    };

    public BarcodeSurfaceView(Context context) {
        super(context);
    }

    public BarcodeSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setDecoderFactory(FormatDecoderFactory factory) {
        this.decoderFactory = factory;
    }

    public void startDecoding() {
        handler.removeCallbacks(frameTask);
        handler.post(frameTask);
    }

    public void stopDecoding() {
        decodeMode = DecodeMode.NONE;
        handler.removeCallbacks(frameTask);
    }

    @Override
    public void resume() {
        super.resume();
        startDecoding();
    }

    @Override
    public void pause() {
        handler.removeCallbacks(frameTask);
        super.pause();
    }

    private void decodeFrames() {
        if (!previewActive || decodeMode == DecodeMode.NONE) {
            return;
        }
        MultiFormatReader reader = decoderFactory.createReader();
        LuminanceSource frame;
        while ((frame = CameraDevice.nextFrame()) != null) {
            Result result = decode(reader, frame);
            if (result != null && callback != null) {
                if (decodeMode == DecodeMode.SINGLE) {
                    decodeMode = DecodeMode.NONE;
                }
                callback.barcodeResult(new ScanResult(result));
                if (decodeMode == DecodeMode.NONE || !previewActive) {
                    return;
                }
            }
        }
        handler.postDelayed(frameTask, FRAME_INTERVAL_MS);
    }

    private static Result decode(MultiFormatReader reader, LuminanceSource frame) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(frame)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    public enum DecodeMode {
        NONE, SINGLE, CONTINUOUS
    }

    public interface ResultListener {
        void barcodeResult(ScanResult result);
    }
}
