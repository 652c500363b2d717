package com.fennevio.ia.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennevio.ia.trustops.R;

import java.util.Arrays;

public class ProvisioningDialog extends BaseDialogFragment {
    private static final String ENTER_PASSWORD = "enterPassword";
    private static final String SET_PASSWORD = "setPassword";
    private static final String UPDATE_PASSWORD = "updatePassword";
    private static int nextSlot = 1;
    private static int currentSlot;

    static {
        ClassRegistry.register(ProvisioningDialog.class);
        int step = nextSlot + 111;
        currentSlot = step % 128;
        if (step % 2 != 0) {
            int trap = 79 / 0;
        }
    }

    // The selector computed from the three keys picks the target: 1, 2, 3 or anything else.
    public static Object dispatch(Object[] args, int first, int second, int third) {
        int mask = ~first | ~third;
        int selector = first * -518 + second * -518 + (~mask | second) * 519
                + (~(mask | second) | ~(first | second | third)) * -519 + (first | ~(second | third)) * 519;
        return selector != 1 ? selector != 2 ? selector != 3 ? createFragment(args) : handleStatus(args) : handleAction(args) : verifyNewPassword(args);
    }

    private static Object createFragment(Object[] args) {
        String param1 = (String) args[0];
        String param2 = (String) args[1];
        String param3 = (String) args[2];
        String param4 = (String) args[3];
        PasswordRulesTooltip listener = (PasswordRulesTooltip) args[4];
        boolean stopsWithoutCredit = (Boolean) args[5];
        Fragment fragment = new ProvisioningDialog();
        int slot = nextSlot;
        int step = (slot & 0x77) + (slot | 0x77);
        currentSlot = step % 128;
        if (step % 2 != 0) {
            fragment.setArguments(createArgsBundle(param1, param2, param3, param4, listener, stopsWithoutCredit));
            throw null;
        }
        fragment.setArguments(createArgsBundle(param1, param2, param3, param4, listener, stopsWithoutCredit));
        System.currentTimeMillis();
        System.currentTimeMillis();
        return fragment;
    }

