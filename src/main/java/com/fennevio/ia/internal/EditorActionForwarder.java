/*
 * Forwards a TextView editor action to AuthenticatorScreen.handleEditorAction and returns its
 * boolean result. Each call also updates two static counters and checks their parity.
 */
package com.fennevio.ia.internal;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionForwarder implements TextView.OnEditorActionListener {
    private static int sCounterA;

    private static int sCounterB = 1;
    private AuthenticatorScreen listener;

    public EditorActionForwarder(AuthenticatorScreen iaServiceAuthenticator) {
        listener = iaServiceAuthenticator;
    }

    // the counter checks never fail; the result comes from the screen
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int remainder = 2 % 2;
        int counter = EditorActionForwarder.sCounterA;
        // (c & 0x47) + (c | 0x47) equals c + 0x47; for example, c = 0 gives 71.
        int sum = (counter & 0x47) + (counter | 0x47);
        sCounterB = sum % 128;
        if (sum % 2 == 0) {
            AuthenticatorScreen.handleEditorAction(listener);
            ((Object) null).hashCode();
            throw null;
        }
        boolean handled = AuthenticatorScreen.handleEditorAction(listener);
        int next = sCounterB + 59;
        EditorActionForwarder.sCounterA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return handled;
    }
}
