/*
 * Abstract value holding a backend name, a Priority and optional extra bytes, created through the
 * abstract Builder; toString renders all three on one line.
 */
package com.fennevio.ia.internal;

import android.util.Base64;

import com.google.android.datatransport.Priority;

public abstract class ActionMode {
    public abstract static class Builder {
        public abstract ActionMode build();

        public abstract Builder setBackendName(String backendName);

        public abstract Builder setExtras(byte[] extras);

        public abstract Builder setPriority(Priority priority);
    }
    public abstract String getBackendName();

    public abstract byte[] getExtras();

    public abstract Priority getPriority();

    @Override
    public final String toString() {
        String encodeToString;
        Object[] objArr = new Object[3];
        objArr[0] = getBackendName();
        objArr[1] = getPriority();
        // Null extras print as an empty third field; otherwise flag 2 (Base64.NO_WRAP) keeps the
        // encoded bytes on one line with no trailing newline.
        if (getExtras() == null) {
            encodeToString = "";
        } else {
            encodeToString = Base64.encodeToString(getExtras(), 2);
        }
        objArr[2] = encodeToString;
        return String.format("TransportContext(%s, %s, %s)", objArr);
    }
}