    public static ProvisioningDialog newInstance(String param1, String param2, String param3) {
        ProvisioningDialog fragment = new ProvisioningDialog();
        Bundle bundle = createArgsBundle(param1, param2, param3, null, null, false);
        int step = nextSlot + 45;
        currentSlot = step % 128;
        if (step % 2 != 0) {
            fragment.setArguments(bundle);
            ((Object) null).hashCode();
            throw null;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView() {
        int slot = nextSlot;
        int step = (slot & 0x35) + (slot | 0x35);
        currentSlot = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    private static Object handleAction(Object[] args) {
        try {
            ProvisioningDialog param1 = (ProvisioningDialog) args[0];
            int step = currentSlot + 7;
            nextSlot = step % 128;
            int parity = step % 2;
            try {
                if (param1.passwordPolicy != null) {
                    int step2 = nextSlot + 87;
                    currentSlot = step2 % 128;
                    int parity2 = step2 % 2;
                    if (parity2 != 0) {
                        param1.passwordPolicy.load(param1.getActivity());
                        throw null;
                    }
                    param1.passwordPolicy.load(param1.getActivity());
                }
                int choice;
                String action = param1.action;
                switch (action.hashCode()) {
                    case -1820406381:
                        if (action.equals(ENTER_PASSWORD)) {
                            int slot = nextSlot;
                            int step2 = ((slot | 0x27) << 1) - (slot ^ 0x27);
                            currentSlot = step2 % 128;
                            int parity2 = step2 % 2;
                            choice = 4;
                        } else {
                            choice = -1;
                        }
                        break;
                    case -1088661219:
                        if (action.equals(SET_PASSWORD)) {
                            int step2 = currentSlot + 97;
                            nextSlot = step2 % 128;
                            int parity2 = step2 % 2;
                            choice = 0;
                        } else {
                            choice = -1;
                        }
                        break;
                    case 628280070:
                        if (action.equals("deepLink")) {
                            int slot = currentSlot;
                            int step2 = (slot ^ 0x4b) + ((slot & 0x4b) << 1);
                            nextSlot = step2 % 128;
                            choice = step2 % 2 == 0 ? 2 : 3;
                        } else {
                            choice = -1;
                        }
                        break;
                    case 1673504573:
                        if (action.equals("cancelRegister")) {
                            int step2 = currentSlot + 31;
                            nextSlot = step2 % 128;
                            int parity2 = step2 % 2;
                            choice = 1;
                        } else {
                            choice = -1;
                        }
                        break;
                    case 2087157380:
                        choice = action.equals(UPDATE_PASSWORD) ? 2 : -1;
                        break;
                    default: {
                        int slot = nextSlot;
                        int step2 = (slot & 0xf) + (slot | 0xf);
                        currentSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        choice = -1;
                        break;
                    }
                }
                if (choice == 0) {
                    int messageId;
                    if (param1.passwordPolicy.isPin()) {
                        int step2 = currentSlot + 89;
                        nextSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        messageId = R.string.Alert_Service_Protected_Pin;
                        if (parity2 == 0) {
                            int trap = 96 / 0;
                        }
                    } else {
                        int slot = currentSlot;
                        int step2 = (slot & 0x43) + (slot | 0x43);
                        nextSlot = step2 % 128;
                        if (step2 % 2 == 0) {
                        }
                        messageId = R.string.Alert_Service_Protected;
                    }
                    RegisterActivity activity = (RegisterActivity) param1.getActivity();
                    String title = param1.getString(R.string.Alert_Service_Protected_Title);
                    int slot = currentSlot;
                    int step2 = (slot ^ 0x77) + ((slot & 0x77) << 1);
                    nextSlot = step2 % 128;
                    int parity2 = step2 % 2;
                    if (parity2 == 0) {
                        activity.showResultDialog("cancelRegister", title, param1.getString(messageId));
                        int trap = 33 / 0;
                    } else {
                        activity.showResultDialog("cancelRegister", title, param1.getString(messageId));
                    }
                } else if (choice == 1) {
                    int messageId;
                    if (param1.passwordPolicy.isPin()) {
                        messageId = R.string.Set_Pin_Message;
                    } else {
                        int step2 = currentSlot + 107;
                        nextSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        messageId = R.string.Set_Password_Message;
                    }
                    RegisterActivity.dispatch(new Object[]{(RegisterActivity) param1.getActivity(),
                            param1.getString(messageId)}, -1290038729, 1290038733,
                            ((Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                            .getPackageName().length() + 2069030467);
                } else if (choice == 2 || choice == 3) {
                    if (param1.getActivity() instanceof RegisterActivity) {
                        int step2 = currentSlot + 65;
                        nextSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        param1.getActivity().finish();
                        int slot = nextSlot;
                        int step3 = (slot ^ 0x45) + ((slot & 0x45) << 1);
                        currentSlot = step3 % 128;
                        int parity3 = step3 % 2;
                    }
                } else {
                    int slot = currentSlot;
                    int step2 = (slot ^ 0x77) + ((slot & 0x77) << 1);
                    nextSlot = step2 % 128;
                    if (step2 % 2 == 0 ? choice == 2 : choice == 4) {
                        if (param1.getActivity() instanceof RegisterActivity) {
                            RegisterActivity.dispatch(new Object[]{(RegisterActivity) param1.getActivity()},
                                    -1321238147, 1321238150,
                                    ((Context) Class.forName("android.app.ActivityThread")
                                    .getMethod("currentApplication").invoke(null, null))
                                    .getApplicationContext().getResources()
                                    .getString(R.string.Password_Uppercase_Singular)
                                    .substring(0, 2).length() + 599228976);
                        }
                    }
                }
            } finally {
                param1.dismiss();
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Object handleStatus(Object[] args) {
        try {
            ProvisioningDialog param1 = (ProvisioningDialog) args[0];
            int slot = nextSlot;
            int step = (slot ^ 0x41) + ((slot & 0x41) << 1);
            currentSlot = step % 128;
            int parity = step % 2;
            try {
                if (parity != 0) {
                    DialogConfig policy = param1.passwordPolicy;
                    throw null;
                }
                if (param1.passwordPolicy != null) {
                    param1.passwordPolicy.load(param1.getContext());
                    int step2 = currentSlot + 9;
                    nextSlot = step2 % 128;
                    int parity2 = step2 % 2;
                }
                String action = param1.action;
                int hashCode = action.hashCode();
                int choice = 4;
                switch (hashCode) {
                    case -1867169789:
                        if (action.equals("success")) {
                            int step2 = nextSlot + 115;
                            currentSlot = step2 % 128;
                            int parity2 = step2 % 2;
                            choice = 2;
                        } else {
                            choice = -1;
                        }
                        break;
                    case -1820406381:
                        if (action.equals(ENTER_PASSWORD)) {
                            int step2 = nextSlot + 103;
                            currentSlot = step2 % 128;
                            int parity2 = step2 % 2;
                            choice = 6;
                        } else {
                            choice = -1;
                        }
                        break;
                    case -1088661219:
                        choice = action.equals(SET_PASSWORD) ? 5 : -1;
                        break;
                    case -934594754:
                        if (action.equals("rename")) {
                            int step2 = nextSlot + 119;
                            currentSlot = step2 % 128;
                            if (step2 % 2 == 0) {
                                choice = 3;
                            }
                        } else {
                            choice = -1;
                        }
                        break;
                    case 628280070:
                        choice = action.equals("deepLink") ? 8 : -1;
                        break;
                    case 1544803905:
                        if (action.equals("default")) {
                            System.identityHashCode(param1);
                            System.identityHashCode(param1);
                            choice = 0;
                        } else {
                            choice = -1;
                        }
                        break;
                    case 1610704950:
                        if (action.equals("custoPlus")) {
                            int step2 = currentSlot + 115;
                            nextSlot = step2 % 128;
                            int parity2 = step2 % 2;
                            choice = 1;
                        } else {
                            choice = -1;
                        }
                        break;
                    case 1673504573:
                        if (action.equals("cancelRegister")) {
                            int step2 = nextSlot + 13;
                            currentSlot = step2 % 128;
                            if (step2 % 2 != 0) {
                                choice = 2;
                            }
                        } else {
                            choice = -1;
                        }
                        break;
                    case 2087157380:
                        if (action.equals(UPDATE_PASSWORD)) {
                            int current = currentSlot;
                            int step2 = ((current | 0x19) << 1) - (current ^ 0x19);
                            nextSlot = step2 % 128;
                            choice = step2 % 2 == 0 ? 62 : 7;
                        } else {
                            choice = -1;
                        }
                        break;
                    default: {
                        int next = nextSlot;
                        int step2 = (next & 0x3b) + (next | 0x3b);
                        currentSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        choice = -1;
                        break;
                    }
                }
                switch (choice) {
                    case 0: {
                        if (param1.getActivity() instanceof RegisterActivity) {
                            int next = nextSlot;
                            int step2 = (next & 0x4d) + (next | 0x4d);
                            currentSlot = step2 % 128;
                            int parity2 = step2 % 2;
                            param1.getActivity().finish();
                        }
                        if (param1.getActivity() instanceof QRCodeActivity) {
                            int next = nextSlot;
                            int step2 = ((next | 0x1f) << 1) - (next ^ 0x1f);
                            currentSlot = step2 % 128;
                            int parity2 = step2 % 2;
                            if (parity2 != 0) {
                                param1.getActivity().getSupportFragmentManager()
                                        .findFragmentByTag("QRCodeFragmentTag");
                                throw null;
                            }
                            QrCodeScannerFragment qrCodeFragment = (QrCodeScannerFragment) param1.getActivity()
                                    .getSupportFragmentManager()
                                    .findFragmentByTag("QRCodeFragmentTag");
                            if (qrCodeFragment != null) {
                                QrCodeScannerFragment.dispatch(new Object[]{qrCodeFragment},
                                        141448158, -141448154,
                                        System.identityHashCode(qrCodeFragment));
                            }
                        }
                        break;
                    }
                    case 1: {
                        SharedPreferences.Editor editor = param1.getActivity()
                                .getSharedPreferences("custoPlus", 0)
                                .edit()
                                .putBoolean(Customization.dialogShownKey, true);
                        int step2 = currentSlot + 15;
                        nextSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        editor.apply();
                        RegisterActivity.dispatch(new Object[]{(RegisterActivity) param1.getActivity()},
                                386071891, -386071884,
                                ((Context) Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication").invoke(null, null))
                                .getApplicationContext().getApplicationInfo().targetSdkVersion
                                - 187935871);
                        break;
                    }
                    case 2: {
                        ((RegisterActivity) param1.getActivity()).showCustoPlusPrompt();
                        int next = nextSlot;
                        int step2 = (next ^ 0x47) + ((next & 0x47) << 1);
                        currentSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        break;
                    }
                    case 3: {
                        RegisterActivity activity = (RegisterActivity) param1.getActivity();
                        Object[] renameArgs = new Object[2];
                        renameArgs[0] = activity;
                        renameArgs[1] = param1.renameEdit.getText().toString();
                        RegisterActivity.dispatch(renameArgs, -1139117155, 1139117155,
                                System.identityHashCode(activity));
                        break;
                    }
                    case 4: {
                        RegisterActivity.dispatch(new Object[]{(RegisterActivity) param1.getActivity()},
                                -1321238147, 1321238150,
                                ((Context) Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication")
                                .invoke(null, null))
                                .getApplicationContext().getResources()
                                .getString(R.string.Password_Uppercase_Singular)
                                .substring(0, 2).length() + 599228976);
                        int next = nextSlot;
                        int step2 = (next ^ 0x11) + ((next & 0x11) << 1);
                        currentSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        break;
                    }
                    case 5: {
                        dispatch(new Object[]{param1}, 1839579799, -1839579798,
                                System.identityHashCode(param1));
                        int current = currentSlot;
                        int step2 = (current & 0x73) + (current | 0x73);
                        nextSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        break;
                    }
                    case 6: {
                        param1.validateEntry();
                        int next = nextSlot;
                        int step2 = ((next | 0x49) << 1) - (next ^ 0x49);
                        currentSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        break;
                    }
                    case 7:
                        param1.confirmPasswords();
                        break;
                    case 8: {
                        ((RegisterActivity) param1.requireActivity()).checkAndRegister();
                        int current = currentSlot;
                        int step2 = (current ^ 7) + ((current & 7) << 1);
                        nextSlot = step2 % 128;
                        int parity2 = step2 % 2;
                        break;
                    }
                    default:
                        param1.dismiss();
                        break;
                }
            } finally {
                param1.dismiss();
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void confirmPasswords() {
        try {
            char[] password = new char[passwordEdit.length()];
            int confirmLength = confirmEdit.length();
            char[] confirmation = new char[confirmLength];
            int currentLength = oldPasswordEdit.length();
            char[] currentPassword = new char[currentLength];
            passwordEdit.getText().getChars(0, passwordEdit.length(), password, 0);
            Editable confirmText = confirmEdit.getText();
            int textLength = confirmEdit.length();
            int current = currentSlot;
            int step = ((current | 0x57) << 1) - (current ^ 0x57);
            nextSlot = step % 128;
            if (step % 2 == 0) {
                confirmText.getChars(0, textLength, confirmation, 0);
            } else {
                confirmText.getChars(0, textLength, confirmation, 0);
            }
            oldPasswordEdit.getText().getChars(0, oldPasswordEdit.length(), currentPassword, 0);
            char[] confirmationCopy = new char[confirmLength];
            int step2 = nextSlot + 25;
            currentSlot = step2 % 128;
            int parity2 = step2 % 2;
            System.arraycopy(confirmation, 0, confirmationCopy, 0, confirmLength);
            char[] currentPasswordCopy = new char[currentLength];
            System.arraycopy(currentPassword, 0, currentPasswordCopy, 0, currentLength);
            int step3 = currentSlot + 107;
            nextSlot = step3 % 128;
            int parity3 = step3 % 2;
            try {
                if (parity3 == 0) {
                    Arrays.equals(password, "".toCharArray());
                    throw null;
                }
                if (Arrays.equals(password, "".toCharArray()) && Arrays.equals(confirmation, "".toCharArray())) {
                    int step4 = currentSlot + 81;
                    nextSlot = step4 % 128;
                    int parity4 = step4 % 2;
                    int messageId = passwordPolicy.isPin()
                            ? R.string.No_Pin
                            : R.string.No_Password;
                    RegisterActivity activity = (RegisterActivity) getActivity();
                    RegisterActivity.dispatch(new Object[]{activity, getString(messageId)}, 268084596, -268084582,
                            System.identityHashCode(activity));
                    int slot = currentSlot;
                    int step5 = (slot ^ 0x39) + ((slot & 0x39) << 1);
                    nextSlot = step5 % 128;
                    int parity5 = step5 % 2;
                } else if (Arrays.equals(password, confirmation)) {
                    RegisterActivity.dispatch(new Object[]{(RegisterActivity) getActivity(), confirmationCopy,
                            currentPasswordCopy}, 453737851, -453737843,
                            ((Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                            .getResources()
                            .getString(R.string.Password_Numeric_Singular)
                            .substring(0, 2).length() - 882407070);
                } else {
                    int messageId = passwordPolicy.isPin()
                            ? R.string.Bad_Confirm_Pin
                            : R.string.Bad_Confirm_Password;
                    RegisterActivity activity = (RegisterActivity) getActivity();
                    String message = getString(messageId);
                    int step4 = currentSlot + 55;
                    nextSlot = step4 % 128;
                    int parity4 = step4 % 2;
                    RegisterActivity.dispatch(new Object[]{activity, message}, 268084596,
                            -268084582, System.identityHashCode(activity));
                    int step5 = nextSlot + 29;
                    currentSlot = step5 % 128;
                    int parity5 = step5 % 2;
                }
            } catch (Throwable th) {
                oldPasswordEdit.setText("");
                confirmEdit.setText("");
                passwordEdit.setText("");
                Arrays.fill(confirmation, '\0');
                Arrays.fill(password, '\0');
                Arrays.fill(currentPassword, '\0');
                throw th;
            }
            oldPasswordEdit.setText("");
            confirmEdit.setText("");
            passwordEdit.setText("");
            int next = nextSlot;
            int step6 = (next & 0x45) + (next | 0x45);
            currentSlot = step6 % 128;
            if (step6 % 2 != 0) {
                Arrays.fill(confirmation, '\u0001');
                Arrays.fill(password, '\u0001');
            } else {
                Arrays.fill(confirmation, '\0');
                Arrays.fill(password, '\0');
            }
            int step7 = currentSlot + 69;
            nextSlot = step7 % 128;
            int parity7 = step7 % 2;
            Arrays.fill(currentPassword, '\0');
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void validateEntry() {
        try {
            int current = currentSlot;
            int step = (current ^ 0x33) + ((current & 0x33) << 1);
            nextSlot = step % 128;
            if (step % 2 == 0) {
                int length = this.passwordEdit.length();
                char[] password = new char[length];
                char[] passwordCopy = new char[length];
                throw null;
            }
            int length = this.passwordEdit.length();
            char[] password = new char[length];
            char[] passwordCopy = new char[length];
            this.passwordEdit.getText().getChars(0, this.passwordEdit.length(), password, 0);
            System.arraycopy(password, 0, passwordCopy, 0, length);
            int step2 = currentSlot + 5;
            nextSlot = step2 % 128;
            int parity2 = step2 % 2;
            try {
                try {
                    if (!Arrays.equals(password, "".toCharArray())) {
                        RegisterActivity.dispatch(new Object[]{(RegisterActivity) getActivity(),
                                passwordCopy}, 1335233160, -1335233158,
                                ((Context) Class.forName("android.app.ActivityThread")
                                .getMethod("currentApplication").invoke(null, null)).getApplicationContext()
                                .getResources()
                                .getString(R.string.Password_Alpha_Singular)
                                .substring(0, 2).codePointAt(0) + 1027970563);
                    } else {
                        int next = nextSlot;
                        int step3 = ((next | 3) << 1) - (next ^ 3);
                        currentSlot = step3 % 128;
                        int parity3 = step3 % 2;
                        int messageId;
                        if (!passwordPolicy.isPin()) {
                            messageId = R.string.Enter_Password_Message;
                        } else {
                            int next2 = nextSlot;
                            int step4 = (next2 ^ 0x23) + ((next2 & 0x23) << 1);
                            currentSlot = step4 % 128;
                            if (step4 % 2 != 0) {
                                throw null;
                            }
                            messageId = R.string.Enter_Pin_Message;
                        }
                        RegisterActivity activity = (RegisterActivity) getActivity();
                        String message = getResources().getString(messageId);
                        int current2 = currentSlot;
                        int step5 = ((current2 | 0x1f) << 1) - (current2 ^ 0x1f);
                        nextSlot = step5 % 128;
                        int parity5 = step5 % 2;
                        if (parity5 == 0) {
                            activity.showMessage(message);
                            throw null;
                        }
                        activity.showMessage(message);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            } catch (Throwable th) {
                Arrays.fill(password, '\0');
                this.passwordEdit.setText("");
                throw th;
            }
            Arrays.fill(password, '\0');
            TextView field = this.passwordEdit;
            int current3 = currentSlot;
            int step6 = ((current3 | 0x11) << 1) - (current3 ^ 0x11);
            nextSlot = step6 % 128;
            int parity6 = step6 % 2;
            field.setText("");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Object verifyNewPassword(Object[] args) {
        ProvisioningDialog param1 = (ProvisioningDialog) args[0];
        int length = param1.passwordEdit.length();
        char[] password = new char[length];
        char[] confirmation = new char[param1.confirmEdit.length()];
        Editable passwordText = param1.passwordEdit.getText();
        int current = currentSlot;
        int step = (current & 0x4b) + (current | 0x4b);
        nextSlot = step % 128;
        int parity = step % 2;
        passwordText.getChars(0, param1.passwordEdit.length(), password, 0);
        EditText confirmField = param1.confirmEdit;
        int next = nextSlot;
        int step2 = (next & 0x29) + (next | 0x29);
        currentSlot = step2 % 128;
        int parity2 = step2 % 2;
        confirmField.getText().getChars(0, param1.confirmEdit.length(), confirmation, 0);
        char[] passwordCopy = new char[length];
        System.arraycopy(password, 0, passwordCopy, 0, length);
        int next2 = nextSlot;
        int step3 = (next2 & 0x2d) + (next2 | 0x2d);
        currentSlot = step3 % 128;
        int parity3 = step3 % 2;
        try {
            RegisterActivity activity = (RegisterActivity) param1.getActivity();
            boolean bothEmpty = false;
            if (Arrays.equals(password, "".toCharArray())) {
                int next3 = nextSlot;
                int step4 = (next3 & 0x53) + (next3 | 0x53);
                currentSlot = step4 % 128;
                int parity4 = step4 % 2;
                bothEmpty = Arrays.equals(confirmation, "".toCharArray());
            }
            if (bothEmpty) {
                int step5 = currentSlot + 71;
                nextSlot = step5 % 128;
                int parity5 = step5 % 2;
                int messageId;
                if (parity5 == 0) {
                    boolean pin = param1.passwordPolicy.isPin();
                    int trap = 31 / 0;
                    if (pin) {
                        messageId = R.string.No_Pin;
                    } else {
                        messageId = R.string.No_Password;
                    }
                } else if (param1.passwordPolicy.isPin()) {
                    messageId = R.string.No_Pin;
                } else {
                    messageId = R.string.No_Password;
                }
                RegisterActivity.dispatch(new Object[]{activity, param1.getString(messageId)},
                        -1290038729, 1290038733,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getPackageName().length() + 2069030467);
            } else if (!Arrays.equals(password, confirmation)) {
                int messageId;
                if (param1.passwordPolicy.isPin()) {
                    messageId = R.string.Bad_Confirm_Pin;
                } else {
                    int next3 = nextSlot;
                    int step5 = (next3 & 0x1f) + (next3 | 0x1f);
                    currentSlot = step5 % 128;
                    int parity5 = step5 % 2;
                    messageId = R.string.Bad_Confirm_Password;
                }
                RegisterActivity.dispatch(new Object[]{activity, param1.getString(messageId)},
                        -1290038729, 1290038733,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getPackageName().length() + 2069030467);
            } else {
                int current2 = currentSlot;
                int step5 = ((current2 | 0x11) << 1) - (current2 ^ 0x11);
                nextSlot = step5 % 128;
                int parity5 = step5 % 2;
                RegisterActivity.dispatch(new Object[]{activity, passwordCopy}, 1335233160, -1335233158,
                        ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, null)).getApplicationContext().getResources()
                        .getString(R.string.Password_Alpha_Singular).substring(0, 2)
                        .codePointAt(0) + 1027970563);
            }
        } catch (Throwable th) {
            try {
                th.getMessage();
            } catch (Throwable inner) {
                Arrays.fill(confirmation, '\0');
                Arrays.fill(password, '\0');
                param1.passwordEdit.setText("");
                param1.confirmEdit.setText("");
                throw inner;
            }
        }
        Arrays.fill(confirmation, '\0');
        Arrays.fill(password, '\0');
        TextView field = param1.passwordEdit;
        int current3 = currentSlot;
        int step6 = ((current3 | 0x21) << 1) - (current3 ^ 0x21);
        nextSlot = step6 % 128;
        int parity6 = step6 % 2;
        field.setText("");
        param1.confirmEdit.setText("");
        int step7 = currentSlot + 125;
        nextSlot = step7 % 128;
        int parity7 = step7 % 2;
        return null;
    }

    @Override
    protected final void onPositiveClick() {
        dispatch(new Object[]{this}, 1730752180, -1730752177, System.identityHashCode(this));
    }

    @Override
    protected final void onNegativeClick() {
        dispatch(new Object[]{this}, -1987604651, 1987604653, System.identityHashCode(this));
    }

    private void runAction() {
        dispatch(new Object[]{this}, 1839579799, -1839579798, System.identityHashCode(this));
    }

    public static ProvisioningDialog newInstanceFull(String param1, String param2, String param3, String param4, PasswordRulesTooltip listener, boolean stopsWithoutCredit) {
        return (ProvisioningDialog) dispatch(new Object[]{param1, param2, param3, param4, listener, Boolean.valueOf(stopsWithoutCredit)},
                1762358141, -1762358141, (int) System.currentTimeMillis());
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
