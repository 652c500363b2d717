/*
 * Draws a barcode-scanner overlay on top of a camera preview. It dims everything outside the
 * framing rect, can pulse a laser line across its middle, and marks detected points after scaling
 * them from preview to view size. The framing rect and preview size come from a CameraPreviewView,
 * which setCameraPreview links in. Until both are known, onDraw draws nothing. Each full draw
 * schedules another 80 ms later, which drives the laser pulse and moves points between the two
 * lists.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScanFinderView extends View {
    /**
     * Eight alpha steps that rise and fall again, one step per drawn frame, so at the 80 ms redraw
     * rate a full pulse takes about 640 ms.
     */
    private static int[] scanAlphas = {0, 64, 128, 192, 255, 192, 128, 64};
    private CameraPreviewView cameraPreview;
    private Rect framingRect;
    List<DetectedPoint> lastPoints;
    private boolean laserVisible;
    private int laserColor;
    private int maskColor;
    private Paint paint;
    private List<DetectedPoint> points;
    private FrameSize previewSize;
    private int resultPointColor;
    private int scanIndex;

    public ScanFinderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint(1);
        Resources resources = getResources();
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, ScannerStyleables.Finder.ATTRS);
        // Indices 4, 2 and 0 of the Finder attributes give the mask, laser and point colours; each
        // falls back to a colour resource if the layout sets none.
        this.maskColor = attributes.getColor(4, resources.getColor(com.fennevio.ia.trustops.R.color.zxing_viewfinder_mask));
        attributes.getColor(1, resources.getColor(com.fennevio.ia.trustops.R.color.zxing_result_view));
        this.laserColor = attributes.getColor(2, resources.getColor(com.fennevio.ia.trustops.R.color.zxing_viewfinder_laser));
        this.resultPointColor = attributes.getColor(0, resources.getColor(com.fennevio.ia.trustops.R.color.zxing_possible_result_points));
        // The laser is shown unless the layout turns it off.
        this.laserVisible = attributes.getBoolean(ScannerStyleables.Finder.LASER_ENABLED, true);
        attributes.recycle();
        this.scanIndex = 0;
        // Both lists start with room for 20 points.
        this.lastPoints = new ArrayList(20);
        this.points = new ArrayList(20);
    }

    public void setCameraPreview(CameraPreviewView preview) {
        this.cameraPreview = preview;
        // Of the listener's callbacks, only previewSized acts: it re-reads the framing rect and
        // preview size and asks for a redraw.
        CameraPreviewView.StateListener listener = new CameraPreviewView.StateListener() {
            @Override
            public final void previewSized() {
                ScanFinderView.this.updateFramingRect();
                ScanFinderView.this.invalidate();
            }

            @Override
            public final void cameraError(Exception e) {
            }

            @Override
            public final void previewStarted() {
            }

            @Override
            public final void previewStopped() {
            }

            @Override
            public final void cameraClosed() {
            }
        };
        // Each call adds another listener, so linking the same preview twice registers two.
        preview.stateListeners.add(listener);
    }

    protected final void updateFramingRect() {
        if (this.cameraPreview == null) {
            return;
        }
        Rect rect = this.cameraPreview.framingRect;
        FrameSize size = this.cameraPreview.previewSize;
        // Both values are taken together or not at all, so a framing rect is never stored without
        // a matching preview size, and older values stay if either is missing.
        if (rect == null || size == null) {
            return;
        }
        this.framingRect = rect;
        this.previewSize = size;
    }

    @Override
    public void onDraw(Canvas canvas) {
        updateFramingRect();
        Rect rect = this.framingRect;
        if (rect != null) {
            FrameSize size = this.previewSize;
            if (size != null) {
                int width = getWidth();
                int height = getHeight();
                this.paint.setColor(this.maskColor);
                float f = (float) width;
                // Four bands cover the view outside the rect: a full-width top band, left and
                // right strips, and a full-width bottom band. The +1 treats the rect's right and
                // bottom rows as inside it. For rect (100,200,300,400) in a 480x800 view, the
                // bands are y 0–200, x 0–100 and x 301–480 over y 200–401, and y 401–800.
                canvas.drawRect(0.0f, 0.0f, f, (float) rect.top, this.paint);
                canvas.drawRect(0.0f, (float) rect.top, (float) rect.left, (float) (rect.bottom + 1), this.paint);
                canvas.drawRect((float) (rect.right + 1), (float) rect.top, f, (float) (rect.bottom + 1), this.paint);
                canvas.drawRect(0.0f, (float) (rect.bottom + 1), f, (float) height, this.paint);
                if (this.laserVisible) {
                    this.paint.setColor(this.laserColor);
                    this.paint.setAlpha(scanAlphas[this.scanIndex]);
                    this.scanIndex = (this.scanIndex + 1) % scanAlphas.length;
                    // The line is 3 px tall around the middle, inset 2 px on the left and 1 px on
                    // the right. A rect from top 200 with height 200 gives a middle of 300 and a
                    // line from y 299 to 302.
                    int middle = (rect.height() / 2) + rect.top;
                    canvas.drawRect((float) (rect.left + 2), (float) (middle - 1), (float) (rect.right - 1), (float) (middle + 2), this.paint);
                }
                // Points are in preview coordinates. With a 1280-wide preview in a 640-wide view
                // the scale is 0.5, so x 400 is drawn at 200 after cutting to int.
                float scaleX = ((float) getWidth()) / size.width;
                float scaleY = ((float) getHeight()) / size.height;
                if (!this.points.isEmpty()) {
                    this.paint.setAlpha(80);
                    this.paint.setColor(this.resultPointColor);
                    // Current points are drawn as radius-3 circles and then cleared, so each is
                    // drawn only once here.
                    for (DetectedPoint point : this.points) {
                        canvas.drawCircle((float) ((int) (point.x * scaleX)), (float) ((int) (point.y * scaleY)), 3.0f, this.paint);
                    }
                    this.points.clear();
                }
                if (!this.lastPoints.isEmpty()) {
                    this.paint.setAlpha(160);
                    this.paint.setColor(this.resultPointColor);
                    for (DetectedPoint point : this.lastPoints) {
                        canvas.drawCircle((float) ((int) (point.x * scaleX)), (float) ((int) (point.y * scaleY)), 6.0f, this.paint);
                    }
                    // Swap the two lists and empty the one that will collect new points.
                    List<DetectedPoint> previous = this.lastPoints;
                    // After the swap, the entries just drawn at radius 6 sit in points, so the
                    // next frame draws them once more at radius 3 and clears them. The emptied
                    // list becomes lastPoints.
                    List<DetectedPoint> recycled = this.lastPoints = this.points;
                    this.points = previous;
                    recycled.clear();
                }
                // Asks for a repaint after 80 ms of just the framing rect plus a 6 px margin. This
                // runs on every draw that had both values, which keeps the laser pulsing.
                postInvalidateDelayed(80, rect.left - 6, rect.top - 6, rect.right + 6, rect.bottom + 6);
            }
        }
    }

    public void setMaskColor(int color) {
        // Takes effect on the next draw; no redraw is requested here.
        this.maskColor = color;
    }

    public void setLaserVisibility(boolean visible) {
        // Like the mask colour, this is read on the next draw.
        this.laserVisible = visible;
    }
}
