/*
 * Wraps another TransformationMethod so that displayed text is first transformed by it, if there
 * is one, and then run through EmojiCompat once the emoji data has loaded. Focus changes go
 * straight to the wrapped method.
 */
package com.fennevio.ia.internal;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public class EmojiTransformationMethod implements TransformationMethod {

    private final TransformationMethod wrapped;

    /**
     * Create new Emoji Transformation Method
     *
     * @param wrapped the TransformationMethod we are wrapping. This can be null
     */
    public EmojiTransformationMethod(TransformationMethod wrapped){
        this.wrapped = wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor preview the source comes back untouched, skipping both the wrapped
        // method and EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }
        if (wrapped != null) {

            source = wrapped.getTransformation(source, view);
        }
        // Text is processed only after EmojiCompat reports a successful load. Before that, or
        // after a failed load, it is returned as the wrapped method left it.
        if (source != null && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            source = EmojiCompat.get().process(source);
        }
        return source;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        if (wrapped != null) {

            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

    public TransformationMethod getWrappedMethod(){
        return wrapped;
    }

}
