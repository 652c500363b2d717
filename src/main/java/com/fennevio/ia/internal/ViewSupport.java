/*
 * Groups two independent view helpers: one wraps a context in a theme overlay taken from styled
 * attributes, and the other is a fixed-capacity last-in, first-out object pool. The class also
 * exposes public 20-slot float and long arrays with plain public counters.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewSupport {
    private static final int[] THEME_ATTRS = new int[]{16842752, com.fennevio.ia.trustops.R.attr.theme};
    private static final int[] OVERLAY_ATTRS = new int[]{com.fennevio.ia.trustops.R.attr.materialThemeOverlay};

    public static Context wrapWithOverlayTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A value of 0 means no overlay was declared, and then the original context is returned
        // unchanged.
        int overlayThemeResId = a.getResourceId(0, 0);
        a.recycle();

        // Skips wrapping when the context already wraps this exact overlay, so repeated calls
        // don't stack wrappers.
        boolean isAlreadyWrappedWithDesiredTheme = context instanceof androidx.appcompat.view.ContextThemeWrapper
                && ((androidx.appcompat.view.ContextThemeWrapper) context).getThemeResId() == overlayThemeResId;

        if (overlayThemeResId != 0 && !isAlreadyWrappedWithDesiredTheme) {

            Context themedContext = new androidx.appcompat.view.ContextThemeWrapper(context, overlayThemeResId);

            // Theme attributes are read from the original context.
            TypedArray t = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int androidThemeResId = t.getResourceId(0, 0);
            int appCompatThemeResId = t.getResourceId(1, 0);
            t.recycle();
            // Index 0 wins when set; if it resolves to 0, the index 1 id is used, and if both are
            // 0 no extra style is applied.
            androidThemeResId = androidThemeResId == 0 ? appCompatThemeResId : androidThemeResId;

            if (androidThemeResId != 0) {
                // Applied with force set to true on top of the overlay, so the declared theme's
                // values replace overlay values for the same attributes.
                themedContext.getTheme().applyStyle(androidThemeResId, true);
            }
            return themedContext;
        }
        return context;
    }

    public interface Pool<T> {
        boolean release(T instance);

        T acquire();

        void releaseAll(T[] elements, int count);
    }

    public static final class SimplePool<T> implements Pool<T> {
        private final Object[] pool;
        private int size;

        {
            // Fixed capacity of 256; the pool never grows.
            this.pool = new Object[256];
        }

        @Override
        public final T acquire() {
            int i = this.size;
            if (i <= 0) {
                return null;
            }
            i--;
            T instance = (T) this.pool[i];
            // The slot is cleared so the pool stops referencing an instance it has handed out.
            this.pool[i] = null;
            this.size = i;
            return instance;
        }

        @Override
        public final boolean release(T instance) {
            int size = this.size;
            if (size >= this.pool.length) {
                // A full pool rejects the instance. Duplicates are not checked, so releasing the
                // same instance twice stores it twice.
                return false;
            }
            this.pool[size] = instance;
            this.size = size + 1;
            return true;
        }

        @Override
        public final void releaseAll(T[] elements, int numElements) {
            if (numElements > elements.length) {
                // The count is clamped to the array length. With size 250 and 10 elements, 6 are
                // stored and the other 4 are dropped without notice.
                numElements = elements.length;
            }
            for (int i = 0; i < numElements; i++) {
                T element = elements[i];
                int size = this.size;
                if (size < this.pool.length) {
                    this.pool[size] = element;
                    this.size = size + 1;
                }
            }
        }
    }

    public final float[] values = new float[20];
    public final long[] timestamps = new long[20];
    public float lastValue = 0.0F;
    public int count = 0;
    public int index = 0;
}
