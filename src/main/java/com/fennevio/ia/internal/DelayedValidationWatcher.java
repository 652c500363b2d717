package com.fennevio.ia.internal;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Watches an EditText and, after each edit that leaves it non-empty, hands the field's characters
 * to the password rules tooltip. While a rule is unmet the tooltip shows under the field; else the
 * layout error is cleared and the tooltip is dismissed a little later.
 */
public class DelayedValidationWatcher implements TextWatcher {

    private static int stateA = 0;

    private static int stateB = 1;

    private final EditText editText;
    private final PasswordRulesTooltip validator;
    private TextInputLayout inputLayout;

    static {
        ClassRegistry.register(DelayedValidationWatcher.class);
        int current = stateB;
        int mixed = (current & 55) + (current | 55);
        int reduced = mixed % 128;
        stateA = reduced;
        int unused = mixed % 2;
        int mixed2 = (reduced ^ 65) + ((reduced & 65) << 1);
        stateB = mixed2 % 128;
        if (mixed2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public DelayedValidationWatcher(TextInputLayout inputLayout, EditText editText,
                                    PasswordRulesTooltip validator) {
        this.editText = editText;
        this.validator = validator;
        this.inputLayout = inputLayout;
    }


    /**
     * When the edit leaves the text empty, the method returns before any validator call or error
     * reset. Clearing the field therefore keeps whatever error the layout was showing.
     */
    @Override
    public void afterTextChanged(final Editable editable) {
        int next = stateA + 27;
        stateB = next % 128;
        if (next % 2 == 0) {
            int length = editable.length();
            int unused = 67 / 0;
            if (length == 0) {
                return;
            }
        } else if (editable.length() == 0) {
            return;
        }
        int current = stateB;
        int mixed = (current ^ 35) + ((current & 35) << 1);
        stateA = mixed % 128;
        int unused2 = mixed % 2;
        PasswordRulesTooltip validator = this.validator;
        // Reads the current contents of editText rather than the editable argument, and passes
        // them on as a char array.
        final char[] toCharArray = editText.getText().toString().toCharArray();
        int next2 = stateA + 69;
        stateB = next2 % 128;
        if (next2 % 2 == 0) {
            PasswordRulesTooltip.dispatch(new Object[]{validator, toCharArray}, -367024517, 367024517,
                    System.identityHashCode(validator));
            Object[] objArr = new Object[1];
            objArr[0] = this.validator;
            ((Boolean) PasswordRulesTooltip.dispatch(objArr, -724325422, 724325424,
                    System.identityHashCode(objArr[0]))).booleanValue();
            ((Object) null).hashCode();
            throw null;
        }
        PasswordRulesTooltip.dispatch(new Object[]{validator, toCharArray}, -367024517, 367024517,
                System.identityHashCode(validator));
        Object[] objArr2 = new Object[1];
        objArr2[0] = this.validator;
        // The tooltip shows only when a policy is set and a rule is unmet (hasUnmetRule stays true
        // until every rule is met). Any other outcome falls
        // through to clearing the error and scheduling the tooltip's dismissal.
        if (((Boolean) PasswordRulesTooltip.dispatch(objArr2, -724325422, 724325424,
                System.identityHashCode(objArr2[0]))).booleanValue()) {
            int next3 = stateB + 13;
            stateA = next3 % 128;
            if (next3 % 2 != 0) {
                this.validator.hasUnmetRule();
                throw null;
            }
            if (this.validator.hasUnmetRule()) {
                int current2 = stateA;
                int mixed2 = (current2 & 21) + (current2 | 21);
                stateB = mixed2 % 128;
                if (mixed2 % 2 == 0) {
                    this.validator.show(this.editText);
                    throw null;
                }
                // Returns right after show, so no error reset and no delayed dismissal happen on
                // this path.
                this.validator.show(this.editText);
                return;
            }
        }
        // Clears the error immediately, so no stale message stays visible while the user keeps
        // typing.
        this.inputLayout.setError(null);
        // A Handler built with no arguments uses the calling thread's Looper, so dismiss runs on
        // that thread 1100 ms later. Each qualifying edit posts its own Runnable and none is
        // cancelled: three quick edits give three dismiss calls.
        new Handler().postDelayed(new Runnable() {
            private static int tickA = 0;

            private static int tickB = 1;

            @Override
            public final void run() {
                int current = tickB;
                int mixed = (current ^ 33) + ((current & 33) << 1);
                tickA = mixed % 128;
                int unused = mixed % 2;
                DelayedValidationWatcher.this.validator.dismiss();
                int current2 = tickA;
                int mixed2 = ((current2 | 55) << 1) - (current2 ^ 55);
                tickB = mixed2 % 128;
                if (mixed2 % 2 == 0) {
                    int unused2 = 55 / 0;
                }
            }
        }, 1100L);
        int current3 = stateA;
        int mixed3 = (current3 ^ 117) + ((current3 & 117) << 1);
        stateB = mixed3 % 128;
        if (mixed3 % 2 == 0) {
            int unused3 = 42 / 0;
        }
    }

    /**
     * Only afterTextChanged acts on the text; the other two callbacks leave validator and layout
     * untouched.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int current = stateA;
        int mixed = (current & 17) + (current | 17);
        stateB = mixed % 128;
        int unused = mixed % 2;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int current = stateB;
        int mixed = (current ^ 91) + ((current & 91) << 1);
        stateA = mixed % 128;
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
