/*
 * Holds the marker objects NONE and PENDING, plus helpers that wrap a value in a state holder and
 * decide whether a state source can be used as is or must be fused with a context, capacity and
 * overflow strategy.
 */
package com.fennevio.ia.internal;

public final class CoreComponentFactory
{
    private static final NotificationChannelGroupCompatBuilder NONE;
    private static final NotificationChannelGroupCompatBuilder PENDING;
    
    public static final NotificationChannelGroupCompatBuilder getPending() {
        return CoreComponentFactory.PENDING;
    }
    
    public static final NotificationChannelGroupCompatBuilder getNone() {
        return CoreComponentFactory.NONE;
    }
    
    public static final <T> AppOpsManagerCompat<T> createState(final T value) {
        // A null value is stored as the NULL marker
        final Object initial = value == null ? LocaleManagerCompat.NULL : value;
        return (AppOpsManagerCompat)new StateHolder<>(initial);
    }
    
    /**
     * Capacity 0, 1 or -2 with DROP_OLDEST returns the source unchanged, so capacity 1 with
     * DROP_OLDEST adds no layer. Any other pair, such as capacity 5 or capacity 1 with another
     * strategy, goes through FlowFusion.fuse.
     */
    public static final <T> FlowSource<T> fuseState(final ComponentActivityExtraData<? extends T> source, final ExecutionContext context, final int capacity, final OverflowStrategy overflow) {
        DebugFlags.assertionsEnabled();
        FlowSource<T> flow;
        if ((capacity >= 0 && capacity < 2) || capacity == -2) {
            if (overflow == OverflowStrategy.DROP_OLDEST) {
                flow = (FlowSource)source;
            }
            else {
                flow = FlowFusion.fuse((FusibleSource)source, context, capacity, overflow);
            }
        }
        else {
            flow = FlowFusion.fuse((FusibleSource)source, context, capacity, overflow);
        }
        return flow;
    }
    
    static {
        NONE = new NotificationChannelGroupCompatBuilder("NONE");
        PENDING = new NotificationChannelGroupCompatBuilder("PENDING");
    }
}
