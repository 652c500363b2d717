package com.fennevio.ia.internal;

/** A record of a given type: a name, a number, a header and a body (PrimaryRecord is one). */
public abstract class TypedRecord {
    public final RecordType type;
    public final String name;
    public final long number;
    public final RecordHeader header;
    public final RecordBody body;

    protected TypedRecord(RecordType type, String name, long number, RecordHeader header, RecordBody body) {
        this.type = type;
        this.name = name;
        this.number = number;
        this.header = header;
        this.body = body;
    }
}
