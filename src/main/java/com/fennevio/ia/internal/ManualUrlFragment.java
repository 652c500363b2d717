/*
 * Shows a screen where the user types an activation URL and passes the trimmed text to the hosting
 * component. In onAttach the host Context is cast to OnFragmentInteractionListener, and onDetach
 * clears that reference, so a submission only reaches the host between those two calls.
 * onViewCreated connects the same URL field and button to a UrlTextWatcher, which changes the
 * button label, and to a ViewClickListener. It then recolors the inflated views. submitForm is the
 * static entry point, which goes through dispatch and dispatchSubmit to submitUrl and ends in
 * onUrlSubmitted on the host.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

public class ManualUrlFragment extends Fragment {
    private static int stepCount;
    private static int stepIndex;
    /**
     * Holds the host cast in onAttach and is set to null in onDetach; submitUrl dereferences it
     * without a check, so it must run while the fragment is attached.
     */
    private OnFragmentInteractionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int step = stepIndex + 77;
        stepCount = step % 128;
        // Inflate the layout for this fragment
        return inflater.inflate(com.fennevio.ia.trustops.R.layout.layout_manual_url_activation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int step = stepCount + 103;
        stepIndex = step % 128;
        super.onViewCreated(view, savedInstanceState);
        // The button starts with the btnSkip id, and the watcher later relabels it to validate or
        // skip depending on whether the field has text.
        final Button button = (Button) view.findViewById(com.fennevio.ia.trustops.R.id.btnSkip);
        final EditText edtUrl = (EditText) view.findViewById(com.fennevio.ia.trustops.R.id.edtUrl);
        edtUrl.addTextChangedListener(new UrlTextWatcher(this, edtUrl, button));
        button.setOnClickListener(new ViewClickListener(this, button, edtUrl));

        // Customization is built from the current context and recolors the inflated view tree
        // after both listeners are attached.
        final Customization localizationHelper = new Customization(getContext());
        step = stepIndex + 43;
        stepCount = step % 128;
        localizationHelper.recolorViews(view);
        step = stepIndex + 111;
        stepCount = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    private void submitUrl(Button button, EditText edtUrl) {
        int step = stepIndex + 117;
        stepCount = step % 128;
        if (step % 2 != 0) {
            button.getText();
            edtUrl.getText().toString();
            throw null;
        }
        button.getText();

        OnFragmentInteractionListener callback = listener;
        String url = edtUrl.getText().toString();
        step = stepIndex + 11;
        stepCount = step % 128;
        int parity = step % 2;
        callback.onUrlSubmitted(url.trim());
        if (parity != 0) {
            throw null;
        }
        step = stepIndex + 19;
        stepCount = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    @Override
    public void onAttach(Context context) {
        int step = stepCount + 23;
        stepIndex = step % 128;
        super.onAttach(context);
        try {
            // If the host does not implement the interface, the cast fails and is rethrown with
            // the host's toString in the message to identify it.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (step % 2 == 0) {
            throw null;
        }
        step = stepIndex + 107;
        stepCount = step % 128;
    }

    @Override
    public void onDetach() {
        int step = stepCount + 49;
        stepIndex = step % 128;
        super.onDetach();
        // Clearing the reference means the detached fragment holds no link to its former host.
        listener = null;
        if (step % 2 == 0) {
            throw null;
        }
        step = stepIndex + 37;
        stepCount = step % 128;
    }

    static {
        stepIndex = 1;
        // Registers this class with ClassRegistry once, when the class is loaded.
        ClassRegistry.register(ManualUrlFragment.class);
        int step = stepCount + 65;
        stepIndex = step % 128;
    }

    /**
     * The arguments are packed in the order fragment, button, field; dispatch ignores its three
     * int parameters.
     */
    public static void submitForm(ManualUrlFragment fragment, Button button, EditText edtUrl) {
        dispatch(new Object[]{fragment, button, edtUrl}, -1749294685, 1749294685, (int) System.currentTimeMillis());
    }

    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        return dispatchSubmit(objArr);
    }

    private static Object dispatchSubmit(Object[] objArr) {
        // The elements are unpacked by position, so any other array order fails with a
        // ClassCastException.
        ManualUrlFragment manualUrlFragment = (ManualUrlFragment) objArr[0];
        Button button = (Button) objArr[1];
        EditText editText = (EditText) objArr[2];

        int step = stepIndex + 105;
        stepCount = step % 128;
        int parity = step % 2;
        manualUrlFragment.submitUrl(button, editText);
        if (parity != 0) {
            throw null;
        }
        step = stepIndex + 13;
        stepCount = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }
}
