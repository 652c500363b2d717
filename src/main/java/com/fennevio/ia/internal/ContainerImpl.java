package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.protectionpolicy.NoLockPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicyId;
import com.fennevio.ia.service.protectionpolicy.SilentLockPolicy;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerRenewal;
import com.fennevio.ia.service.transaction.Key;
import com.fennevio.ia.service.transaction.KeySpec;
import com.fennevio.ia.service.transaction.ServerAction;
import com.fennevio.ia.service.transaction.Transaction;

import java.util.Date;

import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK container (LongSparseArray and TransactionInfoImpl cast their container to this class). Its record
 * is a data item of the device store "hid_device": the row id is the container id, the
 * attributes hold the name, the dates and the operating mode. Everything else lives in the
 * container's own store "hid_&lt;id&gt;": its properties as data items "PROPERTY_&lt;name&gt;" (the names
 * ServerClient reads back, e.g. PROPERTY_transactionURI and PROPERTY_userId), the device
 * properties the server knows ("devicename", "devicesn") under their own names, and its keys.
 */
public class ContainerImpl implements Container {
    static final String TYPE = "Type";
    static final String TYPE_CONTAINER = "Container";
    static final String NAME = "ContainerName";
    static final String CREATION_DATE = "CreationDate";
    static final String ORIGINAL_CREATION_DATE = "OriginalCreationDate";
    static final String RENEWAL_DATE = "RenewalDate";
    static final String EXPIRY_DATE = "ExpiryDate";
    static final String RENEWABLE = "Renewable";
    static final String OPERATING_MODE = "opMode";
    static final String PROPERTY_PREFIX = "PROPERTY_";

    private final Context context;
    private final SecureStore deviceStore;
    private final DataItem record;
    private ConnectionConfiguration connectionConfiguration;

    static {
        ClassRegistry.register(ContainerImpl.class);
    }

    ContainerImpl(Context context, SecureStore deviceStore, DataItem record) {
        this.context = context;
        this.deviceStore = deviceStore;
        this.record = record;
    }

    /**
     * Name of the container's own secure store.
     */
    static String storeName(int containerId) {
        return "hid_" + containerId;
    }

    String storeName() {
        return storeName(getId());
    }

    @Override
    public String getName() {
        char[] name = (char[]) Attributes.getValue(record.getAttributes(), NAME);
        return name == null ? null : new String(name);
    }

    @Override
    public void setName(String name) {
        setRecordAttribute(Attributes.create(NAME, name));
    }

