/*
 * Stores a name and tag fixed at construction, plus eight int fields with getters and setters.
 * Some accessors store or read directly; others pack the instance, and any value, into an Object
 * array and call the static dispatch. Dispatch computes a switch key from two ids and a seed and
 * routes to a private static helper. Each accessor also advances the shared static counter and
 * toggle, reducing them modulo 128. Those values are shared by all instances and change with the
 * order of every accessor call.
 */
package com.fennevio.ia.internal;

public final class KeyFrameList{
    private int count;
    private int first;
    private int second;
    private int third;
    private final String name;
    private final String tag;
    private int progress;
    private int edge;
    private int x;
    private int y;

    /**
     * Only name and tag are set here, and the int fields start at 0.
     */
    public KeyFrameList(String name, String tag){
        this.name = name;
        this.tag = tag;
    }

    public final void setY(int i){
        // Passes the value both as args[1] and as the seed, so the switch key depends on the value
        // being set.
        dispatch(new Object[]{this, i}, 1830340923, -1830340922, i);
    }

    public final void setEdge(int i){
        dispatch(new Object[]{this, i}, 905866433, -905866431, i);
    }

    public final void setX(int i){
        dispatch(new Object[]{this, i}, 127516396, -127516391, i);
    }

    public final void setFirst(int i){
        dispatch(new Object[]{this, i}, -1331624158, 1331624161, i);
    }

    // Routes to the accessor selected by the sum of id and idOffset
    public static Object dispatch(Object[] args, int id, int idOffset, int seed) {
        int notOffset = ~idOffset;
        int notId = ~id;
        int notSeed = ~seed;
        switch(id * -1965 + idOffset * 984 + (id | notOffset) * 983 + (~(notOffset | notSeed) | notId) * -983
                + (~(notId | idOffset) | ~(notSeed | notId)) * 983){
            case 1:
                return setY(args);
            case 2:
                return setEdge(args);
            case 3:
                return setFirst(args);
            case 4:
                return getX(args);
            case 5:
                return setX(args);
            case 6:
                return getY(args);
            case 7:
                return getSecond(args);
            case 8:
                return getThird(args);
            default:
                return getTag(args);
        }
    }

    public final int getY(){
        // The identity hash code is the seed, and the result is unboxed, so the helper that
        // dispatch selects must return an Integer or the cast fails.
        return ((Integer) dispatch(new Object[]{this}, 378111255, -378111249, System.identityHashCode(this))).intValue();
    }

    public final int getX(){
        return ((Integer) dispatch(new Object[]{this}, -59842925, 59842929, System.identityHashCode(this))).intValue();
    }

    public final int getThird(){
        return ((Integer) dispatch(new Object[]{this}, 751127794, -751127786, System.identityHashCode(this))).intValue();
    }

    public final String getTag(){
        return (String) dispatch(new Object[]{this}, -773104899, 773104899, System.identityHashCode(this));
    }

    public final String getName(){
        // Adds 53 to toggle and stores the remainder into counter. Starting with toggle 0, counter
        // becomes 53.
        int next = toggle + 53;
        counter = next % 128;
        int parity = next % 2;
        String name = this.name;
        if(parity == 0){
            int fault = 22 / 0;
        }
        return name;
    }

    public final int getSecond(){
        return ((Integer) dispatch(new Object[]{this}, -1555808785, 1555808792, System.identityHashCode(this))).intValue();
    }

