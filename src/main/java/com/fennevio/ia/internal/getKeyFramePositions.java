/*
 * Handles arrays of addValues parameters. Each parameter holds a name (IconCompatParcelizer), a
 * type name (read), an encoding tag (Api34Impl) and a char[] value (RemoteActionCompatParcelizer).
 * Values are built from Java objects, stored as chars through getKeyFramePosition, and later found
 * by name and converted back to objects. Two batch methods pass values through a getStartState
 * callback, turning plain parameters into getAnimationPath ones that hold bytes, and back again.
 */
package com.fennevio.ia.internal;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Vector;

public class getKeyFramePositions {
    static {
        getNotification.RemoteActionCompatParcelizer(getKeyFramePositions.class);
    }

    /**
     * If a parameter with the same name already exists, its value is overwritten in place and the
     * same array is returned. Otherwise a new array with param appended is returned, so callers
     * must keep the return value.
     */
    public static addValues[] write(addValues[] parms, addValues param) {
        if (parms == null || parms.length == 0) {
            parms = new addValues[]{param};
        } else {
            addValues matchedParam = read(parms, param.IconCompatParcelizer);
            if (matchedParam != null) {
                matchedParam.RemoteActionCompatParcelizer = param.RemoteActionCompatParcelizer;
            } else {
                addValues[] matchIdx = new addValues[parms.length + 1];
                System.arraycopy(parms, 0, matchIdx, 0, parms.length);
                matchIdx[parms.length] = param;
                parms = matchIdx;
            }
        }
        return parms;
    }

    /**
     * Skips null elements and returns the first parameter whose name matches exactly; it returns
     * null when nothing matches.
     */
    public static addValues read(addValues[] params, String paramName) {
        addValues matchedParam = null;
        if (params != null) {
            for (addValues cur : params) {
                if (cur != null && cur.IconCompatParcelizer.equals(paramName)) {
                    return cur;
                }
            }
        }
        return matchedParam;
    }

    /**
     * Converts by type name, case-sensitively. "Integer" is parsed as a long and then narrowed to
     * int. "byte[]" decodes according to its hexBinary or base64Binary tag, and any other tag
     * gives null. Every other type returns the raw char[].
     */
    public static Object read(addValues param) {
        if (param == null) {
            return null;
        }
        if (param.read.equals("Integer")) {
            return Integer.valueOf((int) getKeyFramePosition.parseLong(param.RemoteActionCompatParcelizer));
        }
        if (param.read.equals("long")) {
            return Long.valueOf(getKeyFramePosition.parseLong(param.RemoteActionCompatParcelizer));
        }
        if (param.read.equals("byte[]")) {
            if (param.Api34Impl.equals("hexBinary")) {
                return getKeyFramePosition.decodeBytesWithCodec(param.RemoteActionCompatParcelizer);
            }
            if (param.Api34Impl.equals("base64Binary")) {
                return getKeyFramePosition.decodeBytesRaw(param.RemoteActionCompatParcelizer);
            }
            return null;
        }
        return param.RemoteActionCompatParcelizer;
    }

    /**
     * The first pass collects getAnimationPath payloads in order and keeps plain parameters that
     * have a non-null value. The callback must return one result per payload in that same order,
     * because the second pass reads them with valueIndex. A null result drops that parameter.
     * Plain parameters come first in the output.
     */
    public static addValues[] Api34Impl(addValues[] params, getStartState cb) throws KeyCycle, load {
        int i;
        int paramCnt = params != null ? params.length : 0;
        Vector<addValues> processedParams = new Vector<>(paramCnt);
        ArrayList valueList = new ArrayList<>();
        AbstractList processedValues = new ArrayList<>();
        for (i = 0; params != null && i < params.length; ++i) {
            addValues param = params[i];
            if (param != null) {
                if (param instanceof getAnimationPath) {
                    valueList.add(((getAnimationPath) param).write);
                } else if (param.RemoteActionCompatParcelizer != null) {
                    processedParams.add(param);
                }
            }
        }
        if (!valueList.isEmpty()) {
            processedValues = cb.RemoteActionCompatParcelizer(valueList);
        }
        int valueIndex = 0;
        for (i = 0; params != null && i < params.length; ++i) {
            addValues param = params[i];
            if (param != null && (param instanceof getAnimationPath)) {
                byte[] value = (byte[]) processedValues.get(valueIndex++);
                if (value != null) {
                    char[] buf = getKeyFramePosition.bytesToChars(value);
                    addValues p = new addValues(param.Api34Impl, param.IconCompatParcelizer, param.read, buf);
                    processedParams.add(p);
                }
            }
        }
        return processedParams.toArray(new addValues[processedParams.size()]);
    }

