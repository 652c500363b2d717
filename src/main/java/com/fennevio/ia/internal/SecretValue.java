/*
 * Holds a named secret as a char array, with type and algorithm labels defaulting to "String" and
 * "NONE". toString masks the secret. equals and hashCode both use the name and the password
 * contents but ignore type and algorithm, so the two stay consistent. clearSecret overwrites the
 * array in place.
 */
package com.fennevio.ia.internal;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 秘密資訊值物件。
 * 
 *
 */
public class SecretValue implements Clearable, Serializable {
    /**
     * 屬性命名
     */
    public String name;
    /**
     * 秘密資訊型別
     */
    public String type = "String";
    /**
     * 演算法
     */
    public String algorithm = "NONE";
    /**
     * 密碼秘密資訊
     */
    public char[] password;

    public SecretValue() {
        name = null;
    }

    /**
     * The array is stored by reference, not copied, so clearing it here also blanks the array the
     * caller passed in.
     */
    public SecretValue(String name, char[] param) {
        this.name = name;
        this.password = param;
    }

    public SecretValue(String algorithm, String name, String type, char[] param) {
        this.name = name;
        this.algorithm = algorithm;
        this.type = type;
        this.password = param;
    }

    public String toString() {
        StringBuffer strBuffer = new StringBuffer("\"").append(name).append("\"=\"");
        strBuffer.append("****").append("\"");

        return strBuffer.toString();
    }

    public int hashCode() {
        StringBuffer strBuffer = new StringBuffer("\"").append(name).append("\"=\"");
        strBuffer.append(password).append("\"");
        return strBuffer.toString().hashCode();
    }

    public boolean equals(Object obj) {
        boolean equal = false;

        if (obj instanceof SecretValue) {
            SecretValue param = (SecretValue) obj;
            equal = (param.name == null ? this.name == null : param.name.equals(this.name))
                    && Arrays.equals(param.password, this.password);
        }

        return equal;
    }

    @Override
    public final void clearSecret() {
        // A null password is skipped. After clearing, equals and hashCode see all-zero chars.
        if (password != null) {
            Arrays.fill(password, '\0');
        }
    }
}