    /**
     * The policy of the container: the password policy its keys are kept under, else the policy
     * of its store; the store's policy types map to the SDK types by name.
     */
    @Override
    public ProtectionPolicy getProtectionPolicy() {
        SecureStore store = openStore();
        com.fennevio.ia.internal.ProtectionPolicy policy = store.systemContext.getPolicy();
        try {
            KeyItem.Id[] keys = store.findKeyItems(null);
            for (int i = 0; keys != null && i < keys.length; i++) {
                com.fennevio.ia.internal.ProtectionPolicy keyPolicy = store.readPolicy(
                        store.getPolicyIdById(new DataItem.Id(Long.parseLong(keys[i].value))));
                if (keyPolicy instanceof PasswordPolicy) {
                    policy = keyPolicy;
                    break;
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        return sdkPolicy(policy);
    }

    /**
     * The SDK view of one of the container store's policies.
     */
    ProtectionPolicy sdkPolicy(com.fennevio.ia.internal.ProtectionPolicy policy) {
        ProtectionPolicyId id = new ProtectionPolicyId(policy.id.value);
        if (ProtectionPolicy.PolicyType.DEVICE.name().equalsIgnoreCase(policy.getType())) {
            boolean silent = policy.lockPolicy != null
                    && StoreConstants.LockType.SILENT.name().equalsIgnoreCase(policy.lockPolicy.getType());
            return new DevicePolicyImpl(id, silent ? new SilentLockPolicy() : new NoLockPolicy());
        }
        if (ProtectionPolicy.PolicyType.BIOPASSWORD.name().equalsIgnoreCase(policy.getType())) {
            PasswordPolicy rules = (PasswordPolicy) policy;
            return new BioPasswordPolicyImpl(context, storeName(getId()), id, lockPolicy(policy.lockPolicy),
                    rules.getMinLength(), rules.getMaxLength(), rules.getMinUpperCase(), rules.getMinLowerCase(),
                    rules.getMinNumeric(), rules.getMinNonAlpha(), rules.getMinAlpha(), rules.getMaxUpperCase(),
                    rules.getMaxLowerCase(), rules.getMaxNumeric(), rules.getMaxNonAlpha(), rules.getMaxAlpha(),
                    rules.getMinAge(), rules.getMaxAge(), rules.passwordAgeDays(), rules.getMaxHistory(),
                    rules.isCacheEnabled(), rules.getCacheTimeout(), rules.isSequenceAllowed(), (BioPasswordPolicy) policy);
        }
        if (ProtectionPolicy.PolicyType.PASSWORD.name().equalsIgnoreCase(policy.getType())) {
            PasswordPolicy rules = (PasswordPolicy) policy;
            return new PasswordPolicyImpl(context, storeName(getId()), id, lockPolicy(policy.lockPolicy),
                    rules.getMinLength(), rules.getMaxLength(), rules.getMinUpperCase(), rules.getMinLowerCase(),
                    rules.getMinNumeric(), rules.getMinNonAlpha(), rules.getMinAlpha(), rules.getMaxUpperCase(),
                    rules.getMaxLowerCase(), rules.getMaxNumeric(), rules.getMaxNonAlpha(), rules.getMaxAlpha(),
                    rules.getMinAge(), rules.getMaxAge(), rules.passwordAgeDays(), rules.getMaxHistory(),
                    rules.isCacheEnabled(), rules.getCacheTimeout(), rules.isSequenceAllowed());
        }
        throw sneakyThrow(new InternalException("Unsupported container policy type " + policy.getType()));
    }

    /**
     * The SDK lock policy of a store lock policy (a delay lock is a counter lock in the store).
     */
    static com.fennevio.ia.service.protectionpolicy.LockPolicy lockPolicy(LockPolicy lock) {
        if (lock instanceof DelayLockPolicy) {
            return new com.fennevio.ia.service.protectionpolicy.DelayLockPolicy(((DelayLockPolicy) lock).getMaxCounter(),
                    ((DelayLockPolicy) lock).getInitialDelay());
        }
        if (lock instanceof CounterLockPolicy) {
            return new com.fennevio.ia.service.protectionpolicy.CounterLockPolicy(((CounterLockPolicy) lock).getMaxCounter());
        }
        return lock instanceof com.fennevio.ia.internal.SilentLockPolicy ? new SilentLockPolicy() : new NoLockPolicy();
    }

    @Override
    public Date getExpiryDate() {
        return getDate(EXPIRY_DATE);
    }

    /**
     * Renewal runs the provisioning protocol against the server again, signed in with the device
     * secret the first provisioning gave; the renewal's password protects the new keys.
     */
    @Override
    public void renew(ContainerRenewal renewal, char[] password, EventListener listener) throws InternalException {
        try {
            DeviceImpl.provision(context, this, connectionConfiguration, null, getProperty("pss"),
                    renewal.password != null ? renewal.password : password, renewal.pushId, renewal.deviceFriendlyName,
                    listener);
            setRecordAttribute(Attributes.create(RENEWAL_DATE, Long.valueOf(System.currentTimeMillis())));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The expiry date the server gave; such a container can be renewed.
     */
    void setExpiryDate(long expiry) {
        setRecordAttribute(Attributes.create(EXPIRY_DATE, Long.valueOf(expiry)));
        setRecordAttribute(Attributes.create(RENEWABLE, "true"));
    }

    @Override
    public boolean isRenewable(char[] password) {
        char[] renewable = (char[]) Attributes.getValue(record.getAttributes(), RENEWABLE);
        return renewable != null && Boolean.parseBoolean(new String(renewable));
    }

    @Override
    public int getId() {
        return Integer.parseInt(record.getId().value);
    }

    @Override
    public String getUserId() {
        char[] userId = getProperty("userId");
        return userId == null ? null : new String(userId);
    }

    @Override
    public Date getCreationDate() {
        return getDate(CREATION_DATE);
    }

    @Override
    public Date getOriginalCreationDate() {
        return getDate(ORIGINAL_CREATION_DATE);
    }

    @Override
    public Date getRenewalDate() {
        return getDate(RENEWAL_DATE);
    }

    @Override
    public void setConnectionConfiguration(ConnectionConfiguration configuration) {
        this.connectionConfiguration = configuration;
    }

    ConnectionConfiguration getConnectionConfiguration() {
        return connectionConfiguration;
    }

    /**
     * Stores the spec's key in the container's store with its label, usage, algorithm and creation
     * date, under the store's policy of the given policy's id opened with the password (under the
     * container's own policy for a null policy).
     */
    @Override
    public Key addKey(KeySpec keySpec, com.fennevio.ia.service.protectionpolicy.ProtectionPolicy policy,
            char[] password) throws InternalException {
        try {
            SecureStore store = openStore();
            ProtectionContext keyContext = policy == null ? store.systemContext
                    : ProtectionContexts.forPolicy(context, storeName(getId()), null, store.readPolicy(
                    new com.fennevio.ia.internal.ProtectionPolicy.Id(Long.parseLong(policy.getId().getId()))),
                    password);
            Attribute[] attributes = new Attribute[]{
                    Attributes.create("KeyLabel", keySpec.getLabel()),
                    Attributes.create("KeyUsage", keySpec.getUsage()),
                    Attributes.create("KeyAlgorithm", keySpec.getAlgorithm()),
                    Attributes.create("KeyCreationDate", Long.valueOf(System.currentTimeMillis()))};
            KeyItem item = store.addKeyItem(keySpec.getLabel(), attributes,
                    new SecretKeySpec(keySpec.getKeyEncoded(), keySpec.getAlgorithm()), keyContext);
            return new StoredKey(context, storeName(getId()), item.getId());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The key items of the container's store whose attributes match the filter (all keys for a
     * null filter).
     */
    @Override
    public Key[] findKeys(Parameter[] filter) throws InternalException {
        KeyItem.Id[] ids;
        try {
            ids = openStore().findKeyItems(DeviceImpl.toAttributes(filter));
        } catch (Throwable e) {
            throw new InternalException("Key lookup failure", e);
        }
        if (ids == null || ids.length == 0) {
            return new Key[0];
        }
        Key[] keys = new Key[ids.length];
        for (int i = 0; i < ids.length; i++) {
            keys[i] = new StoredKey(context, storeName(getId()), ids[i]);
        }
        return keys;
    }

    /**
     * The payloads of the requests pending on the server for this container.
     */
    @Override
    public char[][] retrieveTransactionsIds(char[] sessionPassword, Parameter[] params) {
        try {
            return ContainerTransactions.pendingIds(context, this);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The server's action for a request payload (LongSparseArray; the key protects it).
     */
    ServerAction getServerAction(char[] tds, char[] password, KeyItem.Id protectionKey, Parameter[] params) {
        try {
            return ContainerTransactions.fetch(context, this, tds);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The transaction to approve or deny for a request payload.
     */
    Transaction getTransaction(char[] tds, char[] password, KeyItem.Id protectionKey, Parameter[] params) {
        return (Transaction) getServerAction(tds, password, protectionKey, params);
    }

    @Override
    public String getServerURL() {
        char[] url = getProperty("transactionURI");
        return url == null ? null : new String(url);
    }

    @Override
    public void setProperty(String propertyName, char[] value) {
        writeItem(PROPERTY_PREFIX + propertyName, value);
    }

    /**
     * Null when the property was never set.
     */
    @Override
    public char[] getProperty(String propertyName) {
        return readItem(PROPERTY_PREFIX + propertyName);
    }

    /**
     * Kept in the container's store under the property's own name, where the server client reads
     * the device properties from.
     */
    @Override
    public void updateDeviceInfo(String propertyName, char[] value, char[] password, Parameter[] params) {
        writeItem(propertyName, value);
        try {
            ContainerTransactions.sendDeviceInfo(context, this, propertyName, value);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean isFIPSModeEnabled() {
        char[] mode = (char[]) Attributes.getValue(record.getAttributes(), OPERATING_MODE);
        return mode != null && new String(mode).toLowerCase().startsWith("fips");
    }

    private Date getDate(String name) {
        Object millis = Attributes.getValue(record.getAttributes(), name);
        return millis == null ? null : new Date((Long) millis);
    }

    private void setRecordAttribute(Attribute attribute) {
        try {
            record.setAttributes(Attributes.put(record.getAttributes(), attribute));
            deviceStore.updateDataItem(record, deviceStore.systemContext, false);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    SecureStore openStore() {
        return MonotonicCurveFit.openPersistent(context, storeName(getId()), null);
    }

    char[] readItem(String alias) {
        DataItem item = readItem(openStore(), alias);
        return item == null ? null : decode(item.data);
    }

    void writeItem(String alias, char[] value) {
        writeItem(openStore(), alias, value);
    }

    /**
     * The data item with this alias, or null when the store has none (reported by the store as
     * NotFoundException for a single alias).
     */
    static DataItem readItem(SecureStore store, String alias) {
        try {
            return store.readDataItems(new String[]{alias}, store.systemContext)[0];
        } catch (Throwable e) {
            if (e instanceof NotFoundException) {
                return null;
            }
            throw sneakyThrow(e);
        }
    }

    static void writeItem(SecureStore store, String alias, char[] value) {
        try {
            DataItem item = readItem(store, alias);
            if (item == null) {
                store.createDataItem(alias, null, encode(value), store.systemContext);
            } else {
                item.data = encode(value);
                store.updateDataItem(item, store.systemContext, false);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Two bytes a char, as the app's own readers of these items (ServerClient) decode them.
     */
    static byte[] encode(char[] value) {
        return (byte[]) getKeyFramePosition.invoke(new Object[]{value}, 2029638406, -2029638406, 0);
    }

    static char[] decode(byte[] data) {
        return getKeyFramePosition.bytesToChars(data);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
