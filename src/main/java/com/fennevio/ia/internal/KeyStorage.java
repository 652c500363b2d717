/*
 * Declares the operations of a key store built on KeyEntry records, their KeyEntry.Handle handles,
 * KeyReference.Id identifiers, Attribute arrays and StoredObject results. Methods convert between
 * these types, take raw byte data with attributes, and look up or remove items by name strings.
 * Nine methods declare the checked StoreException, and some also declare LookupException,
 * KeyFrames or VerificationException.
 */
package com.fennevio.ia.internal;

public interface KeyStorage {
    KeyEntry.Handle[] convert(KeyEntry[] entries) throws KeyFrames, StoreException;

    KeyEntry createKeyFrame(String alias, byte[] data, Attribute[] attributes, KeyReference.Id keyId) throws StoreException;

    StoreContext create();

    void clear();

    void readItem(KeyEntry.Handle handle, byte[] data, Attribute[] attributes);

    KeyStatus lookup(KeyReference.Id keyId);

    boolean matches(KeyReference.Id keyId, Attribute[] attributes, Attribute[] expectedAttributes) throws VerificationException, StoreException;

    StoredObject[] findPositions(String first, String second);

    KeyEntry[] getKeyFrames(String[] names, boolean[] flags) throws StoreException;

    KeyEntry.Handle[] getItems(KeyReference.Id keyId) throws StoreException;

    StoredObject[] getPositions(String first, String second) throws StoreException;

    StoredObject[] getPositionsByChars(String name, String[] names, char[][] values) throws StoreException;

    KeyEntry.Handle[] parseNames(String[] names) throws LookupException, StoreException;

    String[] getNames(KeyEntry.Handle[] handles);

    KeyReference.Id update(KeyReference.Id keyId, byte[] data, Attribute[] attributes, byte[] otherData, Attribute[] otherAttributes);

    KeyEntry store(KeyEntry.Handle handle, boolean flag) throws LookupException, StoreException;

    Attribute[] getValues(StoredObject storedObject);

    void remove(String name);

    void setValidated(boolean validated);

    KeyEntry.Handle[] toItems(KeyEntry[] entries);
}
