package com.fennevio.ia.internal;

public abstract class CustomViewSupport {
    private static final CustomViewSupport INSTANCE;

    // The implementation is loaded reflectively; INSTANCE stays null when it cannot be created.
    static {
        CustomViewSupport instance;
        try {
            instance = (CustomViewSupport) ClassSupport.createInstance(Class.forName("com.fennevio.ia.internal.addTab"),
                    false);
        } catch (IllegalAccessError e) {
            instance = null;
        } catch (Throwable e) {
            // Other throwables go through rethrowIfFatal first; those it lets pass also leave
            // INSTANCE null.
            InternalSupport.rethrowIfFatal(e);
            instance = null;
        }
        INSTANCE = instance;
    }

    /**
     * May return null when the implementation could not be created, so callers must check.
     */
    public static CustomViewSupport getInstance() {
        return INSTANCE;
    }

    public abstract ViewSpec createViewFor(TitleSpec title);
    public abstract Boolean isCustomViewEnabled(CustomViewSpec view);
    public abstract Boolean checkCustomView(CustomViewSpec view);

}
