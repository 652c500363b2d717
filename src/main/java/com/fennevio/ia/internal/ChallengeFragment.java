/*
 * Runs an OTP challenge screen: the user enters a challenge string, the fragment builds a
 * challenge-type OtpGenerationTask from it, and it then shows the returned code under a one-minute
 * countdown before going back to the input state. The public and overridden entry points forward
 * to the static dispatch, which picks a private run* handler from cmd + payload, so following a
 * call means adding those two constants. Views are bound in runBindViews and must be bound before
 * the click path or showOtp uses them. secureCodeShown and lastClickTime are the per-instance
 * state that gates repeated generation. OtpCountdownTimer and OtpTextWatcher reach the views
 * through the static getters at the bottom.
 */
package com.fennevio.ia.internal;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * OTP challenge fragment: generates a response code for an entered challenge.
 */
public class ChallengeFragment extends SecureFragment {
    /**
     * Shared static counters: most methods rewrite one of them from the other plus a constant,
     * reduced mod 128, and some branches test the parity of the result.
     */
    static int stateA = 1;
    /**
     * Annotation metadata read once for this class in the static initializer and handed out by
     * getCreator.
     */
    static final ClassAnnotations creator;
    static int stateB = 0;
    /**
     * SystemClock.elapsedRealtime() in milliseconds of the last accepted generate click, 0 before
     * the first one; runGenerateClick compares against it for its 500 ms debounce.
     */
    private long lastClickTime = 0L;
    /**
     * Set to true by showOtp and back to false by runReset; while it is true the click path does
     * not start another generation.
     */
    private boolean secureCodeShown = false;

    // UI components
    private EditText otpInput;
    /**
     * challengeSetLayout holds the input state and challengeLayout holds the generated code;
     * runBindViews, showOtp and runReset switch between them so that one is shown and the other is
     * gone.
     */
    private LinearLayout challengeLayout;
    private LinearLayout challengeSetLayout;
    private TextView otpView;
    private TextView contentView;
    private TextView tapHintView;

