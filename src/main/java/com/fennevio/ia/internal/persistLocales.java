/*
 * Wraps a noteOp source under three interfaces. collect passes straight to the source, while
 * RemoteActionCompatParcelizer hands this wrapper and its arguments to
 * noteOpNoThrow.IconCompatParcelizer.
 */
package com.fennevio.ia.internal;

public final class persistLocales<T> implements noteOp<T>, makeSceneTransitionAnimation<T>, getNewConfig<T> {
    private final noteOp<T> delegate;

    public persistLocales(noteOp<? extends T> source) {
        // This unchecked cast lets a source of any subtype of T be exposed as a noteOp of T.
        this.delegate = (noteOp<T>) source;
    }

    @Override
    public final makeClipRevealAnimation<T> RemoteActionCompatParcelizer(applyConstraintsFromLayoutParams params, int i, requestDragAndDropPermissions permissions) {
        return noteOpNoThrow.IconCompatParcelizer(this, params, i, permissions);
    }

    @Override
    public final Object collect(makeThumbnailScaleUpAnimation<? super T> collector, updatePreLayout<?> continuation) throws Throwable {
        return this.delegate.collect(collector, continuation);
    }
}
