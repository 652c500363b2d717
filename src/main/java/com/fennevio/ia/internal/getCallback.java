/*
 * Builds a graph of providers from one Android Context and hands out two of its values. The nested
 * write builder takes the Context through read and creates the graph in Api34Impl. The constructor
 * creates each provider from those made before it. colorProvider feeds dither and each provider
 * after it, and statefulProvider sits on top over an applyTheme. IconCompatParcelizer fetches its
 * value from statefulProvider, and write fetches its value from colorProvider.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.util.concurrent.Executor;

final class getCallback extends onStateChange {
    private needSolverPass<Executor> executor;
    private needSolverPass<Context> context;
    private needSolverPass opacityProvider;
    private needSolverPass arrowShaftLength;
    private needSolverPass<String> drawableProvider;
    private needSolverPass<getBarLength> colorProvider;
    private needSolverPass<setChangingConfigurations> dither;
    private needSolverPass<onStopNestedScroll.write> levelChange;
    private needSolverPass<onStopNestedScroll.swipeEdge> hotspotBounds;
    private needSolverPass<setTextAppearance.IconCompatParcelizer> drawable;
    private needSolverPass<isStateful> statefulProvider;

    // Wires up the providers of the object graph from the given context.
    private getCallback(Context context) {
        this.executor = new getIntrinsicWidth(AnimatedStateListDrawableCompat.write.Api34Impl);
        // The null check comes after executor is built, which does not use the context, and before
        // anything that does.
        if (context == null) {
            throw new NullPointerException("instance cannot be null");
        }
        this.context = new getIntrinsicHeight(context);
        // The order of assignments matters: each provider reads fields set on earlier lines, so
        // moving one up would hand null to its constructor.
        this.opacityProvider = new getIntrinsicWidth(new getOpacity(this.context, new getHotspotBounds(this.context, setBarThickness.IconCompatParcelizer.read, setDirection.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer)));
        this.arrowShaftLength = new setArrowShaftLength(this.context, getArrowHeadLength.Api34Impl.Api34Impl, getGapSize.Api34Impl.Api34Impl);
        this.drawableProvider = new getIntrinsicWidth(new DrawerArrowDrawable(this.context));
        this.colorProvider = new getIntrinsicWidth(new getColor(setBarThickness.IconCompatParcelizer.read, setDirection.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer, getBarThickness.read.write, this.arrowShaftLength, this.drawableProvider));
        this.dither = new setDither(this.context, this.colorProvider, new setEnterFadeDuration(setBarThickness.IconCompatParcelizer.read), setDirection.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer);
        // colorProvider fills two argument slots here and several more in setHotspotBounds and
        // setDrawable below.
        this.levelChange = new onLevelChange(this.executor, this.opacityProvider, this.dither, this.colorProvider, this.colorProvider);
        this.hotspotBounds = new setHotspotBounds(this.context, this.opacityProvider, this.colorProvider, this.dither, this.executor, this.colorProvider, setBarThickness.IconCompatParcelizer.read, setDirection.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer, this.colorProvider);
        this.drawable = new setDrawable(this.executor, this.colorProvider, this.dither, this.colorProvider);
        applyTheme theme = new applyTheme(setBarThickness.IconCompatParcelizer.read, setDirection.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer, this.levelChange, this.hotspotBounds, this.drawable);
        this.statefulProvider = new getIntrinsicWidth(theme);
    }

    @Override
    final isStateful IconCompatParcelizer() {
        return this.statefulProvider.Api34Impl();
    }

    @Override
    final setFilterBitmap write() {
        return this.colorProvider.Api34Impl();
    }

    static final class write implements onStateChange.write {

        private Context context;

        private write() {
        }

        write(byte b) {
            this();
        }

        @Override
        public final onStateChange Api34Impl() {
            // read must be given a non-null Context first; otherwise building fails here with
            // IllegalStateException, before the constructor's NullPointerException can be reached.
            if (this.context == null) {
                throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
            }
            return new getCallback(this.context, (byte) 0);
        }

        @Override
        public final onStateChange.write read(Context context) {
            // A null Context is not rejected here, only when Api34Impl runs, and a later call
            // replaces an earlier one.
            this.context = context;
            return this;
        }
    }

    /**
     * The byte argument is ignored; this package-private constructor only lets the builder reach
     * the private one.
     */
    getCallback(Context context, byte b) {
        this(context);
    }
}
