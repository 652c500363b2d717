package com.fennevio.ia.internal;

/**
 * Id of a secure-store row (data item, key item or protection policy): the row id as a decimal
 * string. Ids of the same kind and value are equal.
 */
public abstract class StoreId {
    public String value;

    protected StoreId(long value) {
        this.value = Long.toString(value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && value.equals(((StoreId) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
