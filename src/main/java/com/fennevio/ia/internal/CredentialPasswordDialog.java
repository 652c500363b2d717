package com.fennevio.ia.internal;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.widget.TextView;

import com.fennevio.ia.trustops.R;

import java.util.Arrays;

/**
 * Password or PIN dialog. The mode string set when the dialog is built decides what confirm does:
 * submit one entry, finish the flow, or check a new entry against its confirmation. Entered text
 * is read into char arrays, not Strings, so the copies can be zeroed afterwards.
 */
public class CredentialPasswordDialog extends CredentialDialogFragment {

    /**
     * nextIndex and lastIndex are only ever assigned a value taken modulo 128. Starting from these
     * non-negative values, they stay within 0..127.
     */
    private static int nextIndex = 1;

    private static int lastIndex = 0;

    /**
     * Null until onValidationResult stores the host activity. Anything that reads it earlier gets
     * null.
     */
    private CredentialActivity progress;

    static {
        ClassRegistry.register(CredentialPasswordDialog.class);

        int i = nextIndex;
        int i2 = (i ^ 99) + ((i & 99) << 1);
        lastIndex = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    // Routes to a handler chosen by the encoded selector arguments.
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        int i4 = ~i;
        int i5 = ~i3;
        int i6 = ~(~i2 | i3);
        int i7 = i * -574 + i2 * -574 + (~(i4 | i5) | i6) * 1150 + (~(i2 | i5) | i6) * -575
                + (~(i | i5) | ~(i4 | i3)) * 575;
        switch (i7) {
            case 1:
                return handleAction(objArr);
            case 2:
                return onValidationResult(objArr);
            default:
                return getProgress(objArr);
        }
    }

