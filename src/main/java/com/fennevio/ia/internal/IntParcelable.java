/*
 * Abstract Parcelable base that holds one mutable int; subclasses supply the parceling methods.
 */
package com.fennevio.ia.internal;

import android.os.Parcelable;

public abstract class IntParcelable implements Parcelable {
    public int value;

    public IntParcelable(int value) {
        this.value = value;
    }
    public IntParcelable() {

    }
}
