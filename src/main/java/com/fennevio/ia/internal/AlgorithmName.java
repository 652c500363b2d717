/*
 * Immutable, JSON-serializable wrapper around an algorithm name string, with a shared NONE
 * constant; equality and hashing depend only on the name.
 */
package com.fennevio.ia.internal;

import net.minidev.json.JSONAware;
import net.minidev.json.JSONValue;

import java.io.Serializable;

import net.jcip.annotations.Immutable;

@Immutable
public class AlgorithmName implements JSONAware, Serializable {
    public final String name;
    public static final AlgorithmName NONE;

    static {
        Requirement requirement = Requirement.REQUIRED;
        NONE = new AlgorithmName("none", (byte) 0);
    }

    public final String toString() {
        return this.name;
    }

    public final String toJSONString() {
        // Wraps the escaped name in double quotes so the result is a JSON string literal; a quote
        // inside the name is escaped first.
        return '\"' + JSONValue.escape(this.name) + '\"';
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    public boolean equals(Object object) {
        // Compares through toString, which returns the name, so any two AlgorithmName instances,
        // subclasses included, with equal names are equal.
        return object != null && object instanceof AlgorithmName && this.toString().equals(object.toString());
    }

    public AlgorithmName(String name, byte b) {
        // A null name is rejected here, so toString, hashCode and equals can rely on a non-null
        // name.
        if (name == null) {
            throw new IllegalArgumentException("The algorithm name must not be null");
        }
        this.name = name;
    }

    public AlgorithmName(String name) {
        this(name, (byte) 0);
    }
}
