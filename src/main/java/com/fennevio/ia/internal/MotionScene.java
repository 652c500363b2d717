/*
 * Draws a scanning overlay on top of a camera preview: a colored mask around a target frame, a
 * pulsing horizontal line through the frame's middle, and dots for points given in preview
 * coordinates. The frame and preview rectangles come from the rebuildMotion passed to
 * setCameraPreview, whose listener refreshes them and requests a redraw. Each onDraw pulls fresh
 * bounds, paints, and then schedules its own redraw of the frame area 80 ms later, so the
 * animation keeps running once the bounds are known. Points move from points to previousPoints
 * over two draws.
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

public class MotionScene extends View {

    /**
     * Eight alpha steps for the line, advanced once per draw; at one redraw per 80 ms a full pulse
     * spans about 640 ms.
     */
    private static int[] pulseAlphas = new int[] { 0, 64, 128, 192, 255, 192, 128, 64 };

    private rebuildMotion motion;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Target frame in view coordinates, copied from motion by updateBounds.
     */
    private Rect window;
    /**
     * Preview rectangle whose width and height are the divisors that scale points into the frame.
     */
    private Rect sourceBounds;
    private int maskColor;
    private int laserColor;
    private int pointColor;
    private int alphaIndex;
    /**
     * Points drawn large on the next draw, then handed to previousPoints.
     */
    List<setQueryHint> points;
    /**
     * Points from the previous draw, shown once smaller and fainter, then cleared.
     */
    private List<setQueryHint> previousPoints;

    // This constructor is used when the class is built from an XML resource.
    public MotionScene(Context context, AttributeSet attss) {
        super(context, attss);

        Resources resources = getResources();
        TypedArray ta = getContext().obtainStyledAttributes(attss,
                SearchView$SearchAutoComplete.getDefaultViewModelProviderFactory.getLifecycle);
        int dimensionPixelSize = SearchView$SearchAutoComplete.getDefaultViewModelProviderFactory.getSavedStateRegistry;
        // Styled attribute index 3 is the mask color, with a resource color as fallback; indexes 0
        // and 2 below follow the same pattern.
        maskColor = ta.getColor(3, resources.getColor(com.fennevio.ia.trustops.R.color.zxing_viewfinder_mask));
        int resultColor = SearchView$SearchAutoComplete.getDefaultViewModelProviderFactory.getLastCustomNonConfigurationInstance;
        int color = ta.getColor(1, resources.getColor(com.fennevio.ia.trustops.R.color.zxing_result_view));
        int dimension = SearchView$SearchAutoComplete.getDefaultViewModelProviderFactory.getOnBackPressedDispatcher;
        laserColor = ta.getColor(2, resources.getColor(com.fennevio.ia.trustops.R.color.zxing_viewfinder_laser));
        int dimensionPixelOffset = SearchView$SearchAutoComplete.getDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory;
        pointColor = ta.getColor(0, resources.getColor(com.fennevio.ia.trustops.R.color.zxing_possible_result_points));

        // Recycling releases the TypedArray, so it must come after every getColor call above.
        ta.recycle();

        alphaIndex = 0;
        points = new ArrayList<setQueryHint>(20);
        previousPoints = new ArrayList<setQueryHint>(20);
    }

    /**
     * Keeps the payload and registers a listener whose no-argument read() refreshes the bounds and
     * redraws; the other callbacks do nothing.
     */
    public void setCameraPreview(rebuildMotion payload) {
        this.motion = payload;
        // Captures this view so the anonymous listener can reach updateBounds and invalidate.
        MotionScene motion = this;
        rebuildMotion.write listener = new rebuildMotion.write() {
            @Override
            public final void read(Exception ex) {}

            @Override
            public final void ComponentActivity() {}

            @Override
            public final void IconCompatParcelizer() {}

            @Override
            public final void RemoteActionCompatParcelizer() {}

            @Override
            public final void read() {
                motion.updateBounds();
                motion.invalidate();

            }
        };
        payload.getDefaultViewModelProviderFactory_2.add(listener);
    }

    /**
     * Copies the frame and preview rectangles only when motion and both rectangles are non-null;
     * otherwise the earlier bounds stay in place.
     */
    protected final void updateBounds() {
        if (motion == null) {
            return;
        }
        Rect frame = motion.ComponentActivity;
        Rect previewSize = motion.getOnBackPressedDispatcher;
        if (frame == null|| previewSize == null) {
            return;
        }

        window = frame;
        sourceBounds = previewSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Bounds are refreshed on every draw, so later changes in motion show without waiting for
        // the listener.
        updateBounds();
        Rect frame = window;
        // Until both rectangles are known nothing is drawn and no redraw is scheduled, so the loop
        // starts only after an outside invalidate.
        if (frame == null) {
            return;
        }
        Rect previewFrame = sourceBounds;
        if (previewFrame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        paint.setColor(maskColor);
        // Four bands cover the area above, left of, right of and below the frame; the +1 offsets
        // keep column frame.right and row frame.bottom unmasked.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(laserColor);
        // Alpha is set after setColor, which would otherwise reset it; the index then wraps from 7
        // back to 0.
        paint.setAlpha(pulseAlphas[alphaIndex]);
        alphaIndex = (alphaIndex + 1) % pulseAlphas.length;
        int middle = frame.height() / 2 + frame.top;
        // A 3-pixel-tall bar: with top 100 and height 200, middle is 200 and the bar spans y 199
        // to 202.
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);
        // Maps preview coordinates into the frame, e.g. frame width 400 over preview width 800
        // gives 0.5, so x 300 lands at frame.left + 150.
        float scaleX = frame.width() / (float) previewFrame.width();
        float scaleY = frame.height() / (float) previewFrame.height();

        int frameLeft = frame.left;
        int frameTop = frame.top;

        if (!previousPoints.isEmpty()) {
            paint.setAlpha(80);
            paint.setColor(pointColor);
            for (setQueryHint point : previousPoints) {
                // ComponentActivity is the x and read the y coordinate; the casts truncate toward
                // zero.
                canvas.drawCircle((int) (point.ComponentActivity * scaleX) + frameLeft,
                        (int) (point.read * scaleY) + frameTop, 3.0f, paint);
            }
            // Clearing means older points show for one draw only.
            previousPoints.clear();
        }
        if (!points.isEmpty()) {
            paint.setAlpha(160);
            paint.setColor(pointColor);
            for (setQueryHint point : points) {
                canvas.drawCircle((int) (point.ComponentActivity * scaleX) + frameLeft,
                        (int) (point.read * scaleY) + frameTop, 6.0f, paint);
            }
            // Swapping reuses both lists without allocation: current points become previousPoints,
            // and the emptied old list becomes the new points.
            List<setQueryHint> temp = points;
            points = previousPoints;
            previousPoints = temp;
            points.clear();
        }

        // Only the frame grown by 6 pixels is redrawn, enough to cover the 6-pixel dots centred on
        // the frame's edges.
        postInvalidateDelayed(80, frame.left - 6, frame.top - 6, frame.right + 6,
                frame.bottom + 6);
    }
}
