package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * The arguments of the app's dialogs (title, message, action, label, numeric flag, password
 * tooltip) read back from the fragment's Bundle, and the steps every dialog shares. Call sites
 * also name it LinearSystem and ErrorDialogHelper.
 */
public final class DialogConfig {
    private final Context context;
    private final Bundle arguments;
    private String title;
    private String message;
    private String action;
    private String label;
    private boolean numeric;
    private PasswordRulesTooltip tooltip;

    public DialogConfig(Context context, Bundle arguments) {
        this.context = context;
        this.arguments = arguments;
    }

    /** Reads the values the dialog's newInstance stored. */
    public final void load() {
        if (arguments == null) {
            return;
        }
        title = arguments.getString("mTitle");
        message = arguments.getString("message");
        action = arguments.getString("action");
        label = arguments.getString("mLabel");
        numeric = arguments.getBoolean("isNumeric", false);
        tooltip = arguments.getParcelable("tooltip");
    }

    public final void initialize() {
        load();
    }

    public final String getAction() {
        return action;
    }

    public final String getMessage() {
        return message;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isNumeric() {
        return numeric;
    }

    // A numeric dialog asks for a PIN.
    public final boolean isPin() {
        return numeric;
    }

    // Re-reads the arguments; they do not depend on the context.
    public final void load(Context context) {
        load();
    }

    public final boolean hasPositiveButton() {
        return true;
    }

    // Routes by key + salt: 0 hands over the edit fields once the dialog exists, 1 sets the title
    // on the builder, 2 focuses the first edit field, 6 applies the branding colors to the shown
    // dialog, 7 tells whether a negative button is shown, 8 returns the password tooltip.
    public static Object dispatch(Object[] args, int key, int salt, int hash) {
        DialogConfig config = (DialogConfig) args[0];
        switch (key + salt) {
            case 0:
                config.attachFields((List<?>) args[1], (Dialog) args[2]);
                return null;
            case 1:
                config.applyTitle(args[1]);
                return null;
            case 2:
                for (int i = 1; i <= 3; i++) {
                    if (args[i] != null) {
                        ((View) args[i]).requestFocus();
                        break;
                    }
                }
                return null;
            case 6:
                config.applyBranding((Dialog) args[1]);
                return null;
            case 7:
                return !"network".equals(config.action);
            case 8:
                return config.tooltip;
            default:
                throw new IllegalArgumentException("no route " + (key + salt));
        }
    }

    public static Object dispatchCall(Object[] args, int key, int salt, int hash) {
        return dispatch(args, key, salt, hash);
    }

    public static Object invoke(Object[] args, int key, int salt, int hash) {
        return dispatch(args, key, salt, hash);
    }

    /** Hides the soft keyboard of the focused window. */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private void applyTitle(Object builder) {
        if (title == null) {
            return;
        }
        if (builder instanceof AlertDialog.Builder) {
            ((AlertDialog.Builder) builder).setTitle(title);
        } else if (builder instanceof androidx.appcompat.app.AlertDialog.Builder) {
            ((androidx.appcompat.app.AlertDialog.Builder) builder).setTitle(title);
        }
    }

    private void attachFields(List<?> fields, Dialog dialog) {
        if (fields.isEmpty() || dialog.getWindow() == null) {
            return;
        }
        for (Object field : fields) {
            ((EditText) field).setSingleLine(true);
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    private void applyBranding(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        new Customization(context).recolorViews(dialog.getWindow().getDecorView());
    }
}
