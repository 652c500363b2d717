/*
 * Runs a background load of containers for a MainActivity and passes the result back on the UI
 * thread. A LoadingDialog is shown while the load runs. onPreExecute shows the dialog;
 * doInBackground goes through dispatch to loadContainers, which reads a TransitionsWithState
 * through ServiceContainer, builds one ServiceContainer per listed Container and stores them on
 * the state as hides. onPostExecute hands that state to deliverResult, which closes the dialog and
 * calls the listener. The activity is held weakly, so each of these steps re-reads it and only
 * acts while it is present and not finishing. The two static counters are rewritten by nearly
 * every method and shared by all instances.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;

import com.fennevio.ia.service.transaction.Container;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class ContainerLoadTask extends AsyncTask {
    /**
     * Updated modulo 128 by nearly every method, with their parity choosing a branch; being
     * static, every task instance reads and writes the same pair without any locking.
     */
    private static int stateB = 1;
    private static int stateA;
    /**
     * Weak so the task does not keep the activity alive; every read can yield null, and each use
     * checks for it.
     */
    private final WeakReference<MainActivity> activityRef;
    /**
     * Set to the same MainActivity as activityRef, so MainActivity has to implement Listener for
     * the constructor to compile.
     */
    private final Listener listener;
    /**
     * Created from the activity in the constructor, shown in onPreExecute and closed in
     * deliverResult.
     */
    private final LoadingDialog progressDialog;

    /**
     * Called on the UI thread with the outcome: onHiddenContainers when built wrappers exist,
     * otherwise onContainersLoaded with the state as it came back, which may be null or carry an
     * error status.
     */
    public interface Listener {
        void onContainersLoaded(TransitionsWithState state);

        void onHiddenContainers(ServiceContainer[] hides);
    }

    /**
     * The background entry point; dispatch ignores its three integer arguments and calls
     * loadContainers with this task as args[0].
     */
    @Override
    protected Object doInBackground(Object[] params) {
        int i2 = stateB;
        int i3 = (i2 & 53) + (i2 | 53);
        stateA = i3 % 128;
        if (i3 % 2 != 0) {
            TransitionsWithState state = (TransitionsWithState) dispatch(new Object[]{this}, -615948838, 615948838, System.identityHashCode(this));
            throw null;
        }
        return (TransitionsWithState) dispatch(new Object[]{this}, -615948838, 615948838, System.identityHashCode(this));
    }

    /**
     * Makes the same dispatch call as doInBackground but returns the result already typed as
     * TransitionsWithState.
     */
    private TransitionsWithState load() {
        return (TransitionsWithState) dispatch(new Object[]{this}, -615948838, 615948838, System.identityHashCode(this));
    }

    /**
     * Only args is used; loadContainers expects this task at args[0].
     */
    public static Object dispatch(Object[] args, int i, int i2, int i3) {
        return loadContainers(args);
    }

    @Override
    protected void onPreExecute() {
        int i2 = stateB + 87;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            MainActivity tool = this.activityRef.get();
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        Activity activity = this.activityRef.get();
        // Runs on the UI thread before the background work; the dialog is shown only for a live,
        // non-finishing activity and only if it is not already showing, so it is never shown
        // twice.
        if (activity != null && !activity.isFinishing()) {
            int i3 = stateB;
            int i4 = ((i3 | 31) << 1) - (i3 ^ 31);
            stateA = i4 % 128;
            int i5 = i4 % 2;
            if (!this.progressDialog.isShowing()) {
                int i6 = stateA;
                int i7 = (i6 ^ 119) + ((i6 & 119) << 1);
                stateB = i7 % 128;
                int i8 = i7 % 2;
                this.progressDialog.show();
                int i9 = stateB + 83;
                stateA = i9 % 128;
                int i10 = i9 % 2;
            }
        }
        int i11 = stateB + 33;
        stateA = i11 % 128;
        int i12 = i11 % 2;
    }

    @Override
    protected void onPostExecute(Object result) {
        int i2 = stateB + 59;
        stateA = i2 % 128;
        int i3 = i2 % 2;
        deliverResult((TransitionsWithState) result);
        if (i3 != 0) {
            int i4 = 2 / 0;
        }
        int i5 = stateB;
        int i6 = (i5 ^ 117) + ((i5 & 117) << 1);
        stateA = i6 % 128;
        if (i6 % 2 != 0) {
            Object obj2 = null;
            obj2.hashCode();
            throw null;
        }
    }

    /**
     * The one argument fills three roles: a weak reference for lifecycle checks, the listener for
     * results, and the context that owns the dialog.
     */
    public ContainerLoadTask(MainActivity tool) {
        this.activityRef = new WeakReference<>(tool);
        this.listener = tool;
        this.progressDialog = new LoadingDialog(tool);
    }

    static {
        // Registration happens once, when the class is initialized, before any instance is
        // created.
        ClassRegistry.register(ContainerLoadTask.class);
        int i = stateB;
        int i2 = (i ^ 17) + ((i & 17) << 1);
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
    }

    // Loads the containers for the activity's context and wraps each one in a ServiceContainer.
    private static Object loadContainers(Object[] args) {
        // Runs on the background thread; state starts as null and nothing assigns it when the
        // activity is gone or finishing, so those cases return null.
        ContainerLoadTask task = (ContainerLoadTask) args[0];
        MainActivity tool = task.activityRef.get();
        int i1 = stateB;
        int i2 = ((i1 | 65) << 1) - (i1 ^ 65);
        stateA = i2 % 128;
        int i3 = i2 % 2;
        TransitionsWithState state = null;
        if (i3 != 0) {
            throw null;
        }
        if (tool != null) {
            if (tool.isFinishing()) {
                int i4 = stateA;
                int i5 = (i4 ^ 13) + ((i4 & 13) << 1);
                stateB = i5 % 128;
                if (i5 % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                    throw null;
                }
            } else {
                Throwable e;
                l1: {
                    try {
                        // A failure here or anywhere below is caught and its message read; the
                        // method then returns a state marked with an unrecoverable error, so a
                        // failure is told apart from an empty result.
                        state = (TransitionsWithState) ServiceContainer.dispatch(new Object[]{tool.getBaseContext()},
                                433982950, -433982950, (int) System.currentTimeMillis());
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    int i4 = stateB;
                    int i5 = (i4 ^ 83) + ((i4 & 83) << 1);
                    stateA = i5 % 128;
                    int i6 = i5 % 2;
                    l2: {
                        ArrayList list;
                        l3: {
                            try {
                                if (i6 == 0) {
                                    // Reads the list of Container objects from the loaded state; a
                                    // null or empty list returns the state as read, with no hides
                                    // set.
                                    list = (ArrayList) TransitionsWithState.dispatch(new Object[]{state},
                                            -2051097239, 2051097239, System.identityHashCode(state));
                                    break l3;
                                }
                                list = (ArrayList) TransitionsWithState.dispatch(new Object[]{state}, -2051097239,
                                        2051097239, System.identityHashCode(state));
                            } catch (Throwable e1) {
                                e = e1;
                                break l2;
                            }
                            int i7 = 41 / 0;
                        }
                        if (list == null) {
                            return state;
                        }
                        int i7 = stateB + 61;
                        stateA = i7 % 128;
                        int i8 = i7 % 2;
                        ServiceContainer[] hides;
                        try {
                            if (list.size() <= 0) {
                                return state;
                            }
                            // One slot per listed container, filled in iteration order by the loop
                            // below.
                            hides = new ServiceContainer[list.size()];
                            list.size();
                        } catch (Throwable e1) {
                            e = e1;
                            break l2;
                        }
                        int identityHashCode = System.identityHashCode(task);
                        int i9 = ~identityHashCode;
                        int i10 = -(-(~(0xce79ce5d & i9 | i9 ^ 0xce79ce5d) * -560));
                        int i11 = ((0x412905ad | i10) << 1) - (i10 ^ 0x412905ad);
                        int i12 = -(-(~(identityHashCode & 0xfe7def7f | 0xfe7def7f ^ identityHashCode) * -560));
                        int i13 = (i11 ^ i12) + ((i12 & i11) << 1)
                                - ~-(-((~(0x41c35ec0 & i9 | i9 ^ 0x41c35ec0) | 0x8e38801d) * 560)) - 1;
                        System.identityHashCode(task);
                        Iterator iterator;
                        int index;
                        try {
                            if (i13 <= -1850953789) {
                                iterator = list.iterator();
                                index = 1;
                            } else {
                                iterator = list.iterator();
                                index = 0;
                            }
                        } catch (Throwable e1) {
                            e = e1;
                            break l2;
                        }
                        while (true) {
                            try {
                                // Once the iterator is exhausted every wrapper has been built, so
                                // the array is attached to the state; this is the only path that
                                // calls setHides.
                                if (!iterator.hasNext()) {
                                    state.setHides(hides);
                                    return state;
                                }
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            int i15 = stateA + 13;
                            stateB = i15 % 128;
                            int i16 = i15 % 2;
                            Container container;
                            ServiceContainer hide;
                            try {
                                if (i16 == 0) {
                                    Container skipped = (Container) iterator.next();
                                    throw null;
                                }
                                container = (Container) iterator.next();
                                // Each wrapper is created from the activity's base context and
                                // then filled from its Container.
                                hide = new ServiceContainer(tool.getBaseContext());
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            int i17 = stateB;
                            int i18 = (i17 ^ 47) + ((i17 & 47) << 1);
                            stateA = i18 % 128;
                            int i19 = i18 % 2;
                            try {
                                if (i19 != 0) {
                                    int containerId = container.getId();
                                    PinRefreshScheduler.dispatch(new Object[]{tool, Integer.valueOf(containerId)}, -1715334556,
                                            1715334557, containerId);
                                    int i20 = 23 / 0;
                                } else {
                                    // The activity and the container's id go to
                                    // PinRefreshScheduler before the wrapper is filled.
                                    int containerId = container.getId();
                                    PinRefreshScheduler.dispatch(new Object[]{tool, Integer.valueOf(containerId)}, -1715334556,
                                            1715334557, containerId);
                                }
                                // The slot is written only after both calls succeed; a failure
                                // leaves the loop for the error path, where setHides is never
                                // reached.
                                ServiceContainer.dispatch(new Object[]{hide, container}, -174410693, 174410699,
                                        System.identityHashCode(hide));
                                hides[index] = hide;
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            index++;
                            int i20 = stateB;
                            int i21 = (i20 & 119) + (i20 | 119);
                            stateA = i21 % 128;
                            int i22 = i21 % 2;
                        }
                    }
                }
                // The error does not propagate; the caller receives the state marked with an
                // unrecoverable error, as a failed read of the store gives.
                e.getMessage();
                // The first read can fail before state is assigned, so a fresh
                // TransitionsWithState is made to carry the error status.
                if (state == null) {
                    state = new TransitionsWithState();
                }
                TransitionBase.dispatch(new Object[]{state, TransitionBase.Status.ERROR_UNRECOVERABLE_ERROR}, 0, 0, 0);
            }
        }
        return state;
    }

    // Dismisses the dialog and hands the listener either the built items or the raw result.
    private void deliverResult(TransitionsWithState state) {
        // Runs on the UI thread; when the activity is gone or finishing nothing happens, not even
        // closing the dialog or notifying the listener.
        Activity activity = this.activityRef.get();
        if (activity != null) {
            int i2 = stateA;
            int i3 = (i2 & 97) + (i2 | 97);
            stateB = i3 % 128;
            if (i3 % 2 == 0) {
                activity.isFinishing();
                throw null;
            }
            if (!activity.isFinishing()) {
                int i4 = stateA + 67;
                int i5 = i4 % 128;
                stateB = i5;
                int i6 = i4 % 2;
                Dialog dialog = this.progressDialog;
                l1: {
                    // The dialog is closed only when it is showing, so a dialog that never
                    // appeared is left alone.
                    if (dialog != null) {
                        int i7 = (i5 & 9) + (i5 | 9);
                        stateA = i7 % 128;
                        if (i7 % 2 != 0) {
                            boolean isShowing = dialog.isShowing();
                            int i8 = 21 / 0;
                            if (!isShowing) {
                                break l1;
                            }
                        } else if (!dialog.isShowing()) {
                            break l1;
                        }
                        int i9 = stateA + 9;
                        stateB = i9 % 128;
                        if (i9 % 2 == 0) {
                            this.progressDialog.close();
                            throw null;
                        }
                        this.progressDialog.close();
                    }
                }
                // A non-empty hides array goes to onHiddenContainers and ends the method; a null
                // state, missing hides or an empty array falls through to onContainersLoaded.
                // Example: a load that failed while reading the list carries no hides, so it
                // arrives through onContainersLoaded with its error status.
                if (state != null && state.getHides() != null) {
                    int i10 = stateB + 125;
                    stateA = i10 % 128;
                    int i11 = i10 % 2;
                    if (state.getHides().length > 0) {
                        int i12 = stateA + 117;
                        stateB = i12 % 128;
                        if (i12 % 2 == 0) {
                            this.listener.onHiddenContainers(state.getHides());
                            int i13 = 16 / 0;
                        } else {
                            this.listener.onHiddenContainers(state.getHides());
                        }
                        return;
                    }
                }
                this.listener.onContainersLoaded(state);
                int i14 = stateB + 117;
                stateA = i14 % 128;
                int i15 = i14 % 2;
                return;
            }
            return;
        }
    }
}