    /**
     * The session is released before the flow is finished, while the fragment still has a context
     * to pass.
     */
    @Override
    protected final void onCancelClicked() {
        int i = 2 % 2;
        int i2 = nextIndex;
        int i3 = (i2 & 117) + (i2 | 117);
        lastIndex = i3 % 128;
        if (i3 % 2 != 0) {
            this.session.release(getContext());
            int i4 = 35 / 0;
        } else {
            this.session.release(getContext());
        }
        this.progress.finishFlow();
        int i5 = nextIndex;
        int i6 = (i5 & 123) + (i5 | 123);
        lastIndex = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Returns the cached host activity, which may be null. PasswordDialogDelay checks for null
     * before using it.
     */
    private static Object getProgress(Object[] objArr) {
        CredentialPasswordDialog passwordDialogFragment = (CredentialPasswordDialog) objArr[0];
        int i = 2 % 2;
        int i2 = lastIndex;
        int i3 = (i2 ^ 123) + ((i2 & 123) << 1);
        nextIndex = i3 % 128;
        int i4 = i3 % 2;
        CredentialActivity credentialActivity = passwordDialogFragment.progress;
        if (i4 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return credentialActivity;
    }

    /**
     * The fourth argument to createArgsBundle is always null for this dialog.
     */
    public static CredentialPasswordDialog newInstance(String str, String str2, String str3, DialogOptions dialogOptions, boolean z) {
        int i = 2 % 2;
        CredentialPasswordDialog passwordDialogFragment = new CredentialPasswordDialog();
        int i2 = nextIndex;
        int i3 = (i2 ^ 79) + ((i2 & 79) << 1);
        lastIndex = i3 % 128;
        int i4 = i3 % 2;
        passwordDialogFragment.setArguments(createArgsBundle(str, str2, str3, null, dialogOptions, z));
        int i5 = lastIndex;
        int i6 = (i5 ^ 71) + ((i5 & 71) << 1);
        nextIndex = i6 % 128;
        int i7 = i6 % 2;
        return passwordDialogFragment;
    }

    @Override
    public final void onDialogShown() {
        dispatch(new Object[]{this}, -1867501859, 1867501861, System.identityHashCode(this));
    }

    /**
     * Caches the host activity, then acts on the session status. A null status ends here. Only
     * "validationPushSuccess" schedules the dialog to close, 1300 ms later. Always returns null.
     */
    private static Object onValidationResult(Object[] objArr) {
        CredentialPasswordDialog passwordDialogFragment = (CredentialPasswordDialog) objArr[0];
        int i = 2 % 2;
        int i2 = nextIndex;
        int i3 = (i2 ^ 119) + ((i2 & 119) << 1);
        lastIndex = i3 % 128;
        int i4 = i3 % 2;
        // getActivity() returns null while the fragment is detached, so progress can be stored as
        // null here.
        passwordDialogFragment.progress = (CredentialActivity) passwordDialogFragment.getActivity();
        int i5 = lastIndex;
        int i6 = ((i5 | 49) << 1) - (i5 ^ 49);
        nextIndex = i6 % 128;
        if (i6 % 2 == 0) {
            String status = passwordDialogFragment.session.getStatus();
            int i7 = 27 / 0;
            if (status == null) {
                int i8 = lastIndex;
                int i9 = (i8 ^ 119) + ((i8 & 119) << 1);
                nextIndex = i9 % 128;
                int i10 = i9 % 2;
                return null;
            }
        } else if (passwordDialogFragment.session.getStatus() == null) {
            int i8 = lastIndex;
            int i9 = (i8 ^ 119) + ((i8 & 119) << 1);
            nextIndex = i9 % 128;
            int i10 = i9 % 2;
            return null;
        }
        int i11 = lastIndex;
        int i12 = (i11 ^ 69) + ((i11 & 69) << 1);
        nextIndex = i12 % 128;
        int i13 = i12 % 2;
        if (passwordDialogFragment.session.getStatus().equals("validationPushSuccess")) {
            // new Handler() binds to the current thread's Looper, so this must run on a thread
            // that has one, normally the main thread.
            Handler handler = new Handler();
            PasswordDialogDelay passwordDialogDelay = new PasswordDialogDelay(passwordDialogFragment);
            int i14 = nextIndex;
            int i15 = (i14 & 25) + (i14 | 25);
            lastIndex = i15 % 128;
            if (i15 % 2 != 0) {
                handler.postDelayed(passwordDialogDelay, 1300);
                ((Object) null).hashCode();
                throw null;
            } else {
                handler.postDelayed(passwordDialogDelay, 1300);
            }
        }
        int i16 = lastIndex;
        int i17 = (i16 ^ 119) + ((i16 & 119) << 1);
        nextIndex = i17 % 128;
        int i18 = i17 % 2;
        return null;
    }

    /**
     * Confirm handling. The session is released first in every mode, and the dialog is dismissed
     * afterwards in every mode, including unknown ones.
     */
    private static Object handleAction(Object[] objArr) {
        int i = 0;
        CredentialPasswordDialog passwordDialogFragment = (CredentialPasswordDialog) objArr[0];
        int i2 = 2 % 2;
        int i3 = lastIndex;
        int i4 = (i3 ^ 119) + ((i3 & 119) << 1);
        nextIndex = i4 % 128;
        int i5 = i4 % 2;
        if (passwordDialogFragment.session != null) {
            passwordDialogFragment.session.release(passwordDialogFragment.getContext());
        }
        // mode must not be null, because hashCode() on it throws before any branch is reached.
        String str = passwordDialogFragment.mode;
        str.hashCode();
        int hashCode = str.hashCode();
        // Hash codes are compared first and equals() confirms the match. An unknown mode leaves i
        // at -1, so it only dismisses.
        if (hashCode != -1820406381) {
            if (hashCode != 1544803905) {
                if (hashCode == 2087157380 && str.equals("updatePassword")) {
                    int i6 = nextIndex;
                    int i7 = i6 + 59;
                    lastIndex = i7 % 128;
                    int i8 = i7 % 2;
                    int i9 = (i6 ^ 89) + ((i6 & 89) << 1);
                    lastIndex = i9 % 128;
                    if (i9 % 2 != 0) {
                        int i10 = 5 / 5;
                    }
                    i = 2;
                } else {
                    i = -1;
                }
            } else if (str.equals("default")) {
                int i11 = lastIndex;
                int i12 = (i11 & 31) + (i11 | 31);
                nextIndex = i12 % 128;
                if (i12 % 2 == 0) {
                    i = 1;
                }
                i ^= 1;
            } else {
                i = -1;
            }
        } else if (!str.equals("enterPassword")) {
            i = -1;
        }
        // 0 reads a single entry, 1 finishes the flow, and 2 checks a new entry against its
        // confirmation.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    passwordDialogFragment.validateConfirmation();
                }
            } else {
                passwordDialogFragment.progress.finishFlow();
                int i16 = lastIndex;
                int i17 = (i16 & 19) + (i16 | 19);
                nextIndex = i17 % 128;
                int i18 = i17 % 2;
            }
        } else {
            passwordDialogFragment.validateInput();
            int i19 = nextIndex;
            int i20 = (i19 & 87) + (i19 | 87);
            lastIndex = i20 % 128;
            int i21 = i20 % 2;
        }
        passwordDialogFragment.dismiss();
        int i22 = lastIndex;
        int i23 = i22 + 117;
        nextIndex = i23 % 128;
        if (i23 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Reads the single field and submits it if it is non-empty. Otherwise it shows the PIN or
     * password prompt. The field is cleared either way.
     */
    private void validateInput() {
        int i = 2 % 2;
        int length = this.passwordField.length();
        // cArr2 is the working copy and is zeroed on exit. cArr is the copy handed to
        // submitPassword and is not zeroed here, so the receiver owns it.
        char[] cArr2 = new char[length];
        int i2 = lastIndex;
        int i3 = (i2 & 3) + (i2 | 3);
        nextIndex = i3 % 128;
        char[] cArr;
        Editable text;
        if (i3 % 2 == 0) {
            cArr = new char[length];
            text = this.passwordField.getText();
            int i4 = 95 / 0;
        } else {
            cArr = new char[length];
            text = this.passwordField.getText();
        }
        text.getChars(0, this.passwordField.length(), cArr2, 0);
        int i5 = nextIndex + 27;
        lastIndex = i5 % 128;
        int i6 = i5 % 2;
        // Both arrays are sized from the same length, so the copy fills cArr exactly.
        System.arraycopy(cArr2, 0, cArr, 0, length);
        int i7 = lastIndex;
        int i8 = ((i7 | 33) << 1) - (i7 ^ 33);
        nextIndex = i8 % 128;
        try {
            try {
                boolean isEmpty;
                if (i8 % 2 == 0) {
                    // This matches only when the field held no characters at all. Whitespace
                    // counts as input.
                    isEmpty = Arrays.equals(cArr2, "".toCharArray());
                    int i9 = 76 / 0;
                } else {
                    isEmpty = Arrays.equals(cArr2, "".toCharArray());
                }
                if (isEmpty) {
                    int i10 = lastIndex + 13;
                    nextIndex = i10 % 128;
                    int i11 = i10 % 2;
                    int messageId;
                    // isPinMode only picks the wording of the prompt.
                    if (isPinMode()) {
                        int i12 = lastIndex + 95;
                        nextIndex = i12 % 128;
                        messageId = R.string.Enter_Pin_Message;
                        if (i12 % 2 == 0) {
                            int i13 = 72 / 0;
                        }
                    } else {
                        int i14 = nextIndex;
                        int i15 = (i14 ^ 7) + ((i14 & 7) << 1);
                        lastIndex = i15 % 128;
                        int i16 = i15 % 2;
                        messageId = R.string.Enter_Password_Message;
                    }
                    CredentialActivity.invokeAction(new Object[]{this.progress, getResources().getString(messageId)}, 11666917, -11666914, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, new Object[0])).getApplicationContext().getResources().getString(R.string.Password_Uppercase_Singular).substring(0, 2).length() - 1427365676);
                } else {
                    this.progress.submitPassword(cArr);
                }
            } catch (Exception e) {
                // Exceptions from the reflective lookup or from submitPassword are swallowed.
                // Control then falls through to the wipe below.
                e.getMessage();
            }
        } catch (Throwable th) {
            // On any Throwable the buffer is zeroed and the field cleared before rethrowing, the
            // same cleanup as the normal path.
            Arrays.fill(cArr2, '\0');
            TextView field = this.passwordField;
            int i17 = nextIndex;
            int i18 = (i17 ^ 91) + ((i17 & 91) << 1);
            lastIndex = i18 % 128;
            int i19 = i18 % 2;
            field.setText("");
            throw th;
        }
        Arrays.fill(cArr2, '\0');
        this.passwordField.setText("");
    }

    /**
     * Reads the new, confirmation and current fields. An empty new entry with an empty
     * confirmation gives the missing-entry error. Any difference between them gives the mismatch
     * error. Only a matching non-empty pair goes on, with copies of the confirmation and current
     * values.
     */
    private void validateConfirmation() {
        try {
            int i = 2 % 2;
            int i2 = nextIndex;
            int i3 = (i2 ^ 85) + ((i2 & 85) << 1);
            lastIndex = i3 % 128;
            int i4 = i3 % 2;
            char[] cArr4 = new char[this.passwordField.length()];
            int length = this.confirmPasswordField.length();
            int i5 = nextIndex + 57;
            lastIndex = i5 % 128;
            int i6 = i5 % 2;
            char[] cArr5 = new char[length];
            int length1 = this.currentPasswordField.length();
            char[] cArr6 = new char[length1];
            int i7 = lastIndex + 1;
            nextIndex = i7 % 128;
            if (i7 % 2 == 0) {
                this.passwordField.getText().getChars(1, this.passwordField.length(), cArr4, 0);
            } else {
                this.passwordField.getText().getChars(0, this.passwordField.length(), cArr4, 0);
            }
            int i8 = nextIndex;
            int i9 = (i8 & 39) + (i8 | 39);
            lastIndex = i9 % 128;
            Editable text;
            int length2;
            int offset;
            if (i9 % 2 != 0) {
                text = this.confirmPasswordField.getText();
                length2 = this.confirmPasswordField.length();
                offset = 1;
            } else {
                text = this.confirmPasswordField.getText();
                length2 = this.confirmPasswordField.length();
                offset = 0;
            }
            text.getChars(0, length2, cArr5, offset);
            Editable text1 = this.currentPasswordField.getText();
            int length3 = this.currentPasswordField.length();
            int i10 = nextIndex + 79;
            lastIndex = i10 % 128;
            if (i10 % 2 != 0) {
                text1.getChars(0, length3, cArr6, 1);
            } else {
                text1.getChars(0, length3, cArr6, 0);
            }
            // cArr3 and cArr10 are separate copies that are passed on. cArr5 and cArr6 are zeroed
            // below, so the receiver of the copies owns them.
            char[] cArr3 = new char[length];
            int i11 = lastIndex + 77;
            nextIndex = i11 % 128;
            int i12 = i11 % 2;
            System.arraycopy(cArr5, 0, cArr3, 0, length);
            char[] cArr10 = new char[length1];
            System.arraycopy(cArr6, 0, cArr10, 0, length1);
            int i13 = nextIndex;
            int i14 = ((i13 | 45) << 1) - (i13 ^ 45);
            lastIndex = i14 % 128;
            int i15 = i14 % 2;
            try {
                boolean bothEmpty = false;
                // The missing-entry error needs both fields empty. A blank new entry with a
                // non-empty confirmation falls through to the mismatch error.
                if (Arrays.equals(cArr4, "".toCharArray())) {
                    int i16 = nextIndex + 37;
                    lastIndex = i16 % 128;
                    if (i16 % 2 != 0) {
                        bothEmpty = Arrays.equals(cArr5, "".toCharArray());
                        int i17 = 4 / 0;
                    } else {
                        bothEmpty = Arrays.equals(cArr5, "".toCharArray());
                    }
                }
                if (bothEmpty) {
                    int messageId = isPinMode() ? R.string.No_Pin : R.string.No_Password;
                    this.progress.showError(getString(messageId));
                } else if (!Arrays.equals(cArr4, cArr5)) {
                    int messageId = isPinMode() ? R.string.Bad_Confirm_Pin : R.string.Bad_Confirm_Password;
                    this.progress.showError(getString(messageId));
                } else {
                    // Checked exceptions from the reflective calls here leave through the outer
                    // catch and sneakyThrow.
                    CredentialActivity.invokeAction(new Object[]{this.progress, cArr3, cArr10}, -1066047597, 1066047601, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, new Object[0])).getApplicationContext().getPackageName().length() + 594288709);
                    int i18 = lastIndex;
                    int i19 = (i18 & 121) + (i18 | 121);
                    nextIndex = i19 % 128;
                    if (i19 % 2 == 0) {
                        int i20 = 4 % 2;
                    }
                }
            } catch (Throwable th) {
                this.currentPasswordField.setText("");
                this.confirmPasswordField.setText("");
                this.passwordField.setText("");
                Arrays.fill(cArr5, '\0');
                Arrays.fill(cArr4, '\0');
                Arrays.fill(cArr6, '\0');
                throw th;
            }
            // All three fields are cleared and the source buffers zeroed after success and after
            // either error message alike.
            this.currentPasswordField.setText("");
            this.confirmPasswordField.setText("");
            this.passwordField.setText("");
            Arrays.fill(cArr5, '\0');
            Arrays.fill(cArr4, '\0');
            int identityHashCode = System.identityHashCode(this);
            int i21 = ~identityHashCode;
            int i22 = -93764594 + ~(~0xa059b8 & i21 | i21 ^ 0xff5fa647) * -560;
            int i23 = ~(identityHashCode | 0xffdfee7f) * -560;
            int i24 = (i22 ^ i23) + ((i23 & i22) << 1);
            int i25 = -(-((~(0x967b5c7 & i21 | i21 ^ 0x967b5c7) | 0xf6180200) * 560));
            int identityHashCode1 = System.identityHashCode(this);
            int i26 = ~(0x7fef9bbd & identityHashCode1 | 0x7fef9bbd ^ identityHashCode1);
            int i27 = (i26 & 0x32060000 | 0x32060000 ^ i26) * 449;
            int i28 = ~identityHashCode1;
            int i29 = i28 & 0x36c619b8 | 0x36c619b8 ^ i28;
            // Both branches clear the current-password buffer.
            if (((i24 | i25) << 1) - (i25 ^ i24) > (0x642f908a & i27) + (i27 | 0x642f908a) - 898760704
                    - ~((~(i29 & 0x7b2f8205 | i29 ^ 0x7b2f8205) | 0x32060000) * 449) - 1) {
                Arrays.fill(cArr6, '\0');
            } else {
                Arrays.fill(cArr6, '\0');
            }
            int i30 = nextIndex + 63;
            lastIndex = i30 % 128;
            if (i30 % 2 != 0) {
                int i31 = 69 / 0;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    protected final void onConfirmClicked() {
        dispatch(new Object[]{this}, 900379880, -900379879, System.identityHashCode(this));
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is rethrown unchanged
     * without being declared. The return type lets callers write throw sneakyThrow(th).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
