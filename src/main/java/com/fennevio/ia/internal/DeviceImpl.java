package com.fennevio.ia.internal;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.biometric.BiometricManager;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerInitialization;
import com.fennevio.ia.service.transaction.Device;
import com.fennevio.ia.service.transaction.ServerActionInfo;
import com.fennevio.ia.service.transaction.TransactionInfo;

import com.fennevio.ia.service.manager.SDKConstants;

import net.minidev.json.JSONObject;
import net.minidev.json.JSONValue;

import org.bouncycastle.util.encoders.Base32;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK device. Its containers are records (data items of type "Container") in the device
 * secure store "hid_device", whose row ids are the container ids; each container keeps its own
 * store "hid_&lt;id&gt;" (see ContainerImpl). Device properties are data items of the device store under
 * their own names.
 */
public class DeviceImpl implements Device {
    static final String DEVICE_STORE = "hid_device";
    static final String VERSION = "1.0";
    /** The device type, channel and authentication policy this soft token is provisioned as. */
    static final String DEVICE_TYPE = "DT_SOFTTOKEN";
    static final String CHANNEL = "mobile";
    static final String AUTH_POLICY = "AT_INVITE";

    private final Context context;
    private ConnectionConfiguration connectionConfiguration;

    static {
        ClassRegistry.register(DeviceImpl.class);
    }

    public DeviceImpl(Context context) {
        this.context = context;
    }

