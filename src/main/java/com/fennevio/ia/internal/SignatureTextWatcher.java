/*
 * Watches one signature input and, on each text change, sets the alpha of a fragment view obtained
 * through SignatureFragment.dispatch. The alpha is 1.0 when any input of the fragment holds
 * non-blank text and 0.6 when all are blank, the same 0.6 the fragment uses when it builds and
 * resets its views. beforeTextChanged and afterTextChanged only unpack their arguments or fetch
 * the class annotations. The class keeps its own sCursor and sSlot, separate from the fragment's.
 */
package com.fennevio.ia.internal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class SignatureTextWatcher implements TextWatcher {
    private static int sCursor;
    private static int sSlot = 1;
    /**
     * The fragment is queried on each change, and the check covers all of its inputs, not only the
     * one this watcher is attached to.
     */
    private SignatureFragment fragment;

    SignatureTextWatcher(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ignores the three int arguments and calls beforeTextChangedImpl in every case.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return beforeTextChangedImpl(objArr);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Object[] objArr = new Object[5];
        objArr[0] = this;
        objArr[1] = charSequence;
        objArr[2] = Integer.valueOf(i);
        objArr[3] = Integer.valueOf(i2);
        objArr[4] = Integer.valueOf(i3);
        dispatch(objArr, -153813733, 153813733, i);
    }

    // Makes the generate label fully opaque once any signature field has text.
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i5 = sSlot + 51;
        sCursor = i5 % 128;
        int i6 = i5 % 2;
        // access$100 scans every input of the fragment, so clearing this field keeps the view
        // opaque as long as another field still has text.
        if (SignatureFragment.access$100(fragment)) {
            int i7 = sCursor + 27;
            sSlot = i7 % 128;
            TextView textView;
            if (i7 % 2 == 0) {
                ClassAnnotations annotations = (ClassAnnotations) SignatureFragment.dispatch(new Object[0],
                        1039745691, -1039745690, (int) System.currentTimeMillis());
                textView = (TextView) SignatureFragment.dispatch(new Object[]{fragment}, 884020707, -884020699,
                        (int) System.currentTimeMillis());
                int i8 = 2 / 0;
            } else {
                ClassAnnotations annotations = (ClassAnnotations) SignatureFragment.dispatch(new Object[0],
                        1039745691, -1039745690, (int) System.currentTimeMillis());
                textView = (TextView) SignatureFragment.dispatch(new Object[]{fragment}, 884020707, -884020699,
                        (int) System.currentTimeMillis());
            }
            textView.setAlpha(1.0F);
            int cursor = sCursor;
            int i8 = (cursor ^ 0x39) + ((cursor & 0x39) << 1);
            sSlot = i8 % 128;
            if (i8 % 2 == 0) {
                throw null;
            }
            return;
        }
        ClassAnnotations annotations = (ClassAnnotations) SignatureFragment.dispatch(new Object[0], 1039745691,
                -1039745690, (int) System.currentTimeMillis());
        ((TextView) SignatureFragment.dispatch(new Object[]{fragment}, 884020707, -884020699,
                (int) System.currentTimeMillis())).setAlpha(0.6F);
        int cursor = sCursor;
        int i7 = ((cursor | 0x59) << 1) - (cursor ^ 0x59);
        sSlot = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 67 / 0;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int i1 = sSlot + 89;
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        ClassAnnotations annotations = (ClassAnnotations) SignatureFragment.dispatch(new Object[0], 1039745691,
                -1039745690, (int) System.currentTimeMillis());
        int cursor = sCursor;
        int i3 = (cursor ^ 0x3b) + ((cursor & 0x3b) << 1);
        sSlot = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Unpacks the watcher, the text and the three ints, then returns null without acting on any of
     * them.
     */
    private static Object beforeTextChangedImpl(Object[] mappings) {
        SignatureTextWatcher watcher = (SignatureTextWatcher) mappings[0];
        CharSequence text = (CharSequence) mappings[1];
        ((Number) mappings[2]).intValue();
        ((Number) mappings[3]).intValue();
        ((Number) mappings[4]).intValue();
        int slot = sSlot;
        int i1 = (slot ^ 0x77) + ((slot & 0x77) << 1);
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        return null;
    }
}
