/*
 * Fragment for manual offline activation that collects a user id and either an invite code or a
 * secret key, then hands them to the hosting activity. onAttach takes the host as an
 * OnFragmentInteractionListener. onCreateView builds the form and wires the validate button.
 * submitFrom or the private submitInput go through dispatch to validateInput, which cleans the
 * key, copies it into a char array and calls onActivationSubmitted. activationStep survives
 * recreation through the saved-state Bundle, and most methods also advance the two static counters
 * sequence and lastSequence.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ManualActivationFragment extends Fragment {
   private OnFragmentInteractionListener listener;
   /**
    * False shows the invite-code title and hint. True shows the secret-key ones and makes
    * validateInput strip all whitespace from the key.
    */
   private boolean activationStep;
   /**
    * These counters are shared by every instance. Each update adds a positive constant and reduces
    * the result with % 128, so from the start value of 1 they stay within 0 to 127.
    */
   private static int sequence = 1;
   private static int lastSequence;

   static {
      ClassRegistry.register(ManualActivationFragment.class);
      // Traced from the start, step is 86, so lastSequence becomes 86. next is then 145, which
      // makes sequence 17.
      int step = sequence + 85;
      int reduced = lastSequence = step % 128;
      int parity = step % 2;
      int next = reduced + 59;
      sequence = next % 128;
      if (next % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
   }

   // Entry point for the validate action; the numeric arguments are not used here
   public static Object dispatch(Object[] args, int selector, int complement, int identity) {
      // The numeric arguments passed by submitInput and submitFrom do not affect which method
      // runs.
      return validateInput(args);
   }

   public ManualActivationFragment() {
   }

   /**
    * Lets the creator start the fragment on the secret-key step (true) or the invite-code step
    * (false).
    */
   public ManualActivationFragment(boolean activationStep) {
      this.activationStep = activationStep;
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      int current = sequence;
      // (x ^ k) + ((x & k) << 1) equals x + k, so lastSequence becomes sequence + 43, reduced mod
      // 128.
      int mixed = (current ^ 0x2b) + ((current & 0x2b) << 1);
      lastSequence = mixed % 128;
      if (mixed % 2 != 0) {
         super.onSaveInstanceState(outState);
         outState.putBoolean("activationStep", this.activationStep);
         throw null;
      }
      super.onSaveInstanceState(outState);
      // Stored under the key that onCreateView reads back after recreation.
      outState.putBoolean("activationStep", this.activationStep);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int current = sequence;
      int mixed = (current ^ 0x1b) + ((current & 0x1b) << 1);
      lastSequence = mixed % 128;
      int parity = mixed % 2;
      // attachToRoot is false because the fragment manager attaches the returned view itself.
      View view = inflater.inflate(com.fennevio.ia.trustops.R.layout.layout_manual_offline_activation, container, false);
      Button validateButton = (Button) view.findViewById(com.fennevio.ia.trustops.R.id.btnValidate);
      EditText userIdField = (EditText) view.findViewById(com.fennevio.ia.trustops.R.id.edtUserId);
      EditText keyField = (EditText) view.findViewById(com.fennevio.ia.trustops.R.id.edtKey);
      TextView titleView = (TextView) view.findViewById(com.fennevio.ia.trustops.R.id.txtTitle);
      KeyActionModeCallback keyCallback = new KeyActionModeCallback();
      int afterCallback = lastSequence;
      // (x & k) + (x | k) is another form of x + k, so sequence becomes lastSequence + 73, mod
      // 128.
      int callbackMix = (afterCallback & 0x49) + (afterCallback | 0x49);
      sequence = callbackMix % 128;
      int callbackParity = callbackMix % 2;
      // This callback decides, through its onCreateActionMode result, whether a text-selection
      // action mode may start on the key field.
      keyField.setCustomSelectionActionModeCallback(keyCallback);

      // Saved state overrides the constructor argument, so a recreated fragment keeps its previous
      // step even when the system rebuilds it with the no-argument constructor.
      if (savedInstanceState != null) {
         try {
            if (savedInstanceState.containsKey("activationStep")) {
               int restoreCurrent = sequence;
               // ((x | k) << 1) - (x ^ k) is also x + k, here sequence + 13.
               int restoreMix = ((restoreCurrent | 0xd) << 1) - (restoreCurrent ^ 0xd);
               lastSequence = restoreMix % 128;
               int restoreParity = restoreMix % 2;
               this.activationStep = savedInstanceState.getBoolean("activationStep");
               int restored = lastSequence + 1;
               sequence = restored % 128;
               if (restored % 2 == 0) {
               }
            }
         } catch (Exception ignored) {
            // an unreadable saved state keeps the current step
         }
      }

      if (!this.activationStep) {
         titleView.setText(this.getString(com.fennevio.ia.trustops.R.string.Invite_Code_Title));
         keyField.setHint(this.getString(com.fennevio.ia.trustops.R.string.Enter_Invite_Code));
      } else {
         int stepCurrent = sequence;
         int stepMix = ((stepCurrent | 0x75) << 1) - (stepCurrent ^ 0x75);
         lastSequence = stepMix % 128;
         int stepParity = stepMix % 2;
         titleView.setText(this.getString(com.fennevio.ia.trustops.R.string.Secret_Key_Title));
         keyField.setHint(this.getString(com.fennevio.ia.trustops.R.string.Enter_Secret_Key));
      }

      validateButton.setOnClickListener(new SubmitClickListener(this, keyField, userIdField));
      new Customization(this.getContext()).recolorViews(view);
      return view;
   }

   /**
    * args must hold the fragment, the key field and the user id field in that order, matching the
    * arrays built by submitInput and submitFrom.
    */
   private static Object validateInput(Object[] args) {
      ManualActivationFragment fragment = (ManualActivationFragment) args[0];
      EditText keyField = (EditText) args[1];
      EditText userIdField = (EditText) args[2];
      int step = sequence + 103;
      lastSequence = step % 128;
      int parity = step % 2;
      // Only the ends are trimmed here, so an invite code keeps any inner spaces.
      String key = keyField.getText().toString().trim();
      int next = sequence + 91;
      int reduced = next % 128;
      lastSequence = reduced;
      if (next % 2 != 0) {
         boolean pendingStep = fragment.activationStep;
         throw null;
      }
      if (fragment.activationStep) {
         int mixed = (reduced & 0x41) + (reduced | 0x41);
         sequence = mixed % 128;
         int mixedParity = mixed % 2;
         // secret keys are passed on without any whitespace
         key = key.replaceAll("\\s", "");
      }

      // The key is passed on as a char array. An empty field gives a zero-length array.
      char[] keyChars = new char[key.length()];
      int length = key.length();
      int copyStep = sequence + 111;
      lastSequence = copyStep % 128;
      int copyParity = copyStep % 2;
      key.getChars(0, length, keyChars, 0);
      // listener is non-null only between onAttach and onDetach, so a submission needs an attached
      // fragment.
      OnFragmentInteractionListener listener = fragment.listener;
      String userId = userIdField.getText().toString().trim();
      int current = lastSequence;
      int submitMix = (current ^ 0x53) + ((current & 0x53) << 1);
      sequence = submitMix % 128;
      if (submitMix % 2 == 0) {
         listener.onActivationSubmitted(userId, keyChars);
         int trap = 31 / 0;
      } else {
         listener.onActivationSubmitted(userId, keyChars);
      }
      return null;
   }

   @Override
   public void onAttach(Context context) {
      int current = lastSequence;
      int mixed = (current & 0x75) + (current | 0x75);
      sequence = mixed % 128;
      int parity = mixed % 2;
      super.onAttach(context);

      // The host context must implement OnFragmentInteractionListener. Otherwise attaching fails
      // with a ClassCastException whose message starts with the context's toString.
      try {
         this.listener = (OnFragmentInteractionListener) context;
      } catch (ClassCastException e) {
         StringBuilder message = new StringBuilder();
         message.append(context.toString());
         message.append(" must implement OnFragmentInteractionListener");
         throw new ClassCastException(message.toString());
      }

      int after = sequence + 121;
      lastSequence = after % 128;
      int afterParity = after % 2;
   }

   @Override
   public void onDetach() {
      int current = sequence;
      int mixed = (current ^ 0x27) + ((current & 0x27) << 1);
      lastSequence = mixed % 128;
      int parity = mixed % 2;
      super.onDetach();
      // Clearing the reference keeps a detached fragment from holding on to its former host.
      this.listener = null;
      int after = sequence;
      int afterMix = ((after | 0x33) << 1) - (after ^ 0x33);
      lastSequence = afterMix % 128;
      int afterParity = afterMix % 2;
   }

   private void submitInput(EditText keyField, EditText userIdField) {
      // Apart from the counter updates in submitFrom, this does the same as submitFrom for this
      // fragment.
      dispatch(new Object[]{this, keyField, userIdField}, 1321712511, -1321712511, System.identityHashCode(this));
   }

   public static void submitFrom(ManualActivationFragment fragment, EditText keyField, EditText userIdField) {
      int current = lastSequence;
      int mixed = ((current | 0x47) << 1) - (current ^ 0x47);
      sequence = mixed % 128;
      int parity = mixed % 2;
      dispatch(new Object[]{fragment, keyField, userIdField}, 1321712511, -1321712511, System.identityHashCode(fragment));
      int after = lastSequence + 67;
      sequence = after % 128;
      int afterParity = after % 2;
   }

   // Text selection callback installed on the key field
   static final class KeyActionModeCallback implements ActionMode.Callback {
      /**
       * These counters are separate from the outer class's. They are shared by all callbacks and
       * also kept in 0 to 127 by % 128.
       */
      private static int sequence = 1;
      private static int lastState;

      // Chooses the create or item-click handler from the encoded arguments
      public static Object dispatch(Object[] args, int selector, int complement, int identity) {
         // Checked bit by bit, the whole expression equals selector + complement, and identity
         // cancels out. onCreateActionMode passes -640008754 and 640008754, which sum to 0, so
         // handleCreate runs. onActionItemClicked passes 609141295 and -609141294, which sum to 1,
         // so handleItemClicked runs.
         int notComplement = ~complement;
         int notIdentity = ~identity;
         return selector * 46 + complement * 46 + (~(notComplement | notIdentity) | selector) * -90
               + (~(complement | selector) | ~(notComplement | identity)) * -45
               + (~(selector | notIdentity) | (~(~selector | identity) | notComplement)) * 45 != 1
               ? handleCreate(args) : handleItemClicked(args);
      }

      /**
       * Only advances the counters and returns false, so no menu item click is reported as
       * handled.
       */
      private static Object handleItemClicked(Object[] args) {
         KeyActionModeCallback callback = (KeyActionModeCallback) args[0];
         ActionMode mode = (ActionMode) args[1];
         MenuItem item = (MenuItem) args[2];
         int current = sequence;
         int mixed = ((current | 0x45) << 1) - (current ^ 0x45);
         int reduced = mixed % 128;
         lastState = reduced;
         int parity = mixed % 2;
         int next = (reduced & 0x2d) + (reduced | 0x2d);
         sequence = next % 128;
         int nextParity = next % 2;
         return false;
      }

      /**
       * Returns true, which lets the action mode start, only when lastState + 17 is even. For
       * example, lastState 1 gives 18 and true, while lastState 0 gives 17 and false.
       */
      private static Object handleCreate(Object[] args) {
         boolean create = false;
         KeyActionModeCallback callback = (KeyActionModeCallback) args[0];
         ActionMode mode = (ActionMode) args[1];
         Menu menu = (Menu) args[2];
         int step = lastState + 17;
         int reduced = step % 128;
         sequence = reduced;
         if (step % 2 == 0) {
            create = true;
         }
         int next = ((reduced | 0x39) << 1) - (reduced ^ 0x39);
         lastState = next % 128;
         if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
         }
         return create;
      }

      @Override
      public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
         int step = lastState + 107;
         int reduced = sequence = step % 128;
         int parity = step % 2;
         int next = reduced + 121;
         lastState = next % 128;
         if (next % 2 != 0) {
            int trap = 87 / 0;
         }
         // False tells the framework the menu was not changed.
         return false;
      }

      @Override
      public final void onDestroyActionMode(ActionMode mode) {
         int current = sequence;
         int mixed = (current ^ 0x6f) + ((current & 0x6f) << 1);
         lastState = mixed % 128;
         int parity = mixed % 2;
      }

      @Override
      public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
         return (Boolean) dispatch(new Object[]{this, mode, menu}, -640008754, 640008754, System.identityHashCode(this));
      }

      @Override
      public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
         return (Boolean) dispatch(new Object[]{this, mode, item}, 609141295, -609141294, System.identityHashCode(this));
      }
   }
}
