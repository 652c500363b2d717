package com.fennevio.ia.internal;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennevio.ia.service.transaction.Transaction;
import com.fennevio.ia.trustops.R;

/**
 * The screen that shows a pending login or action request ("tds" extra, char[]). The request is
 * opened on the device (ProgressTask), its transaction loaded (TransactionLoadTask), then the
 * user approves or declines it by swiping its slider (SwipeSliderLayout), with the service's
 * password or, with fingerprint unlock on, the fingerprint its bio-password policy asks for
 * (TransactionTask), which signs and
 * posts the answer. Failures are shown in a dialog that closes the screen; a wrong password is
 * shown under the password field.
 */
public class TransactionActivity extends AppCompatActivity implements ProgressTask.Callback,
        TransactionLoadTask.Callback, TransactionTask.TransactionView, BiometricCallback.Listener {
    private ServiceContainer service;
    private Transaction transaction;
    private TextView text;
    private EditText password;
    private SeekBar accept;
    private SeekBar decline;

    // The two swipe sliders; each tells the screen its decision ("accept" or "deny").
    enum SliderMode {
        DECLINE,
        ACCEPT
    }

    static {
        ClassRegistry.register(TransactionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        text = findViewById(R.id.transaction_text);
        password = findViewById(R.id.transaction_password);
        accept = findViewById(R.id.sliderAccept);
        decline = findViewById(R.id.sliderDecline);
        new SwipeSliderLayout(this, SliderMode.ACCEPT, (RelativeLayout) accept.getParent());
        new SwipeSliderLayout(this, SliderMode.DECLINE, (RelativeLayout) decline.getParent());
        new ProgressTask(this, getIntent().getCharArrayExtra("tds"), new MotionController(this)).execute();
    }

    // A slider swiped past its threshold hands its decision on (routes by k1 + k2: 10 answers).
    static Object dispatch(Object[] args, int k1, int k2, int salt) {
        if (k1 + k2 == 10) {
            ((TransactionActivity) args[0]).answer((String) args[1]);
        }
        return null;
    }

    private void answer(String status) {
        password.setError(null);
        String entered = password.getText().toString();
        // With fingerprint unlock on and no password typed, the key's policy asks the fingerprint.
        if (entered.isEmpty() && (Boolean) ServiceContainer.dispatch(new Object[]{service}, 8, 8, 0)) {
            new BiometricCallback(this, service, this).authenticate(this);
        }
        new TransactionTask(this, transaction, status, entered.isEmpty() ? null : entered.toCharArray(), service)
                .execute();
    }

    // The request was opened on the device: its service is known, the transaction is loaded next.
    @Override
    public void onSuccess(MotionSceneTransition transition) {
        service = transition.getListener();
        new TransactionLoadTask(this, transition.getServerAction(), new TransactionProcessor(this)).execute();
    }

    @Override
    public void onFailure(String title, String message) {
        showMessage(title, message);
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onTransition(MotionSceneTransition result) {
        transaction = result.getTransaction();
        // A server action that was no transaction was applied on loading: nothing to answer.
        if (transaction == null) {
            finish();
            return;
        }
        text.setText(transaction.toString());
        ((View) accept.getParent()).setVisibility(View.VISIBLE);
        ((View) decline.getParent()).setVisibility(View.VISIBLE);
        password.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.OK, (dialog, which) -> finish()).setCancelable(false).show();
    }

    @Override
    public void clearFields() {
        password.setText("");
    }

    @Override
    public void clearInput() {
        password.setText("");
        accept.setEnabled(false);
        decline.setEnabled(false);
    }

    // The answer was signed and taken by the server.
    @Override
    public void onAuthenticated() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showDialog(String title, String message) {
        showMessage(title, message);
    }

    @Override
    public void showError(String error) {
        password.setError(error);
    }

    @Override
    public void showHint(String message) {
        password.setError(message);
    }

    @Override
    public void showMessage(String message) {
        showMessage("", message);
    }

    // The fingerprint prompt failed: the password is asked instead.
    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onPasswordEntry(PasswordEntry entry) {
        password.setText(String.valueOf(entry.value));
    }
}
