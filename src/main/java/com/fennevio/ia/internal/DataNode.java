package com.fennevio.ia.internal;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;

/**
 * Every accessor has a neutral default (0, null, false, zero or an empty iterator), so a subclass
 * overrides only the ones its kind of node carries.
 */
public abstract class DataNode extends NodeSupport.Base implements Tagged, Iterable<DataNode> {
    public int getCount() {
        return 0;
    }

    public int getIndex() {
        return 0;
    }

    public long getId() {
        return 0;
    }

    public String getText() {
        return null;
    }

    public Number getNumber() {
        return null;
    }

    /**
     * This returns BigDecimal.ZERO, not null, unlike getNumber() and getText().
     */
    public BigDecimal decimalValue() {
        return BigDecimal.ZERO;
    }

    public BigInteger bigIntegerValue() throws DataException {
        return BigInteger.ZERO;
    }

    public byte[] readBytes() throws ReadException {
        return null;
    }

    public boolean hasFlag() {
        return false;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isActive() {
        return false;
    }

    public double getRatio() {
        return 0.0d;
    }

    public abstract Progress getProgress();

    @Override
    public final Iterator<DataNode> iterator() {
        return children();
    }

    public Iterator<DataNode> children() {
        return EmptyIterators.empty();
    }

    /**
     * This returns null, not an empty node, when no child has this name.
     */
    public DataNode child(String name) {
        return null;
    }

    public Iterator<Map.Entry<String, DataNode>> entries() {
        return EmptyIterators.empty();
    }

    public abstract String name();

    public DataNode() {
    }
}
