package com.fennevio.ia.internal;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in (camera library): the scanner widget, a preview surface (id zxing_barcode_surface) with
 * the viewfinder drawn over it and a status line.
 */
public class BarcodeScannerView extends FrameLayout {
    public final BarcodeSurfaceView barcodeSurface;
    private final ScanFinderView finderView;
    private final TextView statusView;

    public BarcodeScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        barcodeSurface = new BarcodeSurfaceView(context);
        barcodeSurface.setId(com.fennevio.ia.trustops.R.id.zxing_barcode_surface);
        addView(barcodeSurface, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        finderView = new ScanFinderView(context, null);
        finderView.setCameraPreview(barcodeSurface);
        addView(finderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusView = new TextView(context);
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
    }

    public void setStatusText(String text) {
        statusView.setText(text);
    }

    /** Reads no scan options: the host intent carries none the stand-in needs. */
    public void initFromIntent(Intent intent) {
    }

    /** Forwards each decoded code to the host. */
    public class ResultCallback implements BarcodeSurfaceView.ResultListener {
        private final QrCodeScannerFragment.ScanListener listener;

        public ResultCallback(QrCodeScannerFragment.ScanListener listener) {
            this.listener = listener;
        }

        @Override
        public void barcodeResult(ScanResult result) {
            listener.onScanResult(result);
        }
    }
}