    private static Object getTag(Object[] args) {
        KeyFrameList keyFrameList = (KeyFrameList) args[0];
        int current = counter;
        // ((c | k) << 1) - (c ^ k) equals c + k, so next is counter + 43. With counter 1, toggle
        // becomes 44.
        int next = ((current | 0x2b) << 1) - (current ^ 0x2b);
        int reduced = next % 128;
        toggle = reduced;
        int parity = next % 2;
        String tag = keyFrameList.tag;
        // (r & k) + (r | k) equals r + k, so here after is reduced + 67.
        int after = (reduced & 0x43) + (reduced | 0x43);
        counter = after % 128;
        if (after % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return tag;
    }

    private static Object setY(Object[] args) {
        KeyFrameList keyFrameList = (KeyFrameList) args[0];
        // Unboxes through Number, so any numeric box in args[1] is accepted.
        int intValue = ((Number) args[1]).intValue();
        int next = counter + 105;
        toggle = next % 128;
        int parity = next % 2;
        keyFrameList.y = intValue;
        if (parity != 0) {
            int fault = 60 / 0;
        }
        return null;
    }

    private static Object getY(Object[] args) {
        KeyFrameList keyFrameList = (KeyFrameList) args[0];
        int current = counter;
        // Equals counter + 107. The second step at 503 also starts from the original counter, not
        // from next.
        int next = (current & 0x6b) + (current | 0x6b);
        toggle = next % 128;
        int parity = next % 2;
        int y = keyFrameList.y;
        int after = (current & 0x3d) + (current | 0x3d);
        toggle = after % 128;
        int afterParity = after % 2;
        return y;
    }

    public final void setCount(int i){
        int current = counter;
        // Equals counter + 63. Only the remainder modulo 128 goes into toggle.
        int next = (current & 0x3f) + (current | 0x3f);
        int reduced = next % 128;
        toggle = reduced;
        int parity = next % 2;
        this.count = i;
        if (parity != 0) {
            throw null;
        }
        reduced += 97;
        counter = reduced % 128;
        if (reduced % 2 == 0) {
            throw null;
        }
    }

    public final int getCount(){
        int next = toggle + 91;
        int reduced = next % 128;
        counter = reduced;
        if (next % 2 == 0) {
            throw null;
        }
        int count = this.count;
        int after = (reduced ^ 0x67) + ((reduced & 0x67) << 1);
        toggle = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return count;
    }

    private static Object setX(Object[] args) {
        KeyFrameList keyFrameList = (KeyFrameList) args[0];
        int intValue = ((Number) args[1]).intValue();
        int current = toggle;
        // (c ^ k) + ((c & k) << 1) is another form of c + k, giving toggle + 59 here.
        int next = (current ^ 0x3b) + ((current & 0x3b) << 1);
        counter = next % 128;
        int parity = next % 2;
        keyFrameList.x = intValue;
        int after = current + 47;
        counter = after % 128;
        int afterParity = after % 2;
        return null;
    }

    private static Object getX(Object[] args) {
        KeyFrameList keyFrameList = (KeyFrameList) args[0];
        int current = toggle;
        int next = (current ^ 0xb) + ((current & 0xb) << 1);
        int reduced = next % 128;
        counter = reduced;
        int parity = next % 2;
        int x = keyFrameList.x;
        // Equals reduced + 39, and the remainder modulo 128 is stored back into toggle.
        int after = ((reduced | 0x27) << 1) - (reduced ^ 0x27);
        toggle = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return x;
    }

    public final void setSecond(int i){
        // Reads toggle and writes counter. Later it writes toggle from the reduced value plus 25.
        int next = toggle + 43;
        int reduced = next % 128;
        counter = reduced;
        int parity = next % 2;
        this.second = i;
        int after = (reduced & 0x19) + (reduced | 0x19);
        toggle = after % 128;
        int afterParity = after % 2;
    }

    private static Object getSecond(Object[] args) {
        KeyFrameList keyFrameList = (KeyFrameList) args[0];
        int next = counter + 21;
        toggle = next % 128;
        int parity = next % 2;
        int second = keyFrameList.second;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return second;
    }

    private static Object setFirst(Object[] args) {
        KeyFrameList keyFrameList = (KeyFrameList) args[0];
        int intValue = ((Number) args[1]).intValue();
        // Advances from counter by 91 and updates toggle before storing the value into first.
        int next = counter + 91;
        toggle = next % 128;
        int parity = next % 2;
        keyFrameList.first = intValue;
        if (parity != 0) {
            throw null;
        }
        return null;
    }

    public final int getFirst(){
        int next = counter + 11;
        toggle = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return first;
    }

    public final void setThird(int i){
        int current = toggle;
        // Equals toggle + 3, written into counter. The second step adds 39 and writes toggle.
        int next = (current ^ 3) + ((current & 3) << 1);
        int reduced = next % 128;
        counter = reduced;
        int parity = next % 2;
        this.third = i;
        int after = ((reduced | 0x27) << 1) - (reduced ^ 0x27);
        toggle = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    private static Object getThird(Object[] args) {
        KeyFrameList keyFrameList = (KeyFrameList) args[0];
        int current = toggle;
        // Updates counter twice, first with toggle + 27 and then with toggle + 39, each reduced
        // modulo 128.
        int next = current + 27;
        counter = next % 128;
        int parity = next % 2;
        int third = keyFrameList.third;
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        current += 39;
        counter = current % 128;
        int afterParity = current % 2;
        return third;
    }

    public final void setProgress(int i){
        int current = counter;
        // Both steps add a constant to the original counter, 25 and then 117, and each result
        // overwrites toggle.
        int next = (current & 0x19) + (current | 0x19);
        toggle = next % 128;
        int parity = next % 2;
        this.progress = i;
        int after = (current & 0x75) + (current | 0x75);
        toggle = after % 128;
        int afterParity = after % 2;
    }

    public final int getProgress(){
        int next = toggle + 75;
        counter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return progress;
    }

    private static Object setEdge(Object[] args) {
        KeyFrameList keyFrameList = (KeyFrameList) args[0];
        int intValue = ((Number) args[1]).intValue();
        int current = counter;
        // Equals counter + 99, stored into toggle. The later step adds 121 to that reduced value
        // and writes counter.
        int next = (current & 0x63) + (current | 0x63);
        int reduced = next % 128;
        toggle = reduced;
        int parity = next % 2;
        keyFrameList.edge = intValue;
        if (parity != 0) {
            throw null;
        }
        int after = (reduced ^ 0x79) + ((reduced & 0x79) << 1);
        counter = after % 128;
        if (after % 2 == 0) {
            int fault = 2 / 0;
        }
        return null;
    }

    public final int getEdge(){
        int current = toggle;
        // Equals toggle + 93, stored into counter before edge is returned.
        int next = ((current | 0x5d) << 1) - (current ^ 0x5d);
        counter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return edge;
    }

    // Opaque-predicate state shared by the accessors
    private static int counter = 1;
    /**
     * Starts at 0, while counter starts at 1. Both are static and are updated by plain
     * assignments, with no synchronization.
     */
    private static int toggle;
}
