/*
 * Serializable mutable holder of a name, value, DiffRecord and parameters; parameters start as an
 * empty array rather than null.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

import java.io.Serializable;

public final class DiffInfo implements Serializable {
    public String name;
    public DiffRecord record;
    public String value;
    public Parameter[] parameters = new Parameter[0];
}
