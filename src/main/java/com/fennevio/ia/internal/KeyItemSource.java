package com.fennevio.ia.internal;

/**
 * Reads key items and their attributes, and replaces a key item's attributes.
 */
public interface KeyItemSource {
    KeyItem getKeyItem(KeyItem.Id id, ProtectionContext context);

    Attribute[] readKeyAttributes(KeyItem.Id id);

    void updateKeyItemAttributes(KeyItem keyItem) throws NotFoundException, InternalException;
}
