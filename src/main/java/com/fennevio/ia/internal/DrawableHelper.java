package com.fennevio.ia.internal;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

import java.nio.charset.Charset;
import java.util.Arrays;

import net.jcip.annotations.ThreadSafe;

public final class DrawableHelper implements Actions.Action {
    private Graph.Edge edge;
    private State state;
    private int index;

    /**
     * Returns null for a null drawable. Without a tint list the drawable comes back as given; with
     * one it is wrapped and mutated so tint changes don't reach other drawables sharing its state.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (drawable == null) return null;
        if (tintList != null) {
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        }
        return drawable;
    }
   
    /**
     * Stacks layer2 centred over layer1. If either is null, the other is returned alone.
     */
    public static Drawable layerDrawables(Drawable layer1, Drawable layer2) {
        if (layer1 == null) return layer2;
        if (layer2 == null) return layer1;
        int widthOffset = layer2.getIntrinsicWidth();
        // An intrinsic size of -1 means the drawable has none, so the bottom layer's size is used
        // instead.
        if (widthOffset == -1) widthOffset = layer1.getIntrinsicWidth();
        int heightOffset = layer2.getIntrinsicHeight();
        if (heightOffset == -1) heightOffset = layer1.getIntrinsicHeight();
        // Shrink the top layer to fit the bottom one while keeping its aspect ratio
        if (widthOffset > layer1.getIntrinsicWidth() || heightOffset > layer1.getIntrinsicHeight()) {
            // Example: bottom 100x50 and top 200x200 gives ratio 1.0, below 2.0, so height becomes
            // 50 and width 50. A top of 300x100 (ratio 3.0) becomes 100x33.
            float layer2Ratio = (float) widthOffset / heightOffset;
            if (layer2Ratio >= (float) layer1.getIntrinsicWidth() / layer1.getIntrinsicHeight()) {
                widthOffset = layer1.getIntrinsicWidth();
                heightOffset = (int) (widthOffset / layer2Ratio);
            } else {
                heightOffset = layer1.getIntrinsicHeight();
                widthOffset = (int) (layer2Ratio * heightOffset);
            }
        }
        LayerDrawable layers = new LayerDrawable(new Drawable[]{layer1, layer2});
        layers.setLayerSize(1, widthOffset, heightOffset);
        layers.setLayerGravity(1, Gravity.CENTER);
        return layers;
    }
   
    /**
     * Returns a set that contains state_checked and never modifies the argument. If it is already
     * present, the same array is returned.
     */
    public static int[] addStateChecked(int[] stateSet) {
        for (int i = 0; i < stateSet.length; i++) {
            int state = stateSet[i];
            if (state == android.R.attr.state_checked) {
                return stateSet;
            } else if (state == 0) {
                int[] newSet = stateSet.clone();
                newSet[i] = android.R.attr.state_checked;
                return newSet;
            }
        }
        // With no free slot, the array grows by one and state_checked goes last.
        int[] newSet = Arrays.copyOf(stateSet, stateSet.length + 1);
        newSet[stateSet.length] = android.R.attr.state_checked;
        return newSet;
    }

    /**
     * From API 30 any path is accepted. On 29, a non-convex path makes setConvexPath throw, which
     * is swallowed and leaves the outline unchanged. Below 29, convexity is checked first so it
     * never throws.
     */
    public static void setConvexOutline(Outline out, Path path) {
        if (Build.VERSION.SDK_INT >= 30) {
            PathAction.setPath(out, path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                ConvexPathAction.setConvexPath(out, path);
            } catch (IllegalArgumentException ignored) {}
        } else if (path.isConvex()) {
            ConvexPathAction.setConvexPath(out, path);
        }
    }

    /**
     * Returns null unless the drawable is a plain color or, from API 29, a ColorStateListDrawable.
     */
    public static ColorStateList colorStateOf(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else if (Build.VERSION.SDK_INT >= 29) {
            if (drawable instanceof ColorStateListDrawable) {
                return ((ColorStateListDrawable) drawable).getColorStateList();
            }
        }
        return null;
    }

    @Override
    public final Object call() {
        // The handler receives the stored index plus one, not the index itself.
        edge.indexedHandler.apply(state, index + 1);
        return null;
    }

    public DrawableHelper() {}

    public DrawableHelper(Graph.Edge edge, State state, int index) {
        this.edge = edge;
        this.state = state;
        this.index = index;
    }
    
    @ThreadSafe
    public static final class PathAction implements Actions.Action {
        private Graph.Edge edge;
        private State state;
        
        PathAction() {}
        
        public PathAction(Graph.Edge edge, State state) {
            this.edge = edge;
            this.state = state;
        }
        
        @Override
        public final Object call() {
            return edge.handler.evaluate(state);
        }
        
        static void setPath(Outline outline, Path convexPath) {
            outline.setPath(convexPath);
        }
    }
    
    public static final class ConvexPathAction implements Actions.Action {
        private Graph.Edge edge;
        private State state;
        
        ConvexPathAction() {}
        
        public ConvexPathAction(Graph.Edge edge, State state) {
            this.edge = edge;
            this.state = state;
        }
        
        @Override
        public final Object call() {
            return edge.handler.process(state);
        }
        
        static void setConvexPath(Outline outline, Path convexPath) {
            outline.setConvexPath(convexPath);
        }
        
        /**
         * Returns the ASCII bytes of the encoded form, using the cached one when present.
         */
        public static byte[] toAsciiBytes(EncodableObject charset) {
            final EncodedValue cached = charset.encoded;
            final EncodedValue cannoicalizedCharsetName;
            if (cached == null) {
                cannoicalizedCharsetName = EncodedValue.encode(charset.toString());
            } else {
                cannoicalizedCharsetName = cached;
            }
            return cannoicalizedCharsetName.toString().getBytes(Charset.forName("ASCII"));
        }
    }
}
