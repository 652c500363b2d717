/*
 * Describes a shape as four corner treatments, four corner sizes and four edge treatments. A model
 * comes from the no-argument defaults or from a Builder. A Builder can copy an existing model, or
 * be filled from styled attributes: createFromAttributes finds the style ids, createFromStyle
 * resolves treatments and sizes, and cornerSizeFromValue resolves each size. withSize derives a
 * copy with uniform absolute sizes, and isRectangle tests for plain edges, rounded corners and
 * equal sizes within given bounds.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public class ShapeModel {
    public static final CornerSize HALF_SIZE = new RelativeCornerSize(0.5f);
    public CornerTreatment bottomLeftCorner;
    public CornerSize bottomLeftSize;
    EdgeTreatment bottomEdge;
    public CornerTreatment bottomRightCorner;
    public CornerSize bottomRightSize;
    EdgeTreatment leftEdge;
    EdgeTreatment rightEdge;
    public CornerTreatment topLeftCorner;
    public CornerSize topLeftSize;
    public CornerTreatment topRightCorner;
    public CornerSize topRightSize;
    public EdgeTreatment topEdge;

    public interface SizeTransform {
        CornerSize apply(CornerSize cornerSize);
    }

    /**
     * Mutable holder whose fields are assigned directly. It starts with rounded corners of
     * absolute size 0 and base EdgeTreatment edges, the same values the no-argument ShapeModel
     * constructor uses.
     */
    public static final class Builder {
        EdgeTreatment bottomEdge = new EdgeTreatment();
        EdgeTreatment leftEdge = new EdgeTreatment();
        EdgeTreatment rightEdge = new EdgeTreatment();
        public EdgeTreatment topEdge = new EdgeTreatment();
        public CornerTreatment topLeftCorner = new RoundedCornerTreatment();
        public CornerTreatment topRightCorner = new RoundedCornerTreatment();
        public CornerTreatment bottomRightCorner = new RoundedCornerTreatment();
        public CornerTreatment bottomLeftCorner = new RoundedCornerTreatment();
        public CornerSize topLeftSize = new AbsoluteCornerSize(0.0f);
        public CornerSize topRightSize = new AbsoluteCornerSize(0.0f);
        public CornerSize bottomRightSize = new AbsoluteCornerSize(0.0f);
        public CornerSize bottomLeftSize = new AbsoluteCornerSize(0.0f);

        public Builder() {
        }

        /**
         * Copies references, not objects, so the new builder and the source model share the same
         * treatment and size instances.
         */
        public Builder(ShapeModel shapeModel) {
            this.topLeftCorner = shapeModel.topLeftCorner;
            this.topRightCorner = shapeModel.topRightCorner;
            this.bottomRightCorner = shapeModel.bottomRightCorner;
            this.bottomLeftCorner = shapeModel.bottomLeftCorner;
            this.topLeftSize = shapeModel.topLeftSize;
            this.topRightSize = shapeModel.topRightSize;
            this.bottomRightSize = shapeModel.bottomRightSize;
            this.bottomLeftSize = shapeModel.bottomLeftSize;
            this.topEdge = shapeModel.topEdge;
            this.rightEdge = shapeModel.rightEdge;
            this.bottomEdge = shapeModel.bottomEdge;
            this.leftEdge = shapeModel.leftEdge;
        }

        /**
         * Returns the size field of a rounded or cut treatment, and -1 for any other type, so
         * callers read -1 as "no size". A treatment whose own size is -1 looks the same.
         */
        public static float getTreatmentSize(CornerTreatment cornerTreatment) {
            if (cornerTreatment instanceof RoundedCornerTreatment) {
                return ((RoundedCornerTreatment) cornerTreatment).size;
            }
            if (cornerTreatment instanceof CutCornerTreatment) {
                return ((CutCornerTreatment) cornerTreatment).size;
            }
            return -1.0f;
        }
    }

    /**
     * Public route to the private builder constructor; the byte argument is ignored.
     */
    public ShapeModel(Builder builder, byte b) {
        this(builder);
    }

    /**
     * Reads two resource ids at indices 0 and 1 of the ShapeAppearance styleable, using 0 when
     * absent. It recycles the array before passing both ids and the fallback size on to
     * createFromStyle.
     */
    public static Builder createFromAttributes(Context context, AttributeSet attributeSet, int i, int i2, CornerSize cornerSize) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.Styleable.ShapeAppearance, i, i2);
        int styleResId = obtainStyledAttributes.getResourceId(0, 0);
        int overlayResId = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        return createFromStyle(context, styleResId, overlayResId, cornerSize);
    }

    /**
     * Style i is the base theme. i2, when nonzero, is wrapped on top, so attributes it defines
     * override those from i.
     */
    public static Builder createFromStyle(Context context, int i, int i2, CornerSize cornerSize) {
        Context contextThemeWrapper = new ContextThemeWrapper(context, i);
        if (i2 != 0) {
            contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper, i2);
        }
        TypedArray obtainStyledAttributes = contextThemeWrapper.obtainStyledAttributes(ResourceIds.Styleable.Shape);
        try {
            // Index 0 is the fallback treatment for each of the four per-corner indices 1 to 4.
            int defaultTreatment = obtainStyledAttributes.getInt(0, 0);
            int topLeftTreatment = obtainStyledAttributes.getInt(3, defaultTreatment);
            int topRightTreatment = obtainStyledAttributes.getInt(4, defaultTreatment);
            int bottomRightTreatment = obtainStyledAttributes.getInt(2, defaultTreatment);
            int bottomLeftTreatment = obtainStyledAttributes.getInt(1, defaultTreatment);
            // Index 5 gives a shared size that falls back to the caller's cornerSize, and indices
            // 6 to 9 each fall back to that shared result. Example: with only index 5 set to 4dp
            // at density 2, all four corners get an absolute 8 pixels. With nothing set, all four
            // get the caller's cornerSize.
            CornerSize cornerSizeFromValue = cornerSizeFromValue(obtainStyledAttributes, 5, cornerSize);
            CornerSize cornerSizeFromValue2 = cornerSizeFromValue(obtainStyledAttributes, 8, cornerSizeFromValue);
            CornerSize cornerSizeFromValue3 = cornerSizeFromValue(obtainStyledAttributes, 9, cornerSizeFromValue);
            CornerSize cornerSizeFromValue4 = cornerSizeFromValue(obtainStyledAttributes, 7, cornerSizeFromValue);
            CornerSize cornerSizeFromValue5 = cornerSizeFromValue(obtainStyledAttributes, 6, cornerSizeFromValue);
            Builder builder = new Builder();
            // Each corner's treatment is built from its integer by the factory. Its size ends up
            // as the per-corner value resolved above.
            builder.topLeftCorner = CornerTreatmentFactory.createTreatment(topLeftTreatment);
            float treatmentSize = Builder.getTreatmentSize(builder.topLeftCorner);
            if (treatmentSize != -1.0f) {
                builder.topLeftSize = new AbsoluteCornerSize(treatmentSize);
            }
            builder.topLeftSize = cornerSizeFromValue2;
            builder.topRightCorner = CornerTreatmentFactory.createTreatment(topRightTreatment);
            float topRightTreatmentSize = Builder.getTreatmentSize(builder.topRightCorner);
            if (topRightTreatmentSize != -1.0f) {
                builder.topRightSize = new AbsoluteCornerSize(topRightTreatmentSize);
            }
            builder.topRightSize = cornerSizeFromValue3;
            builder.bottomRightCorner = CornerTreatmentFactory.createTreatment(bottomRightTreatment);
            float bottomRightTreatmentSize = Builder.getTreatmentSize(builder.bottomRightCorner);
            if (bottomRightTreatmentSize != -1.0f) {
                builder.bottomRightSize = new AbsoluteCornerSize(bottomRightTreatmentSize);
            }
            builder.bottomRightSize = cornerSizeFromValue4;
            builder.bottomLeftCorner = CornerTreatmentFactory.createTreatment(bottomLeftTreatment);
            float bottomLeftTreatmentSize = Builder.getTreatmentSize(builder.bottomLeftCorner);
            if (bottomLeftTreatmentSize != -1.0f) {
                builder.bottomLeftSize = new AbsoluteCornerSize(bottomLeftTreatmentSize);
            }
            builder.bottomLeftSize = cornerSizeFromValue5;
            return builder;
        } finally {
            // Recycles the array even when a factory call throws.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Resolves one attribute to a CornerSize. A missing value, or any type other than dimension
     * (TypedValue type 5) or fraction (type 6), returns the fallback unchanged.
     */
    private static CornerSize cornerSizeFromValue(TypedArray typedArray, int i, CornerSize cornerSize) {
        TypedValue peekValue = typedArray.peekValue(i);
        if (peekValue == null) {
            return cornerSize;
        }
        if (peekValue.type == 5) {
            // Dimensions become whole pixels through the resources' display metrics.
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
        }
        if (peekValue.type == 6) {
            // With base and pbase both 1, the fraction comes back as written, so 50% and 50%p both
            // give 0.5.
            return new RelativeCornerSize(peekValue.getFraction(1.0f, 1.0f));
        }
        return cornerSize;
    }

    /**
     * Copies the builder's references. Reassigning builder fields afterwards does not affect this
     * model, but the treatment and size objects themselves are shared.
     */
    private ShapeModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftSize = builder.topLeftSize;
        this.topRightSize = builder.topRightSize;
        this.bottomRightSize = builder.bottomRightSize;
        this.bottomLeftSize = builder.bottomLeftSize;
        this.topEdge = builder.topEdge;
        this.rightEdge = builder.rightEdge;
        this.bottomEdge = builder.bottomEdge;
        this.leftEdge = builder.leftEdge;
    }

    /**
     * Defaults: rounded treatments of absolute size 0 and base EdgeTreatment edges, matching a
     * fresh Builder.
     */
    public ShapeModel() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        this.topLeftSize = new AbsoluteCornerSize(0.0f);
        this.topRightSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new EdgeTreatment();
        this.rightEdge = new EdgeTreatment();
        this.bottomEdge = new EdgeTreatment();
        this.leftEdge = new EdgeTreatment();
    }

    public final boolean isRectangle(RectF rectF) {
        // Edges must be exactly EdgeTreatment, because getClass equality rejects subclasses.
        // Corners only need instanceof RoundedCornerTreatment, so its subclasses pass.
        boolean z = this.leftEdge.getClass().equals(EdgeTreatment.class) && this.rightEdge.getClass().equals(EdgeTreatment.class) && this.topEdge.getClass().equals(EdgeTreatment.class) && this.bottomEdge.getClass().equals(EdgeTreatment.class);
        float calculate = this.topLeftSize.calculate(rectF);
        // Sizes are compared after calculate against rectF, so different size types still match
        // when they compute the same value. Example: 5, 5, 5, 5 passes; 5, 5, 5, 6 fails.
        boolean z2 = this.topRightSize.calculate(rectF) == calculate && this.bottomLeftSize.calculate(rectF) == calculate && this.bottomRightSize.calculate(rectF) == calculate;
        boolean z3 = (this.topRightCorner instanceof RoundedCornerTreatment) && (this.topLeftCorner instanceof RoundedCornerTreatment) && (this.bottomRightCorner instanceof RoundedCornerTreatment) && (this.bottomLeftCorner instanceof RoundedCornerTreatment);
        if (!(z && z2 && z3)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a new model and leaves this one untouched. Treatments and edges are shared with this
     * model and only the four sizes change; for example, withSize(12) gives every corner an
     * absolute size of 12.
     */
    public final ShapeModel withSize(float f) {
        Builder builder = new Builder(this);
        builder.topLeftSize = new AbsoluteCornerSize(f);
        builder.topRightSize = new AbsoluteCornerSize(f);
        builder.bottomRightSize = new AbsoluteCornerSize(f);
        builder.bottomLeftSize = new AbsoluteCornerSize(f);
        return new ShapeModel(builder, (byte) 0);
    }
}
