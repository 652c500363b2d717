/*
 * Works out how one field of a class can be read or written: directly when the field is public, or
 * through a getter and setter found by JavaBeans-style names. The constructor does all lookup and
 * filtering once, and the query methods then only test which of field, getter and setter remain
 * non-null.
 */
package com.fennevio.ia.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minidev.asm.ASMUtil;

public final class addRemoteInput {
    protected int modifiers;
    protected String name;
    private Field field = null;
    protected Method setter = null;
    protected Method getter = null;
    Class<?> type = null;

    public final int getModifiers() {
        return this.modifiers;
    }

    /**
     * True when neither method exists, even if a public field allows direct access;
     * hasAnyAccessor, unlike this, also counts the field.
     */
    public final boolean isUnaccessible() {
        return this.setter == null && this.getter == null;
    }

    public final String getName() {
        return this.name;
    }

    public addRemoteInput(Class<?> cls, Field field, AccessorFilter action) {
        this.name = field.getName();
        int modifiers = field.getModifiers();
        // static (8) and transient (128) fields are skipped
        if ((modifiers & 136) > 0) {
            // The early return leaves every accessor null and type null, so hasAnyAccessor reports
            // false.
            return;
        }
        // Only public fields are kept for direct access; any other field needs a matching method.
        if ((modifiers & 1) > 0) {
            this.field = field;
        }
        String name = field.getName();
        int length = name.length();
        char[] setterChars = new char[length + 3];
        setterChars[0] = 's';
        setterChars[1] = 'e';
        setterChars[2] = 't';
        int first = name.charAt(0);
        // Only ASCII a to z is upper-cased, by subtracting 32. Field "count" gives "setCount", and
        // a name starting with any other character keeps that character unchanged.
        if (first >= 97 && first <= 122) {
            first = (char) (first - 32);
        }
        setterChars[3] = (char) first;
        for (int i = 1; i < length; i++) {
            setterChars[i + 3] = name.charAt(i);
        }
        String setterName = new String(setterChars);
        try {
            // getDeclaredMethod finds only methods declared on cls itself, not inherited ones, and
            // the parameter must be exactly the field's type; if none matches, setter stays null.
            this.setter = cls.getDeclaredMethod(setterName, field.getType());
        } catch (Exception ignored) {
        }
        final boolean isBoolean = field.getType().equals(boolean.class);
        String getterName;
        // Boolean fields first try an "is" name, so "active" gives "isActive", and fall back to
        // ASMUtil's getter name when no such method is declared.
        if (isBoolean) {
            String name2 = field.getName();
            int length2 = name2.length();
            char[] getterChars = new char[length2 + 2];
            getterChars[0] = 'i';
            getterChars[1] = 's';
            int first2 = name2.charAt(0);
            if (first2 >= 97 && first2 <= 122) {
                first2 = (char) (first2 - 32);
            }
            getterChars[2] = (char) first2;
            for (int i = 1; i < length2; i++) {
                getterChars[i + 2] = name2.charAt(i);
            }
            getterName = new String(getterChars);
        } else {
            getterName = ASMUtil.getGetterName(field.getName());
        }
        try {
            this.getter = cls.getDeclaredMethod(getterName);
        } catch (Exception ignored) {
        }
        if (this.getter == null && isBoolean) {
            try {
                this.getter = cls.getDeclaredMethod(ASMUtil.getGetterName(field.getName()));
            } catch (Exception ignored) {
            }
        }
        if (this.field == null && this.getter == null && this.setter == null) {
            return;
        }
        // The filter can veto each found method; a vetoed getter or setter is dropped, while a
        // public field is kept regardless.
        if (this.getter != null && !action.read(this.getter)) {
            this.getter = null;
        }
        if (this.setter != null && !action.read(this.setter)) {
            this.setter = null;
        }
        if (this.getter == null && this.setter == null && this.field == null) {
            return;
        }
        // type is set only when at least one accessor survives, so a null type marks a field that
        // cannot be used.
        this.type = field.getType();
        field.getGenericType();
    }

    public final boolean hasAnyAccessor() {
        return (this.field == null && this.getter == null && this.setter == null) ? false : true;
    }

    public final boolean hasGetter() {
        return this.field != null || this.getter != null;
    }

    public final boolean hasSetter() {
        return this.field != null || this.setter != null;
    }
}
