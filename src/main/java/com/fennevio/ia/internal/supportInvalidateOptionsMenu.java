/*
 * Base for handlers that render an object as a String through the abstract Api34Impl(Object) and
 * write that string to an ActivityResultContract. The object counts as empty when its rendered
 * string is empty.
 */
package com.fennevio.ia.internal;

public abstract class supportInvalidateOptionsMenu extends setSupportActionBar<Object> {
    public abstract String Api34Impl(Object obj);

    public supportInvalidateOptionsMenu(Class<?> cls) {
        super(cls, (byte) 0);
    }

    @Override
    public void IconCompatParcelizer(Object obj, ActivityResultContract activityResultContract, RequiresOptInLevel requiresOptInLevel) {
        activityResultContract.IconCompatParcelizer(Api34Impl(obj));
    }

    @Override
    public boolean Api34Impl(RequiresOptInLevel requiresOptInLevel, Object obj) {
        return Api34Impl(obj).isEmpty();
    }

    @Override
    public final void Api34Impl(Object obj, ActivityResultContract activityResultContract, RequiresOptInLevel requiresOptInLevel, setIcon icon) {
        // The icon's read and write run before the string is written, and their result is passed
        // to the closing icon call afterwards, so this order and pairing must stay intact.
        FractionRes res = icon.write(activityResultContract, icon.read(obj, ActivityResultContractsCreateDocument.VALUE_STRING));
        IconCompatParcelizer(obj, activityResultContract, requiresOptInLevel);
        icon.Api34Impl(activityResultContract, res);
    }
}