    static {
        ClassAnnotations metadata = AnnotationsProvider.read(ChallengeFragment.class);
        int i = stateB + 87;
        int i2 = i % 128;
        stateA = i2;
        int i3 = i % 2;
        creator = metadata;
        if (i3 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i4 = (i2 ^ 0x6d) + ((i2 & 0x6d) << 1);
        stateB = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Selects a handler from cmd + payload: 1 editor action, 2 bind views, 3 refresh, 4 create
     * generator, 5 generate code, 6 reset, and any other value (callers pass 0) the generate
     * click. args[0] is the fragment in every case; case 2 also needs the View, case 1 the action
     * id and case 4 the secret key chars. rand takes no part in the choice, so callers pass an
     * identity hash or clock value.
     */
    public static Object dispatch(Object[] args, int cmd, int payload, int rand) {
        int notRand = ~rand;
        int mixA = ~(notRand | cmd);
        int mixB = ~(~cmd | payload);
        Object result;
        // The selector always evaluates to cmd + payload.
        switch (cmd * 765 + payload * -1527 + (payload | mixA) * 764 + (~(notRand | payload) | mixB) * -1528
                + (~(cmd | ~payload) | mixB | mixA) * 764) {
            case 1:
                result = runEditorAction(args);
                break;
            case 2:
                result = runBindViews(args);
                break;
            case 3:
                result = runRefresh(args);
                break;
            case 4:
                result = runCreateGenerator(args);
                break;
            case 5:
                result = runGenerateCode(args);
                break;
            case 6:
                result = runReset(args);
                break;
            default:
                result = runGenerateClick(args);
                break;
        }
        return result;
    }

    /**
     * The framework needs a public no-argument constructor to re-create fragments.
     */
    public ChallengeFragment() {}

    /**
     * Stores the id and ServiceContainer in fields inherited from SecureFragment; sessionHandler
     * later supplies the branding colours.
     */
    public ChallengeFragment(int i, ServiceContainer callback) {
        this.fragmentId = i;
        this.sessionHandler = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i2 = stateB + 83;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(com.fennevio.ia.trustops.R.layout.fragment_challenge, container, false);
        return view;
    }

    /**
     * Case 2, reached from setupViews with {fragment, view}. It looks up the views, starts in the
     * input state (set layout visible, code layout gone) and registers the editor-action listener,
     * a root click delegate and the text watcher. A non-empty getWarning() reveals the warning
     * view, while null or empty leaves it as laid out. It ends by recolouring the text under the
     * root.
     */
    private static Object runBindViews(Object[] args) {
        ChallengeFragment fragment = (ChallengeFragment) args[0];
        View view = (View) args[1];
        int i2 = stateB + 87;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        fragment.requireActivity().getWindow().setSoftInputMode(32);
        fragment.challengeLayout = view.findViewById(com.fennevio.ia.trustops.R.id.linearChallenge);
        int i4 = stateB + 69;
        stateA = i4 % 128;
        int i5 = i4 % 2;
        fragment.challengeSetLayout = view.findViewById(com.fennevio.ia.trustops.R.id.linearSetChallenge);
        fragment.otpView = view.findViewById(com.fennevio.ia.trustops.R.id.txtOTP);
        fragment.otpView.setCustomSelectionActionModeCallback(new SelectionActionModeCallback(fragment.getContext()));
        int i6 = ((stateA | 0x4d) << 1) - (stateA ^ 0x4d);
        stateB = i6 % 128;
        int i7 = i6 % 2;
        fragment.contentView = view.findViewById(com.fennevio.ia.trustops.R.id.txtChallengeContent);
        fragment.tapHintView = view.findViewById(com.fennevio.ia.trustops.R.id.txtTapToGenerateSecureCode);
        int i8 = (stateA ^ 0x7d) + ((stateA & 0x7d) << 1);
        stateB = i8 % 128;
        int i9 = i8 % 2;
        // The tap hint starts dimmed; OtpTextWatcher raises it to full opacity once the input has
        // text.
        fragment.tapHintView.setAlpha(0.6f);
        fragment.otpInput = view.findViewById(com.fennevio.ia.trustops.R.id.editTextOCRA);
        fragment.challengeSetLayout.setVisibility(View.VISIBLE);
        fragment.challengeLayout.setVisibility(View.GONE);
        fragment.otpInput.setOnEditorActionListener(new OtpEditorActionListener(fragment));

        view.setOnClickListener(new OnClickDelegate(fragment));

        TextView input = fragment.otpInput;
        OtpTextWatcher watcher = new OtpTextWatcher(fragment);
        int i10 = (stateA & 0x67) + (stateA | 0x67);
        stateB = i10 % 128;
        int i11 = i10 % 2;
        input.addTextChangedListener(watcher);

        String message = fragment.getWarning();
        if (message != null && !message.isEmpty()) {
            TextView warningView = view.findViewById(com.fennevio.ia.trustops.R.id.txtChallengeWarring);
            warningView.setVisibility(View.VISIBLE);
            int i12 = ((stateB | 0x31) << 1) - (stateB ^ 0x31);
            stateA = i12 % 128;
            if (i12 % 2 == 0) {
                warningView.setText(message);
                throw null;
            }
            warningView.setText(message);
        }

        // Runs last so that the warning view, once filled in, is recoloured with everything else.
        fragment.applyTextColors((ViewGroup) view);
        return null;
    }

    /**
     * Case 1, called with {fragment, actionId}. Action ids that match the checks below start the
     * generate-click path (selector 0); other ids only update the counters.
     */
    private static Object runEditorAction(Object[] args) {
        ChallengeFragment fragment = (ChallengeFragment) args[0];
        int eventCode = ((Number) args[1]).intValue();
        int current = stateA;
        int i2 = (current ^ 0x2b) + ((current & 0x2b) << 1);
        stateB = i2 % 128;
        if (i2 % 2 != 0 ? eventCode != 34 : eventCode != 6) {
            int i3 = (current ^ 0x4b) + ((current & 0x4b) << 1);
            stateB = i3 % 128;
            if (i3 % 2 != 0 ? eventCode == 4 : eventCode == 2) {
                dispatch(new Object[]{fragment}, -1009244079, 1009244079, System.identityHashCode(fragment));
            }
        } else {
            dispatch(new Object[]{fragment}, -1009244079, 1009244079, System.identityHashCode(fragment));
        }
        int i4 = (stateA & 0x3f) + (stateA | 0x3f);
        stateB = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        // This is the only return, so every call that completes yields Boolean false to
        // checkAction and isActionAllowed.
        return false;
    }

    /**
     * Case 3. The keyboard is hidden before the click path runs, so it does not cover the code
     * that is shown next.
     */
    private static Object runRefresh(Object[] args) {
        Object[] clickArgs = new Object[1];
        Fragment fragment = (ChallengeFragment) args[0];
        clickArgs[0] = fragment;
        int i2 = stateB + 111;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        DialogConfig.hideKeyboard(fragment.getContext());
        dispatch(clickArgs, -1009244079, 1009244079, System.identityHashCode(fragment));
        int i4 = ((stateB | 0x43) << 1) - (stateB ^ 0x43);
        stateA = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 74 / 0;
        }
        return null;
    }

    /**
     * Walks the tree depth first: each TextView child, the EditText input included, gets the
     * branding font colour for text and hint, and each nested ViewGroup is walked in turn. It
     * needs sessionHandler and its branding to be set.
     */
    private void applyTextColors(ViewGroup parent) {
        int i2 = stateB + 21;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        int index = 0;
        while (index < parent.getChildCount()) {
            // Opaque predicate derived from the identity hash
            System.identityHashCode(this);
            int hash = System.identityHashCode(this);
            int notHash = ~hash;
            int p1 = -(-((~(0x26eed47 | hash) | ~(notHash & 0xfd4432b7 | notHash ^ 0xfd4432b7)) * -1808));
            int p2 = (0xa4c48f7 & p1) + (p1 | 0xa4c48f7);
            int p3 = ~(0x2ffed4f & hash | 0x2ffed4f ^ hash);
            int notHash2 = ~hash;
            int p4 = notHash2 & 0xfd9112b8 | notHash2 ^ 0xfd9112b8;
            int p5 = ~(0xfd4432b7 & p4 | p4 ^ 0xfd4432b7);
            int p6 = -(-((p3 & p5 | p3 ^ p5) * 904));
            int p7 = ((p2 | p6) << 1) - (p6 ^ p2);
            int p8 = ~(hash & 0x2bbcd48 | 0x2bbcd48 ^ hash);
            int p9 = -(-((p8 & 0x910008 | 0x910008 ^ p8 | ~p4) * 904));
            if (328822888 <= (p7 & p9) + (p9 | p7)) {
                boolean isText = parent.getChildAt(index) instanceof TextView;
                ((Object) null).hashCode();
                throw null;
            }
            View child = parent.getChildAt(index);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                int textColor = sessionHandler.branding.getFontColor();
                int i4 = stateB + 39;
                stateA = i4 % 128;
                if (i4 % 2 == 0) {
                    tv.setTextColor(textColor);
                    tv.setHintTextColor(sessionHandler.branding.getFontColor());
                    throw null;
                }
                tv.setTextColor(textColor);
                tv.setHintTextColor(sessionHandler.branding.getFontColor());
                int i5 = (stateA ^ 0x5b) + ((stateA & 0x5b) << 1);
                stateB = i5 % 128;
                int i6 = i5 % 2;
            } else if (child instanceof ViewGroup) {
                applyTextColors((ViewGroup) child);
            }
            // Equals index + 1: for index 2 it gives (3) + (0) = 3, and for index 3 it gives (3) +
            // (1) = 4.
            index = (index | 1) + (index & 1);
            int i7 = ((stateA | 0xd) << 1) - (stateA ^ 0xd);
            stateB = i7 % 128;
            int i8 = i7 % 2;
        }
        int i9 = stateB + 17;
        stateA = i9 % 128;
        int i10 = i9 % 2;
    }

