package com.fennevio.ia.internal;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Hands every editor action to the controller, whatever the view, actionId or event. The returned
 * flag tells the TextView whether the action was consumed.
 */
public final class SignatureEditorActionListener implements TextView.OnEditorActionListener {
   private static int writeCounter = 1;
   private static int readCounter;
   private SignatureFragment controller;

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      int current = readCounter;
      int step = ((current | 107) << 1) - (current ^ 107);
      writeCounter = step % 128;
      int parity = step % 2;
      boolean handled = SignatureFragment.canSubmit(this.controller);
      step = writeCounter + 45;
      readCounter = step % 128;
      if (step % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return handled;
   }

   public SignatureEditorActionListener(SignatureFragment controller) {
      this.controller = controller;
   }
}
