/*
 * Abstract base for a tree of nodes that Jackson can treat as a TreeNode and serialize. Each
 * accessor returns a neutral default (zero, null, false, BigDecimal.ZERO or an empty iterator), so
 * a subclass overrides only what its kind of node holds, and it must supply getProgress and name.
 */
package com.fennevio.ia.internal;

import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.JsonSerializable;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.fasterxml.jackson.databind.util.ClassUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;

public abstract class DataNode extends JsonSerializable.Base implements TreeNode, Iterable<DataNode> {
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

    public BigDecimal decimalValue() {
        return BigDecimal.ZERO;
    }

    public BigInteger bigIntegerValue() throws IOException {
        return BigInteger.ZERO;
    }

    public byte[] readBytes() throws IOException {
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

    public abstract JsonNodeType getProgress();

    /**
     * Final, so a for-each over a node always walks children(); subclasses change iteration by
     * overriding children() instead.
     */
    @Override
    public final Iterator<DataNode> iterator() {
        return children();
    }

    public Iterator<DataNode> children() {
        return ClassUtil.emptyIterator();
    }

    /**
     * By default no name matches, so this returns null rather than throwing.
     */
    public DataNode child(String name) {
        return null;
    }

    public Iterator<Map.Entry<String, DataNode>> entries() {
        return ClassUtil.emptyIterator();
    }

    public abstract String name();

    public DataNode() {
    }
}