    /**
     * Default case (selector 0), shared by content clicks, editor actions, refresh and
     * generateCode.
     */
    private static Object runGenerateClick(Object[] args) {
        ChallengeFragment fragment = (ChallengeFragment) args[0];
        int i2 = (stateA ^ 0x15) + ((stateA & 0x15) << 1);
        stateB = i2 % 128;
        // Debounce: a click at 10 300 ms that follows an accepted one at 10 000 ms differs by 300
        // < 500 and is ignored.
        if ((i2 % 2 != 0 ? SystemClock.elapsedRealtime() + fragment.lastClickTime
                : SystemClock.elapsedRealtime() - fragment.lastClickTime) < 500L) {
            int i3 = stateA + 55;
            stateB = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }
        // The time is recorded before the input is checked, so even a click with empty input
        // restarts the 500 ms window.
        fragment.lastClickTime = SystemClock.elapsedRealtime();
        // The tracker is optional; when it is present, its serviceTransition is passed to
        // PageSessionTracker's dispatcher before any generation.
        if (fragment.tracker != null) {
            int i3 = (stateB ^ 0x3d) + ((stateB & 0x3d) << 1);
            stateA = i3 % 128;
            int i4 = i3 % 2;
            Object[] ownerArgs = new Object[1];
            ownerArgs[0] = fragment.tracker.serviceTransition;
            PageSessionTracker.dispatch(ownerArgs, 1625559586, -1625559582, System.identityHashCode(ownerArgs[0]));
            int i5 = (stateA ^ 0x4f) + ((stateA & 0x4f) << 1);
            stateB = i5 % 128;
            int i6 = i5 % 2;
        }
        // Generation starts only when no code is on screen and the trimmed input is non-empty.
        // Input of "   " trims to length 0 and does nothing. Otherwise the fragment goes to
        // SecureFragment's dispatcher.
        if (!fragment.secureCodeShown) {
            int i3 = (stateB & 0x23) + (stateB | 0x23);
            stateA = i3 % 128;
            int i4 = i3 % 2;
            if (fragment.otpInput.getText().toString().trim().length() > 0) {
                SecureFragment.dispatch(new Object[]{fragment}, -1770363551, 1770363553,
                        System.identityHashCode(fragment));
                int i5 = (stateB & 0x17) + (stateB | 0x17);
                stateA = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        return null;
    }

    /**
     * Case 6, reached through refreshUi, which the countdown timer calls when it finishes. It puts
     * the screen back into the input state.
     */
    private static Object runReset(Object[] args) {
        ChallengeFragment fragment = (ChallengeFragment) args[0];
        int i2 = stateA + 71;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            fragment.getActivity();
            throw null;
        }
        // A fragment that is not attached to an activity is left untouched.
        if (fragment.getActivity() != null) {
            if (fragment.timer != null) {
                int i3 = ((stateB | 0x53) << 1) - (stateB ^ 0x53);
                stateA = i3 % 128;
                int i4 = i3 % 2;
                // Cancelling the countdown stops later ticks from writing into the content view
                // once the reset is done.
                fragment.timer.cancel();
            }
            View setLayout = fragment.challengeSetLayout;
            if (setLayout != null) {
                int i3 = ((stateB | 0x7d) << 1) - (stateB ^ 0x7d);
                stateA = i3 % 128;
                if (i3 % 2 == 0) {
                    setLayout.setVisibility(1);
                } else {
                    setLayout.setVisibility(View.VISIBLE);
                }
            }
            TextView codeView = fragment.otpView;
            if (codeView != null) {
                int i3 = (stateA & 0x4b) + (stateA | 0x4b);
                stateB = i3 % 128;
                int i4 = i3 % 2;
                codeView.setText("");
            }
            if (fragment.otpInput != null) {
                int i3 = stateA + 103;
                stateB = i3 % 128;
                if (i3 % 2 != 0) {
                    fragment.tapHintView.setAlpha(0.6f);
                    EditText input = fragment.otpInput;
                    throw null;
                }
                fragment.tapHintView.setAlpha(0.6f);
                fragment.otpInput.setText("");
                TextView input = fragment.otpInput;
                Resources resources = fragment.getResources();
                int i4 = stateA + 97;
                stateB = i4 % 128;
                int i5 = i4 % 2;
                // getDimension returns pixels, so dividing by density gives the value applied as
                // SP: 66 px at density 3.0 gives 22.
                input.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        resources.getDimension(com.fennevio.ia.trustops.R.dimen.item_22_text_size)
                        / fragment.getResources().getDisplayMetrics().density);
            }
            View layout = fragment.challengeLayout;
            if (layout != null) {
                int i3 = stateA + 1;
                stateB = i3 % 128;
                layout.setVisibility(i3 % 2 != 0 ? 73 : View.GONE);
            }
            // Clearing the flag lets the next click generate a new code.
            fragment.secureCodeShown = false;
            int i3 = ((stateA | 0xd) << 1) - (stateA ^ 0xd);
            stateB = i3 % 128;
            int i4 = i3 % 2;
        }
        return null;
    }

