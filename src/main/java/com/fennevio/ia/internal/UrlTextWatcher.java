/*
 * Keeps the fragment's action button label in step with the URL field. Each text change reaches
 * afterTextChanged, which sends the watcher and the edited text through dispatch to updateButton.
 * That method sets the label to validate when the trimmed field is non-empty and to skip
 * otherwise. The fragment is used only to resolve the label strings.
 */
package com.fennevio.ia.internal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * TextWatcher that switches the button text between validate and skip
 */
final class UrlTextWatcher implements TextWatcher {
    private static int stepIndex = 1;
    private static int stepCount;
    private ManualUrlFragment fragment;
    private EditText edit;
    private Button button;

    UrlTextWatcher(ManualUrlFragment fragment, EditText edit, Button button) {
        this.fragment = fragment;
        this.edit = edit;
        this.button = button;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int step = stepCount + 113;
        stepIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
        int step = stepCount + 105;
        stepIndex = step % 128;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The int arguments passed here have no effect, because dispatch forwards only the array.
        dispatch(new Object[]{this, editable}, -1988659233, 1988659233, System.identityHashCode(this));
    }

    private static Object updateButton(Object[] objArr) {
        UrlTextWatcher urlTextWatcher = (UrlTextWatcher) objArr[0];
        Editable editable = (Editable) objArr[1];
        int step = stepIndex + 17;
        stepCount = step % 128;
        // The field is read directly instead of the passed Editable, and trimming makes input
        // containing only spaces, such as "   ", count as empty and show the skip label.
        String inputUrl = urlTextWatcher.edit.getText().toString().trim();
        step = stepIndex + 125;
        stepCount = step % 128;
        if (inputUrl.length() > 0) {
            step = stepIndex + 1;
            stepCount = step % 128;
            // Resolving the label through the fragment's getString needs the fragment to still be
            // attached to a context.
            urlTextWatcher.button.setText(urlTextWatcher.fragment.getString(com.fennevio.ia.trustops.R.string.Validate));
            step = stepCount + 17;
            stepIndex = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return null;
        }
        urlTextWatcher.button.setText(urlTextWatcher.fragment.getString(com.fennevio.ia.trustops.R.string.skip));
        return null;
    }

    /**
     * Its three int parameters are ignored; only the array, in the order watcher then editable,
     * reaches updateButton.
     */
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return updateButton(objArr);
    }
}
