/*
 * Builds a modal AlertDialog whose layout, field hints and button labels follow an action string
 * read from the fragment arguments, then routes button, back-key and keyboard-done events to the
 * abstract onPositiveClick and onNegativeClick hooks. Arguments are packed by createArgsBundle and
 * read back in onCreateDialog through a DialogConfig, which stays as the model for the fragment's
 * lifetime. Most internal calls go through the static dispatch method, which picks a helper from
 * the sum of two selector integers; the helpers then call the subclass hooks. onCreateDialog must
 * run before onStart and before any click, since both read the model and the views it creates.
 */
package com.fennevio.ia.internal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fennevio.ia.trustops.R;

import java.util.ArrayList;

/**
 * Subclasses supply initView and the two click hooks; this class owns view inflation, button
 * wiring and event routing.
 */
public abstract class BaseDialogFragment
        extends DialogFragment {
    /**
     * Created in onCreateDialog and null until then; every later step reads it, so nothing here
     * may run before the dialog is created.
     */
    DialogConfig model;
    // The same arguments as the subclasses ask them: PIN or password, re-read on a click.
    DialogConfig passwordPolicy;
    /**
     * Copied from the model in onCreateDialog; null or unmatched values fall back to the plain
     * layout and OK/Cancel buttons.
     */
    String action;
    /**
     * Set only for the "rename" action; stays null for all other actions.
     */
    com.google.android.material.textfield.TextInputEditText renameEdit;
    /**
     * Set only for "updatePassword".
     */
    com.google.android.material.textfield.TextInputEditText oldPasswordEdit;
    /**
     * Set for the password-entry actions, "enableBiometric", "updatePassword" and "setPassword";
     * null otherwise.
     */
    com.google.android.material.textfield.TextInputEditText passwordEdit;
    /**
     * Set only for "updatePassword" and "setPassword".
     */
    com.google.android.material.textfield.TextInputEditText confirmEdit;
    /**
     * Wraps passwordEdit and is set in the same branches; it carries the hint and is the layout
     * the tooltip watcher reports into.
     */
    private com.google.android.material.textfield.TextInputLayout inputLayout;
    /**
     * Replaced when the action picks a specific layout, so the plain "dialog" layout is kept only
     * when no branch matches.
     */
    private View dialogView;
    /**
     * Holds the model's isNumeric value from onCreateDialog, not a loading state; isProgress just
     * returns it.
     */
    private boolean progress = false;

    // Routes to a helper chosen by the sum of the first two selector arguments.
    public static Object dispatch(Object[] paramArrayOfObject, int paramInt1, int paramInt2, int paramInt3) {
        // The two 529-weighted terms always sum to ~a + ~b, which is -(a + b) - 2, so the whole
        // expression reduces to a + b for any third argument, with int wraparound. Example:
        // 1262723944 + (-1262723940) = 4 selects buildArgs.
        switch (paramInt1 * 530 + 1058 + paramInt2 * 530 + (~(~paramInt3 | paramInt1) | ~(paramInt1 | paramInt2)) * 529
                + (~(paramInt1 | paramInt3) | ~paramInt2) * 529) {
            default:
                return runNotify(paramArrayOfObject);
            case 5:
                return queryFlag(paramArrayOfObject);
            case 4:
                return buildArgs(paramArrayOfObject);
            case 3:
                return dismissDialog(paramArrayOfObject);
            case 2:
                return runDismiss(paramArrayOfObject);
            // Case 1 has no body and falls out of the switch to runWrite, which calls
            // onPositiveClick.
            case 1:
        }
        return runWrite(paramArrayOfObject);
    }

    /**
     * Expects exactly six entries in createArgsBundle's order: action, title, message, label,
     * tooltip, then a Boolean; index 1 is stored under "mTitle", index 3 under "mLabel".
     */
    private static Object buildArgs(Object[] paramArrayOfObject) {
        String str1 = (String) paramArrayOfObject[0];
        String str2 = (String) paramArrayOfObject[1];
        String str3 = (String) paramArrayOfObject[2];
        String str4 = (String) paramArrayOfObject[3];
        PasswordRulesTooltip localTooltip = (PasswordRulesTooltip) paramArrayOfObject[4];
        boolean bool = ((Boolean) paramArrayOfObject[5]).booleanValue();
        Bundle localBundle = new Bundle();
        localBundle.putString("mTitle", str2);
        localBundle.putString("message", str3);
        localBundle.putString("action", str1);
        localBundle.putString("mLabel", str4);
        localBundle.putBoolean("isNumeric", bool);
        localBundle.putParcelable("tooltip", localTooltip);
        return localBundle;
    }

    /**
     * The first parameter is the action, not the title; callers must keep this order, because
     * buildArgs maps by array index.
     */
    static Bundle createArgsBundle(String paramString1, String paramString2, String paramString3, String paramString4, PasswordRulesTooltip paramTooltip, boolean paramBoolean) {
        Object[] arrayOfObject = new Object[6];
        arrayOfObject[0] = paramString1;
        arrayOfObject[1] = paramString2;
        arrayOfObject[2] = paramString3;
        arrayOfObject[3] = paramString4;
        arrayOfObject[4] = paramTooltip;
        arrayOfObject[5] = Boolean.valueOf(paramBoolean);
        // The selectors sum to 4, so this reaches buildArgs; the time value passed third has no
        // effect on the route.
        return (Bundle) dispatch(arrayOfObject, 1262723944, -1262723940, (int) System.currentTimeMillis());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, before initView, so subclass setup sees whatever these model calls
        // have applied to the dialog.
        DialogConfig.dispatch(new Object[]{this.model, getDialog()}, 223744369, -223744363, System.identityHashCode(this.model));
        // Fields unused by the current action are passed as null here.
        DialogConfig.dispatch(new Object[]{this.model, this.oldPasswordEdit, this.confirmEdit, this.passwordEdit, this.inputLayout}, 1012692341, -1012692339, System.identityHashCode(this.model));
        // onStart can run more than once per fragment, so initView may be called again when the
        // dialog returns to the foreground.
        initView();
    }

    protected abstract void initView();

    public static void triggerCreate(BaseDialogFragment paramBaseDialogFragment) {
        // Selector 0 goes to runNotify, which re-dispatches with 2 to runDismiss. This ends in
        // onNegativeClick, not onPositiveClick.
        dispatch(new Object[]{paramBaseDialogFragment}, 892820736, -892820736, (int) System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog can be absent here, for example when the fragment is not shown as a dialog.
        if (getDialog() == null) {
            return;
        }
        // A new listener is set on each resume, replacing the previous one rather than stacking.
        getDialog().setOnKeyListener(new DialogKeyListener());
    }

    // Key code 4 is KeyEvent.KEYCODE_BACK.
    static boolean isBackKey(int paramInt) {
        return paramInt == 4;
    }

    public static boolean handleBackPressed(BaseDialogFragment paramBaseDialogFragment) {
        return paramBaseDialogFragment.onBackPressed();
    }

    /**
     * Returning false leaves the back event unconsumed, so the dialog's own back handling still
     * runs after onNegativeClick.
     */
    private boolean onBackPressed() {
        onNegativeClick();
        return false;
    }

    public static boolean queryState(BaseDialogFragment paramBaseDialogFragment) {
        // Selectors sum to 5, reaching queryFlag, which then routes to dismissDialog; the result
        // is therefore always false, after onNegativeClick and dismiss have run.
        return ((Boolean) dispatch(new Object[]{paramBaseDialogFragment}, -1511807029, 1511807034, (int) System.currentTimeMillis())).booleanValue();
    }

    private static Object queryFlag(Object[] paramArrayOfObject) {
        BaseDialogFragment localBaseDialogFragment = (BaseDialogFragment) paramArrayOfObject[0];
        // Selectors sum to 3, so this runs dismissDialog.
        Object localObject = Boolean.valueOf(((Boolean) dispatch(new Object[]{localBaseDialogFragment}, -1778597812, 1778597815, System.identityHashCode(localBaseDialogFragment))).booleanValue());
        return localObject;
    }

    /**
     * Same route as queryFlag: onNegativeClick, dismiss, then false.
     */
    private boolean onMenuItemSelected() {
        return ((Boolean) dispatch(new Object[]{this}, -1778597812, 1778597815, System.identityHashCode(this))).booleanValue();
    }

    public static void refreshMenu(BaseDialogFragment paramBaseDialogFragment) {
        // Selector 1 falls through to runWrite, so this calls onPositiveClick.
        dispatch(new Object[]{paramBaseDialogFragment}, -833421152, 833421153, System.identityHashCode(paramBaseDialogFragment));
    }

    /**
     * Reached with selector 2, from runNotify and onCreate.
     */
    private static Object runDismiss(Object[] paramArrayOfObject) {
        BaseDialogFragment localBaseDialogFragment = (BaseDialogFragment) paramArrayOfObject[0];
        localBaseDialogFragment.onNegativeClick();
        return null;
    }

    /**
     * Same call as refreshMenu: selector 1, ending in onPositiveClick.
     */
    private void invalidateMenu() {
        dispatch(new Object[]{this}, -833421152, 833421153, System.identityHashCode(this));
    }

    /**
     * Reached with selector 1, or with any sum not matched by the switch cases.
     */
    private static Object runWrite(Object[] paramArrayOfObject) {
        BaseDialogFragment localBaseDialogFragment = (BaseDialogFragment) paramArrayOfObject[0];
        localBaseDialogFragment.onPositiveClick();
        return null;
    }

    protected abstract void onNegativeClick();

    private static Object dismissDialog(Object[] paramArrayOfObject) {
        BaseDialogFragment localBaseDialogFragment = (BaseDialogFragment) paramArrayOfObject[0];
        localBaseDialogFragment.onNegativeClick();
        // onNegativeClick runs before dismiss(), so the subclass still sees the dialog attached.
        localBaseDialogFragment.dismiss();
        // The false is returned only to satisfy dispatch's Object return type; callers unwrap it
        // as a Boolean.
        return Boolean.valueOf(false);
    }

    /**
     * Selector 2 routes to runDismiss, so despite its name this calls onNegativeClick.
     */
    private void onCreate() {
        dispatch(new Object[]{this}, -1649773233, 1649773235, System.identityHashCode(this));
    }

    /**
     * Chooses positive and negative label resources from the action, then adds each button only if
     * the model enables it.
     */
    private android.app.AlertDialog.Builder buildAlertBuilder() {
        String str = this.action;
        int i = -1;
        // Null maps to the empty string so the switch cannot throw; it then takes the default
        // branch and keeps i at -1.
        switch (str == null ? "" : str) {
            default:
                break;
            // These cases fall through, but each re-check with equals fails for the other strings,
            // so "hardKeyRenewalCampaign" still ends with i = 0 and "cancelRegister" with i = 1.
            case "hardKeyRenewalCampaign":
                if (str.equals("hardKeyRenewalCampaign")) {
                    i = 0;
                }
            case "cancelRegister":
                if (str.equals("cancelRegister")) {
                    i = 1;
                }
            case "deleteService":
                if (str.equals("deleteService")) {
                    i = 2;
                }
                break;
        }
        int j;
        int k;
        // i = 0 gives update_now/Delete, 1 or 2 give Yes/No, and -1 gives OK/Cancel.
        switch (i) {
            default:
                j = R.string.OK;
                k = R.string.Cancel;
                break;
            case 1:
            case 2:
                j = R.string.Yes;
                k = R.string.No;
                break;
            case 0:
                j = R.string.update_now;
                k = R.string.Delete;
        }
        // Uses dialogView as built by onCreateDialog, so this must be called after the layout is
        // inflated.
        android.app.AlertDialog.Builder localBuilder = new android.app.AlertDialog.Builder(getActivity(), R.style.DialogPopupTheme);
        localBuilder.setView(this.dialogView);
        if (this.model.hasPositiveButton()) {
            localBuilder.setPositiveButton(j, new PositiveButtonListener(this));
        }
        // The negative button depends on a model query made through dispatch, while the positive
        // one uses hasPositiveButton directly.
        if (((Boolean) DialogConfig.dispatch(new Object[]{this.model}, 842829487, -842829480, System.identityHashCode(this.model))).booleanValue()) {
            localBuilder.setNegativeButton(k, new NegativeButtonListener(this));
        }
        return localBuilder;
    }

    /**
     * Reports the model's numeric flag captured in onCreateDialog.
     */
    public final boolean isProgress() {
        return this.progress;
    }

    @Override
    public Dialog onCreateDialog(Bundle paramBundle) {
        // The model is rebuilt from the arguments each time the dialog is created, including after
        // re-creation.
        this.model = new DialogConfig(getActivity(), getArguments());
        this.passwordPolicy = this.model;
        // load must run before the getters below, which read its results.
        this.model.load();
        this.progress = this.model.isNumeric();
        this.action = this.model.getAction();
        // Collects every text field this action shows; it is passed to the model together with the
        // dialog after creation.
        ArrayList localArrayList = new ArrayList();
        LayoutInflater localLayoutInflater = LayoutInflater.from(getActivity());
        this.dialogView = localLayoutInflater.inflate(R.layout.dialog, null);
        // The action checks are independent ifs, but the strings differ, so at most one branch
        // replaces the layout.
        if (this.action != null) {
            if (this.action.equals("custoPlus")) {
                this.dialogView = localLayoutInflater.inflate(R.layout.dialog_custo_plus, null);
                ImageView localImageView = (ImageView) this.dialogView.findViewById(R.id.dialog_imageview);
                localImageView.setImageResource(new Customization(getActivity()).getIconResId());
            }
            if (this.action.equals("rename")) {
                this.dialogView = localLayoutInflater.inflate(R.layout.dialog_renew, null);
                String str1 = this.model.getLabel();
                this.renameEdit = ((com.google.android.material.textfield.TextInputEditText) this.dialogView.findViewById(R.id.edtRename));
                localArrayList.add(this.renameEdit);
                this.renameEdit.setText(str1);
            }
            // Numeric mode swaps the hint from password to PIN; pressing done on this field is the
            // same as the positive button.
            if ((this.action.equals("enterPassword")) || (this.action.equals("enableBiometric"))) {
                this.dialogView = localLayoutInflater.inflate(R.layout.dialog_enter_password, null);
                this.inputLayout = ((com.google.android.material.textfield.TextInputLayout) this.dialogView.findViewById(R.id.txtInputLayout));
                this.passwordEdit = ((com.google.android.material.textfield.TextInputEditText) this.dialogView.findViewById(R.id.edtPassword));
                if (this.model.isNumeric()) {
                    this.inputLayout.setHint(getString(R.string.Enter_Pin));
                } else {
                    this.inputLayout.setHint(getString(R.string.Enter_Password));
                }
                localArrayList.add(this.passwordEdit);
                this.passwordEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));
            }
            // Both actions share the new-password and confirm fields; only "updatePassword" adds
            // the old-password field, and it is listed first.
            if ((this.action.equals("updatePassword")) || (this.action.equals("setPassword"))) {
                if (this.action.equals("updatePassword")) {
                    this.dialogView = localLayoutInflater.inflate(R.layout.dialog_update_password, null);
                    com.google.android.material.textfield.TextInputLayout localInputLayout1 = (com.google.android.material.textfield.TextInputLayout) this.dialogView.findViewById(R.id.txtInputLayout_old);
                    this.oldPasswordEdit = ((com.google.android.material.textfield.TextInputEditText) this.dialogView.findViewById(R.id.edtOldPassword));
                    if (!this.model.isNumeric()) {
                        localInputLayout1.setHint(getString(R.string.Old_Password));
                    } else {
                        localInputLayout1.setHint(getString(R.string.Old_Pin));
                    }
                    localArrayList.add(this.oldPasswordEdit);
                } else {
                    this.dialogView = localLayoutInflater.inflate(R.layout.dialog_set_password, null);
                }
                com.google.android.material.textfield.TextInputLayout localInputLayout2 = (com.google.android.material.textfield.TextInputLayout) this.dialogView.findViewById(R.id.txtInputLayout_confirm);
                this.confirmEdit = ((com.google.android.material.textfield.TextInputEditText) this.dialogView.findViewById(R.id.edtConfirm));
                if (!this.model.isNumeric()) {
                    localInputLayout2.setHint(getString(R.string.Confirm_Password));
                } else {
                    localInputLayout2.setHint(getString(R.string.Confirm_Pin));
                }
                localArrayList.add(this.confirmEdit);
                this.confirmEdit.setOnEditorActionListener(new ConfirmEditorActionListener(this));
                this.inputLayout = ((com.google.android.material.textfield.TextInputLayout) this.dialogView.findViewById(R.id.txtInputLayout));
                this.passwordEdit = ((com.google.android.material.textfield.TextInputEditText) this.dialogView.findViewById(R.id.edtPassword));
                if (this.model.isNumeric()) {
                    this.inputLayout.setHint(getString(R.string.Enter_New_Pin));
                } else {
                    this.inputLayout.setHint(getString(R.string.Enter_New_Password));
                }
                localArrayList.add(this.passwordEdit);
                // The watcher is added only when the model returns a tooltip; the same dispatch
                // call is made a second time to pass that tooltip in.
                if ((PasswordRulesTooltip) DialogConfig.dispatch(new Object[]{this.model}, 560990693, -560990685, System.identityHashCode(this.model)) != null) {
                    this.passwordEdit.addTextChangedListener(new DelayedValidationWatcher(this.inputLayout, this.passwordEdit, (PasswordRulesTooltip) DialogConfig.dispatch(new Object[]{this.model}, 560990693, -560990685, System.identityHashCode(this.model))));
                }
            }
        }
        ((TextView) this.dialogView.findViewById(R.id.txtDialogMessage)).setText(this.model.getMessage());
        // The message text has to be set before this, since the builder takes dialogView as it
        // stands.
        android.app.AlertDialog.Builder localBuilder = buildAlertBuilder();
        // The model gets the builder before create, so changes it makes to the builder appear in
        // the dialog.
        DialogConfig.dispatch(new Object[]{this.model, localBuilder}, 713620622, -713620621, System.identityHashCode(this.model));
        android.app.AlertDialog localAlertDialog = localBuilder.create();
        // Runs after create, with the field list in the order it was built above.
        DialogConfig.dispatch(new Object[]{this.model, localArrayList, localAlertDialog}, 526238687, -526238687, System.identityHashCode(this.model));
        return localAlertDialog;
    }

    protected abstract void onPositiveClick();

    /**
     * Selector 0 lands here by default and re-dispatches with sum 2, ending in runDismiss.
     */
    private static Object runNotify(Object[] paramArrayOfObject) {
        BaseDialogFragment localBaseDialogFragment = (BaseDialogFragment) paramArrayOfObject[0];
        dispatch(new Object[]{localBaseDialogFragment}, -1649773233, 1649773235, System.identityHashCode(localBaseDialogFragment));
        return null;
    }

    static {
        // Runs once, when the class is first initialized, before any instance or static call.
        ClassRegistry.register(BaseDialogFragment.class);
    }

    // Back key released on the dialog: the subclass is told as for the negative button.
    private final class DialogKeyListener implements android.content.DialogInterface.OnKeyListener {
        @Override
        public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
            // Only ACTION_UP counts, so one back press calls the hook once rather than on both the
            // down and up events.
            if (isBackKey(keyCode) && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                return handleBackPressed(BaseDialogFragment.this);
            }
            return false;
        }
    }

    private static final class PositiveButtonListener implements android.content.DialogInterface.OnClickListener {
        private final BaseDialogFragment fragment;

        PositiveButtonListener(BaseDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Routes through selector 1 to onPositiveClick; AlertDialog buttons close the dialog
            // themselves after onClick.
            refreshMenu(fragment);
        }
    }

    private static final class NegativeButtonListener implements android.content.DialogInterface.OnClickListener {
        private final BaseDialogFragment fragment;

        NegativeButtonListener(BaseDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(android.content.DialogInterface dialog, int which) {
            // Routes through runNotify and runDismiss to onNegativeClick.
            triggerCreate(fragment);
        }
    }

    // The keyboard's done key on the last password field acts as the positive button.
    private static class PasswordEditorActionListener implements TextView.OnEditorActionListener {
        private final BaseDialogFragment fragment;

        PasswordEditorActionListener(BaseDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onEditorAction(TextView view, int actionId, android.view.KeyEvent event) {
            // Returning false for other actions leaves them to the default editor handling.
            if (actionId != android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            refreshMenu(fragment);
            // Explicit dismiss is needed because a keyboard action, unlike a dialog button, does
            // not close the dialog.
            fragment.dismiss();
            return true;
        }
    }

    /**
     * Adds no behaviour of its own, so done on the confirm field acts exactly as done on the
     * password field.
     */
    private static final class ConfirmEditorActionListener extends PasswordEditorActionListener {
        ConfirmEditorActionListener(BaseDialogFragment fragment) {
            super(fragment);
        }
    }
}
