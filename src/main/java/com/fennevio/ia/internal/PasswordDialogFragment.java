package com.fennevio.ia.internal;

import android.text.Editable;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

public class PasswordDialogFragment extends BaseDialogFragment {
    // Rolling counters; their parity decides the guard branches below
    private static int counterA = 0;
    private static int counterB = 1;
    private Comparer comparer;
    private AlertPresenter progress;
    private Verifier verifier;

    public interface Comparer {
        void compare(char[] newPassword, char[] currentPassword);

        void update(char[] password);
    }

    public interface Verifier {
        void finish();

        void reset();

        void update(char[] password);

        void verify(char[] newPassword, char[] currentPassword);
    }

    static {
        ClassRegistry.register(PasswordDialogFragment.class);
        counterB = (counterA + 105) % 128;
    }

    // Routes to one of the static bodies below; the selector is computed from the arguments
    public static Object dispatch(Object[] args, int first, int second, int salt) {
        int notSalt = ~salt;
        int mixed = notSalt | first;
        int notSecond = ~second;
        int notFirst = ~first;
        int selector = first * -51 + second * 53 + ~(mixed | second) * 52
                + (~mixed | (~(notSecond | first) | ~(notSecond | notSalt))) * -52
                + (~(notFirst | second) | ~(notSalt | notFirst)) * 52;
        return selector != 1 ? selector != 2 ? selector != 3 ? processInput(args) : handleInput(args) : newFragment(args) : finishInteraction(args);
    }

    public final void setComparer(Fragment fragment) {
        int step = counterB + 113;
        counterA = step % 128;
        this.comparer = (Comparer) fragment;
        if (step % 2 != 0) {
            int fault = 47 / 0;
        }
    }

    public static PasswordDialogFragment create(String title, String message, String action) {
        return (PasswordDialogFragment) dispatch(new Object[]{title, message, action}, -21030895, 21030897, (int) System.currentTimeMillis());
    }

    private static Object newFragment(Object[] args) {
        String title = (String) args[0];
        String message = (String) args[1];
        String action = (String) args[2];
        PasswordDialogFragment dialog = new PasswordDialogFragment();
        counterB = (counterA + 71) % 128;
        dialog.setArguments(createArgsBundle(title, message, action, null, null, false));
        int step = counterA + 49;
        counterB = step % 128;
        if (step % 2 == 0) {
            int fault = 61 / 0;
        }
        return dialog;
    }

