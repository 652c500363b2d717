/*
 * Fragment for manual online activation: it shows user ID, key and URL fields, prefills them from
 * constructor arguments or saved state, and hands the trimmed entries to the hosting context.
 * startValidation packs the fragment and its three fields into an array, and dispatch passes that
 * array to runValidation. runValidation unpacks it and calls validateFields, which reports to the
 * listener set in onAttach. That listener is cleared in onDetach, so validation must run while the
 * fragment is attached.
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

import com.fennevio.ia.trustops.R;

public class ManualOnlineActivationFragment extends Fragment {

	static {
		ClassRegistry.register(ManualOnlineActivationFragment.class);
	}

	private String url;
	/**
	 * Key text kept as chars; it is an empty array by default and becomes null if a restored
	 * bundle has no "secret" entry.
	 */
	private char[] secret;
	private String user;
	private OnFragmentInteractionListener listener;

	// the trailing int arguments are ignored
	public static Object dispatch(Object[] args, int i, int i1, int i2) {
		return runValidation(args);
	}

	public ManualOnlineActivationFragment() {
		url = "";
		secret = "".toCharArray();
	}
	
	public ManualOnlineActivationFragment(String url, char[] secret, String user) {
		this.url = url;
		this.secret = secret;
		this.user = user;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (url!=null) {
			outState.putString("url", url);
		}
		if (secret!=null) {
			outState.putCharArray("secret", secret);
		}
		if (user !=null) {
			outState.putString("user", user);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.layout_manual_online_activation,
				container, false);

		Button btnValidate = (Button) root.findViewById(R.id.btnValidate);
		final EditText edtUserId = (EditText) root
				.findViewById(R.id.edtUserId);
		final EditText edtKey = (EditText) root.findViewById(R.id.edtKey);
		final EditText edtUrl = (EditText) root.findViewById(R.id.edtUrl);

		// retrieve the saved state from the bundle
		if (savedInstanceState != null) {
			this.user = savedInstanceState.getString("user");
			this.url = savedInstanceState.getString("url");
			this.secret = savedInstanceState.getCharArray("secret");
		}
		if (this.user!=null && !this.user.isEmpty()) {
			edtUserId.setText(this.user);
		}
		if (this.url!=null && !this.url.isEmpty()) {
			edtUrl.setText(this.url);
		}
		if (this.secret != null && this.secret.length > 0) {
			edtKey.setText(String.valueOf(this.secret));
		}

		btnValidate.setOnClickListener(new ValidateButtonListener(this,edtUserId,edtUrl,edtKey));
		new Customization(getContext())
				.recolorViews(root);
		return root;
	}

	private void validateFields(EditText edtUserId, EditText edtUrl, EditText edtKey) {
		String user = edtUserId.getText().toString().trim();
		String keyString = edtKey.getText().toString().trim();
		// Copies the trimmed key into a fresh char array, so "  ab1 " becomes {'a','b','1'}.
		char[] secret = new char[keyString.length()];
		keyString.getChars(0, keyString.length(), secret, 0);
		String url = edtUrl.getText().toString().trim(); 
		listener.onManualActivation(user, secret, url);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// The host context must implement the listener; otherwise attaching fails with a
			// ClassCastException that names the context.
			listener = (OnFragmentInteractionListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	private static Object runValidation(Object[] args) {
		// The unpacking order must match startValidation's array: fragment, user field, URL field,
		// key field.
		ManualOnlineActivationFragment fragment = (ManualOnlineActivationFragment) args[0];
		EditText edtUserId = (EditText) args[1];
		EditText edtUrl = (EditText) args[2];
		EditText edtKey = (EditText) args[3];
		fragment.validateFields(edtUserId, edtUrl, edtKey);
		return null;
	}

	public static void startValidation(ManualOnlineActivationFragment fragment, EditText edtUserId, EditText edtUrl, EditText edtKey){
		dispatch(new Object[]{fragment, edtUserId, edtUrl, edtKey}, -1301088488, 1301088488, (int) System.currentTimeMillis());
	}
}
