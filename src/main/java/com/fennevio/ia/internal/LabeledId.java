/*
 * Value that pairs an int id with an optional label; equality and hashing compare the label's
 * text, not the CharSequence object.
 */
package com.fennevio.ia.internal;

import java.util.Arrays;

public final class LabeledId {
    public final int id;
    public final CharSequence label;

    @Override
    public final int hashCode() {
        int i = this.id;
        CharSequence label = this.label;
        // Hashes the label's string form so that objects which equals treats as equal also hash
        // alike; a null label is hashed as null.
        return Arrays.hashCode(new Object[]{Integer.valueOf(i), label != null ? label.toString() : null});
    }

    @Override
    public final boolean equals(Object obj) {
        CharSequence ownText;
        if (!(obj instanceof LabeledId)) {
            return false;
        }
        LabeledId other = (LabeledId) obj;
        if (this.id != other.id) {
            return false;
        }
        CharSequence otherLabel = other.label;
        CharSequence ownLabel = this.label;
        if (ownLabel != null) {
            ownText = ownLabel.toString();
        } else {
            ownText = null;
        }
        // True when both labels are null or both have the same text; for example, a String and a
        // StringBuilder holding the same characters compare equal.
        return (ownText == null && (otherLabel == null ? null : otherLabel.toString()) == null) || (ownText != null && ownText.equals(otherLabel != null ? otherLabel.toString() : null));
    }

    public LabeledId(int id, CharSequence label) {
        this.id = id;
        this.label = label;
    }
}