    @Override // com.fennevio.ia.internal.BaseDialogFragment
    public final void initView() {
        counterA = (counterB + 119) % 128;
        AlertPresenter position;
        PasswordDialogFragment dialog;
        try {
            this.verifier = (Verifier) getActivity();
            position = AlertPresenter.Provider.get(getActivity());
            this.progress = position;
            dialog = new PasswordDialogFragment();
            dialog.comparer = this.comparer; // the next prompt answers the same page
        } catch (Throwable e) {
            e.getMessage();
            return;
        }
        int step = counterB + 59;
        counterA = step % 128;
        try {
            AlertPresenter.dispatch(new Object[]{position, dialog}, 541828055, -541828055, System.identityHashCode(position));
            if (step % 2 != 0) {
                int fault = 33 / 0;
            }
        } catch (Throwable e) {
            e.getMessage();
            return;
        }
        int next = counterA + 89;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    @Override // com.fennevio.ia.internal.BaseDialogFragment
    protected final void onNegativeClick() {
        int step;
        int choice = -1;
        try {
            ContextHolder.update(getContext());
            String action = this.action;
            step = counterB + 93;
            counterA = step % 128;
            if (step % 2 == 0) {
                switch (action.hashCode()) {
                    case -1454572396:
                        if (action.equals("hardKeyRenewalCampaign")) {
                            counterB = (counterA + 3) % 128;
                            counterA = (counterB + 31) % 128;
                            choice = 0;
                        }
                        break;
                    case 1779380874:
                        if (action.equals("deleteService")) {
                            choice = 1;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                action.hashCode();
            }
        } catch (Throwable e) {
            dismiss();
            throw e;
        }
        if (step % 2 != 0) {
            throw null;
        }
        try {
            if (choice == 0) {
                this.progress.cancel();
                counterB = (counterA + 7) % 128;
            } else {
                int next = counterB + 77;
                counterA = next % 128;
                if (choice == 1) {
                    counterB = (counterA + 111) % 128;
                    Verifier verifier = this.verifier;
                    if (verifier != null) {
                        counterB = (counterA + 13) % 128;
                        verifier.reset();
                    }
                }
            }
        } finally {
            dismiss();
        }
        int last = counterA + 75;
        counterB = last % 128;
        if (last % 2 == 0) {
            int fault = 71 / 0;
        }
    }

    @Override // com.fennevio.ia.internal.BaseDialogFragment
    protected final void onPositiveClick() {
        int choice;
        boolean guardPassed = true;
        Verifier verifier = null;
        try {
            ContextHolder.update(getContext());
            String action = this.action;
            switch (action.hashCode()) {
                case -2003629451:
                    if (action.equals("enableBiometric")) {
                        int step = counterB + 49;
                        counterA = step % 128;
                        choice = (step % 2 != 0 ? 1 : 0) ^ 1;
                        counterB = (counterA + 39) % 128;
                    } else {
                        choice = -1;
                    }
                    break;
                case -1820406381:
                    if (action.equals("enterPassword")) {
                        counterA = (counterB + 123) % 128;
                        choice = 0;
                    } else {
                        choice = -1;
                    }
                    break;
                case -1454572396:
                    if (action.equals("hardKeyRenewalCampaign")) {
                        counterA = (counterB + 19) % 128;
                        counterA = (counterB + 121) % 128;
                        choice = 4;
                    } else {
                        choice = -1;
                    }
                    break;
                case 1779380874:
                    if (action.equals("deleteService")) {
                        counterB = (counterA + 29) % 128;
                        choice = 3;
                    } else {
                        choice = -1;
                    }
                    break;
                case 2087157380:
                    if (action.equals("updatePassword")) {
                        choice = 2;
                    } else {
                        choice = -1;
                    }
                    break;
                default:
                    counterA = (counterB + 111) % 128;
                    choice = -1;
                    break;
            }
            if (choice == 0) {
                dispatch(new Object[]{this}, -103101652, 103101652, System.identityHashCode(this));
                counterB = (counterA + 27) % 128;
            } else {
                counterA = (counterB + 123) % 128;
                if (choice == 1) {
                    dispatch(new Object[]{this}, -2138617471, 2138617474, System.identityHashCode(this));
                } else {
                    counterB = (counterA + 81) % 128;
                    if (choice == 2) {
                        verifyInput();
                    } else {
                        counterA = (counterB + 117) % 128;
                        if (choice == 3) {
                            dispatch(new Object[]{this}, 1081214028, -1081214027, System.identityHashCode(this));
                        } else {
                            counterA = (counterB + 7) % 128;
                            if (choice == 4) {
                                int identity = System.identityHashCode(this);
                                int leftBound = 0x9443523d
                                        + (~(0x33b09d89 | identity) | 0xfc99bc3) * -668
                                        + (~(identity | 0xfc99bc3) | 0x33b09d89) * 1336
                                        + (0x33b09d89 | identity | 0xfc99bc3) * 668;
                                int identityAgain = System.identityHashCode(this);
                                int rightBound = 2032656201
                                        + (~(~identityAgain | 0x2d66ae41) | ~(0xa2f2327e | identityAgain)) * 333
                                        + (~(~identityAgain | 0xa2f2327e) | ~(0x2d66ae41 | identityAgain)) * 333;
                                guardPassed = leftBound <= rightBound;
                                verifier = this.verifier;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            dismiss();
            throw e;
        }
        if (!guardPassed) {
            int fault = 16 / 0;
        }
        try {
            if (verifier != null) {
                int step = counterB + 71;
                counterA = step % 128;
                verifier.finish();
                if (step % 2 != 0) {
                    throw null;
                }
            }
        } finally {
            dismiss();
        }
        counterA = (counterB + 111) % 128;
    }

    private static Object finishInteraction(Object[] args) {
        PasswordDialogFragment dialog = (PasswordDialogFragment) args[0];
        int step = counterA + 33;
        counterB = step % 128;
        ((AlertPresenter.Host) dialog.getActivity()).deleteContainer();
        dialog.dismiss();
        if (step % 2 == 0) {
            int fault = 31 / 0;
        }
        int next = counterA + 99;
        counterB = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private static Object handleInput(Object[] args) {
        PasswordDialogFragment dialog = (PasswordDialogFragment) args[0];
        int step = counterB + 85;
        counterA = step % 128;
        if (step % 2 != 0) {
            char[] unusedBuffer = new char[dialog.passwordEdit.length()];
            EditText unusedInput = dialog.passwordEdit;
            throw null;
        }
        int length = dialog.passwordEdit.length();
        char[] password = new char[length];
        EditText input = dialog.passwordEdit;
        int readStep = counterB + 111;
        counterA = readStep % 128;
        if (readStep % 2 != 0) {
            input.getText().getChars(1, dialog.passwordEdit.length(), password, 0);
        } else {
            input.getText().getChars(0, dialog.passwordEdit.length(), password, 0);
        }
        char[] copy = new char[length];
        System.arraycopy(password, 0, copy, 0, length);
        int identity = System.identityHashCode(dialog);
        int leftBound = 224171499
                + (~(0xebc2463b | ~identity) | ~(0x206c6341 | identity)) * 333
                + (~(identity | 0xebc2463b) | ~(~identity | 0x206c6341)) * 333;
        int identityAgain = System.identityHashCode(dialog);
        int rightBound = 0x12b03b48
                + (~(0x14dd22e1 | ~identityAgain) | ~(~identityAgain | 0x4b8e9afb)) * -867
                + (~(0x14dd22e1 | identityAgain) | 0xa0204504 | ~(0x4b8e9afb | identityAgain)) * -1734
                + (~(identityAgain | 0xebaedfff) | ~(~identityAgain | 0x5fdfbafb) | ~(0xb4fd67e5 | identityAgain)) * 867;
        try {
            if (leftBound <= rightBound) {
                Arrays.equals(password, "".toCharArray());
                ((Object) null).hashCode();
                throw null;
            }
            if (!Arrays.equals(password, "".toCharArray())) {
                dialog.verifier.update(copy);
            } else {
                dialog.progress.showEmptyError();
                System.identityHashCode(dialog);
                System.identityHashCode(dialog);
            }
        } finally {
            Arrays.fill(password, '\u0000');
            dialog.passwordEdit.setText("");
        }
        return null;
    }

    private static Object processInput(Object[] args) {
        PasswordDialogFragment dialog = (PasswordDialogFragment) args[0];
        int length = dialog.passwordEdit.length();
        char[] password = new char[length];
        EditText input = dialog.passwordEdit;
        int step = counterB + 33;
        counterA = step % 128;
        if (step % 2 != 0) {
            input.getText().getChars(1, dialog.passwordEdit.length(), password, 1);
        } else {
            input.getText().getChars(0, dialog.passwordEdit.length(), password, 0);
        }
        counterB = (counterA + 33) % 128;
        char[] copy = new char[length];
        System.arraycopy(password, 0, copy, 0, length);
        int check = counterA + 55;
        counterB = check % 128;
        try {
            if (check % 2 == 0) {
                Arrays.equals(password, "".toCharArray());
                throw null;
            }
            if (Arrays.equals(password, "".toCharArray())) {
                Object[] handlerArgs = new Object[1];
                AlertPresenter.dispatch(handlerArgs, -1575119705, 1575119706,
                        System.identityHashCode(handlerArgs[0] = dialog.progress));
                counterB = (counterA + 55) % 128;
            } else {
                Comparer comparer = dialog.comparer;
                if (comparer != null) {
                    int call = counterB + 125;
                    counterA = call % 128;
                    comparer.update(copy);
                    if (call % 2 != 0) {
                        throw null;
                    }
                }
            }
        } finally {
            Arrays.fill(password, '\u0000');
            dialog.passwordEdit.setText("");
        }
        counterB = (counterA + 31) % 128;
        return null;
    }

    private void runFinishInteraction() {
        dispatch(new Object[]{this}, 1081214028, -1081214027, System.identityHashCode(this));
    }

    private void runHandleInput() {
        dispatch(new Object[]{this}, -2138617471, 2138617474, System.identityHashCode(this));
    }

    private void runProcessInput() {
        dispatch(new Object[]{this}, -103101652, 103101652, System.identityHashCode(this));
    }

    private void verifyInput() {
        char[] password = new char[passwordEdit.length()];
        int confirmationLength = confirmEdit.length();
        int step = counterB + 99;
        counterA = step % 128;
        char[] confirmation = new char[confirmationLength];
        int currentLength = oldPasswordEdit.length();
        char[] current = new char[currentLength];
        if (step % 2 != 0) {
            int fault = 27 / 0;
        }
        counterA = (counterB + 7) % 128;
        passwordEdit.getText().getChars(0, passwordEdit.length(), password, 0);
        int textStep = counterB + 35;
        counterA = textStep % 128;
        Editable text = confirmEdit.getText();
        int end = confirmEdit.length();
        int offset = textStep % 2 != 0 ? 1 : 0;
        text.getChars(offset, end, confirmation, offset);
        oldPasswordEdit.getText().getChars(0, oldPasswordEdit.length(), current, 0);
        char[] confirmationCopy = new char[confirmationLength];
        int copyStep = counterB + 43;
        counterA = copyStep % 128;
        int copyOffset = copyStep % 2 != 0 ? 1 : 0;
        System.arraycopy(confirmation, 0, confirmationCopy, copyOffset, confirmationLength);
        char[] currentCopy = new char[currentLength];
        System.arraycopy(current, 0, currentCopy, copyOffset, currentLength);
        try {
            boolean bothEmpty = false;
            if (Arrays.equals(password, "".toCharArray())) {
                counterA = (counterB + 61) % 128;
                bothEmpty = Arrays.equals(confirmation, "".toCharArray());
            }
            if (bothEmpty) {
                int check = counterA + 93;
                counterB = check % 128;
                this.progress.showError(AlertPresenter.InputError.EMPTY);
                if (check % 2 == 0) {
                    throw null;
                }
            } else if (!Arrays.equals(password, confirmation)) {
                this.progress.showError(AlertPresenter.InputError.MISMATCH);
            } else {
                counterA = (counterB + 121) % 128;
                Comparer comparer = this.comparer;
                if (comparer == null) {
                    this.verifier.verify(confirmationCopy, currentCopy);
                    counterB = (counterA + 51) % 128;
                } else {
                    counterB = (counterA + 41) % 128;
                    comparer.compare(confirmationCopy, currentCopy);
                }
            }
        } finally {
            oldPasswordEdit.setText("");
            confirmEdit.setText("");
            passwordEdit.setText("");
            Arrays.fill(confirmation, (char) 0);
            Arrays.fill(password, (char) 0);
            Arrays.fill(current, (char) 0);
        }
        counterB = (counterA + 105) % 128;
    }
}
