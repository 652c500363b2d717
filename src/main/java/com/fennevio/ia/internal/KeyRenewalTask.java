/*
 * Runs a task tied to an Activity through two entry points, both of which go through dispatch.
 * read(Object[]) ends in check, which notifies the listener and returns TRUE. Api34Impl(Object)
 * ends in dismiss, which closes the showing read() object and fires Callback.onDismissed. The
 * Activity is held only weakly and is checked again at dismissal. The static phase and sequence
 * counters are shared by every instance and rewritten on each call.
 */
package com.fennevio.ia.internal;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class KeyRenewalTask extends getXVelocity {
    /**
     * Static, so all instances share it; every update is taken % 128 of a non-negative sum, which
     * keeps it in 0..127.
     */
    private static int phase = 0;
    private static int sequence = 1;
    /**
     * Weak, so the task does not keep the Activity from being garbage collected; dismiss must cope
     * with it being cleared.
     */
    private final WeakReference<Activity> activityRef;
    private Callback callback;
    private final setOnHide listener;

    public interface Callback {
        void onDismissed();
    }

    private static Object finish(Object[] objArr) {
        KeyRenewalTask keyRenewalTask = (KeyRenewalTask) objArr[0];
        Object obj = objArr[1];
        int i = 2 % 2;
        int i2 = sequence;
        int i3 = (i2 & 7) + (i2 | 7);
        phase = i3 % 128;
        int i4 = i3 % 2;
        keyRenewalTask.dismiss();
        if (i4 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i5 = sequence + 19;
        phase = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    private static Object checkAndReturn(Object[] objArr) {
        KeyRenewalTask keyRenewalTask = (KeyRenewalTask) objArr[0];
        Object[] objArr2 = (Object[]) objArr[1];
        int i = 2 % 2;
        int i2 = sequence;
        int i3 = (i2 ^ 107) + ((i2 & 107) << 1);
        phase = i3 % 128;
        int i4 = i3 % 2;
        // Throws ClassCastException unless read was given an actual Integer[], not just an
        // Object[] that holds Integers.
        Integer[] numArr = (Integer[]) objArr2;
        if (i4 != 0) {
            keyRenewalTask.check(numArr);
            throw null;
        }
        Boolean result = keyRenewalTask.check(numArr);
        int i5 = phase;
        int i6 = (i5 ^ 63) + ((i5 & 63) << 1);
        sequence = i6 % 128;
        if (i6 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    // Routes to the dismiss path or the background-work path depending on the arguments
    public static Object dispatch(Object[] objArr, int i, int i2, int i3) {
        // The selector reduces to i + i2 whatever i3 is. Api34Impl passes 262383241 + -262383240 =
        // 1, which reaches finish; read passes 1798293369 + -1798293369 = 0, which reaches
        // checkAndReturn.
        int i4 = ~i2;
        int i5 = ~(i3 | i2);
        return i * -391 + i2 * -195 + (~(i4 | i) | i5) * -196 + (i2 | i) * 392 + (~(~i | i4) | i5) * 196 != 1
                ? checkAndReturn(objArr) : finish(objArr);
    }

    public KeyRenewalTask(Activity activity, setOnHide listener, getTransition callback) {
        super("KeyRenewalTask", activity);
        addFloatAttributes.RemoteActionCompatParcelizer(activity, "");
        addFloatAttributes.RemoteActionCompatParcelizer(listener, "");
        addFloatAttributes.RemoteActionCompatParcelizer(callback, "");
        this.listener = listener;
        build classInfo = build.read(KeyRenewalTask.class);
        addFloatAttributes.Api34Impl(classInfo, "");
        this.activityRef = new WeakReference<>(activity);
        // The getTransition argument must also implement Callback, or this cast throws
        // ClassCastException.
        this.callback = (Callback) callback;
    }

    private Boolean check(Integer... numArr) {
        int i = 2 % 2;
        int i2 = phase + 23;
        sequence = i2 % 128;
        int i3 = i2 % 2;
        addFloatAttributes.RemoteActionCompatParcelizer(numArr, "");
        // The listener is notified before returning, and this method always yields Boolean.TRUE.
        this.listener.addOnContextAvailableListener();
        int i4 = sequence + 45;
        phase = i4 % 128;
        int i5 = i4 % 2;
        Boolean bool = Boolean.TRUE;
        int i6 = phase;
        int i7 = (i6 & 111) + (i6 | 111);
        sequence = i7 % 128;
        int i8 = i7 % 2;
        return bool;
    }

    private void dismiss() {
        int i = 2 % 2;
        int i2 = sequence;
        int i3 = ((i2 | 75) << 1) - (i2 ^ 75);
        phase = i3 % 128;
        int i4 = i3 % 2;
        // Null once the Activity has been collected; in that case dismissal does nothing.
        Activity activity = this.activityRef.get();
        int i5 = sequence;
        int i6 = ((i5 | 69) << 1) - (i5 ^ 69);
        phase = i6 % 128;
        int i7 = i6 % 2;
        if (activity != null) {
            i5 += 103;
            phase = i5 % 128;
            if (i5 % 2 != 0) {
                activity.isFinishing();
                throw null;
            }
            // A finishing Activity skips both closing the shown object and notifying the callback.
            if (!activity.isFinishing()) {
                // Closes read()'s object only when it exists and is showing; the callback below
                // runs either way.
                if (read() != null && read().isShowing()) {
                    int i8 = phase;
                    int i9 = (i8 & 89) + (i8 | 89);
                    sequence = i9 % 128;
                    int i10 = i9 % 2;
                    read().RemoteActionCompatParcelizer();
                    int i11 = sequence;
                    int i12 = (i11 ^ 73) + ((i11 & 73) << 1);
                    phase = i12 % 128;
                    int i13 = i12 % 2;
                }
                Callback callback2 = this.callback;
                // The callback is optional; when it is null, notification is skipped.
                if (callback2 != null) {
                    int i14 = sequence;
                    int i15 = (i14 ^ 109) + ((i14 & 109) << 1);
                    phase = i15 % 128;
                    int i16 = i15 % 2;
                    callback2.onDismissed();
                }
            }
        }
    }

    @Override
    public final void Api34Impl(Object obj) {
        dispatch(new Object[]{this, obj}, 262383241, -262383240, System.identityHashCode(this));
    }

    @Override
    public final Object read(Object[] objArr) {
        Object invoke = dispatch(new Object[]{this, objArr}, 1798293369, -1798293369, System.identityHashCode(this));
        return invoke;
    }
}
