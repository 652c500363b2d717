/*
 * Keeps encrypted data items, key items and protection policies in a StoreDatabase, with key
 * material held in a KeyStoreAdapter and, on capable devices, a hardware-backed device key. The
 * constructor either builds a new store (internal and default system policies, an entropy key,
 * marker data items) or reopens an existing one and checks that its device-key setup is
 * consistent. Item reads and writes go through a ProtectionContext: when its policy is a
 * PasswordPolicy, checkPasswordExpiry and verifyPassword run first, then item data is encrypted
 * before database writes and decrypted after reads, with KeyRecovery tried when decryption fails
 * authentication. A key item is a database row holding placeholder data plus a key store entry
 * named after that row's id. Lock-try counters are saved encrypted with systemContext in each
 * policy's lock attributes.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.spec.SecretKeySpec;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;

public final class SecureStore implements KeyItemSource, StoreConstants {
    /**
     * Set to true by the constructor; useHardwareKeyStore clears it when the store has no data
     * item labelled "hardwareKeyStore". It is the cached answer of that lookup.
     */
    private boolean hardwareKeyStore;
    /**
     * Makes the "hardwareKeyStore" lookup in useHardwareKeyStore happen at most once per
     * successful check on this instance.
     */
    private boolean hardwareKeyStoreChecked;
    /**
     * True when entropy keys are software keys rather than the device key in the hardware key
     * store. A new store sets it when hardware is not preferred or no TEE is supported; a reopened
     * store sets it through hasSystemEntropyKey.
     */
    boolean softKey;
    private Context context;
    public StoreDatabase database;
    /**
     * Derived from storeId in the constructor; it is both the label of the device key item in the
     * database and the alias looked up in the Android key store.
     */
    private String deviceKeyAlias;
    public String storeId;
    /**
     * Context of the system internal policy; entropy key items are added and read under it.
     */
    private ProtectionContext internalContext;
    /**
     * Context of the system default policy. It encrypts policy types, lock types, lock attributes
     * and lock-try counters, and protects the marker items written when a store is created.
     */
    public ProtectionContext systemContext;
    /**
     * Holds the wrapped key material of key items under aliases built from the key item id, plus
     * certificates for public keys.
     */
    public KeyStoreAdapter deviceKeyStore;
    /**
     * Defaults to true in the constructor; configure can switch expiry checks off for every later
     * call of checkPasswordExpiry.
     */
    private boolean passwordExpiryCheck;

    static {
        ClassRegistry.register(SecureStore.class);
    }

    /**
     * Splits the filter into two parallel arrays, name i and value i both taken from filter[i],
     * and asks the database for "KEY" rows matching them. A null filter becomes two empty arrays.
     */
    public final KeyItem.Id[] findKeyItems(Attribute[] filter) throws InternalException {
        int i = 0;
        if (filter == null) {
            filter = new Attribute[0];
        }
        AbstractCollection names = new ArrayList<>();
        AbstractCollection values = new ArrayList<>();
        int length = filter.length;
        for (; i < length; i++) {
            Attribute attribute = filter[i];
            names.add(attribute.name);
            values.add(attribute.value);
        }
        String[] nameArray = (String[]) names.toArray(new String[names.size()]);
        char[][] valueArray = (char[][]) values.toArray(new char[values.size()][]);
        // The database result must have the runtime type KeyItem.Id[], otherwise this cast throws
        // ClassCastException.
        return (KeyItem.Id[]) database.findByAttributes("KEY", nameArray, valueArray);
    }

    /**
     * Same attribute split as findKeyItems, but the search runs over "DATA" rows and the result
     * must be a DataItem.Id[].
     */
    public final DataItem.Id[] findDataItems(Attribute[] filter) throws InternalException {
        int i = 0;
        if (filter == null) {
            filter = new Attribute[0];
        }
        AbstractCollection names = new ArrayList<>();
        AbstractCollection values = new ArrayList<>();
        int length = filter.length;
        for (; i < length; i++) {
            Attribute attribute = filter[i];
            names.add(attribute.name);
            values.add(attribute.value);
        }
        String[] nameArray = (String[]) names.toArray(new String[names.size()]);
        char[][] valueArray = (char[][]) values.toArray(new char[values.size()][]);
        return (DataItem.Id[]) database.findByAttributes("DATA", nameArray, valueArray);
    }

    /**
     * The filter must hold at least one attribute, because filter[0] is read with no null or
     * length check. The matching data item ids are turned into their aliases by the database.
     */
    public final String[] findDataItemAliases(Attribute[] filter) throws InternalException {
        AbstractCollection names = new ArrayList<>();
        AbstractCollection values = new ArrayList<>();
        // only the first filter attribute is used
        for (int i = 0; i <= 0; i++) {
            Attribute attribute = filter[0];
            names.add(attribute.name);
            values.add(attribute.value);
        }
        String[] nameArray = (String[]) names.toArray(new String[names.size()]);
        char[][] valueArray = (char[][]) values.toArray(new char[values.size()][]);
        DataItem.Id[] ids = (DataItem.Id[]) database.findByAttributes("DATA", nameArray, valueArray);
        try {
            if (false) {
                throw (NotFoundException) null;
            }
            // A NotFoundException from the alias lookup is reported as InternalException, so
            // callers see one exception type for any lookup failure.
            return database.getAliases(ids);
        } catch (NotFoundException e) {
            throw new InternalException("findDataItemsAlias failure", e);
        }
    }

    /**
     * Looks up "POLICY" rows by the name of the first filter attribute only; values and any
     * further attributes are ignored. Each found id is turned into a policy object through
     * readPolicy. The result is null when the database returns no id array or a policy cannot be
     * found.
     */
    public final ProtectionPolicy[] findPolicies(Attribute[] filter) throws InvalidParameterException {
        // The filter is rejected with InvalidParameterException whenever
        // getKeyFramePosition.isEmptyValue reports it empty.
        if (getKeyFramePosition.isEmptyValue(filter)) {
            throw new InvalidParameterException("Filter parameter is required", "FilterParameter");
        }
        ProtectionPolicy[] policies = null;
        try {
            if (false) {
                throw (PolicyNotFoundException) null;
            }
            ProtectionPolicy.Id[] ids = (ProtectionPolicy.Id[]) database.findByName("POLICY", filter[0].name);
            if (ids != null) {
                policies = new ProtectionPolicy[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    policies[i] = readPolicy(ids[i]);
                }
            }
        } catch (PolicyNotFoundException e) {
            // no matching policy: null is returned
        }
        return policies;
    }

    /**
     * Validates the items, optionally checks the context's password, then encrypts all item data
     * in one encryptAll batch and writes the rows together. The items are changed in place: each
     * gets the context policy id, ciphertext in data and the default iteration attribute, so the
     * caller's array holds ciphertext afterwards.
     */
    public final DataItem.Id[] addDataItems(DataItem[] items, ProtectionContext context, boolean checkPassword)
            throws AuthenticationException, InvalidParameterException, InternalException, PasswordExpiredException {
        checkDataItems(items);
        ProtectionPolicy policy = context.getPolicy();
        // addKeyItems passes false here because it has already verified the password for the same
        // context.
        if (checkPassword) {
            char[] password = context.getPassword();
            if (policy instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policy);
                verifyPassword(policy, password);
            }
        }
        ArrayList data = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            data.add(items[i].data);
        }
        // Result index i must belong to items[i]; the loop below relies on encryptAll keeping
        // order and size.
        AbstractList encrypted = context.encryptAll(data);
        for (int i = 0; i < items.length; i++) {
            items[i].setPolicyId(policy.id);
            items[i].data = (byte[]) encrypted.get(i);
            DataItem item = items[i];
            Attribute[] attributes = item.getAttributes();
            // Example: an item whose attributes lack "PKCS5iteration" gains an Integer attribute
            // with value 10000; an item that already has one keeps its own value.
            if (Attributes.find(attributes, "PKCS5iteration") == null) {
                attributes = Attributes.put(attributes,
                        new Attribute("NONE", "PKCS5iteration", "Integer", "10000".toCharArray()));
            }
            item.setAttributes(attributes);
        }
        // Every failure of the database write, runtime ones included, surfaces as
        // InternalException.
        try {
            return database.addDataItems(items);
        } catch (Throwable e) {
            throw new InternalException("AddDataItem write failure", e);
        }
    }

    /**
     * Shared form of the default-iteration rule: returns the attributes unchanged when
     * "PKCS5iteration" is present, else a set with an Integer attribute of value 10000 added.
     */
    private static Attribute[] withDefaultIterations(Attribute[] attributes) {
        return Attributes.find(attributes, "PKCS5iteration") == null
                ? Attributes.put(attributes,
                new Attribute("NONE", "PKCS5iteration", "Integer", "10000".toCharArray())) : attributes;
    }

    /**
     * Verifies the password once, creates one placeholder data item per key item whose data is the
     * getKeyFramePosition.invoke result for the characters "KEY", adds them in a batch, then
     * writes each key into deviceKeyStore under the new row id. Password, authentication,
     * lost-credential and parameter errors pass through; every other failure becomes
     * InternalException.
     */
    public final void addKeyItems(KeyItem[] keyItems, ProtectionContext context) throws AuthenticationException,
            InvalidParameterException, InternalException, PasswordRequiredException, PasswordExpiredException {
        try {
            DataItem[] items = new DataItem[keyItems.length];
            char[] keyPassword = null;
            try {
                if (false) {
                    throw (LostCredentialsException) null;
                }
                if (false) {
                    throw (PasswordRequiredException) null;
                }
                ProtectionPolicy policy = context.getPolicy();
                char[] password = context.getPassword();
                if (policy instanceof PasswordPolicy) {
                    checkPasswordExpiry((PasswordPolicy) policy);
                    verifyPassword(policy, password);
                }
                for (int i = 0; i < keyItems.length; i++) {
                    byte[] data = (byte[]) getKeyFramePosition.invoke(new Object[]{"KEY".toCharArray()}, 2029638406, -2029638406,
                            (int) System.currentTimeMillis());
                    items[i] = new DataItem(null, keyItems[i].getAlias(), keyItems[i].getAttributes(),
                            keyItems[i].getPolicyId(), data);
                }
                // Added without a second password check, since it was verified just above for the
                // same context.
                DataItem.Id[] ids = addDataItems(items, context, false);
                // This copy of the key password is not used here; it is fetched so the finally
                // block can zero it.
                keyPassword = context.getKeyPassword();
                for (int i = 0; i < ids.length; i++) {
                    String value = ids[i].value;
                    String alias = keyItems[i].getAlias();
                    // The row id string must parse as a long; a NumberFormatException here is
                    // reported as InternalException by the generic catch below.
                    KeyItem.Id id = new KeyItem.Id(Long.parseLong(value));
                    // the device key itself lives in the hardware key store
                    if (!deviceKeyStore.useTee || !deviceKeyAlias.equals(alias) || this.softKey) {
                        // The row is read back with a password check so storeKey receives the
                        // stored item with its attributes and plaintext data, which storeKey may
                        // rewrite when it splits a key.
                        DataItem item = readDataItem(ids[i], context, true, true);
                        storeKey(context, keyItems[i].key, item, deviceKeyStore, id, item.getAttributes(), false);
                    }
                }
            } catch (PasswordRequiredException e) {
                throw e;
            } catch (AuthenticationException e) {
                throw e;
            } catch (LostCredentialsException e) {
                throw e;
            } catch (InvalidParameterException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("AddKeyItem write failure", e);
            } finally {
                // The key password is zeroed on every exit path, whether the write succeeded or
                // threw.
                if (!getKeyFramePosition.isEmptyValue((Object) keyPassword)) {
                    Arrays.fill(keyPassword, '\0');
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Verifies the password, reads every alias with the full flag set, decrypts all item data in
     * one decryptAll batch and puts the plaintext back into the items. A PasswordRequiredException
     * from the check is reported as InternalException; a null alias array or entry is rejected by
     * checkAliases.
     */
    public DataItem[] readDataItems(String[] aliases, ProtectionContext context) {
        try {
            ProtectionPolicy policy = context.getPolicy();
            try {
                if (false) {
                    throw (PasswordRequiredException) null;
                }
                char[] password = context.getPassword();
                if (policy instanceof PasswordPolicy) {
                    checkPasswordExpiry((PasswordPolicy) policy);
                    verifyPassword(policy, password);
                }
            } catch (PasswordRequiredException e) {
                throw new InternalException(e.getMessage());
            }
            checkAliases(aliases);
            boolean[] full = new boolean[aliases.length];
            for (int i = 0; i < aliases.length; i++) {
                full[i] = true;
            }
            DataItem[] items = database.readDataItems(aliases, full);
            // A null array from the database means the read found nothing, reported as
            // NotFoundException.
            if (items == null) {
                throw new NotFoundException("DataItem read failure");
            }
            // Null rows add a null entry so that data index i stays aligned with items[i] through
            // decryption.
            ArrayList data = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                DataItem item = items[i];
                if (item != null) {
                    data.add(item.data);
                } else {
                    data.add(null);
                }
            }
            ArrayList decrypted;
            try {
                decrypted = context.decryptAll(data);
            } catch (AuthenticationException e) {
                e.getMessage();
                KeyRecovery recovery = new KeyRecovery(database, context);
                try {
                    DataItem[] recovered = new DataItem[items.length];
                    for (int i = 0; i < items.length; i++) {
                        recovered[i] = recovery.recoverDataItem(items[i]);
                    }
                    return recovered;
                } catch (InternalException e1) {
                    throw e;
                }
            } catch (InternalException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("DataItem read failure", e);
            }
            // A null entry in the decrypted list is skipped, so items[i] is left as read for it.
            for (int i = 0; i < decrypted.size(); i++) {
                if (decrypted != null && decrypted.get(i) != null) {
                    byte[] plain = (byte[]) decrypted.get(i);
                    items[i].data = plain;
                }
            }
            return items;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Wraps the key with the context and picks a storage form by key type. Secret keys go to one
     * entry, or for AES encodings over 32 bytes to two entries after a "KeyParts" marker is saved
     * on the data item. Private keys are stored with a one-certificate chain built from the
     * "KeyCertificateChain" attribute, public keys as that certificate alone. The update flag is
     * passed to the key store so it can overwrite entries.
     */
    private void storeKey(ProtectionContext context, java.security.Key key, DataItem item, KeyStoreAdapter keyStore,
            KeyItem.Id id, Attribute[] attributes, boolean update) throws AuthenticationException,
            InvalidParameterException, InternalException, PasswordExpiredException, CertificateException {
        char[] password = null;
        try {
            password = context.getKeyPassword();
            java.security.Key wrapped = context.wrapKey(key);
            if (!(wrapped instanceof PrivateKey) && !(wrapped instanceof PublicKey)) {
                wrapped.getEncoded();
                // Example: a 48-byte wrapped AES encoding is stored as bytes 0 to 31 under
                // "<id>.1" and bytes 32 to 47 under "<id>.2"; loadKey joins them back into 48
                // bytes when the row carries "KeyParts".
                if (wrapped.getEncoded().length > 32 && wrapped.getAlgorithm().equalsIgnoreCase("AES")) {
                    key.getAlgorithm();
                    // keys longer than 32 bytes are stored in two parts
                    item.setAttributes(Attributes.put(attributes, new Attribute("KeyParts", "2".toCharArray())));
                    // updateDataItem encrypts item.data again, so item.data must be plaintext
                    // here; this call persists the "KeyParts" marker before either key part is
                    // written.
                    updateDataItem(item, context, false);
                    byte[] encoded = wrapped.getEncoded();
                    byte[] firstBytes = new byte[32];
                    int remaining = wrapped.getEncoded().length - 32;
                    byte[] secondBytes = new byte[remaining];
                    System.arraycopy(encoded, 0, firstBytes, 0, 32);
                    System.arraycopy(encoded, 32, secondBytes, 0, remaining);
                    SecretKeySpec firstPart = new SecretKeySpec(firstBytes, "AES");
                    SecretKeySpec secondPart = new SecretKeySpec(secondBytes, "AES");
                    keyStore.setKey(new StringBuilder().append(id).append(".1").toString(), firstPart, password, null,
                            update);
                    keyStore.setKey(new StringBuilder().append(id).append(".2").toString(), secondPart, password, null,
                            update);
                } else {
                    keyStore.setKey(KeyStoreAdapter.getAlias(id), wrapped, password, null, update);
                }
            } else {
                // Asymmetric keys need the certificate; the attribute value is decoded by
                // getKeyFramePosition.decodeBytes and parsed as a single X.509 certificate.
                char[] chain = (char[]) Attributes.getValue(attributes, "KeyCertificateChain");
                if (chain == null) {
                    throw new InvalidParameterException("Certificate chain is required", "KeyCertificateChain");
                }
                byte[] certificateBytes = getKeyFramePosition.decodeBytes(chain);
                X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(certificateBytes));
                if (wrapped instanceof PrivateKey) {
                    Certificate[] certificates = {certificate};
                    keyStore.setKey(KeyStoreAdapter.getAlias(id), wrapped, password, certificates, update);
                } else {
                    // For a public key only the certificate is written; the wrapped key object
                    // itself is not stored.
                    keyStore.setCertificate(id, certificate, update);
                }
            }
        } finally {
            // The key password fetched above is zeroed even when storing throws.
            if (!getKeyFramePosition.isEmptyValue((Object) password)) {
                Arrays.fill(password, '\0');
            }
        }
    }

    /**
     * Encrypts item.data with the context and writes the ciphertext and attributes, with the
     * default iteration attribute added, to the row with the item's id. Unlike the batch methods,
     * item.data keeps its plaintext. The password is fetched even without a check so it can be
     * zeroed in the finally block.
     */
    public void updateDataItem(DataItem item, ProtectionContext context, boolean checkPassword)
            throws AuthenticationException, InternalException, PasswordExpiredException {
        item.getId();
        char[] password = context.getPassword();
        if (checkPassword) {
            ProtectionPolicy policy = context.getPolicy();
            if (policy instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policy);
                verifyPassword(policy, password);
            }
        }
        byte[] encrypted = context.encrypt(item.data);
        try {
            Attribute[] attributes = withDefaultIterations(item.getAttributes());
            database.updateDataItem(item.getId(), encrypted, attributes);
        } catch (Throwable e) {
            throw new InternalException("Update DataItem write failure", e);
        } finally {
            if (!getKeyFramePosition.isEmptyValue((Object) password)) {
                Arrays.fill(password, '\0');
            }
        }
    }

    /**
     * Batch update with the same steps as addDataItems, except that the password check always runs
     * and rows are rewritten by id. Items are changed in place and hold ciphertext afterwards;
     * NotFoundException from the database passes through and other write failures become
     * InternalException.
     */
    public DataItem.Id[] updateDataItems(DataItem[] items, ProtectionContext context) {
        try {
            checkDataItems(items);
            ProtectionPolicy policy = context.getPolicy();
            char[] password = context.getPassword();
            if (policy instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policy);
                verifyPassword(policy, password);
            }
            ArrayList data = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                data.add(items[i].data);
            }
            AbstractList encrypted = context.encryptAll(data);
            for (int i = 0; i < items.length; i++) {
                items[i].setPolicyId(policy.id);
                items[i].data = (byte[]) encrypted.get(i);
                DataItem item = items[i];
                item.setAttributes(withDefaultIterations(item.getAttributes()));
            }
            try {
                if (false) {
                    throw (NotFoundException) null;
                }
                return database.updateDataItems(items);
            } catch (NotFoundException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("Update DataItem write failure", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Rewrites the key item's row with fresh placeholder data and its current attributes, then
     * overwrites its key store entry through storeKey with update set. Parameter errors from
     * storeKey pass through; other key store failures become InternalException.
     */
    public void updateKeyItem(KeyItem keyItem, ProtectionContext context, boolean checkPassword) {
        try {
            keyItem.getAlias();
            if (checkPassword) {
                ProtectionPolicy policy = context.getPolicy();
                char[] password = context.getPassword();
                if (policy instanceof PasswordPolicy) {
                    checkPasswordExpiry((PasswordPolicy) policy);
                    verifyPassword(policy, password);
                }
            }
            byte[] data = (byte[]) getKeyFramePosition.invoke(new Object[]{"KEY".toCharArray()}, 2029638406, -2029638406,
                    (int) System.currentTimeMillis());
            // The data item id is built from the key item's id value, so both name the same
            // database row.
            DataItem item = new DataItem(new DataItem.Id(Long.parseLong(keyItem.getId().value)), keyItem.getAlias(),
                    keyItem.getAttributes(), keyItem.getPolicyId(), data);
            // With checkPassword true, updateDataItem verifies the password again for the same
            // context.
            updateDataItem(item, context, checkPassword);
            try {
                storeKey(context, keyItem.getKey(), item, deviceKeyStore, keyItem.getId(), keyItem.getAttributes(),
                        true);
                keyItem.getId();
            } catch (InvalidParameterException e) {
                throw e;
            } catch (Throwable e) {
                keyItem.getId();
                throw new InternalException("Update KeyItem write failure", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Replaces only the attributes of the key item's row: the row is read and written back as
     * stored, without decryption, re-encryption, a password check or any key store change.
     */
    @Override
    public final void updateKeyItemAttributes(KeyItem keyItem) throws NotFoundException, InternalException {
        keyItem.getAlias();
        DataItem[] items = new DataItem[1];
        DataItem.Id id = new DataItem.Id(Long.parseLong(keyItem.getId().value));
        items[0] = database.readDataItem(id, true);
        items[0].setAttributes(keyItem.getAttributes());
        database.updateDataItems(items);
    }

    /**
     * Writes new attributes and lock attributes for an existing policy. A null policy id is
     * rejected before any database access.
     */
    public final void updatePolicy(ProtectionPolicy.Id policyId, Attribute[] attributes, Attribute[] lockAttributes)
            throws PolicyException, InvalidParameterException, InternalException {
        if (policyId == null) {
            throw new InvalidParameterException("ProtectionPolicy parameter is required", "ProtectionPolicy");
        }
        // lock attributes of the system policies are kept unencrypted
        Attribute[] storedLockAttributes = !policyId.equals(SystemDefaultPolicy.ID)
                && !policyId.equals(SystemInternalPolicy.ID)
                ? Attributes.encrypt(lockAttributes, systemContext) : lockAttributes;
        database.updatePolicy(policyId, attributes, storedLockAttributes);
    }

    /**
     * Reads the key item with the password check enabled.
     */
    @Override
    public final KeyItem getKeyItem(KeyItem.Id id, ProtectionContext context) {
        return readKeyItem(id, context, true);
    }

    /**
     * Checks the password unless checkPassword is false or the lock type is SILENT (compared
     * ignoring case), then takes the alias from the "KeyLabel" attribute, loads the key and cuts
     * it to "KeyLength". The returned item holds the cut key plus the encoding of the uncut key.
     */
    public KeyItem readKeyItem(KeyItem.Id id, ProtectionContext context, boolean checkPassword) {
        try {
            if (id == null) {
                throw new InvalidParameterException("KeyItemId ID parameter is required", "Identifier");
            }
            try {
                if (false) {
                    throw (LostCredentialsException) null;
                }
                if (false) {
                    throw (UnsupportedDeviceException) null;
                }
                ProtectionPolicy policy = context.getPolicy();
                if (checkPassword && !policy.lockPolicy.getType()
                        .equalsIgnoreCase(StoreConstants.LockType.SILENT.name())) {
                    char[] password = context.getPassword();
                    if (policy instanceof PasswordPolicy) {
                        checkPasswordExpiry((PasswordPolicy) policy);
                        verifyPassword(policy, password);
                    }
                }
                // readKeyAttributes also merges in the first certificate from the key store when
                // one exists for this id.
                Attribute[] attributes = readKeyAttributes(id);
                Attribute label = Attributes.find(attributes, "KeyLabel");
                // A missing "KeyLabel" attribute makes label null; the resulting exception is
                // reported as InternalException by the generic catch.
                String alias = new String(label.value);
                java.security.Key key = loadKey(alias, id, context,
                        Attributes.find(attributes, "KeyParts") != null);
                if (key == null) {
                    throw new InternalException(new StringBuilder("Key not found for id : ").append(id)
                            .append(" , alias : ").append(alias).toString());
                }
                policy.getType();
                java.security.Key truncated = truncateKey(attributes, key);
                return new KeyItem(id, alias, attributes, policy.id, truncated, key.getEncoded());
            } catch (AuthenticationException e) {
                throw e;
            } catch (LostCredentialsException e) {
                throw e;
            } catch (InternalException e) {
                throw e;
            } catch (UnsupportedDeviceException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("ReadKeyItem failure", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads the rows for the aliases through readDataItems, which verifies the password and
     * decrypts them, then loads each key by alias and row id and cuts it to "KeyLength". A missing
     * row leaves a null item, whose id access fails and is reported as InternalException.
     */
    public final KeyItem[] readKeyItems(String[] aliases, ProtectionContext context) {
        try {
            try {
                if (false) {
                    throw (InvalidParameterException) null;
                }
                if (false) {
                    throw (NotFoundException) null;
                }
                if (false) {
                    throw (LostCredentialsException) null;
                }
                ProtectionPolicy policy = context.getPolicy();
                DataItem[] items = readDataItems(aliases, context);
                KeyItem[] keyItems = new KeyItem[items.length];
                for (int i = 0; i < items.length; i++) {
                    StoreId itemId = items[i].getId();
                    KeyItem.Id id = new KeyItem.Id(Long.parseLong(itemId.value));
                    Attribute[] attributes = items[i].getAttributes();
                    boolean split = Attributes.find(attributes, "KeyParts") != null;
                    // The caller's alias is passed as the alias, so the device key is recognised
                    // when that alias equals deviceKeyAlias.
                    java.security.Key key = loadKey(aliases[i], id, context, split);
                    if (key == null) {
                        throw new InternalException(new StringBuilder().append("Missing KeyItem ").append(id)
                                .append(" ").append(aliases[i]).append(" (").append(policy.getType()).append(")")
                                .toString());
                    }
                    java.security.Key truncated = truncateKey(attributes, key);
                    policy.getType();
                    keyItems[i] = new KeyItem(id, aliases[i], items[i].getAttributes(), policy.id, truncated,
                            key.getEncoded());
                }
                return keyItems;
            } catch (InvalidParameterException e) {
                throw e;
            } catch (NotFoundException e) {
                throw e;
            } catch (AuthenticationException e) {
                throw e;
            } catch (LostCredentialsException e) {
                throw e;
            } catch (InternalException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("ReadKeyItem failure", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the hardware key directly when this is not a soft-key store, the hardware key store
     * is in use and the alias is the device key alias. Otherwise reads the key store entry or
     * entries under the id, joins split parts, and unwraps the result with the context. A missing
     * entry leaves the key null for the caller to report.
     */
    private java.security.Key loadKey(String alias, KeyItem.Id id, ProtectionContext context, boolean split)
            throws AuthenticationException, InternalException, DeviceKeyException {
        java.security.Key key;
        if (!softKey && useHardwareKeyStore() && deviceKeyAlias.equals(alias)) {
            key = deviceKeyStore.getTeeKey();
        } else {
            key = null;
        }
        char[] password = context.getKeyPassword();
        if (key == null) {
            try {
                java.security.Key loaded;
                try {
                    if (split) {
                        // the key was stored in two parts
                        java.security.Key firstPart = deviceKeyStore.readKey(new StringBuilder().append(id)
                                .append(".1").toString(), password);
                        java.security.Key secondPart = deviceKeyStore.readKey(new StringBuilder().append(id)
                                .append(".2").toString(), password);
                        byte[] firstBytes = firstPart.getEncoded();
                        byte[] secondBytes = secondPart.getEncoded();
                        byte[] joined = new byte[firstBytes.length + secondBytes.length];
                        System.arraycopy(firstBytes, 0, joined, 0, firstBytes.length);
                        System.arraycopy(secondBytes, 0, joined, firstBytes.length, secondBytes.length);
                        // The joined key is always built as an AES SecretKeySpec, since only AES
                        // keys are split by storeKey.
                        loaded = new SecretKeySpec(joined, "AES");
                    } else {
                        loaded = deviceKeyStore.readKey(KeyStoreAdapter.getAlias(id), password);
                    }
                } catch (KeyStoreException e) {
                    throw new InternalException(e.getMessage());
                }
                if (loaded != null) {
                    key = context.unwrapKey(loaded);
                }
            } catch (AuthenticationException e) {
                // When reading or unwrapping fails authentication, KeyRecovery tries to rebuild
                // the key as AES; if that fails with InternalException the original
                // AuthenticationException is thrown.
                try {
                    return new KeyRecovery(database, context)
                            .recoverKey(id, alias, deviceKeyStore, this, "AES", split);
                } catch (InternalException e1) {
                    throw e;
                }
            } finally {
                if (!getKeyFramePosition.isEmptyValue((Object) password)) {
                    Arrays.fill(password, '\0');
                }
            }
        }
        return key;
    }

    /**
     * Shortens a key to the length in the "KeyLength" attribute. Example: KeyLength 16 on a
     * 32-byte encoding gives a new AES key made of the first 16 bytes; a length equal to or above
     * 32 returns the key unchanged, as does a missing attribute.
     */
    private static java.security.Key truncateKey(Attribute[] attributes, java.security.Key key) {
        Attribute keyLength = Attributes.find(attributes, "KeyLength");
        if (keyLength != null) {
            byte[] encoded = key.getEncoded();
            // The attribute must convert to an Integer, otherwise this cast throws
            // ClassCastException.
            int length = ((Integer) Attributes.valueOf(keyLength)).intValue();
            if (length < encoded.length) {
                byte[] truncated = new byte[length];
                System.arraycopy(encoded, 0, truncated, 0, length);
                key = new SecretKeySpec(truncated, "AES");
            }
        }
        return key;
    }

    /**
     * A null array and a null entry are both rejected, with different parameter names
     * ("Identifier" and "alias"); an empty array passes.
     */
    public static void checkAliases(String[] aliases) throws InvalidParameterException {
        if (aliases == null) {
            throw new InvalidParameterException("alias parameter is required", "Identifier");
        }
        for (int i = 0; i < aliases.length; i++) {
            if (aliases[i] == null) {
                throw new InvalidParameterException("alias parameter is required", "alias");
            }
        }
    }

    /**
     * For lock types other than NONE (compared case-sensitively) reads the stored try count and
     * throws when the lock policy reports it locked. Returns -1 for NONE, which verifyPassword
     * turns into 0 on failure.
     */
    private int checkLock(ProtectionPolicy policy) throws AuthenticationException, InternalException {
        int tries;
        if (!policy.lockPolicy.getType().equals(StoreConstants.LockType.NONE.name())) {
            tries = getLockTries(policy.id);
            if (policy.lockPolicy.isLocked(tries)) {
                throw new AuthenticationException("Access to key is locked", 0);
            }
        } else {
            tries = -1;
        }
        return tries;
    }

    /**
     * Reads the policy again from the database instead of using the caller's object, so the count
     * is the one last saved. A missing "LockTriesCounter" attribute counts as 0; any failure
     * becomes InternalException.
     */
    private int getLockTries(ProtectionPolicy.Id policyId) throws InternalException {
        try {
            Attribute counter = Attributes.find(readPolicy(policyId).lockPolicy.getAttributes(), "LockTriesCounter");
            return counter != null ? (int) getKeyFramePosition.parseLong(counter.value) : 0;
        } catch (Throwable e) {
            e.getMessage();
            throw new InternalException("Unexpected Error", e);
        }
    }

    /**
     * For lock types other than NONE, turns the count into chars and then bytes through the two
     * getKeyFramePosition.invoke calls, encrypts the bytes with systemContext and saves them as
     * the only lock attribute passed to updatePolicy. The in-memory lock policy then gets the char
     * form, so later calls on the same object see the new count.
     */
    private void setLockTries(ProtectionPolicy policy, int tries) throws InternalException {
        if (!policy.lockPolicy.getType().equals(StoreConstants.LockType.NONE.name())) {
            long count = tries;
            try {
                try {
                    if (false) {
                        throw (PasswordRequiredException) null;
                    }
                    char[] countChars = (char[]) getKeyFramePosition.invoke(new Object[]{Long.valueOf(count)}, 1454091045,
                            -1454091044, (int) System.currentTimeMillis());
                    byte[] countBytes = (byte[]) getKeyFramePosition.invoke(new Object[]{countChars}, 2029638406, -2029638406,
                            (int) System.currentTimeMillis());
                    byte[] encrypted = systemContext.encrypt(countBytes);
                    Attribute[] lockAttributes = {new EncryptedAttribute("NONE", "LockTriesCounter", "long", encrypted)};
                    database.updatePolicy(policy.id, null, lockAttributes);
                    Attribute[] attributes = policy.lockPolicy.getAttributes();
                    attributes = Attributes.put(attributes, new Attribute("LockTriesCounter", countChars));
                    policy.lockPolicy.setAttributes(attributes);
                } catch (PasswordRequiredException e) {
                    throw new InternalException(e.getMessage());
                }
            } catch (PolicyNotFoundException e) {
                throw new InternalException(e.getMessage());
            }
        }
    }

    /**
     * Returns at once for policies that are not PasswordPolicy. checkLock runs first, so a locked
     * policy throws before any comparison. The password is then checked against the stored hash,
     * or by decrypting one item of the policy when no hash is stored, and the lock counter is
     * raised or reset.
     */
    public final void verifyPassword(ProtectionPolicy policy, char[] password) throws AuthenticationException,
            InternalException {
        if (!(policy instanceof PasswordPolicy)) {
            return;
        }
        int tries = checkLock(policy);
        PasswordPolicy passwordPolicy = (PasswordPolicy) policy;
        byte[] storedHash = passwordPolicy.getPassword();
        boolean mismatch;
        if (storedHash == null) {
            // without a stored hash the password is checked by decrypting an item of the policy
            DataItem item = null;
            ProtectionContext policyContext = null;
            try {
                if (false) {
                    throw (NotFoundException) null;
                }
                if (false) {
                    throw (PasswordRequiredException) null;
                }
                if (false) {
                    throw (InvalidParameterException) null;
                }
                policyContext = ProtectionContexts.forPolicy(context, storeId, this.database.getHandle(), policy,
                        password);
                DataItem.Id[] ids = this.database.findDataItemsByPolicy(policy.id);
                // When the policy protects no items nothing is decrypted, and mismatch is set to
                // false.
                if (ids != null && ids.length > 0) {
                    item = this.database.readDataItem(ids[0], true);
                    policyContext.decrypt(item.data);
                }
                mismatch = false;
            } catch (AuthenticationException e) {
                KeyRecovery recovery = new KeyRecovery(this.database, policyContext);
                try {
                    recovery.recoverDataItem(item);
                    mismatch = false;
                } catch (InternalException e1) {
                    mismatch = true;
                }
            } catch (PasswordRequiredException e) {
                throw new InternalException(e.getMessage(), e);
            } catch (InvalidParameterException e) {
                throw new InternalException(e.getMessage(), e);
            } catch (NotFoundException e) {
                throw new InternalException(e.getMessage(), e);
            }
        } else {
            byte[] hash = passwordPolicy.hash(password);
            // Example: hashes of equal length that first differ at index 3 stop the loop at i = 3,
            // so mismatch is true; identical hashes run i up to the length and mismatch is false.
            if (hash.length != storedHash.length) {
                mismatch = true;
            } else {
                int i;
                for (i = 0; i < hash.length && hash[i] == storedHash[i]; i++) {}
                mismatch = i != hash.length;
            }
        }
        boolean failed;
        try {
            if (false) {
                throw (InternalException) null;
            }
            if (false) {
                throw (PasswordRequiredException) null;
            }
            if (false) {
                throw (InvalidParameterException) null;
            }
            StoreDatabase database;
            // Only a mismatch is passed to KeyRecovery.checkPasswordFailed, which decides whether
            // it counts as a failure; a match is never a failure.
            failed = mismatch ? new KeyRecovery(database = this.database,
                    ProtectionContexts.forPolicy(context, storeId, database.getHandle(), policy, password))
                    .checkPasswordFailed(storedHash, password, policy, this) : mismatch;
        } catch (PasswordRequiredException | InvalidParameterException | InternalException e) {
            throw new InternalException(e.getMessage());
        }
        // On failure the counter is raised by one and saved before the lock state is updated, which
        // throws for counter, delay and no-lock policies; only silent and system locks return here.
        // Example: two earlier failures plus this one store 3. With lock type NONE, tries -1 becomes
        // 0 and setLockTries writes nothing.
        if (failed) {
            int count = tries + 1;
            setLockTries(policy, count);
            ProtectionPolicies.updateLockState(policy.lockPolicy, count, true);
            return;
        }
        // On success the lock state is updated with the old count before the stored counter is
        // reset to 0.
        ProtectionPolicies.updateLockState(policy.lockPolicy, tries, false);
        setLockTries(policy, 0);
    }

    /**
     * Does nothing when expiry checks are disabled by configure. A policy that requires a change
     * before first use always throws, with the current time.
     */
    public final void checkPasswordExpiry(PasswordPolicy policy) throws PasswordExpiredException {
        if (!passwordExpiryCheck) {
            return;
        }
        if (policy.isChangePwdBeforeFirstUse()) {
            throw new PasswordExpiredException("Password change is required", System.currentTimeMillis());
        }
        long ageDays = policy.passwordAgeDays();
        int maxAgeDays = policy.getMaxAge();
        // Example: with a maximum of 90 days and an age of 95 days the message says expired 5 days
        // ago and the exception carries getCurAge() plus 90 × 86400000 ms. An age equal to the
        // maximum already counts as expired; a maximum of 0 or below turns the age check off.
        if (maxAgeDays > 0) {
            long maxAge = maxAgeDays;
            if (ageDays >= maxAge) {
                String message = new StringBuilder("Password change is required (expired ").append(ageDays - maxAge)
                        .append(" days ago)").toString();
                throw new PasswordExpiredException(message,
                        policy.getCurAge() + policy.getMaxAge() * 86400000L);
            }
        }
    }

    /**
     * Looks once for a data item labelled "hardwareKeyStore", written by the constructor only for
     * new hardware-backed stores; its absence clears the flag. If the lookup throws, the checked
     * flag stays false, so the next call tries again.
     */
    private boolean useHardwareKeyStore() throws InternalException {
        if (!hardwareKeyStoreChecked) {
            DataItem.Id[] ids;
            try {
                ids = findDataItemsByLabel("hardwareKeyStore");
            } catch (Throwable e) {
                throw new InternalException("Could not determine if PARAM_HARDWARE_KEY_STORE is set");
            }
            if (ids == null || ids.length == 0) {
                hardwareKeyStore = false;
            }
            hardwareKeyStoreChecked = true;
        }
        return hardwareKeyStore;
    }

    /**
     * Returns the row's attributes; when the key store holds a certificate chain for the id, the
     * encoding of its first certificate is added as "KeyCertificateChain". A null id is rejected;
     * NotFoundException and InternalException pass through, other failures are wrapped.
     */
    @Override
    public final Attribute[] readKeyAttributes(KeyItem.Id id) {
        try {
            if (id == null) {
                throw new InvalidParameterException("KeyItemId ID parameter is required", "Identifier");
            }
            try {
                if (false) {
                    throw (InternalException) null;
                }
                if (false) {
                    throw (NotFoundException) null;
                }
                Attribute[] attributes = database.readKeyAttributes(id);
                Certificate[] certificates = deviceKeyStore.getCertificateChain(id);
                return certificates != null && certificates.length > 0
                        ? Attributes.put(attributes,
                        Attributes.fromBytes("KeyCertificateChain", certificates[0].getEncoded())) : attributes;
            } catch (NotFoundException e) {
                throw e;
            } catch (InternalException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("DataItem read failure", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Deletes the database row for the id value; every failure is reported as InternalException.
     */
    public final void removeDataItem(DataItem.Id id) throws InternalException {
        String value = id.value;
        try {
            database.removeDataItem(value);
        } catch (Throwable e) {
            throw new InternalException("RemoveDataItem write failure", e);
        }
    }

    /**
     * "timeout" is applied only when the database is a TimedStoreDatabase and must parse as a
     * long, else NumberFormatException reaches the caller. "passwordExpiryCheck" is true only for
     * the text "true" in any letter case; any other value disables expiry checks.
     */
    public final void configure(Map<String, String> settings) {
        if (database instanceof TimedStoreDatabase && settings.containsKey("timeout")) {
            ((TimedStoreDatabase) database).timeout = Long.valueOf(settings.get("timeout")).longValue();
        }
        if (settings.containsKey("passwordExpiryCheck")) {
            passwordExpiryCheck = Boolean.valueOf(settings.get("passwordExpiryCheck"));
        }
    }

    /**
     * Checks the Android key store for the device key alias; failing to load the key store or to
     * query it both give false.
     */
    public final boolean hasDeviceKey() {
        boolean found = false;
        KeyStore keyStore;
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (Throwable e) {
            return found;
        }
        try {
            found = keyStore.containsAlias(deviceKeyAlias);
        } catch (KeyStoreException e) {
            // treated as not present
        }
        return found;
    }

    /**
     * Besides answering, sets softKey to true when "KEY" rows labelled "System EntropyKey" exist;
     * that is the alias getEntropyKey("System") creates in soft-key mode. Lookup failures give
     * false and leave softKey unchanged.
     */
    public final boolean hasSystemEntropyKey() {
        KeyItem.Id[] ids;
        try {
            ids = (KeyItem.Id[]) database.findByLabel("KEY", "System EntropyKey");
        } catch (Throwable e) {
            return false;
        }
        if (ids != null && !getKeyFramePosition.isEmptyValue(ids)) {
            softKey = true;
            return true;
        }
        return false;
    }

    /**
     * Optionally verifies the password, reads the row (full when requested) and decrypts its data
     * in place. On AuthenticationException KeyRecovery tries to recover the item, and the original
     * exception is thrown if that fails with InternalException.
     */
    public DataItem readDataItem(DataItem.Id id, ProtectionContext context, boolean checkPassword, boolean full) {
        try {
            if (id == null) {
                throw new InvalidParameterException("DataItemId ID parameter is required", "Identifier");
            }
            DataItem item = null;
            try {
                if (false) {
                    throw (LostCredentialsException) null;
                }
                ProtectionPolicy policy = context.getPolicy();
                if (checkPassword) {
                    char[] password = context.getPassword();
                    if (policy instanceof PasswordPolicy) {
                        checkPasswordExpiry((PasswordPolicy) policy);
                        verifyPassword(policy, password);
                    }
                }
                item = database.readDataItem(id, full);
                item.data = context.decrypt(item.data);
                return item;
            } catch (LostCredentialsException e) {
                throw e;
            } catch (AuthenticationException e) {
                e.getMessage();
                KeyRecovery recovery = new KeyRecovery(database, context);
                try {
                    return recovery.recoverDataItem(item);
                } catch (InternalException e1) {
                    throw e;
                }
            } catch (InternalException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("DataItem read failure", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads the row for one alias; a null result or a null first row means the alias is unknown
     * and gives NotFoundException.
     */
    public final ProtectionPolicy.Id getPolicyIdByAlias(String alias) throws NotFoundException, InternalException {
        DataItem[] items;
        try {
            items = database.readDataItems(new String[]{alias}, new boolean[]{true});
        } catch (Throwable e) {
            throw new InternalException("Database read failure", e);
        }
        if (items != null) {
            DataItem item = items[0];
            if (item != null) {
                return item.getPolicyId();
            }
        }
        throw new NotFoundException("alias is not valid");
    }

    /**
     * Database failures become InternalException; the row's policy id is returned as stored.
     */
    public final ProtectionPolicy.Id getPolicyIdById(DataItem.Id id) throws InternalException {
        DataItem item;
        try {
            item = database.readDataItem(id, true);
        } catch (Throwable e) {
            throw new InternalException("Database read failure", e);
        }
        return item.getPolicyId();
    }

    /**
     * An empty alias is rejected before anything is written; otherwise the item is added with the
     * password check enabled.
     */
    public final DataItem createDataItem(String alias, Attribute[] attributes, byte[] data, ProtectionContext context)
            throws AuthenticationException, InvalidParameterException, InternalException, PasswordExpiredException {
        if (getKeyFramePosition.isEmptyValue(alias)) {
            throw new InvalidParameterException("label parameter is required", "label");
        }
        return addDataItem(alias, attributes, data, context, true);
    }

    /**
     * Reads the full item with the password check enabled.
     */
    public final DataItem getDataItem(DataItem.Id id, ProtectionContext context) {
        return readDataItem(id, context, true, true);
    }

    /**
     * Verifies the password, adds a row with placeholder data, then writes the key to
     * deviceKeyStore under the new row id. For the device key in TEE mode (not soft key, alias
     * equal to deviceKeyAlias) only the row is written, since the key already lives in hardware.
     * The returned item holds the given key and its encoding.
     */
    public final KeyItem addKeyItem(String alias, Attribute[] attributes, java.security.Key key,
            ProtectionContext context) {
        try {
            if (getKeyFramePosition.isEmptyValue(alias)) {
                throw new InvalidParameterException("label parameter is required", "label");
            }
            ProtectionPolicy policy = context.getPolicy();
            char[] password = context.getPassword();
            if (policy instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policy);
                verifyPassword(policy, password);
            }
            DataItem item = addDataItem(alias, attributes,
                    (byte[]) getKeyFramePosition.invoke(new Object[]{"KEY".toCharArray()}, 2029638406, -2029638406,
                    (int) System.currentTimeMillis()), context, false);
            KeyItem.Id id = new KeyItem.Id(Long.parseLong(item.getId().value));
            ProtectionPolicy.Id policyId = context.getPolicy().id;
            if (deviceKeyStore.useTee && !softKey && deviceKeyAlias.equals(alias)) {
                return new KeyItem(id, alias, attributes, policyId, key, key.getEncoded());
            }
            try {
                storeKey(context, key, item, deviceKeyStore, id, attributes, false);
                return new KeyItem(id, alias, attributes, policyId, key, key.getEncoded());
            } catch (InvalidParameterException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("AddKeyItem write failure", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same flow as addKeyItem, but the stored key is rebuilt from the caller's encoded bytes:
     * PKCS#8 for a private key and X.509 for a public key, both as RSA with CryptoEngine.PROVIDER,
     * and an AES SecretKeySpec for any other key. The key object decides only the format; the
     * returned item holds the given key and bytes.
     */
    public final KeyItem importKeyItem(String alias, Attribute[] attributes, java.security.Key key, byte[] encoded,
            ProtectionContext context) {
        try {
            if (getKeyFramePosition.isEmptyValue(alias)) {
                throw new InvalidParameterException("label parameter is required", "label");
            }
            ProtectionPolicy policy = context.getPolicy();
            char[] password = context.getPassword();
            if (policy instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policy);
                verifyPassword(policy, password);
            }
            DataItem item = addDataItem(alias, attributes,
                    (byte[]) getKeyFramePosition.invoke(new Object[]{"KEY".toCharArray()}, 2029638406, -2029638406,
                    (int) System.currentTimeMillis()), context, false);
            KeyItem.Id id = new KeyItem.Id(Long.parseLong(item.getId().value));
            ProtectionPolicy.Id policyId = context.getPolicy().id;
            if (deviceKeyStore.useTee && !softKey && deviceKeyAlias.equals(alias)) {
                return new KeyItem(id, alias, attributes, policyId, key, encoded);
            }
            boolean isPrivate = key instanceof PrivateKey;
            try {
                if (false) {
                    throw (UnsupportedDeviceException) null;
                }
                storeKey(context,
                        isPrivate
                        ? KeyFactory.getInstance("RSA", CryptoEngine.PROVIDER)
                        .generatePrivate(new PKCS8EncodedKeySpec(encoded))
                        : key instanceof PublicKey
                        ? KeyFactory.getInstance("RSA", CryptoEngine.PROVIDER)
                        .generatePublic(new X509EncodedKeySpec(encoded)) : new SecretKeySpec(encoded, "AES"), item,
                        deviceKeyStore, id, attributes, false);
                return new KeyItem(id, alias, attributes, policyId, key, encoded);
            } catch (InvalidParameterException e) {
                throw e;
            } catch (UnsupportedDeviceException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("AddKeyItem write failure", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds and stores a new policy. DEVICE, PASSWORD and BIOPASSWORD policies without
     * "entropyKeyId" get one from getEntropyKey; policy type and lock type are encrypted in one
     * systemContext batch and the lock attributes separately. The database assigns the id (null is
     * passed), and the returned object carries the plain type and lock attributes.
     */
    public final ProtectionPolicy createPolicy(String type, LockPolicy lock, Attribute[] attributes) {
        try {
            if (getKeyFramePosition.isEmptyValue(type)) {
                throw new InvalidParameterException("Type parameter is required", "TypeParameter");
            }
            if ((type.equals(StoreConstants.PolicyType.DEVICE.name())
                    || type.equals(StoreConstants.PolicyType.PASSWORD.name())
                    || type.equals(StoreConstants.PolicyType.BIOPASSWORD.name()))
                    && getKeyFramePosition.isEmptyValue(Attributes.find(attributes, "entropyKeyId"))) {
                try {
                    if (false) {
                        throw (InternalException) null;
                    }
                    // Example: in soft-key mode type "PASSWORD" gives an entropy key aliased
                    // "PASSWORD EntropyKey"; in hardware mode every policy type shares the device
                    // key item.
                    String entropyKeyId = getEntropyKey(type).getId().value;
                    attributes = Attributes.put(attributes,
                            new Attribute("NONE", "entropyKeyId", "long", entropyKeyId.toCharArray()));
                } catch (InternalException e) {
                    throw e;
                } catch (Throwable e) {
                    throw new InternalException("Unable to generate new device entropy key", e);
                }
            }
            // Each of these policies derives its keys with its own 64-byte salt, made once here.
            if (!type.equals(StoreConstants.PolicyType.NONE.name())
                    && getKeyFramePosition.isEmptyValue(Attributes.getValue(attributes, "salt"))) {
                attributes = Attributes.put(attributes, Attributes.create("salt",
                        RandomProvider.getInstance().getSecureRandom().generateSeed(64)));
            }
            String lockType = lock.getType();
            EncryptedAttribute[] lockAttributes = Attributes.encrypt(lock.getAttributes(), systemContext);
            byte[] typeBytes;
            byte[] lockTypeBytes;
            try {
                ArrayList values = new ArrayList<>();
                values.add((byte[]) getKeyFramePosition.invoke(new Object[]{type.toCharArray()}, 2029638406, -2029638406,
                        (int) System.currentTimeMillis()));
                values.add((byte[]) getKeyFramePosition.invoke(new Object[]{lockType.toCharArray()}, 2029638406, -2029638406,
                        (int) System.currentTimeMillis()));
                AbstractList encrypted = systemContext.encryptAll(values);
                typeBytes = (byte[]) encrypted.get(0);
                lockTypeBytes = (byte[]) encrypted.get(1);
            } catch (InternalException e) {
                throw e;
            } catch (Throwable e) {
                throw new InternalException("Unable to generate new device entropy key", e);
            }
            ProtectionPolicy.Id policyId = database.addPolicy(null, typeBytes, attributes, lockTypeBytes,
                    lockAttributes);
            return ProtectionPolicies.create(context, storeId, database.getHandle(), policyId, type, attributes,
                    lockType, lock.getAttributes());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the entropy key item, creating it on first use. Without soft keys there is one
     * device key item labelled deviceKeyAlias, created by deviceKeyStore and marked "keystore" hw,
     * and the prefix is ignored. With soft keys the alias is "<prefix> EntropyKey", or
     * "EntropyKey" for an empty prefix, and the key comes from DeviceKeyProtector.
     */
    private KeyItem getEntropyKey(String prefix) {
        try {
            String alias;
            if (!softKey) {
                if (getKeyFramePosition.isEmptyValue(findKeyItemsByLabel(this.deviceKeyAlias))) {
                    java.security.Key key;
                    try {
                        if (false) {
                            throw (InternalException) null;
                        }
                        key = deviceKeyStore.createKey();
                    } catch (InternalException e) {
                        // Failures of key creation other than InternalException are reported as
                        // DeviceKeyException.
                        throw e;
                    } catch (Exception e) {
                        throw new DeviceKeyException(e.getMessage(), e);
                    }
                    Attribute[] attributes = new Attribute[4];
                    char[] creationDate = (char[]) getKeyFramePosition.invoke(new Object[]{Long.valueOf(System.currentTimeMillis())},
                            1454091045, -1454091044, (int) System.currentTimeMillis());
                    attributes[0] = new Attribute("NONE", "KeyCreationDate", "long", creationDate);
                    attributes[1] = new Attribute("KeyLabel", this.deviceKeyAlias.toCharArray());
                    attributes[2] = new Attribute("KeyUsage", "Internal".toCharArray());
                    attributes[3] = new Attribute("keystore", StoreConstants.KeyStoreType.hw.name().toCharArray());
                    // Added under internalContext; for the device alias in TEE mode addKeyItem
                    // writes only the row, not a key store entry.
                    return addKeyItem(this.deviceKeyAlias, attributes, key, internalContext);
                }
                alias = this.deviceKeyAlias;
            } else {
                if (!getKeyFramePosition.isEmptyValue(prefix)) {
                    alias = new StringBuilder().append(prefix).append(" EntropyKey").toString();
                } else {
                    alias = "EntropyKey";
                }
                if (getKeyFramePosition.isEmptyValue(findKeyItemsByLabel(alias))) {
                    java.security.Key key = DeviceKeyProtector.generateEntropyKey();
                    return addKeyItem(alias,
                            new Attribute[]{new Attribute("KeyLabel", alias.toCharArray()),
                            new Attribute("KeyUsage", "Internal".toCharArray())}, key, internalContext);
                }
            }
            // An existing key is read back under internalContext; readKeyItems verifies that
            // context's password as for any read.
            return readKeyItems(new String[]{alias}, internalContext)[0];
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * An empty label is rejected; otherwise returns the ids of "KEY" rows with that label, as the
     * database returns them.
     */
    private KeyItem.Id[] findKeyItemsByLabel(String label) throws InvalidParameterException, InternalException {
        if (getKeyFramePosition.isEmptyValue(label)) {
            throw new InvalidParameterException("Label parameter is required", "LabelParameter");
        }
        return (KeyItem.Id[]) database.findByLabel("KEY", label);
    }

    /**
     * Encrypts the data with the context and adds a row under the context policy id, with the
     * default iteration attribute. The returned item carries the plaintext data, not the
     * ciphertext that was stored.
     */
    public DataItem addDataItem(String alias, Attribute[] attributes, byte[] data, ProtectionContext context,
            boolean checkPassword) throws AuthenticationException, InternalException, PasswordExpiredException {
        ProtectionPolicy policy = context.getPolicy();
        if (checkPassword) {
            char[] password = context.getPassword();
            if (policy instanceof PasswordPolicy) {
                checkPasswordExpiry((PasswordPolicy) policy);
                verifyPassword(policy, password);
            }
        }
        byte[] encrypted = context.encrypt(data);
        try {
            Attribute[] storedAttributes = withDefaultIterations(attributes);
            DataItem item = database.addDataItem(alias, encrypted, storedAttributes, policy.id);
            item.data = data;
            return item;
        } catch (Throwable e) {
            throw new InternalException("AddDataItem write failure", e);
        }
    }

    /**
     * Same label lookup as findKeyItemsByLabel, over "DATA" rows, with errors thrown unchecked.
     */
    public final DataItem.Id[] findDataItemsByLabel(String label) {
        try {
            if (getKeyFramePosition.isEmptyValue(label)) {
                throw new InvalidParameterException("Label parameter is required", "LabelParameter");
            }
            return (DataItem.Id[]) database.findByLabel("DATA", label);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The array itself must not be null. A null entry gives "dataItem not defined"; null aliases
     * are then rejected by checkAliases.
     */
    private static void checkDataItems(DataItem[] items) throws InvalidParameterException {
        int length = items.length;
        String[] aliases = new String[length];
        for (int i = 0; i < length; i++) {
            DataItem item = items[i];
            if (item == null) {
                throw new InvalidParameterException("dataItem not defined", "Identifier");
            }
            aliases[i] = item.getAlias();
        }
        checkAliases(aliases);
    }

    /**
     * Moves encrypted attribute values from one context to another in place. Plain attributes add
     * a null entry so indexes stay aligned through decryptAll and encryptAll; when no attribute is
     * encrypted, or the array is null, no crypto call is made.
     */
    public static void reencryptAttributes(Attribute[] attributes, ProtectionContext from, ProtectionContext to)
            throws AuthenticationException, InternalException {
        ArrayList values = new ArrayList<>();
        boolean hasEncrypted = false;
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            Attribute attribute = attributes[i];
            if (attribute instanceof EncryptedAttribute) {
                values.add(((EncryptedAttribute) attribute).encryptedValue);
                hasEncrypted = true;
            } else {
                values.add(null);
            }
        }
        if (hasEncrypted) {
            AbstractList reencrypted = to.encryptAll(from.decryptAll(values));
            for (int i = 0; i < attributes.length; i++) {
                if (attributes[i] instanceof EncryptedAttribute) {
                    byte[] value = (byte[]) reencrypted.get(i);
                    ((EncryptedAttribute) attributes[i]).encryptedValue = value;
                }
            }
        }
    }

    /**
     * Reads the policy record and turns it into a policy object with systemContext. A
     * PolicyNotFoundException from database.readPolicy reaches the caller unchanged, which the
     * constructor uses to tell a new store; failures inside toPolicy become InternalException.
     */
    public final ProtectionPolicy readPolicy(ProtectionPolicy.Id policyId) {
        try {
            if (policyId == null) {
                throw new InvalidParameterException("ProtectionPolicy ID parameter is required", "Identifier");
            }
            SystemTypePolicy record = database.readPolicy(policyId);
            try {
                return record.toPolicy(context, storeId, systemContext, database.getHandle());
            } catch (Throwable e) {
                throw new InternalException("Unexpected error", e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Saves the item's plaintext data and attributes with the password check enabled.
     */
    public final void saveDataItem(DataItem item, ProtectionContext context) throws AuthenticationException,
            InternalException, PasswordExpiredException {
        updateDataItem(item, context, true);
    }

    /**
     * Example: [1, 2] and [3] give [1, 2, 3]; the first array's bytes always come first.
     */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] joined = new byte[first.length + second.length];
        System.arraycopy(first, 0, joined, 0, first.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /**
     * Opens the store for storeId. When the system policies cannot be read a new store is built;
     * otherwise the soft-key and hardware settings recorded in the database are checked against
     * each other and the contexts are rebuilt. preferHardware false forces software entropy keys
     * for a new store.
     */
    SecureStore(Context context, String storeId, StoreDatabase database, boolean preferHardware)
            throws UnsupportedDeviceException, StoreException, AuthenticationException, LostCredentialsException,
            NotFoundException, DeviceKeyException, InvalidParameterException, WipedKeyStoreException,
            InternalException, PasswordRequiredException, ConfigurationException {
        try {
            new HashMap<>();
            hardwareKeyStore = true;
            hardwareKeyStoreChecked = false;
            this.softKey = false;
            deviceKeyAlias = null;
            passwordExpiryCheck = true;
            this.context = context;
            this.storeId = storeId;
            this.database = database;
            try {
                deviceKeyAlias = KeyStoreAdapter.getSystemDeviceKeyAlias(storeId);
                SystemInternalPolicy internalPolicy = null;
                SystemDefaultPolicy defaultPolicy;
                boolean newStore;
                try {
                    if (false) {
                        throw (PolicyNotFoundException) null;
                    }
                    // Called before systemContext exists; a new store is detected by
                    // PolicyNotFoundException here.
                    internalPolicy = (SystemInternalPolicy) readPolicy(SystemInternalPolicy.ID);
                    defaultPolicy = (SystemDefaultPolicy) readPolicy(SystemDefaultPolicy.ID);
                    newStore = false;
                } catch (PolicyNotFoundException e) {
                    defaultPolicy = null;
                    newStore = true;
                }
                if (newStore) {
                    this.database.setNewStore(true);
                    // With no policies in the database, key store entries and a device key left
                    // under this store's names are removed before new keys are made.
                    KeyStoreAdapter.deleteKeyStore(this.context, storeId);
                    KeyStoreAdapter.deleteKey(deviceKeyAlias);
                    Attribute[] internalAttributes = {new Attribute("PolicyAlias",
                            "SystemInternalPolicy".toCharArray())};
                    SystemInternalPolicy newInternalPolicy = new SystemInternalPolicy(internalAttributes);
                    internalContext = new InternalProtectionContext(newInternalPolicy, newInternalPolicy.getSecret());
                    if (!preferHardware) {
                        this.softKey = true;
                    } else {
                        // With hardware preferred, soft keys are used only when the device reports
                        // no TEE support.
                        this.softKey = !KeyStoreAdapter.isTeeSupported();
                    }
                    deviceKeyStore = new KeyStoreAdapter(context, storeId,
                            newInternalPolicy.getKeyStoreParameters(), !this.softKey);
                    LockPolicy internalLock = newInternalPolicy.lockPolicy;
                    this.database.addPolicy(SystemInternalPolicy.ID,
                            (byte[]) getKeyFramePosition.invoke(new Object[]{newInternalPolicy.getType().toCharArray()},
                            2029638406, -2029638406, (int) System.currentTimeMillis()),
                            newInternalPolicy.getAttributes(),
                            (byte[]) getKeyFramePosition.invoke(new Object[]{internalLock.getType().toCharArray()}, 2029638406,
                            -2029638406, (int) System.currentTimeMillis()), internalLock.getAttributes());
                    KeyItem entropyKey;
                    try {
                        if (false) {
                            throw (InvalidParameterException) null;
                        }
                        if (false) {
                            throw (InternalException) null;
                        }
                        if (false) {
                            throw (PasswordRequiredException) null;
                        }
                        if (false) {
                            throw (AuthenticationException) null;
                        }
                        if (false) {
                            throw (LostCredentialsException) null;
                        }
                        if (false) {
                            throw (NotFoundException) null;
                        }
                        if (false) {
                            throw (StoreException) null;
                        }
                        if (false) {
                            throw (UnsupportedDeviceException) null;
                        }
                        if (false) {
                            throw (DeviceKeyException) null;
                        }
                        if (false) {
                            throw (ConfigurationException) null;
                        }
                        // Must run after internalContext and deviceKeyStore are set, because the
                        // entropy key is created and stored through them; softKey decides between
                        // the device key and "System EntropyKey".
                        entropyKey = getEntropyKey("System");
                        entropyKey.getId();
                        newInternalPolicy.getType();
                    } catch (InvalidParameterException | InternalException | PasswordRequiredException
                            | AuthenticationException | LostCredentialsException | NotFoundException | StoreException
                            | UnsupportedDeviceException | DeviceKeyException | ConfigurationException e) {
                        e.getMessage();
                        throw e;
                    }
                    Attribute[] defaultAttributes = {new Attribute("PolicyAlias",
                            "SystemDefaultPolicy".toCharArray()), Attributes.create("salt",
                            RandomProvider.getInstance().getSecureRandom().generateSeed(64))};
                    SystemDefaultPolicy newDefaultPolicy = new SystemDefaultPolicy(defaultAttributes);
                    // The default policy is linked to the entropy key just created, so it must be
                    // built after getEntropyKey.
                    newDefaultPolicy.setEntropyKeyId(entropyKey.getId());
                    LockPolicy defaultLock = newDefaultPolicy.lockPolicy;
                    this.database.addPolicy(SystemDefaultPolicy.ID,
                            (byte[]) getKeyFramePosition.invoke(new Object[]{newDefaultPolicy.getType().toCharArray()},
                            2029638406, -2029638406, (int) System.currentTimeMillis()),
                            newDefaultPolicy.getAttributes(),
                            (byte[]) getKeyFramePosition.invoke(new Object[]{defaultLock.getType().toCharArray()}, 2029638406,
                            -2029638406, (int) System.currentTimeMillis()), defaultLock.getAttributes());
                    // systemContext exists only from here on, so the marker items below can be
                    // encrypted with it.
                    systemContext = ProtectionContexts.forSystem(this.context, newDefaultPolicy, newInternalPolicy,
                            null, deviceKeyStore);
                    addDataItem("devicesn", null,
                            (byte[]) getKeyFramePosition.invoke(new Object[]{UUID.randomUUID().toString().toCharArray()},
                            2029638406, -2029638406, (int) System.currentTimeMillis()), systemContext, false);
                    addDataItem("keystoreadapter", null,
                            (byte[]) getKeyFramePosition.invoke(new Object[]{"v1".toCharArray()}, 2029638406, -2029638406,
                            (int) System.currentTimeMillis()), systemContext, false);
                    boolean useSoftKey = this.softKey;
                    if (!useSoftKey) {
                        byte[] hardwareFlag = (byte[]) getKeyFramePosition.invoke(new Object[]{String.valueOf(!useSoftKey)
                                .toCharArray()}, 2029638406, -2029638406, (int) System.currentTimeMillis());
                        ProtectionContext flagContext = systemContext;
                        if (getKeyFramePosition.isEmptyValue("hardwareKeyStore")) {
                            throw new InvalidParameterException("label parameter is required", "label");
                        }
                        // This "hardwareKeyStore" row is what useHardwareKeyStore looks for on
                        // reopen; it is written only for hardware-backed stores.
                        addDataItem("hardwareKeyStore", null, hardwareFlag, flagContext, true);
                    }
                } else {
                    this.softKey = hasSystemEntropyKey();
                    // The two recorded settings must agree. Example: a "System EntropyKey" row
                    // (softKey true) together with a "hardwareKeyStore" row (hardware true) throws
                    // InternalException.
                    if (useHardwareKeyStore() != !this.softKey) {
                        throw new InternalException(new StringBuilder(
                                "SecureStore inconsistent device key configuration: useHardwareKeyStore=")
                                .append(useHardwareKeyStore()).append(", useSoftKey=").append(this.softKey)
                                .toString());
                    }
                    // On a TEE-capable device a hardware-backed store whose device key is absent
                    // from the Android key store is reported as WipedKeyStoreException.
                    if (KeyStoreAdapter.isTeeSupported() && !hasDeviceKey() && !this.softKey) {
                        throw new WipedKeyStoreException("WipedKeyStoreException - unable to find the device key");
                    }
                    internalContext = new InternalProtectionContext(internalPolicy, internalPolicy.getSecret());
                    // deviceKeyStore is created inside the argument list, after the checks above,
                    // which use only the database.
                    systemContext = ProtectionContexts.forSystem(this.context, defaultPolicy, internalPolicy, null,
                            deviceKeyStore = new KeyStoreAdapter(context, storeId,
                            internalPolicy.getKeyStoreParameters(), useHardwareKeyStore()));
                }
            } catch (WipedKeyStoreException e) {
                e.getMessage();
                throw e;
            } catch (PasswordRequiredException e) {
                throw e;
            } catch (ConfigurationException e) {
                e.getMessage();
                throw e;
            } catch (AuthenticationException e) {
                e.getMessage();
                throw e;
            } catch (LostCredentialsException e) {
                e.getMessage();
                throw e;
            } catch (NotFoundException e) {
                e.getMessage();
                throw e;
            } catch (StoreException e) {
                e.getMessage();
                throw e;
            } catch (UnsupportedDeviceException e) {
                e.getMessage();
                throw e;
            } catch (InvalidParameterException e) {
                e.getMessage();
                throw e;
            } catch (InternalException e) {
                e.getMessage();
                throw e;
            } catch (DeviceKeyException e) {
                e.getMessage();
                throw e;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Opens the store preferring hardware keys.
     */
    SecureStore(Context context, String storeId, StoreDatabase database) throws UnsupportedDeviceException,
            StoreException, AuthenticationException, LostCredentialsException, NotFoundException,
            DeviceKeyException, InvalidParameterException, WipedKeyStoreException, InternalException,
            PasswordRequiredException, ConfigurationException {
        this(context, storeId, database, true);
    }

    // rethrows checked exceptions from methods that do not declare them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
