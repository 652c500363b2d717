/*
 * Shows a one-time secure code after a tap and keeps it on screen for one minute. setupViews binds
 * three text views and, when a session handler exists, applies its branding color and makes the
 * whole view tappable. A tap reaches onContentClicked, which calls refreshState only while no code
 * is showing. createTask builds and dispatches the generation task. showOtp displays the code and
 * starts a 60-second countdown, and refreshUi restores the prompt when that countdown ends or the
 * tap handling throws; the generating flag links these steps.
 */
package com.fennevio.ia.internal;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennevio.ia.trustops.R;

public class SecureCodeFragment extends SecureFragment {
    private TextView    otpText;
    private TextView    tapToGenerateText;
    private TextView    secureCodeText;
    /**
     * Set to true in showOtp and back to false in refreshUi; while it is true, taps do not call
     * refreshState.
     */
    private boolean     generating              = false;
    /**
     * Holds the elapsedRealtime of the last accepted tap. Starting at 0 lets the first tap through
     * once the device has been up for more than 500 ms.
     */
    private long startTime = 0L;

    static {
        ClassRegistry.register(SecureCodeFragment.class);
    }

    public SecureCodeFragment() {
    }

    /**
     * Stores the index and model in fragmentId and sessionHandler, which SecureFragment declares.
     */
    public SecureCodeFragment(int index, ServiceContainer model) {
        this.fragmentId = index;
        this.sessionHandler = model;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secure_code, container, false);
        return view;
    }

    @Override
    public final void setupViews(View view) {
        this.secureCodeText = (TextView) view.findViewById(R.id.txtSecureCodeContent);
        this.tapToGenerateText = (TextView) view.findViewById(R.id.txtTapToGenerateSecureCode);
        this.otpText = (TextView) view.findViewById(R.id.txtOTP);
        // Starts in the prompt state: the code view is empty and hidden, and the prompt shows the
        // Generate_OTP text.
        this.tapToGenerateText.setText("");
        this.otpText.setText("");
        this.otpText.setVisibility(View.GONE);
        this.otpText.setCustomSelectionActionModeCallback(new SelectionActionModeCallback(getContext()));
        this.tapToGenerateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.edit_text_size));
        this.tapToGenerateText.setText(getResources().getString(R.string.Generate_OTP));
        // With no session handler there is no branding, no warning and no click listener, so this
        // view cannot start generation.
        if (sessionHandler != null) {
            int textColor = sessionHandler.branding.getFontColor();
            this.secureCodeText.setTextColor(textColor);
            this.tapToGenerateText.setTextColor(textColor);
            this.otpText.setTextColor(textColor);
            String warning = getWarning();
            // The warning view is only changed when the warning has text; otherwise it keeps its
            // layout visibility.
            if (warning != null && !warning.isEmpty()) {
                TextView txtSecureCodeWarring = (TextView) view.findViewById(R.id.txtSecureCodeWarring);
                txtSecureCodeWarring.setVisibility(View.VISIBLE);
                txtSecureCodeWarring.setText(warning);
                txtSecureCodeWarring.setTextColor(textColor);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Ignore taps that follow the previous accepted tap within 500 ms
                    if (SystemClock.elapsedRealtime() - startTime < 500L) {
                        return;
                    }
                    // For example, a tap at 10,000 ms is accepted, one at 10,300 ms is ignored
                    // because the gap is 300, and one at 10,600 ms is accepted.
                    startTime = SystemClock.elapsedRealtime();
                    onContentClicked();
                }
            });
        }
    }

    @Override
    protected final void onContentClicked() {
        // The previous credential is wiped on every tap, even when no new code follows.
        if (this.credential != null) {
            SensitiveData.wipe(this.credential.value);
        }
        try {
            // If a code is showing or there is no service info, nothing else happens. If
            // getServiceInfo or refreshState throws, the screen is reset.
            if (!generating && sessionHandler.getServiceInfo() != null) {
                refreshState();
                return;
            }
        } catch (Exception e) {
            refreshUi();
        }
    }

    @Override
    protected final OtpGenerationTask createTask(char[] progress) {
        OtpGenerationTask task = null;
        try {
            task = new OtpGenerationTask(tracker, this, sessionHandler, OtpGenerationTask.Type.SECURE_CODE, fragmentId);
            // If the constructor throws, null is returned. If only dispatch throws, the alert is
            // shown and the built task is still returned.
            OtpGenerationTask.dispatch(new Object[]{task, progress}, 536234677, -536234676, System.identityHashCode(task));
        } catch (Exception e) {
            e.getMessage();
            AlertPresenter.dispatch(new Object[]{keyPosition, getString(R.string.Alert_OTP_Failed_Title),
                    getString(R.string.Alert_OTP_Failed) + CommonUtils.formatIndex(10000)}, 1744715903, -1744715897,
                    System.identityHashCode(keyPosition));
        }
        return task;
    }

    @Override
    public final void showOtp(OtpResult result) {
        tapToGenerateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.item_31_value_size));
        tapToGenerateText.setText(getResources().getString(R.string.Secure_Code_Title));
        otpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.otp_text_size));
        // This is set before the code appears, so taps during display are ignored.
        generating = true;
        otpText.setVisibility(View.VISIBLE);
        // The code is passed as a char array range, so it never becomes a String here.
        otpText.setText(result.getCode(), 0, result.getCode().length);
        // Runs for 60,000 ms with 1,000 ms ticks. A tick with 59,000 ms left shows "59".
        timer = new CountDownTimer(60000L, 1000L) {
            @Override
            public final void onTick(long l) {
                // Ticks can keep arriving after the fragment is detached, and getResources needs
                // an attached fragment.
                if (SecureCodeFragment.this.isAdded()) {
                    TextView textView = SecureCodeFragment.this.secureCodeText;
                    Resources resources = SecureCodeFragment.this.getResources();
                    String seconds = new StringBuilder("").append(l / 1000L).toString();
                    textView.setText(resources.getString(R.string.Validation_Time, new Object[] { seconds }));
                }
            }

            @Override
            public final void onFinish() {
                SecureCodeFragment.this.refreshUi();
            }
        };
        timer.start();
    }

    @Override
    public final void refreshUi() {
        // Without an activity this returns early, leaving the timer running and generating
        // unchanged.
        if (getActivity() == null) {
            return;
        }
        // Cancelling stops an earlier countdown from firing onFinish later.
        if (timer != null) {
            timer.cancel();
        }
        if (secureCodeText != null) {
            secureCodeText.setText(" ");
        }
        if (otpText != null) {
            otpText.setVisibility(View.GONE);
            otpText.setText("");
        }
        if (tapToGenerateText != null) {
            tapToGenerateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.item_22_text_size));
            tapToGenerateText.setText(getResources().getString(R.string.Generate_OTP));
        }
        // This is cleared last, so the next tap can request a new code.
        generating = false;
    }
}
