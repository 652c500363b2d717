package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState;
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy;
import com.fennevio.ia.trustops.R;

import java.security.KeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The service menu's change password asks the old and the new password and changes the container's password. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordPageTest {
    private static final char[] FIRST = PasswordPolicyJobTest.FIRST;
    private final Context context = RuntimeEnvironment.getApplication();
    private SecureStore store;
    private ProtectionPolicy.Id policy;
    private KeyItem.Id key;

    @Before
    public void newProcess() throws Exception {
        PasswordPolicyJobTest.freshStores();
    }

    /** Registers the container as Home's startup does and opens its screen; tasks run within the click. */
    private SecureCodeActivity open(ContainerImpl container) {
        ServiceContainer service = new ServiceContainer(context);
        ServiceContainer.dispatch(new Object[]{service, container}, 0, 6, 0);
        EntryRegistry.add(service);
        SecureCodeActivity activity = Robolectric.buildActivity(SecureCodeActivity.class,
                new Intent(context, SecureCodeActivity.class).putExtra("containerId", container.getId())).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return activity;
    }

    @Test
    public void menuRefusesANewPasswordAgainstThePolicyThenChangesIt() throws Exception {
        ContainerImpl container = new DeviceImpl(context).addContainer("Bank", "https://127.0.0.1/", "user-1");
        store = container.openStore();
        policy = PasswordPolicyJobTest.passwordKey(context, store, new NoLockPolicy(), PasswordPolicyJobTest.rules()).id;
        key = store.findKeyItems(new Attribute[]{Attributes.create("KeyLabel", "otp")})[0];
        SecureCodeActivity activity = open(container);

        shadowOf(activity).clickMenuItem(R.id.action_change_password);
        // no upper case letter: the policy's message shows, the password stays and the dialog asks again
        changeIn(activity, "secret2#");
        TextView message = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog) {
                message = dialog.findViewById(android.R.id.message);
            }
        }
        assertEquals(context.getString(R.string.Alert_Password_Bad_Policy), message.getText().toString());
        assertTrue(opens(FIRST));

        changeIn(activity, "Better2#");
        assertTrue(opens("Better2#".toCharArray()));
        assertFalse(opens(FIRST));
    }

    /** The menu's fingerprint entry asks the service's password and turns biometric unlock on with it. */
    @Test
    public void menuTurnsFingerprintUnlockOnWithThePassword() throws Exception {
        ContainerImpl container = BioPasswordPolicyJobTest.bioPasswordContainer(context);
        SecureCodeActivity activity = open(container);

        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.action_fingerPrint).isVisible());
        // a wrong password: the alert gives the result's message and code, then the right one turns it on
        assertEquals("Password is incorrect (3)", fingerprintWith(activity, "Wrong1!!"));
        assertEquals(context.getString(R.string.Fingerprint_Enabled),
                fingerprintWith(activity, new String(BioPasswordPolicyJobTest.PASSWORD)));
        assertEquals(BioAuthenticationState.ENABLED,
                ((BioPasswordPolicy) container.getProtectionPolicy()).getBioAuthenticationState());
        // the screen's toolbar menu now offers to turn it off
        assertEquals(context.getString(R.string.Disable_Fingerprint),
                shadowOf(activity).getOptionsMenu().findItem(R.id.action_fingerPrint).getTitle().toString());
    }

    /** With fingerprint unlock on, the same menu entry turns it off and drops its key. */
    @Test
    public void menuTurnsFingerprintUnlockOffAgain() throws Exception {
        ContainerImpl container = BioPasswordPolicyJobTest.bioPasswordContainer(context);
        ((BioPasswordPolicy) container.getProtectionPolicy()).enableBioAuthentication(BioPasswordPolicyJobTest.PASSWORD.clone());
        SecureCodeActivity activity = open(container);

        shadowOf(activity).clickMenuItem(R.id.action_fingerPrint);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BioAuthenticationState.NOT_ENABLED,
                ((BioPasswordPolicy) container.getProtectionPolicy()).getBioAuthenticationState());
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        assertFalse(keyStore.containsAlias("token.policy.biopassword." + ContainerImpl.storeName(container.getId())));
    }

    /** Turns fingerprint unlock on from the menu with the password; gives the message of the alert that answers. */
    private static String fingerprintWith(SecureCodeActivity activity, String password) {
        shadowOf(activity).clickMenuItem(R.id.action_fingerPrint);
        ServiceFixtures.answerPassword(activity, password.toCharArray());
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Enters the old password and the new one twice in the shown change-password dialog and confirms. */
    private static void changeIn(SecureCodeActivity activity, String newPassword) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("com.fennevio.ia.trustops.passwordDialog")).requireDialog();
        ((EditText) shown.findViewById(R.id.edtOldPassword)).setText(new String(FIRST));
        ((EditText) shown.findViewById(R.id.edtPassword)).setText(newPassword);
        ((EditText) shown.findViewById(R.id.edtConfirm)).setText(newPassword);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean opens(char[] password) {
        try {
            store.readKeyItem(key, ProtectionContexts.forPolicy(context, store.storeId, null,
                    store.readPolicy(policy), password), true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