    /**
     * Builds a descriptor such as "id (long)" or "data (byte[]/base64Binary)". A "String" type
     * with tag "NONE" shows just the name, a null element prints "null", and entries are joined
     * with ", ".
     */
    public static String IconCompatParcelizer(addValues[] params) {
        String paramDesc;
        StringBuffer paramDescriptor = new StringBuffer();
        for (int i = 0; params != null && i < params.length; ++i) {
            addValues param = params[i];
            if (param != null) {
                paramDescriptor.append(param.IconCompatParcelizer);
                String type;
                if (!param.read.equalsIgnoreCase("String")) {
                    type = param.read;
                } else {
                    type = null;
                }
                if (!param.Api34Impl.equalsIgnoreCase("NONE")) {
                    if (type != null && type.trim().length() != 0) {
                        type = type + "/" + param.Api34Impl;
                    } else {
                        type = param.Api34Impl;
                    }
                }
                if (type != null && type.trim().length() > 0) {
                    paramDesc = " (" + type + ")";
                    paramDescriptor.append(paramDesc);
                }
            } else {
                paramDesc = "null";
                paramDescriptor.append(paramDesc);
            }
            if (i >= params.length - 1) continue;
            paramDescriptor.append(", ");
        }
        return paramDescriptor.toString();
    }

    /**
     * Plain parameters with values are split into bytes and go to the callback together.
     * getAnimationPath parameters pass through unchanged. A positionAttributes thrown here is
     * rethrown as load with only its message kept.
     */
    public static getAnimationPath[] RemoteActionCompatParcelizer(addValues[] params, getStartState cb) throws load {
        ArrayList valueList = new ArrayList<>();
        AbstractList processedValues = new ArrayList<>();
        int paramCnt = params != null ? params.length : 0;
        Vector<getAnimationPath> processedParams = new Vector<>(paramCnt);
        for (int i = 0; params != null && i < params.length; ++i) {
            addValues ap = params[i];
            if (ap == null) continue;
            byte[] value;
            if (ap instanceof getAnimationPath) {
                processedParams.add((getAnimationPath) ap);
                value = null;
            } else if (ap.RemoteActionCompatParcelizer != null) {
                value = (byte[]) getKeyFramePosition.invoke(new Object[]{ap.RemoteActionCompatParcelizer},
                        2029638406, -2029638406, (int) System.currentTimeMillis());
            } else {
                value = null;
            }
            valueList.add(value);
        }
        try {
            if (!valueList.isEmpty()) {
                processedValues = cb.IconCompatParcelizer(valueList);
            }
            for (int i = 0; params != null && i < params.length; ++i) {
                addValues ap = params[i];
                if (ap == null || (ap instanceof getAnimationPath) || ap.RemoteActionCompatParcelizer == null) continue;
                byte[] value = (byte[]) processedValues.get(i);
                getAnimationPath p = new getAnimationPath(ap.Api34Impl, ap.IconCompatParcelizer, ap.read, value);
                processedParams.add(p);
            }
            return processedParams.toArray(new getAnimationPath[processedParams.size()]);
        } catch (positionAttributes e) {
            throw new load(e.getMessage());
        }
    }

    /**
     * Integer and Long values are formatted as decimal chars, and String and char[] values are
     * tagged "String". A byte[] is Base64-encoded into chars and tagged base64Binary. Any other
     * type, or null, throws IllegalArgumentException.
     */
    public static addValues RemoteActionCompatParcelizer(String name, Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Cannot create parameter " + name + " with null value");
        }
        if (value instanceof Integer) {
            long longVal = 0L + (((Integer) value).intValue());
            char[] numericValue = (char[]) getKeyFramePosition.invoke(new Object[]{Long.valueOf(longVal)}, 1454091045, -1454091044, (int) System.currentTimeMillis());
            return new addValues("NONE", name, "Integer", numericValue);
        }
        if (value instanceof Long) {
            long longVal = (Long) value;
            char[] numericValue = (char[]) getKeyFramePosition.invoke(new Object[]{Long.valueOf(longVal)}, 1454091045, -1454091044, (int) System.currentTimeMillis());
            return new addValues("NONE", name, "long", numericValue);
        }
        if (value instanceof String) {
            char[] chars = ((String) value).toCharArray();
            return new addValues("NONE", name, "String", chars);
        }
        if (value instanceof byte[]) {
            char[] chars = getKeyFramePosition.decodeChars((byte[]) value);
            return new addValues("base64Binary", name, "byte[]", chars);
        }
        if (value instanceof char[]) {
            char[] chars = (char[]) value;
            return new addValues("NONE", name, "String", chars);
        } else {
            throw new IllegalArgumentException(value.getClass().getCanonicalName() + " is not supported!");
        }
    }

    public static Object write(addValues[] params, String paramName) {
        // Returns null when no parameter has that name, because read(null) returns null.
        addValues matchedParam = read(params, paramName);
        return read(matchedParam);
    }
}
