/*
 * A click listener that forwards a click, together with the stored fragment, button and text
 * field, to a static ManualUrlFragment dispatch. It updates two static counters shared by all
 * instances before and after that call.
 */
package com.fennevio.ia.internal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Both counters are static, so every listener instance reads and updates the same pair.
     */
    private static int exitCounter = 0;

    private static int entryCounter = 1;

    private Button button;

    private ManualUrlFragment dispatcher;

    private EditText editText;

    @Override
    public final void onClick(View view) {
        // Opaque counter updates around the dispatch
        int i2 = entryCounter + 103;
        exitCounter = i2 % 128;
        int i3 = i2 % 2;
        // The fragment, button and text field are passed in an Object array in that order. The
        // last argument is the current time in milliseconds, narrowed from long to int.
        ManualUrlFragment.dispatch(new Object[]{this.dispatcher, this.button, this.editText}, -1749294685, 1749294685, (int) System.currentTimeMillis());
        int i4 = exitCounter;
        int i5 = (i4 ^ 47) + ((i4 & 47) << 1);
        entryCounter = i5 % 128;
        int i6 = i5 % 2;
    }

    public ViewClickListener(ManualUrlFragment viewDispatcher, Button button, EditText editText) {
        this.dispatcher = viewDispatcher;
        this.button = button;
        this.editText = editText;
    }
}
