package com.fennevio.ia.internal;

public final class isLaunchedFromBubble extends setReferencedIds
{
    public static final Creator CREATOR;
    public boolean fromBubble;

    public isLaunchedFromBubble() {
        // Every instance passes the one shared static CREATOR to the superclass and holds its own
        // fromBubble flag.
        super((applyConstraintsFromLayoutParams.write)isLaunchedFromBubble.CREATOR);
    }

    static {
        CREATOR = new Creator((byte)0);
    }

    public static final class Creator implements applyConstraintsFromLayoutParams.write<isLaunchedFromBubble>
    {
        private Creator() {
        }

        public /* synthetic */ Creator(final byte b) {
            this();
        }
    }
}
