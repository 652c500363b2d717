/*
 * TypedRecord fixed to RecordType.PRIMARY. The other four constructor arguments pass unchanged to
 * the superclass.
 */
package com.fennevio.ia.internal;

import net.jcip.annotations.Immutable;

@Immutable
public final class PrimaryRecord extends TypedRecord {
    public PrimaryRecord(String str, long j, RecordHeader header, RecordBody body) {
        super(RecordType.PRIMARY, str, j, header, body);
    }
}
