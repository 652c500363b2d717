/*
 * Shows a signature screen where the user fills one text input per configured field, taps to get a
 * one-time code from those values, and sees that code until a countdown runs. setupViews finds the
 * views and builds the inputs. A content tap goes through onContentClicked, which debounces and,
 * when no code is showing and some input has text, calls refreshState. createTask packs each
 * input's trimmed text as a char array into an OtpGenerationTask. showOtp swaps the inputs for the
 * code and starts a timer that resetViews later cancels. The static counters sCursor and sSlot are
 * shared by all instances and rewritten modulo 128 on most calls.
 */
package com.fennevio.ia.internal;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fennevio.ia.trustops.R;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SignatureFragment extends SecureFragment {
    /**
     * Read once in the static initializer and handed out unchanged by getAnnotations.
     */
    private static final ClassAnnotations sAnnotations;
    /**
     * sCursor and sSlot are static, so every instance writes the same pair; each update adds a
     * small positive constant and takes the result modulo 128, keeping both values in 0 to 127.
     */
    static int sCursor;
    static int sSlot;
    /**
     * Set true by showOtp once a code is on screen and reset to false by resetViewsImpl; while it
     * is true, onContentClicked skips refreshState.
     */
    private boolean inProgress = false;
    /**
     * Elapsed-realtime time of the last accepted tap; because it starts at zero, the first tap
     * passes the 500 ms check unless the device has been up for less than half a second.
     */
    private long lastClickTime = 0L;
    /**
     * The view fields stay null until setUpViewsImpl looks them up, which is why resetViewsImpl
     * null-checks each one before using it.
     */
    private LinearLayout signatureLayout;
    private TextView signatureContentText;
    private TextView otpText;
    private TextView tapToGenerateText;
    private ScrollView signatureScroll;
    /**
     * Holds one inflated input row per configured field, added in the order of
     * branding.getOcraFields; collectSignatureValues and hasSignatureText read the rows by this
     * child order.
     */
    private LinearLayout signatureFieldsLayout;

    public SignatureFragment() {
    }

    /**
     * Stores the fragment id and service container; createRequestImpl later uses both to build the
     * task, and the view code reads branding colors and fields from the container.
     */
    public SignatureFragment(int type, ServiceContainer config) {
        this.fragmentId = type;
        this.sessionHandler = config;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // sCursor + 11 taken modulo 128; with sCursor at 48 this gives 59.
        int i1 = sCursor + 11;
        sSlot = i1 % 128;
        int i2 = i1 % 2;
        // attachToRoot is false, so the container only supplies layout parameters and the
        // framework attaches the returned view.
        View inflate = layoutInflater.inflate(R.layout.fragment_signature, viewGroup, false);
        int i3 = sCursor + 125;
        sSlot = i3 % 128;
        int i4 = i3 % 2;
        return inflate;
    }

    static {
        sSlot = 1;
        ClassAnnotations annotations = AnnotationsProvider.read(SignatureFragment.class);
        // sSlot was just set to 1, so i is 48 and sCursor starts at 48.
        int i = sSlot + 47;
        int i1 = i % 128;
        sCursor = i1;
        int i2 = i % 2;
        sAnnotations = annotations;
        // ((x | k) << 1) - (x ^ k) equals x + k, so this is 48 + 113 = 161 and sSlot becomes 161 %
        // 128 = 33. This identity, and the form (x ^ k) + ((x & k) << 1), appear throughout as
        // plain additions.
        int i3 = ((i1 | 0x71) << 1) - (i1 ^ 0x71);
        sSlot = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 43 / 0;
        }
    }

    @Override
    public final void setupViews(View view) {
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = view;
        // Passes the fragment and the root view; the wrappers on instances pass the fragment's
        // identity hash as the third argument, while the static ones below pass the current time.
        dispatch(objArr, 1980743849, -1980743843, System.identityHashCode(this));
    }

    @Override
    public final void refreshUi() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        dispatch(objArr, 1962872452, -1962872447, System.identityHashCode(this));
    }

    /**
     * Runs trySubmit, so a submit request acts like a content tap, and it returns trySubmit's
     * result, which is false.
     */
    public static boolean canSubmit(SignatureFragment fragment) {
        int slot = sSlot;
        int i1 = ((slot | 0xf) << 1) - (slot ^ 0xf);
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        boolean result = fragment.trySubmit();
        int cursor = sCursor;
        int i3 = (cursor ^ 0x71) + ((cursor & 0x71) << 1);
        sSlot = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 52 / 0;
        }
        return result;
    }

    /**
     * Hides the soft keyboard only when some view in the activity holds focus, then handles the
     * request like a content tap, so the same debounce and progress checks apply. requireActivity
     * throws if the fragment is detached, so this must only run while it is attached.
     */
    private void hideKeyboardAndGenerate() {
        int slot = sSlot;
        int i1 = (slot ^ 0x2f) + ((slot & 0x2f) << 1);
        sCursor = i1 % 128;
        if (i1 % 2 != 0) {
            requireActivity().getCurrentFocus();
            throw null;
        }
        if (requireActivity().getCurrentFocus() != null) {
            int i2 = sSlot + 125;
            sCursor = i2 % 128;
            int i3 = i2 % 2;
            DialogConfig.hideKeyboard(getContext());
        }
        onContentClicked();
        int slot1 = sSlot;
        int i2 = (slot1 ^ 9) + ((slot1 & 9) << 1);
        sCursor = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Walks the view tree depth first. Each TextView it reaches, including subclasses such as
     * EditText, gets the branding font color; nested ViewGroups are descended into, and other
     * views are left alone.
     */
    private void setTextColorRecursive(ViewGroup viewGroup) {
        int i1 = sCursor + 109;
        sSlot = i1 % 128;
        int i2 = i1 % 2;
        // The step adds 6 and then 0xfffffffb, which is -5, so the index moves by one per pass;
        // for a group with three children it visits 0, 1 and 2.
        for (int i3 = 0; i3 < viewGroup.getChildCount(); i3 += 6, i3 = ((i3 | 0xfffffffb) << 1) - (i3 ^ 0xfffffffb)) {
            int i4 = sCursor + 47;
            sSlot = i4 % 128;
            if (i4 % 2 == 0) {
                boolean isText = viewGroup.getChildAt(i3) instanceof TextView;
                ((Object) null).hashCode();
                throw null;
            }
            View childAt = viewGroup.getChildAt(i3);
            if (childAt instanceof TextView) {
                ((TextView) childAt).setTextColor(sessionHandler.branding.getFontColor());
                int cursor = sCursor;
                int i5 = ((cursor | 0x53) << 1) - (cursor ^ 0x53);
                sSlot = i5 % 128;
                if (i5 % 2 == 0) {
                }
            } else if (childAt instanceof ViewGroup) {
                // The recursion goes as deep as the layout is nested.
                setTextColorRecursive((ViewGroup) childAt);
                int cursor = sCursor;
                int i5 = ((cursor | 0x51) << 1) - (cursor ^ 0x51);
                sSlot = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        int i3 = sSlot + 93;
        sCursor = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 66 / 0;
        }
    }

    /**
     * Handles the request as a content tap and then returns false in every case.
     */
    private boolean trySubmit() {
        int cursor = sCursor;
        int i1 = ((cursor | 0x4b) << 1) - (cursor ^ 0x4b);
        sSlot = i1 % 128;
        int i2 = i1 % 2;
        onContentClicked();
        int i3 = sSlot + 123;
        sCursor = i3 % 128;
        int i4 = i3 % 2;
        return false;
    }

    /**
     * Handles a tap on the content in four steps: debounce, tracker notification, then a refresh
     * only when no code is showing and at least one input holds text.
     */
    @Override
    protected final void onContentClicked() {
        int slot = sSlot;
        int i1 = (slot ^ 0x21) + ((slot & 0x21) << 1);
        sCursor = i1 % 128;
        // Ignores taps that come within 500 ms of the previous one.
        if (i1 % 2 != 0 ? SystemClock.elapsedRealtime() % lastClickTime < 500L
                : SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            int i2 = sSlot + 13;
            sCursor = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        // The timestamp is recorded before the tracker and refresh steps, so a tap that arrives
        // while they run is ignored.
        lastClickTime = SystemClock.elapsedRealtime();
        if (tracker != null) {
            int slot1 = sSlot;
            int i2 = (slot1 ^ 0x5d) + ((slot1 & 0x5d) << 1);
            sCursor = i2 % 128;
            int i3 = i2 % 2;
            Object[] objArr = new Object[1];
            // The assignment inside the call stores tracker.serviceTransition in the array and
            // also yields it, so the identity hash is taken from that same object.
            PageSessionTracker.dispatch(objArr, 1625559586, -1625559582,
                    System.identityHashCode(objArr[0] = tracker.serviceTransition));
        }
        // inProgress stops a regeneration while a code from showOtp is displayed; resetViewsImpl
        // clears it.
        if (!inProgress) {
            int slot1 = sSlot;
            int i2 = (slot1 ^ 0x39) + ((slot1 & 0x39) << 1);
            sCursor = i2 % 128;
            if (i2 % 2 != 0) {
                hasSignatureText();
                ((Object) null).hashCode();
                throw null;
            }
            // Inputs that are empty after trimming do not trigger a refresh.
            if (hasSignatureText()) {
                int cursor = sCursor;
                int i3 = ((cursor | 0x57) << 1) - (cursor ^ 0x57);
                sSlot = i3 % 128;
                if (i3 % 2 == 0) {
                    refreshState();
                    throw null;
                }
                refreshState();
            }
        }
        int slot1 = sSlot;
        int i2 = (slot1 ^ 0x41) + ((slot1 & 0x41) << 1);
        sCursor = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    // Routes a call to its implementation; the case is derived from the three int arguments.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        Object result;
        // The switch value mixes the two id arguments and the third argument through arithmetic
        // and bitwise terms. Each caller passes a fixed pair of ids, and a new caller must reuse
        // an existing pair exactly to reach the same case. Any value without a case of its own
        // falls to the default branch, which builds a task from objArr.
        switch (i * 530 + 1058 + i2 * 530 + (~(~i3 | i) | ~(i | i2)) * 529 + (~(i | i3) | ~i2) * 529) {
            case 1:
                result = getAnnotations(objArr);
                break;
            case 2:
                result = buildupdateFromFinalVariablesImpl(objArr);
                break;
            case 3: {
                SignatureFragment fragment = (SignatureFragment) objArr[0];
                int i5 = sSlot + 39;
                sCursor = i5 % 128;
                int i6 = i5 % 2;
                // Yields one char array per input row in child order; a blank row gives a
                // zero-length array, not null.
                char[][] values = new char[fragment.signatureFieldsLayout.getChildCount()][];
                int index = 0;
                while (index < fragment.signatureFieldsLayout.getChildCount()) {
                    int slot = sSlot;
                    int i7 = (slot & 0x11) + (slot | 0x11);
                    sCursor = i7 % 128;
                    int i8 = i7 % 2;
                    // Each row must contain a view with id edtSignature that is an EditText, or
                    // the cast below throws.
                    View view = fragment.signatureFieldsLayout.getChildAt(index).findViewById(R.id.edtSignature);
                    int i9 = sCursor + 5;
                    sSlot = i9 % 128;
                    int i10 = i9 % 2;
                    // Leading and trailing whitespace is removed before copying, so an input
                    // holding " 12 " becomes the two chars 1 and 2.
                    String text = ((EditText) view).getText().toString().trim();
                    int cursor = sCursor;
                    int i11 = (cursor & 0xd) + (cursor | 0xd);
                    sSlot = i11 % 128;
                    int i12 = i11 % 2;
                    char[] chars = new char[text.length()];
                    text.getChars(0, text.length(), chars, 0);
                    values[index] = chars;
                    // 0xffffffe1 is -31; the two steps add -31 and then 32, so index moves up by
                    // one per pass.
                    int i13 = (index ^ 0xffffffe1) + ((index & ~0x1e) << 1);
                    index = (i13 ^ 0x20) + ((i13 & 0x20) << 1);
                    int slot1 = sSlot;
                    int i14 = ((slot1 | 0x17) << 1) - (slot1 ^ 0x17);
                    sCursor = i14 % 128;
                    int i15 = i14 % 2;
                }
                result = values;
                break;
            }
            case 4:
                result = generateImpl(objArr);
                break;
            case 5:
                result = resetViewsImpl(objArr);
                break;
            case 6:
                result = setUpViewsImpl(objArr);
                break;
            case 7:
                result = setHintsImpl(objArr);
                break;
            case 8:
                result = getTapToGenerateText(objArr);
                break;
            default:
                result = createRequestImpl(objArr);
                break;
        }
        return result;
    }

    /**
     * Looks up the views the fragment keeps, hides the code area, builds the inputs, wires the
     * click listener, shows any warning, and finally colors the text. The coloring also reaches
     * the inputs built just before, since they are already in the tree by then.
     */
    private static Object setUpViewsImpl(Object[] objArr) {
        SignatureFragment fragment = (SignatureFragment) objArr[0];
        View view = (View) objArr[1];
        int cursor = sCursor;
        int i1 = (cursor ^ 0x7d) + ((cursor & 0x7d) << 1);
        sSlot = i1 % 128;
        if (i1 % 2 == 0) {
            fragment.signatureLayout = (LinearLayout) view.findViewById(R.id.linearSignature);
            ((Object) null).hashCode();
            throw null;
        }
        fragment.signatureLayout = (LinearLayout) view.findViewById(R.id.linearSignature);
        fragment.signatureFieldsLayout = (LinearLayout) view.findViewById(R.id.linearSetSignature);
        TextView otpText = (TextView) view.findViewById(R.id.txtOTP);
        int i2 = sCursor + 69;
        sSlot = i2 % 128;
        int i3 = i2 % 2;
        fragment.otpText = otpText;
        fragment.signatureContentText = (TextView) view.findViewById(R.id.txtSignatureContent);
        int cursor1 = sCursor;
        int i4 = ((cursor1 | 0x47) << 1) - (cursor1 ^ 0x47);
        sSlot = i4 % 128;
        int i5 = i4 % 2;
        (fragment.tapToGenerateText = (TextView) view.findViewById(R.id.txtTapToGenerateSecureCode))
                .setAlpha(0.6F);
        fragment.signatureScroll = (ScrollView) view.findViewById(R.id.scrollViewSignature);
        // Replaces the default text-selection action mode on the code view with a
        // SelectionActionModeCallback built from the fragment's context.
        fragment.otpText.setCustomSelectionActionModeCallback(new SelectionActionModeCallback(fragment.getContext()));
        // The code area stays hidden until showOtp makes it visible.
        fragment.signatureLayout.setVisibility(View.GONE);
        Object[] objArr1 = new Object[1];
        objArr1[0] = fragment;
        // Uses the same id pair as buildupdateFromFinalVariables, so the inputs are built here. It
        // must come after signatureFieldsLayout is assigned above; run earlier, the builder finds
        // the layout null and returns without building anything.
        dispatch(objArr1, -20135901, 20135903, System.identityHashCode(fragment));
        // The delegate is set on the root view, so taps on empty parts of the screen reach it.
        OnClickDelegate listener = new OnClickDelegate(fragment);
        int i6 = sSlot + 83;
        sCursor = i6 % 128;
        if (i6 % 2 != 0) {
            view.setOnClickListener(listener);
            Object[] objArr2 = new Object[1];
            String warning = fragment.getWarning();
            throw null;
        }
        view.setOnClickListener(listener);
        Object[] objArr2 = new Object[1];
        String warning = fragment.getWarning();
        // A null or empty warning leaves the warning view as the layout defines it; only a
        // non-empty warning is shown, with its text.
        if (warning != null) {
            int slot = sSlot;
            int i7 = (slot ^ 0x69) + ((slot & 0x69) << 1);
            sCursor = i7 % 128;
            if (i7 % 2 != 0) {
                boolean empty = warning.isEmpty();
                int i8 = 14 / 0;
                if (empty) {
                    fragment.setTextColorRecursive((ViewGroup) view);
                    return null;
                }
            } else if (warning.isEmpty()) {
                fragment.setTextColorRecursive((ViewGroup) view);
                return null;
            }
            TextView warningText = (TextView) view.findViewById(R.id.txtSignatureWarring);
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(warning);
            int i8 = sSlot + 73;
            sCursor = i8 % 128;
            int i9 = i8 % 2;
        }
        fragment.setTextColorRecursive((ViewGroup) view);
        return null;
    }

    /**
     * Puts the screen back in input mode after a code has been shown. It cancels the countdown,
     * brings back the label and the scroll area, hides the code area, clears the progress flag and
     * both texts, and rebuilds the inputs, which drops whatever the user typed. It does nothing
     * when the fragment has no activity.
     */
    private static Object resetViewsImpl(Object[] objArr) {
        SignatureFragment fragment = (SignatureFragment) objArr[0];
        if (fragment.getActivity() != null) {
            if (fragment.timer != null) {
                int cursor = sCursor;
                int i1 = (cursor & 0x4d) + (cursor | 0x4d);
                sSlot = i1 % 128;
                int i2 = i1 % 2;
                fragment.timer.cancel();
                int slot = sSlot;
                int i3 = ((slot | 0x61) << 1) - (slot ^ 0x61);
                sCursor = i3 % 128;
                int i4 = i3 % 2;
            }
            View tapToGenerateText = fragment.tapToGenerateText;
            if (tapToGenerateText != null) {
                int i1 = sSlot + 103;
                sCursor = i1 % 128;
                int i2 = i1 % 2;
                tapToGenerateText.setVisibility(View.VISIBLE);
                fragment.tapToGenerateText.setAlpha(0.6F);
                int cursor = sCursor;
                int i3 = ((cursor | 0x25) << 1) - (cursor ^ 0x25);
                sSlot = i3 % 128;
                int i4 = i3 % 2;
            }
            View signatureScroll = fragment.signatureScroll;
            if (signatureScroll != null) {
                int slot = sSlot;
                int i1 = ((slot | 0x71) << 1) - (slot ^ 0x71);
                sCursor = i1 % 128;
                int i2 = i1 % 2;
                signatureScroll.setVisibility(View.VISIBLE);
                // 33 is View.FOCUS_UP, so the scroll view jumps back to its top.
                fragment.signatureScroll.fullScroll(33);
            }
            View signatureLayout = fragment.signatureLayout;
            if (signatureLayout != null) {
                signatureLayout.setVisibility(View.GONE);
            }
            // Clearing the flag lets the next content tap call refreshState again.
            fragment.inProgress = false;
            TextView otpText = fragment.otpText;
            if (otpText != null) {
                int i1 = sCursor + 31;
                sSlot = i1 % 128;
                int i2 = i1 % 2;
                otpText.setText("");
            }
            TextView signatureContentText = fragment.signatureContentText;
            if (signatureContentText != null) {
                int slot = sSlot;
                int i1 = (slot & 0x17) + (slot | 0x17);
                sCursor = i1 % 128;
                int i2 = i1 % 2;
                signatureContentText.setText("");
                int i3 = sSlot + 41;
                sCursor = i3 % 128;
                int i4 = i3 % 2;
            }
            Object[] objArr1 = new Object[1];
            objArr1[0] = fragment;
            // Same id pair as buildupdateFromFinalVariables: the rows are removed and inflated
            // again from the current field list.
            dispatch(objArr1, -20135901, 20135903, System.identityHashCode(fragment));
            int i1 = sCursor + 51;
            sSlot = i1 % 128;
            int i2 = i1 % 2;
        }
        int cursor = sCursor;
        int i1 = (cursor ^ 0x51) + ((cursor & 0x51) << 1);
        sSlot = i1 % 128;
        int i2 = i1 % 2;
        return null;
    }

    // Inflates one input per configured signature field; the last one submits on the IME action.
    private static Object buildupdateFromFinalVariablesImpl(Object[] objArr) {
        SignatureFragment fragment = (SignatureFragment) objArr[0];
        int slot = sSlot;
        int i1 = (slot ^ 0x69) + ((slot & 0x69) << 1);
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        ViewGroup fieldsLayout = fragment.signatureFieldsLayout;
        if (i2 != 0) {
            int i3 = 14 / 0;
        }
        // Returns without building when setUpViewsImpl has not yet assigned the container.
        if (fieldsLayout == null) {
            return null;
        }
        try {
            // Existing rows are removed first, so repeated calls replace the inputs instead of
            // adding duplicates.
            fieldsLayout.removeAllViews();
            // Any exception while building, including one from a null field list, is caught below,
            // leaving the rows added before the failure in place.
            List<OcraField> fields = fragment.sessionHandler.branding.getOcraFields();
            int cursor = sCursor;
            int i3 = (cursor ^ 0x41) + ((cursor & 0x41) << 1);
            sSlot = i3 % 128;
            int i4 = i3 % 2;
            Iterator<OcraField> iterator = fields.iterator();
            int slot1 = sSlot;
            int i5 = ((slot1 | 0xf) << 1) - (slot1 ^ 0xf);
            sCursor = i5 % 128;
            int i6 = i5 % 2;
            while (iterator.hasNext()) {
                OcraField field = iterator.next();
                LayoutInflater layoutInflater = fragment.requireActivity().getLayoutInflater();
                // The new LinearLayout serves only as the parent for inflation, so the row gets
                // layout parameters; the row itself is added to signatureFieldsLayout at the end
                // of each pass.
                LinearLayout linearLayout = new LinearLayout(fragment.getActivity());
                int i7 = sSlot + 95;
                sCursor = i7 % 128;
                int i8 = i7 % 2;
                View view;
                TextView editText;
                if (i8 != 0) {
                    view = layoutInflater.inflate(R.layout.item_edittext, linearLayout, false);
                    editText = (EditText) view.findViewById(R.id.edtSignature);
                } else {
                    view = layoutInflater.inflate(R.layout.item_edittext, linearLayout, false);
                    editText = (EditText) view.findViewById(R.id.edtSignature);
                }
                ServiceContainer fragmentConfig = fragment.sessionHandler;
                int i9 = sSlot + 61;
                sCursor = i9 % 128;
                int i10 = i9 % 2;
                int size;
                if (i10 == 0) {
                    // Hint and text both use the branding font color; the hint is the field label
                    // that OcraField.dispatch returns, and setHintsImpl later matches inputs by
                    // this label.
                    editText.setHintTextColor(fragmentConfig.branding.getFontColor());
                    editText.setTextColor(fragment.sessionHandler.branding.getFontColor());
                    editText.setHint((String) OcraField.dispatch(new Object[]{field}, 2058095371,
                            -2058095371, System.identityHashCode(field)));
                    // Each input gets its own SignatureTextWatcher bound to this fragment.
                    editText.addTextChangedListener(new SignatureTextWatcher(fragment));
                    size = fields.size();
                } else {
                    editText.setHintTextColor(fragmentConfig.branding.getFontColor());
                    editText.setTextColor(fragment.sessionHandler.branding.getFontColor());
                    String hint = (String) OcraField.dispatch(new Object[]{field}, 2058095371,
                            -2058095371, System.identityHashCode(field));
                    throw null;
                }
                int i11 = sCursor + 61;
                sSlot = i11 % 128;
                int i12 = i11 % 2;
                int identityHashCode;
                int i13;
                if (i12 == 0) {
                    identityHashCode = System.identityHashCode(fragment);
                    i13 = Integer.MIN_VALUE % (881 / size);
                } else {
                    identityHashCode = System.identityHashCode(fragment);
                    int i14 = -(-(size * 881));
                    // 0x370 is 880 and 0xfffffc8f is -881, so (~880 & x) + (x | -881) equals x -
                    // 881, and i13 becomes 881 * size - 881.
                    i13 = (~0x370 & i14) + (i14 | 0xfffffc8f);
                }
                int cursor1 = sCursor;
                int i14 = (cursor1 & 0x21) + (cursor1 | 0x21);
                sSlot = i14 % 128;
                int i15 = i14 % 2;
                int i16 = ~~size | ~identityHashCode;
                int i17 = ~(~size | identityHashCode);
                int i18 = (cursor1 ^ 0x17) + ((cursor1 & 0x17) << 1);
                sSlot = i18 % 128;
                int i19 = i18 % 2;
                int i20;
                if (i19 == 0) {
                    int i21 = -880 / (i16 & i17 | i16 ^ i17);
                    int i22 = ~~identityHashCode;
                    int i23 = size & i22 | size ^ i22;
                    int i24 = ~(0xffffffff ^ identityHashCode | identityHashCode);
                    i20 = (i13 ^ i21) + ((i13 & i21) << 1) >> -880 / (i23 & i24 | i23 ^ i24);
                } else {
                    // i16 | i17 reduces to size | ~hash, so i21 is 881 * size - 881 - 880 * (size
                    // | ~hash). Adding i25 = -880 * (size | hash) leaves size - 1, because (size |
                    // hash) + (size | ~hash) equals size - 1 for any hash.
                    int i21 = i13 + (i16 & i17 | i16 ^ i17) * -880;
                    int i22 = ~~identityHashCode;
                    int i23 = size & i22 | size ^ i22;
                    int i24 = ~(0xffffffff ^ identityHashCode | identityHashCode);
                    int i25 = -(-((i23 & i24 | i23 ^ i24) * -880));
                    i20 = ((i25 & i21) << 1) + (i21 ^ i25);
                }
                // hash | ~hash is -1, its complement is 0, so i21 is zero and the index below is
                // just i20.
                int i21 = -(-(~(identityHashCode | 0xffffffff ^ identityHashCode) * 880));
                // The index reduces to size - 1 whatever the hash is; with three fields it
                // compares against fields.get(2), the last entry. Only a field equal to that last
                // entry gets the done action and the editor listener.
                if (field.equals(fields.get(((i20 | i21) << 1) - (i20 ^ i21)))) {
                    // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard shows a done key on that
                    // input.
                    editText.setImeOptions(6);
                    SignatureEditorActionListener listener = new SignatureEditorActionListener(fragment);
                    int i22 = sSlot + 93;
                    sCursor = i22 % 128;
                    int i23 = i22 % 2;
                    if (i23 == 0) {
                        editText.setOnEditorActionListener(listener);
                    } else {
                        editText.setOnEditorActionListener(listener);
                        int i24 = 15 / 0;
                    }
                }
                // Rows are added in list order, which is the order collectSignatureValues and
                // hasSignatureText rely on.
                fragment.signatureFieldsLayout.addView(view);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        int slot2 = sSlot;
        int i3 = (slot2 ^ 0x61) + ((slot2 & 0x61) << 1);
        sCursor = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 28 / 0;
        }
        return null;
    }

    /**
     * objArr[1] is cast to HashMap, so callers must pass that type. For each input, every field
     * whose label equals the input's hint, ignoring case, writes map.get of the field's name into
     * the input; when several fields match, the last one in the list wins.
     */
    private static Object setHintsImpl(Object[] objArr) {
        SignatureFragment fragment = (SignatureFragment) objArr[0];
        AbstractMap map = (HashMap) objArr[1];
        int i1 = sCursor + 105;
        sSlot = i1 % 128;
        int i2 = i1 % 2;
        List<OcraField> fields = fragment.sessionHandler.branding.getOcraFields();
        for (int i3 = 0; i3 < fragment.signatureFieldsLayout.getChildCount(); i3++) {
            int i4 = sSlot + 123;
            sCursor = i4 % 128;
            View view;
            if (i4 % 2 != 0) {
                view = fragment.signatureFieldsLayout.getChildAt(i3).findViewById(R.id.edtSignature);
                int i5 = 34 / 0;
            } else {
                view = fragment.signatureFieldsLayout.getChildAt(i3).findViewById(R.id.edtSignature);
            }
            TextView editText = (EditText) view;
            String hint = (String) editText.getHint();
            int i5 = sCursor + 99;
            sSlot = i5 % 128;
            int i6 = i5 % 2;
            for (OcraField field : fields) {
                int cursor = sCursor;
                int i7 = (cursor & 0x53) + (cursor | 0x53);
                sSlot = i7 % 128;
                if (i7 % 2 == 0) {
                    boolean matches = ((String) OcraField.dispatch(new Object[]{field}, 2058095371,
                            -2058095371, System.identityHashCode(field))).equalsIgnoreCase(hint);
                    int i8 = 78 / 0;
                    if (!matches) {
                        continue;
                    }
                } else if (!((String) OcraField.dispatch(new Object[]{field}, 2058095371, -2058095371,
                        System.identityHashCode(field))).equalsIgnoreCase(hint)) {
                    continue;
                }
                // Keys are field names, not labels; a name missing from the map yields null, which
                // is passed to setText as it is.
                Object value = map.get(field.getName());
                int slot = sSlot;
                int i8 = (slot & 0x65) + (slot | 0x65);
                sCursor = i8 % 128;
                if (i8 % 2 != 0) {
                    editText.setText((CharSequence) value);
                    ((Object) null).hashCode();
                    throw null;
                }
                editText.setText((CharSequence) value);
                int slot1 = sSlot;
                int i9 = ((slot1 | 0x5b) << 1) - (slot1 ^ 0x5b);
                sCursor = i9 % 128;
                int i10 = i9 % 2;
            }
        }
        return null;
    }

    /**
     * Builds a SIGNATURE OtpGenerationTask from the fragment's tracker, container and id, loads
     * the input values, and then passes cArr to the task through OtpGenerationTask.dispatch. On
     * any exception it shows an OTP-failed alert and returns request as it stands: null if the
     * constructor threw, otherwise the partly set-up task.
     */
    private static Object createRequestImpl(Object[] objArr) {
        SignatureFragment fragment = (SignatureFragment) objArr[0];
        char[] cArr = (char[]) objArr[1];
        OtpGenerationTask request = null;
        try {
            request = new OtpGenerationTask(fragment.tracker, fragment, fragment.sessionHandler,
                    OtpGenerationTask.Type.SIGNATURE, fragment.fragmentId);
            int i1 = sCursor + 85;
            sSlot = i1 % 128;
            int i2 = i1 % 2;
            Object[] objArr1 = new Object[1];
            objArr1[0] = fragment;
            // Same id pair as collectSignatureValues, so the values are each input's trimmed text
            // as a char array, in row order.
            request.setValues((char[][]) dispatch(objArr1, -1257012588, 1257012591,
                    System.identityHashCode(fragment)));
            Object[] objArr2 = new Object[2];
            objArr2[0] = request;
            objArr2[1] = cArr;
            OtpGenerationTask.dispatch(objArr2, 536234677, -536234676, System.identityHashCode(request));
            int i3 = sCursor + 77;
            sSlot = i3 % 128;
            int i4 = i3 % 2;
            int i5 = sSlot + 51;
            sCursor = i5 % 128;
            int i6 = i5 % 2;
            return request;
        } catch (Exception e) {
            e.getMessage();
            Object[] objArr3 = new Object[3];
            // The alert goes through the fragment's keyPosition cast to AlertPresenter, with the
            // failure title and a message made of the failure text followed by
            // CommonUtils.formatIndex(10000).
            AlertPresenter presenter = (AlertPresenter) (objArr3[0] = fragment.keyPosition);
            objArr3[1] = fragment.getString(R.string.Alert_OTP_Failed_Title);
            StringBuilder builder = new StringBuilder();
            String message = fragment.getString(R.string.Alert_OTP_Failed);
            System.identityHashCode(fragment);
            System.identityHashCode(fragment);
            objArr3[2] = builder.append(message).append(CommonUtils.formatIndex(10000)).toString();
            AlertPresenter.dispatch(objArr3, 1744715903, -1744715897, System.identityHashCode(presenter));
            int slot = sSlot;
            int i1 = (slot & 0x35) + (slot | 0x35);
            sCursor = i1 % 128;
            int i2 = i1 % 2;
            int i3 = sSlot + 51;
            sCursor = i3 % 128;
            int i4 = i3 % 2;
            return request;
        }
    }

    /**
     * Switches from input mode to showing the code. It hides the scroll area and the label, shows
     * the code area, sets inProgress so taps stop refreshing, writes the code chars into otpText,
     * and starts a SignatureCountDownTimer. Unlike resetViewsImpl it does not null-check its
     * views, so setupViews must have run first.
     */
    @Override
    public final void showOtp(OtpResult result) {
        int i1 = sSlot + 51;
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        signatureScroll.setVisibility(View.GONE);
        View signatureLayout = this.signatureLayout;
        int i3 = sSlot + 15;
        sCursor = i3 % 128;
        int i4 = i3 % 2;
        signatureLayout.setVisibility(View.VISIBLE);
        inProgress = true;
        View tapToGenerateText = this.tapToGenerateText;
        int slot = sSlot;
        int i5 = (slot ^ 0x33) + ((slot & 0x33) << 1);
        sCursor = i5 % 128;
        int i6 = i5 % 2;
        tapToGenerateText.setVisibility(View.GONE);
        // This setText overload takes the char array with start 0 and the full length, so the code
        // is shown without first building a String.
        otpText.setText(result.getCode(), 0, result.getCode().length);
        SignatureCountDownTimer timer = new SignatureCountDownTimer(this);
        int cursor = sCursor;
        int i7 = (cursor & 5) + (cursor | 5);
        sSlot = i7 % 128;
        if (i7 % 2 == 0) {
            timer = timer;
            timer.start();
            ((Object) null).hashCode();
            throw null;
        }
        // Assigning the field before start keeps the running timer reachable for resetViewsImpl to
        // cancel.
        this.timer = timer;
        timer.start();
        int i8 = sCursor + 13;
        sSlot = i8 % 128;
        if (i8 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns the tap-to-generate label, which is null before setUpViewsImpl runs.
     */
    private static Object getTapToGenerateText(Object[] objArr) {
        SignatureFragment fragment = (SignatureFragment) objArr[0];
        int i1 = sSlot + 37;
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        TextView tapToGenerateText = fragment.tapToGenerateText;
        if (i2 != 0) {
            throw null;
        }
        return tapToGenerateText;
    }

    /**
     * Runs hideKeyboardAndGenerate on objArr[0], so generating goes through the same debounce and
     * progress checks as a tap.
     */
    private static Object generateImpl(Object[] objArr) {
        SignatureFragment fragment = (SignatureFragment) objArr[0];
        int slot = sSlot;
        int i1 = (slot ^ 0x5f) + ((slot & 0x5f) << 1);
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        fragment.hideKeyboardAndGenerate();
        int i3 = sCursor + 51;
        sSlot = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * Returns the annotations cached by the static initializer; objArr is never read, so callers
     * pass an empty array.
     */
    private static Object getAnnotations(Object[] objArr) {
        int cursor = sCursor;
        int i1 = (cursor & 1) + (cursor | 1);
        sSlot = i1 % 128;
        int i2 = i1 % 2;
        ClassAnnotations annotations = sAnnotations;
        int i3 = (cursor ^ 0x3b) + ((cursor & 0x3b) << 1);
        sSlot = i3 % 128;
        int i4 = i3 % 2;
        return annotations;
    }

    /**
     * Returns true as soon as one input holds non-whitespace text, and false when every input is
     * blank or there are no rows. It reads the rows through signatureFieldsLayout, so it must not
     * run before setUpViewsImpl.
     */
    final boolean hasSignatureText() {
        int slot = sSlot;
        boolean result = true;
        int i1 = (slot ^ 0x2f) + ((slot & 0x2f) << 1);
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        // 0xffffff9a is -102; adding it and then 103 moves the index up by one.
        for (int i3 = 0; i3 < signatureFieldsLayout.getChildCount(); i3 = ((i3 | 0xffffff9a) << 1) - (i3 ^ 0xffffff9a)
                + 103) {
            int cursor = sCursor;
            int i4 = (cursor & 0x19) + (cursor | 0x19);
            sSlot = i4 % 128;
            int i5 = i4 % 2;
            EditText editText = (EditText) signatureFieldsLayout.getChildAt(i3).findViewById(R.id.edtSignature);
            int i6 = sSlot + 3;
            sCursor = i6 % 128;
            int i7 = i6 % 2;
            if (!editText.getText().toString().trim().isEmpty()) {
                int slot1 = sSlot;
                int i8 = (slot1 ^ 0x1d) + ((slot1 & 0x1d) << 1);
                int i9 = i8 % 128;
                sCursor = i9;
                if (i8 % 2 != 0) {
                    result = false;
                }
                int i10 = (i9 & 0x13) + (i9 | 0x13);
                sSlot = i10 % 128;
                if (i10 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return result;
            }
        }
        return false;
    }

    /**
     * The third argument here is the current time cut to an int, not an identity hash.
     */
    public static void generate(SignatureFragment fragment) {
        Object[] objArr = new Object[1];
        objArr[0] = fragment;
        dispatch(objArr, 1025100993, -1025100989, (int) System.currentTimeMillis());
    }

    // Fills each input whose hint matches a field label with that field's value from the map.
    protected final void setHints(HashMap<String, String> source) {
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = source;
        dispatch(objArr, -1898938118, 1898938125, System.identityHashCode(this));
    }

    /**
     * The result is cast to OtpGenerationTask, so the id pair here must lead to a case that
     * returns one.
     */
    @Override
    protected final OtpGenerationTask createTask(char[] cArr) {
        Object[] objArr = new Object[2];
        objArr[0] = this;
        objArr[1] = cArr;
        return (OtpGenerationTask) dispatch(objArr, -1966921362, 1966921362, System.identityHashCode(this));
    }

    /**
     * Returns each input's trimmed text as a char array, in row order.
     */
    private char[][] collectSignatureValues() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        return (char[][]) dispatch(objArr, -1257012588, 1257012591, System.identityHashCode(this));
    }

    /**
     * Rebuilds the input rows; setUpViewsImpl and resetViewsImpl call dispatch with this same id
     * pair directly.
     */
    private void buildupdateFromFinalVariables() {
        Object[] objArr = new Object[1];
        objArr[0] = this;
        dispatch(objArr, -20135901, 20135903, System.identityHashCode(this));
    }

    /**
     * Package-level access to the cached class annotations, used by SignatureTextWatcher.
     */
    static ClassAnnotations access$000() {
        return (ClassAnnotations) dispatch(new Object[0], 1039745691, -1039745690,
                (int) System.currentTimeMillis());
    }

    /**
     * Lets SignatureTextWatcher ask whether any input of the fragment holds text.
     */
    static boolean access$100(SignatureFragment fragment) {
        int slot = sSlot;
        int i1 = (slot & 0x15) + (slot | 0x15);
        sCursor = i1 % 128;
        int i2 = i1 % 2;
        boolean hasText = fragment.hasSignatureText();
        int slot1 = sSlot;
        int i3 = (slot1 ^ 9) + ((slot1 & 9) << 1);
        sCursor = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return hasText;
    }

    /**
     * Returns the signature content view, which is null before setUpViewsImpl runs.
     */
    static TextView getSignatureContentView(SignatureFragment signatureFragment) {
        int slot = sSlot;
        int i1 = (slot ^ 0x4d) + ((slot & 0x4d) << 1);
        int i2 = sCursor = i1 % 128;
        int i3 = i1 % 2;
        TextView textView = signatureFragment.signatureContentText;
        int i4 = i2 + 89;
        sSlot = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 34 / 0;
        }
        return textView;
    }

    /**
     * Returns a TextView for the fragment through dispatch; SignatureTextWatcher sets its alpha.
     */
    static TextView access$200(SignatureFragment fragment) {
        return (TextView) dispatch(new Object[]{fragment}, 884020707, -884020699,
                (int) System.currentTimeMillis());
    }
}
