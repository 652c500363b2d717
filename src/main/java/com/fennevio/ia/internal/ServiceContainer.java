package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InvalidPasswordException;
import com.fennevio.ia.service.manager.SDKConstants;
import com.fennevio.ia.service.otp.AsyncOTPGenerator;
import com.fennevio.ia.service.otp.OTPGenerator;
import com.fennevio.ia.service.otp.SyncOTPGenerator;
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState;
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Key;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A service as the app lists it: the SDK container with the state the screens keep for it. The
 * app's registry (EntryRegistry) holds one per container, keyed by the container id. The startup
 * task (ContainerLoadTask) loads the SDK containers through it and binds one entry to each.
 */
public class ServiceContainer implements RegistryEntry {
    // How the service's credentials stand against their expiry date.
    public enum CredentialStatus {
        CREDENTIAL_VALID,
        CREDENTIAL_TO_BE_EXPIRED,
        CREDENTIAL_EXPIRED
    }

    private final Context context;
    private Container container;
    private ProtectionPolicy policy;
    private boolean active;
    private OtpGeneratorStore serviceInfo;
    private RenewCallback renewCallback;
    // The service's branding, read from the container's "appcustomization" property on binding.
    public AppCustomization branding;
    // The name the service was registered under, read on binding.
    public RegistrationInfo registrationInfo;

    public ServiceContainer(Context context) {
        this.context = context;
    }

    @Override
    public final int getKey() {
        return container.getId();
    }

    public final int getId() {
        return container.getId();
    }

    public final String getName() {
        return container.getName();
    }

    // The label the branding falls back to: the service name.
    public final String getLabel() {
        return container.getName();
    }