    SecureStore openStore() {
        return MonotonicCurveFit.openPersistent(context, DEVICE_STORE, null);
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    /**
     * An activation code is either an otpauth link, registered here with no server, or the
     * online activation data (JSON: "url" as host[:port]/domain, "uid" the user id, "code" the
     * invitation code); without one the server URL, user id and invitation code are given, and
     * a code given with no server URL is the secret key (Base32) of an offline service. Online,
     * the record is made and TDSProtectorImpl provisions it; a failure removes it again.
     */
    @Override
    public Container createContainer(ContainerInitialization initialization, char[] sessionPassword,
            EventListener listener) {
        String serverUrl = initialization.serverUrl;
        String userId = initialization.userId;
        char[] code = initialization.inviteCode;
        ParameterUtils.UrlInfo location = null;
        try {
            if (initialization.activationCode != null) {
                String activation = new String(initialization.activationCode).trim();
                if (activation.regionMatches(true, 0, "otpauth://", 0, 10)) {
                    return addOfflineContainer(Uri.parse(activation));
                }
                JSONObject data = (JSONObject) JSONValue.parseWithException(activation);
                serverUrl = (String) data.get("url");
                userId = (String) data.get("uid");
                code = data.get("code") == null ? null : ((String) data.get("code")).toCharArray();
            } else if (serverUrl == null && userId != null && code != null) {
                return addOfflineContainer(Uri.parse("otpauth://totp/" + Uri.encode(userId) + "?secret="
                        + Uri.encode(new String(code))));
            }
            // host[:port]/domain, the domain being the server's path
            location = serverUrl == null ? null : ParameterUtils.parseUrl(serverUrl);
        } catch (Throwable e) {
            throw ContainerImpl.sneakyThrow(new InvalidParameterException("Invalid activation code", "activationCode"));
        }
        if (location == null || location.path == null || userId == null || code == null) {
            throw ContainerImpl.sneakyThrow(new InvalidParameterException("Missing activation parameters", "serverUrl"));
        }
        ContainerImpl container = addContainer(location.path, location.url, userId);
        try {
            container.setProperty("serverDomain", location.path.toCharArray());
            container.setProperty("serverChannel", CHANNEL.toCharArray());
            provision(context, container, connectionConfiguration, code, null, sessionPassword,
                    initialization.pushId, initialization.deviceFriendlyName, listener);
            return getContainer(container.getId());
        } catch (Throwable e) {
            deleteContainer(container.getId(), null);
            throw ContainerImpl.sneakyThrow(e);
        }
    }

    /**
     * One provisioning exchange for the container (its first or a renewal) at its server, domain
     * and channel (the properties ServerClient reads back): a session opened with the invitation
     * code or the device secret, the device provision synchronized by the soft token plugin, the
     * session closed.
     */
    static void provision(Context context, ContainerImpl container, ConnectionConfiguration configuration,
            char[] inviteCode, char[] pss, char[] password, String pushId, String deviceName,
            EventListener listener) throws Exception {
        String userId = container.getUserId();
        TDSProtectorImpl protector = new TDSProtectorImpl(context, new Parameter[]{
                new Parameter("serverURL", container.getServerURL().toCharArray()),
                new Parameter("serverDomain", container.getProperty("serverDomain")),
                new Parameter("serverChannel", container.getProperty("serverChannel"))},
                configuration != null ? configuration : new ConnectionConfiguration());
        Parameter[] credentials = {new Parameter("userId", userId.toCharArray()),
                new Parameter("authPolicyId", AUTH_POLICY.toCharArray()),
                inviteCode != null ? new Parameter("secret", inviteCode.clone()) : new Parameter("pss", pss)};
        protector.openSession(credentials);
        try {
            Parameter[] settings = {new Parameter("userId", userId.toCharArray()),
                    new Parameter("authPolicyId", AUTH_POLICY.toCharArray()),
                    new Parameter("sigPassword", password != null ? password.clone() : new char[0]),
                    new Parameter("txProtectionPassword", new char[0])};
            Parameter[] metadata = {new Parameter("deviceTypeCode", DEVICE_TYPE.toCharArray()),
                    new Parameter("tdsAuthPolicyId", AUTH_POLICY.toCharArray()),
                    new Parameter("userId", userId.toCharArray()),
                    new Parameter("containerId", String.valueOf(container.getId()).toCharArray()),
                    new Parameter("containerFriendlyName", container.getName().toCharArray()),
                    new Parameter("deviceFriendlyName", (deviceName != null ? deviceName : "").toCharArray())};
            if (pushId != null) {
                metadata = ParameterUtils.addParameter(metadata, new Parameter("pushid", pushId.toCharArray()));
            }
            protector.synchronize("softtoken", settings, metadata, listener);
        } finally {
            protector.closeSession();
        }
    }

    /**
     * An otpauth link (otpauth://totp|hotp/label?secret=BASE32&amp;issuer=..&amp;digits=..&amp;period=..)
     * kept as a container of its own with no server; its server URL marks it offline.
     */
    private ContainerImpl addOfflineContainer(Uri link) throws Exception {
        String issuer = link.getQueryParameter("issuer");
        String label = link.getLastPathSegment();
        String userId = label != null && label.contains(":") ? label.substring(label.indexOf(':') + 1) : label;
        String name = issuer != null ? issuer : String.valueOf(userId);
        String digits = link.getQueryParameter("digits");
        String period = link.getQueryParameter("period");
        String counter = link.getQueryParameter("counter");
        Attribute[] attributes = otpAttributes("otp", UUID.randomUUID().toString(), link.getHost().toLowerCase(),
                Long.parseLong(digits != null ? digits : "6"), Long.parseLong(period != null ? period : "30"),
                Long.parseLong(counter != null ? counter : "0"));
        StringBuilder secret = new StringBuilder(link.getQueryParameter("secret").toUpperCase());
        while (secret.length() % 8 != 0) {
            secret.append('=');
        }
        byte[] key = Base32.decode(secret.toString());
        ContainerImpl container = addContainer(name, "offline_" + name, String.valueOf(userId));
        SecureStore store = container.openStore();
        // kept as an AES key cut back to the secret's length, as the device policy's key store reads keys
        attributes = Attributes.put(attributes, Attributes.create("KeyLength", Integer.valueOf(key.length)));
        store.addKeyItem("otp", attributes, new SecretKeySpec(Arrays.copyOf(key, Math.max(32, key.length)), "AES"),
                store.systemContext);
        return container;
    }

    /**
     * An OTP key ("totp" or "hotp") as its generators read it, with dynamic truncation.
     */
    static Attribute[] otpAttributes(String label, String keyId, String algorithm, long digits, long period, long counter) {
        return new Attribute[]{Attributes.create("KeyLabel", label), Attributes.create("KeyId", keyId),
                Attributes.create("KeyUsage", SDKConstants.KEY_PROPERTY_USAGE_OTP), Attributes.create("KeyOTPAlgo", algorithm),
                Attributes.create("CodeDigits", digits), Attributes.create("TimeStepX", period),
                Attributes.create("Counter", counter), Attributes.create("TrucationOffset", -1L)};
    }

    /**
     * The container with this id.
     */
    ContainerImpl getContainer(int containerId) {
        SecureStore store = openStore();
        ContainerImpl container = new ContainerImpl(context, store, store.getDataItem(new DataItem.Id(containerId), store.systemContext));
        container.setConnectionConfiguration(connectionConfiguration);
        return container;
    }

    /**
     * Writes the record of a new container and its first properties (server URL and user id) in
     * its own store; the local half of createContainer.
     */
    ContainerImpl addContainer(String name, String serverUrl, String userId) {
        try {
            SecureStore store = openStore();
            long now = System.currentTimeMillis();
            Attribute[] attributes = new Attribute[]{
                    Attributes.create(ContainerImpl.TYPE, ContainerImpl.TYPE_CONTAINER),
                    Attributes.create(ContainerImpl.NAME, name),
                    Attributes.create(ContainerImpl.CREATION_DATE, Long.valueOf(now)),
                    Attributes.create(ContainerImpl.ORIGINAL_CREATION_DATE, Long.valueOf(now))};
            DataItem record = store.createDataItem("Container." + UUID.randomUUID(), attributes,
                    ContainerImpl.encode(ContainerImpl.TYPE_CONTAINER.toCharArray()), store.systemContext);
            ContainerImpl container = new ContainerImpl(context, store, record);
            container.setConnectionConfiguration(connectionConfiguration);
            container.setProperty("transactionURI", serverUrl.toCharArray());
            container.setProperty("userId", userId.toCharArray());
            return container;
        } catch (Throwable e) {
            throw ContainerImpl.sneakyThrow(e);
        }
    }

    /**
     * Removes the container's record and clears its own store.
     */
    @Override
    public void deleteContainer(int containerId, char[] sessionPassword) {
        try {
            openStore().removeDataItem(new DataItem.Id(containerId));
        } catch (Throwable e) {
            throw ContainerImpl.sneakyThrow(e);
        }
        MonotonicCurveFit.clear(context, ContainerImpl.storeName(containerId));
    }

    /**
     * The containers whose record attributes match every filter parameter; all of them for a null
     * filter, none on a fresh install.
     */
    @Override
    public Container[] findContainers(Parameter[] filter) throws InternalException, InvalidParameterException {
        SecureStore store = openStore();
        Attribute[] query = toAttributes(filter);
        Attribute[] withType = new Attribute[query.length + 1];
        withType[0] = Attributes.create(ContainerImpl.TYPE, ContainerImpl.TYPE_CONTAINER);
        System.arraycopy(query, 0, withType, 1, query.length);
        ArrayList<Container> containers = new ArrayList<>();
        try {
            DataItem.Id[] ids = store.findDataItems(withType);
            for (int i = 0; ids != null && i < ids.length; i++) {
                ContainerImpl container = new ContainerImpl(context, store, store.getDataItem(ids[i], store.systemContext));
                container.setConnectionConfiguration(connectionConfiguration);
                containers.add(container);
            }
        } catch (Throwable e) {
            throw new InternalException("Container lookup failure", e);
        }
        return containers.toArray(new Container[0]);
    }

    @Override
    public void setConnectionConfiguration(ConnectionConfiguration configuration) {
        this.connectionConfiguration = configuration;
    }

    /**
     * The push message is opened and its action fetched through the server client.
     */
    @Override
    public ServerActionInfo retrieveActionInfo(char[] message, char[] sessionPassword) {
        try {
            return ContainerTransactions.actionInfo(this, message);
        } catch (Throwable e) {
            throw ContainerImpl.sneakyThrow(e);
        }
    }

    @Override
    public ServerActionInfo retrieveActionInfo(char[] message) {
        return retrieveActionInfo(message, null);
    }

    @Override
    @Deprecated
    public TransactionInfo retrieveTransactionInfo(char[] message) throws InternalException {
        throw new InternalException("Server actions are retrieved through the server client");
    }

    /**
     * The stored value, else the platform's for the properties the diagnostics list; any other
     * property never set throws InvalidParameterException.
     */
    @Override
    public char[] getDeviceInfo(String propertyName) {
        DataItem item = ContainerImpl.readItem(openStore(), propertyName);
        if (item != null) {
            return ContainerImpl.decode(item.data);
        }
        switch (propertyName) {
            case "brand": return Build.BRAND.toCharArray();
            case "keystore": return (KeyStoreAdapter.isTeeSupported() ? StoreConstants.KeyStoreType.hw
                    : StoreConstants.KeyStoreType.sw).name().toCharArray();
            case "manufacturer": return Build.MANUFACTURER.toCharArray();
            case "model": return Build.MODEL.toCharArray();
            case "devicename": return DeviceProvider.getDeviceName(context).toCharArray();
            case "os": return "Android".toCharArray();
            case "osname": return Build.VERSION.CODENAME.toCharArray();
            case "osversion": return Build.VERSION.RELEASE.toCharArray();
            case "product": return Build.PRODUCT.toCharArray();
            case "devicelocale": return Locale.getDefault().toString().toCharArray();
            case "devicelock": return String.valueOf(((KeyguardManager) context.getSystemService(
                    Context.KEYGUARD_SERVICE)).isDeviceSecure()).toCharArray();
            case "fingerprintcapable": return String.valueOf(new BiometricSupport(context).isSupported(
                    BiometricManager.Authenticators.BIOMETRIC_STRONG)).toCharArray();
            default: throw ContainerImpl.sneakyThrow(new InvalidParameterException("Unknown device property", propertyName));
        }
    }

    /**
     * Stores the value for the device and hands it to every container.
     */
    @Override
    public void updateDeviceInfo(String propertyName, char[] value, char[] password, Parameter[] params) {
        try {
            ContainerImpl.writeItem(openStore(), propertyName, value);
            for (Container container : findContainers(null)) {
                container.updateDeviceInfo(propertyName, value, password, params);
            }
        } catch (Throwable e) {
            throw ContainerImpl.sneakyThrow(e);
        }
    }

    static Attribute[] toAttributes(Parameter[] parameters) {
        if (parameters == null) {
            return new Attribute[0];
        }
        Attribute[] attributes = new Attribute[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            attributes[i] = new Attribute(parameters[i].encoding, parameters[i].name, parameters[i].type,
                    parameters[i].value);
        }
        return attributes;
    }
}