    /**
     * Case 4, reached through createTask with {fragment, secretKeyChars}. It builds a CHALLENGE
     * task, passes the input text through CommonUtils' dispatcher, trims the result into the
     * task's challenge, and then gives the task and key to OtpGenerationTask's dispatcher.
     */
    private static Object runCreateGenerator(Object[] args) {
        ChallengeFragment fragment = (ChallengeFragment) args[0];
        char[] secretKeyChars = (char[]) args[1];
        OtpGenerationTask generator = null;
        try {
            generator = new OtpGenerationTask(fragment.tracker, fragment, fragment.sessionHandler,
                    OtpGenerationTask.Type.CHALLENGE, fragment.fragmentId);
            int i2 = ((stateA | 0x55) << 1) - (stateA ^ 0x55);
            stateB = i2 % 128;
            int i3 = i2 % 2;
            String otpValue = (String) CommonUtils.dispatch(new Object[]{fragment.otpInput.getText().toString()},
                    -1028250689, 1028250692, (int) System.currentTimeMillis());
            int i4 = ((stateA | 0x4d) << 1) - (stateA ^ 0x4d);
            stateB = i4 % 128;
            int i5 = i4 % 2;
            if (i5 == 0) {
                generator.setChallenge(otpValue.trim().toCharArray());
                OtpGenerationTask.dispatch(new Object[]{generator, secretKeyChars}, 536234677, -536234676,
                        System.identityHashCode(generator));
            } else {
                generator.setChallenge(otpValue.trim().toCharArray());
                OtpGenerationTask.dispatch(new Object[]{generator, secretKeyChars}, 536234677, -536234676,
                        System.identityHashCode(generator));
                int v1 = 15 / 0;
            }
            int i6 = (stateA ^ 0x51) + ((stateA & 0x51) << 1);
            stateB = i6 % 128;
            int i7 = i6 % 2;
            return generator;
        } catch (Exception ex) {
            ex.getMessage();
            AlertPresenter alertHelper = fragment.keyPosition;
            String title = fragment.getString(com.fennevio.ia.trustops.R.string.Alert_OTP_Failed_Title);
            StringBuilder builder = new StringBuilder();
            int i2 = (stateA ^ 0x55) + ((stateA & 0x55) << 1);
            stateB = i2 % 128;
            int i3 = i2 % 2;
            builder.append(fragment.getString(com.fennevio.ia.trustops.R.string.Alert_OTP_Failed));
            // The alert message is the Alert_OTP_Failed string followed by the text from
            // CommonUtils.formatIndex(10000).
            String errorText = CommonUtils.formatIndex(10000);
            int i4 = stateB + 27;
            stateA = i4 % 128;
            int i5 = i4 % 2;
            String message = builder.append(errorText).toString();
            AlertPresenter.dispatch(new Object[]{alertHelper, title, message}, 1744715903, -1744715897,
                    System.identityHashCode(alertHelper));
            return generator;
        }
    }