    /**
     * Gives the service a new name; false when the container refuses it.
     */
    public final boolean rename(String name) {
        try {
            container.setName(name);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Keeps the screen's follow-up for this service's renewal; the renew task calls renewed() once
     * the renewal has succeeded.
     */
    public final void renew(RenewCallback callback, Activity activity) {
        this.renewCallback = callback;
    }

    public final void renewed() {
        if (renewCallback != null) {
            renewCallback.onRenewed();
        }
    }

    // The type of service the branding names; the service name when the branding gives none.
    public final String getServiceType() {
        return branding != null && branding.getLabel() != null ? branding.getLabel() : getName();
    }

    // Every key the container holds.
    public final List<ContainerKey> getKeys() throws Exception {
        ArrayList<ContainerKey> keys = new ArrayList<>();
        Key[] found = container.findKeys(null);
        if (found != null) {
            for (Key key : found) {
                keys.add(new ContainerKey(key));
            }
        }
        return keys;
    }

    // No configuration version is kept for a container.
    public final String getVersion() {
        return null;
    }

    /**
     * The container's generators: OTP-usage keys give the secure-code pages, authentication keys
     * the challenge-response (OCRA) pages and signing keys the signature pages. Built once.
     */
    public final OtpGeneratorStore getServiceInfo() {
        if (serviceInfo == null) {
            OtpGeneratorStore store = new OtpGeneratorStore(context, null);
            for (Key key : findKeys(SDKConstants.KEY_PROPERTY_USAGE_OTP)) {
                OTPGenerator generator = key.getDefaultOTPGenerator();
                if (generator instanceof SyncOTPGenerator) {
                    store.addSyncGenerator((SyncOTPGenerator) generator);
                }
            }
            for (Key key : findKeys(SDKConstants.KEY_PROPERTY_USAGE_AUTH)) {
                OTPGenerator generator = key.getDefaultOTPGenerator();
                if (generator instanceof AsyncOTPGenerator) {
                    store.addPendingAsyncGenerator((AsyncOTPGenerator) generator);
                }
            }
            for (Key key : findKeys(SDKConstants.KEY_PROPERTY_USAGE_SIGN)) {
                OTPGenerator generator = key.getDefaultOTPGenerator();
                if (generator instanceof AsyncOTPGenerator) {
                    store.addAsyncGenerator((AsyncOTPGenerator) generator);
                }
            }
            serviceInfo = store;
        }
        return serviceInfo;
    }

    private Key[] findKeys(char[] usage) {
        try {
            Key[] keys = container.findKeys(new Parameter[]{new Parameter("KeyUsage", usage)});
            return keys == null ? new Key[0] : keys;
        } catch (Exception e) {
            return new Key[0];
        }
    }

    /**
     * Turns biometric unlock off for the service.
     */
    public final FingerprintResult fetch() {
        return new BioEnabler().enableBio(policy, null);
    }

    /**
     * Turns biometric unlock on for the service; the password unlocks the keys to bind.
     */
    public final FingerprintResult load(char[] password) {
        return new BioEnabler().enableBio(policy, password);
    }

    @Override
    public final void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }

    public final void refreshPolicy() {
        policy = container.getProtectionPolicy();
    }

    @Override
    public final int compareTo(RegistryEntry other) {
        return Integer.compare(getKey(), other.getKey());
    }

    /**
     * Reads the device's containers for the startup task. A store or device failure gives a
     * result without containers and with an unrecoverable-error status.
     */
    private static Object loadStartupState(Object[] args) {
        Context context = (Context) args[0];
        TransitionsWithState state = new TransitionsWithState();
        try {
            Container[] containers = DeviceProvider.getDevice(context, null).findContainers(null);
            state.setContainers(new ArrayList<>(Arrays.asList(containers)));
            state.setSuccess(true);
        } catch (Exception e) {
            TransitionBase.dispatch(new Object[]{state, TransitionBase.Status.ERROR_UNRECOVERABLE_ERROR}, 0, 0, 0);
        }
        return state;
    }

    private static Object bind(Object[] args) {
        ServiceContainer entry = (ServiceContainer) args[0];
        entry.container = (Container) args[1];
        entry.policy = entry.container.getProtectionPolicy();
        entry.registrationInfo = new RegistrationInfo(entry.container);
        entry.branding = new AppCustomization(entry.container.getProperty("appcustomization"), entry.context, entry);
        return null;
    }

    /**
     * Re-reads the protection policy; the startup check runs it on a worker thread and drops an
     * entry whose container can no longer be read.
     */
    private static Object reload(Object[] args) {
        ((ServiceContainer) args[0]).refreshPolicy();
        return null;
    }

    /**
     * The message shown for this service when the app starts: a notice for an expired service,
     * else an empty string.
     */
    private static Object startupMessage(Object[] args) {
        ServiceContainer entry = (ServiceContainer) args[0];
        if ((Boolean) isValid(args)) {
            return "";
        }
        return entry.context.getString(com.fennevio.ia.trustops.R.string.failed_updating_expired);
    }

    /**
     * The payloads of the service's pending requests, read from its server with the given
     * password.
     */
    private static Object pendingRequests(Object[] args) {
        ServiceContainer entry = (ServiceContainer) args[0];
        ArrayList<char[]> pending = new ArrayList<>();
        char[][] ids = entry.container.retrieveTransactionsIds((char[]) args[1], null);
        if (ids != null) {
            pending.addAll(Arrays.asList(ids));
        }
        return pending;
    }

    /**
     * What the device knows of one pending request payload (args: a context, the payload).
     */
    private static Object actionInfo(Object[] args) {
        return DeviceProvider.getDevice((Context) args[0], null).retrieveActionInfo((char[]) args[1]);
    }

    // Deletes the service's container from the device.
    private static Object delete(Object[] args) {
        ServiceContainer entry = (ServiceContainer) args[0];
        DeviceProvider.getDevice(entry.context, null).deleteContainer(entry.getId(), null);
        return null;
    }

    // The device's properties for the diagnostic report.
    private static Object deviceProperties(Object[] args) {
        return new DeviceProperties(DeviceProvider.getDevice(((ServiceContainer) args[0]).context, null));
    }

    // The branded look the app took from this service: the launcher icon switches to it now.
    private static Object applyBranding(Object[] args) {
        new Customization(((ServiceContainer) args[0]).context).updateAppIcon();
        return null;
    }

    private static Object getContainer(Object[] args) {
        return ((ServiceContainer) args[0]).container;
    }

    private static Object getPolicy(Object[] args) {
        return ((ServiceContainer) args[0]).policy;
    }

    /**
     * A container is usable until its expiry date; one without an expiry date never expires.
     */
    private static Object isValid(Object[] args) {
        Date expiry = ((ServiceContainer) args[0]).container.getExpiryDate();
        return expiry == null || expiry.after(new Date());
    }

    // The credential's row (GoalRow) tells expired and about to expire, its window counted from the creation date.
    private static Object credentialStatus(Object[] args) {
        ServiceContainer entry = (ServiceContainer) args[0];
        Date expiry = entry.container.getExpiryDate();
        if (expiry == null) {
            return CredentialStatus.CREDENTIAL_VALID;
        }
        Date created = entry.container.getCreationDate();
        GoalRow row = new GoalRow(entry.context, new RowAngle(String.valueOf(expiry.getTime()),
                String.valueOf((created == null ? new Date() : created).getTime())), entry.container.getName());
        if (row.isExpired()) {
            return CredentialStatus.CREDENTIAL_EXPIRED;
        }
        if (row.isExpiringSoon()) {
            return CredentialStatus.CREDENTIAL_TO_BE_EXPIRED;
        }
        return CredentialStatus.CREDENTIAL_VALID;
    }

    // Biometrics can stand in for the password: a bio-password policy on a capable device.
    private static Object isBiometricCapable(Object[] args) {
        ProtectionPolicy policy = ((ServiceContainer) args[0]).policy;
        if (!(policy instanceof BioPasswordPolicy)) {
            return false;
        }
        BioAuthenticationState state = ((BioPasswordPolicy) policy).getBioAuthenticationState();
        return state != BioAuthenticationState.NOT_CAPABLE;
    }

    private static Object isBiometricEnabled(Object[] args) {
        ProtectionPolicy policy = ((ServiceContainer) args[0]).policy;
        return policy instanceof BioPasswordPolicy
                && ((BioPasswordPolicy) policy).getBioAuthenticationState() == BioAuthenticationState.ENABLED;
    }

    // A PIN is a password of digits only: a policy that allows no letters and no other characters.
    private static Object isPinPolicy(Object[] args) {
        ProtectionPolicy policy = ((ServiceContainer) args[0]).policy;
        if (!(policy instanceof PasswordPolicy)) {
            return false;
        }
        PasswordPolicy password = (PasswordPolicy) policy;
        return password.getMaxAlpha() == 0 && password.getMaxNonAlpha() == 0;
    }

    // Routes by the sum of the two keys: 0 startup load, 2 policy, 3 reload, 6 bind, 7 request
    // info, 8 credential status, 9 device properties, 10 SDK container, 13 delete, 14 validity, 15 branding, 22 startup message, 23 pending requests.
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        switch (key + offset) {
            case 0:
                return loadStartupState(args);
            case 2:
                return getPolicy(args);
            case 3:
                return reload(args);
            case 6:
                return bind(args);
            case 7:
                return actionInfo(args);
            case 8:
                return credentialStatus(args);
            case 9:
                return deviceProperties(args);
            case 10:
                return getContainer(args);
            case 11:
                return isBiometricCapable(args);
            case 13:
                return delete(args);
            case 14:
                return isValid(args);
            case 15:
                return applyBranding(args);
            case 16:
                return isBiometricEnabled(args);
            case 18:
                return isPinPolicy(args);
            case 22:
                return startupMessage(args);
            case 23:
                return pendingRequests(args);
            default:
                throw new IllegalArgumentException("no route " + (key + offset));
        }
    }
}
