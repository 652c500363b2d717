/*
 * Holds one shared setDropDownGravity, built once at class load from a Builder configured by
 * onCloseSubMenu.defaults.
 */
package com.fennevio.ia.internal;

public abstract class addState {
    public static final setDropDownGravity instance;

    public abstract getPadding padding();

    private addState() {
    }

    static {
        setDropDownGravity.Builder builder = new setDropDownGravity.Builder();
        onCloseSubMenu.defaults.configure(builder);
        instance = builder.build();
    }
}