    @Override
    public final void showOtp(OtpResult dataModel) {
        int i2 = (stateB ^ 0x6d) + ((stateB & 0x6d) << 1);
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            challengeSetLayout.setVisibility(99);
            challengeLayout.setVisibility(1);
        } else {
            challengeSetLayout.setVisibility(View.GONE);
            challengeLayout.setVisibility(View.VISIBLE);
        }
        int i3 = (stateA ^ 0x1f) + ((stateA & 0x1f) << 1);
        stateB = i3 % 128;
        TextView codeView;
        if (i3 % 2 != 0) {
            secureCodeShown = true;
            codeView = otpView;
        } else {
            secureCodeShown = true;
            codeView = otpView;
        }
        // The char[] overload writes the whole array, from offset 0 for getCode().length
        // characters.
        codeView.setText(dataModel.getCode(), 0, dataModel.getCode().length);
        timer = new OtpCountdownTimer(this);
        int i4 = (stateA & 0x5d) + (stateA | 0x5d);
        stateB = i4 % 128;
        if (i4 % 2 != 0) {
            timer.start();
            int i5 = 80 / 0;
        } else {
            timer.start();
        }
    }

    /**
     * Setting the text fires OtpTextWatcher, so the hint opacity and text size change just as they
     * do when typing.
     */
    public final void setChallenge(String otp) {
        int i2 = ((stateB | 0x1b) << 1) - (stateB ^ 0x1b);
        stateA = i2 % 128;
        int i3 = i2 % 2;
        otpInput.setText(otp);
        int i4 = stateA + 75;
        stateB = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Case 5: goes on to case 3 (runRefresh), which hides the keyboard and then runs the click
     * path.
     */
    private static Object runGenerateCode(Object[] args) {
        ChallengeFragment fragment = (ChallengeFragment) args[0];
        int i2 = stateA + 69;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            dispatch(new Object[]{fragment}, -1630559657, 1630559660, System.identityHashCode(fragment));
            int i3 = 40 / 0;
        } else {
            dispatch(new Object[]{fragment}, -1630559657, 1630559660, System.identityHashCode(fragment));
        }
        return null;
    }

    @Override
    public final void setupViews(View view) {
        // 283569959 + -283569957 = 2, so this binds the views.
        dispatch(new Object[]{this, view}, 283569959, -283569957, System.identityHashCode(this));
    }

    @Override
    protected final void onContentClicked() {
        // -1009244079 + 1009244079 = 0, which falls to the default case, runGenerateClick.
        dispatch(new Object[]{this}, -1009244079, 1009244079, System.identityHashCode(this));
    }

    @Override
    public final void refreshUi() {
        // -1687018482 + 1687018488 = 6, so this runs runReset.
        dispatch(new Object[]{this}, -1687018482, 1687018488, System.identityHashCode(this));
    }

    @Override
    protected final OtpGenerationTask createTask(char[] secretKeyChars) {
        // 1643863028 + -1643863024 = 4, so this runs runCreateGenerator; the task it returns may
        // be null after a failure.
        return (OtpGenerationTask) dispatch(new Object[]{this, secretKeyChars}, 1643863028, -1643863024,
                System.identityHashCode(this));
    }

    private void refreshAndGenerate() {
        // -1630559657 + 1630559660 = 3, so this runs runRefresh.
        dispatch(new Object[]{this}, -1630559657, 1630559660, System.identityHashCode(this));
    }

    private boolean isActionAllowed(int eventCode) {
        // 1880007515 + -1880007514 = 1, so this runs runEditorAction; eventCode is only passed as
        // rand, which doesn't affect the choice.
        return (Boolean) dispatch(new Object[]{this, eventCode}, 1880007515, -1880007514, eventCode);
    }

    /**
     * Returns the metadata read in the static initializer.
     */
    static ClassAnnotations getCreator() {
        int i2 = (stateB ^ 0x59) + ((stateB & 0x59) << 1);
        int i3 = i2 % 128;
        stateA = i3;
        int i4 = i2 % 2;
        ClassAnnotations m = creator;
        int i5 = ((i3 | 0x1d) << 1) - (i3 ^ 0x1d);
        stateB = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return m;
    }

    /**
     * Package accessor that OtpCountdownTimer uses to write the remaining time; it returns null
     * until runBindViews has run.
     */
    static TextView getContentView(ChallengeFragment instance) {
        int current = stateB;
        int i2 = ((current | 0x77) << 1) - (current ^ 0x77);
        stateA = i2 % 128;
        int i3 = i2 % 2;
        TextView m = instance.contentView;
        int i4 = (current & 0x29) + (current | 0x29);
        stateA = i4 % 128;
        if (i4 % 2 == 0) {
            int v2 = 23 / 0;
        }
        return m;
    }

    /**
     * Package accessor that OtpTextWatcher uses to change the hint opacity; it returns null until
     * the views are bound.
     */
    static TextView getTapHintView(ChallengeFragment instance) {
        int i2 = ((stateA | 0x29) << 1) - (stateA ^ 0x29);
        int i3 = stateB = i2 % 128;
        int i4 = i2 % 2;
        TextView hint = instance.tapHintView;
        int i5 = i3 + 121;
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 17 / 0;
        }
        return hint;
    }

    /**
     * Package accessor for the challenge input, used by OtpTextWatcher; it returns null until the
     * views are bound.
     */
    static EditText getOtpInput(ChallengeFragment instance) {
        int a = stateA + 47;
        int b = a % 128;
        stateB = b;
        int parity = a % 2;
        EditText input = instance.otpInput;
        if (parity != 0) {
            int result = 52 / 0;
        }
        int c = (b ^ 0x3d) + ((b & 0x3d) << 1);
        stateA = c % 128;
        int d = c % 2;
        return input;
    }

    /**
     * -316537259 + 316537264 = 5, so this runs runGenerateCode, then runRefresh, then
     * runGenerateClick.
     */
    public static void generateCode(ChallengeFragment instance) {
        dispatch(new Object[]{instance}, -316537259, 316537264, (int) System.currentTimeMillis());
    }

    /**
     * Reaches runEditorAction through selector 1, so when it returns the value is false.
     */
    public static boolean checkAction(ChallengeFragment instance, int actionId) {
        int i2 = (stateA ^ 0x47) + ((stateA & 0x47) << 1);
        stateB = i2 % 128;
        boolean accepted;
        if (i2 % 2 != 0) {
            accepted = (Boolean) dispatch(new Object[]{instance, actionId}, 1880007515, -1880007514, actionId);
            int i3 = 10 / 0;
        } else {
            accepted = (Boolean) dispatch(new Object[]{instance, actionId}, 1880007515, -1880007514, actionId);
        }
        int i4 = ((stateB | 0x6d) << 1) - (stateB ^ 0x6d);
        stateA = i4 % 128;
        int i5 = i4 % 2;
        return accepted;
    }
}
