package com.fennevio.ia.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fennevio.ia.service.transaction.Container;

import java.lang.ref.WeakReference;

/**
 * Shows a loading dialog and deletes the service's container from the device in the background
 * (its pin refresh is cancelled too). It then drops the service from the registry and its pending
 * requests, and reports the outcome to the context. The context must be an Activity that
 * implements Callback.
 */
public class DeleteContainerTask extends AsyncTask {
    private final WeakReference<Context> contextRef;
    private final LoadingDialog progressDialog;
    private final ServiceContainer item;
    private final Callback callback;
    // Rolling counters that drive the parity checks in every method.
    private static int sequence = 1;
    private static int sequenceB;

    /**
     * The cast fails with ClassCastException here if the context does not implement
     * Callback.
     */
    public DeleteContainerTask(Context context, ServiceContainer view) {
        this.progressDialog = new LoadingDialog(context);
        // Only a weak reference to the activity is held, so each step returns early once the
        // activity has been collected.
        this.contextRef = new WeakReference<>(context);
        this.item = view;
        this.callback = (Callback) context;
    }

    @Override
    protected void onPreExecute() {
        int entryStep = sequenceB + 1;
        sequence = entryStep % 128;
        int entryParity = entryStep % 2;
        Activity activity = (Activity) contextRef.get();
        if (activity != null) {
            int checkBase = sequenceB;
            // (b ^ k) + ((b & k) << 1) equals b + k. With b = 3 and k = 7 it gives 4 + 6 = 10.
            // Every counter step in this class is a base plus a constant, and % 128 keeps the
            // result in 0..127.
            int checkStep = (checkBase ^ 7) + ((checkBase & 7) << 1);
            sequence = checkStep % 128;
            if (checkStep % 2 == 0) {
                activity.isFinishing();
                ((Object) null).hashCode();
                throw null;
            }
            // The dialog is shown only for a live, non-finishing activity, and only if it is not
            // already visible.
            if (!activity.isFinishing()) {
                int showBase = sequenceB;
                int showStep = (showBase ^ 0x7d) + ((showBase & 0x7d) << 1);
                sequence = showStep % 128;
                int showParity = showStep % 2;
                if (!progressDialog.isShowing()) {
                    int dialogStep = sequenceB + 109;
                    sequence = dialogStep % 128;
                    int dialogParity = dialogStep % 2;
                    progressDialog.show();
                    int shownBase = sequenceB;
                    int shownStep = (shownBase ^ 9) + ((shownBase & 9) << 1);
                    sequence = shownStep % 128;
                    int shownParity = shownStep % 2;
                }
            }
        }
        int exitBase = sequenceB;
        // (b & k) + (b | k) is also b + k.
        int exitStep = (exitBase & 0x29) + (exitBase | 0x29);
        sequence = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    @Override
    protected Object doInBackground(Object[] parameters) {
        int entryStep = sequenceB + 81;
        sequence = entryStep % 128;
        int entryParity = entryStep % 2;
        Boolean result = checkContainer();
        int exitStep = sequenceB + 9;
        sequence = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object value) {
        int entryStep = sequenceB + 55;
        sequence = entryStep % 128;
        int entryParity = entryStep % 2;
        // The value is null when checkContainer found no usable activity.
        Object[] arguments = {this, (Boolean) value};
        if (entryParity == 0) {
            dispatch(arguments, -902438730, 902438730, System.identityHashCode(this));
            throw null;
        }
        // Goes through dispatch, which runs finishOnMainThread with this task and the result.
        dispatch(arguments, -902438730, 902438730, System.identityHashCode(this));
        int exitBase = sequenceB;
        int exitStep = (exitBase ^ 0x15) + ((exitBase & 0x15) << 1);
        sequence = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    /**
     * parameterList[0] must be the task and parameterList[1] its Boolean result. Always returns
     * null. Nothing is done if the activity is gone or finishing.
     */
    private static Object finishOnMainThread(Object[] parameterList) {
        DeleteContainerTask task = (DeleteContainerTask) parameterList[0];
        Boolean cardResult = (Boolean) parameterList[1];
        int entryBase = sequenceB;
        // ((b | k) << 1) - (b ^ k) equals b + k as well.
        int entryStep = ((entryBase | 0x65) << 1) - (entryBase ^ 0x65);
        sequence = entryStep % 128;
        Activity type;
        if (entryStep % 2 == 0) {
            type = (Activity) task.contextRef.get();
            int failure = 33 / 0;
            if (type == null) {
                return null;
            }
        } else {
            type = (Activity) task.contextRef.get();
            if (type == null) {
                return null;
            }
        }
        int finishStep = sequence + 79;
        sequenceB = finishStep % 128;
        if (finishStep % 2 != 0) {
            type.isFinishing();
            ((Object) null).hashCode();
            throw null;
        }
        if (!type.isFinishing()) {
            int handleBase = sequence;
            int handleStep = (handleBase & 0x63) + (handleBase | 0x63);
            sequenceB = handleStep % 128;
            SecureApplication application;
            if (handleStep % 2 != 0) {
                EntryRegistry.dispatch(new Object[]{task.item}, 508535910, -508535908,
                        (int) System.currentTimeMillis());
                application = (SecureApplication) type.getApplicationContext();
                int failure = 69 / 0;
            } else {
                EntryRegistry.dispatch(new Object[]{task.item}, 508535910, -508535908,
                        (int) System.currentTimeMillis());
                application = (SecureApplication) type.getApplicationContext();
            }
            Object[] handlerArguments = new Object[3];
            // The handler comes from the SecureApplication and then receives the activity and the
            // request. The application context must be an SecureApplication, or the cast fails.
            TransactionStore handler = (TransactionStore) (handlerArguments[0] = (TransactionStore) SecureApplication.dispatch(new Object[]{application},
                    1782554689, -1782554689, System.identityHashCode(application)));
            handlerArguments[1] = type;
            handlerArguments[2] = task.item;
            TransactionStore.dispatch(handlerArguments, -1292998543, 1292998545, System.identityHashCode(handler));
            int dialogBase = sequence;
            int dialogStep = (dialogBase & 9) + (dialogBase | 9);
            sequenceB = dialogStep % 128;
            int dialogParity = dialogStep % 2;
            // The dialog is dismissed before the listener is called.
            Dialog progress = task.progressDialog;
            if (progress != null) {
                dialogBase += 109;
                sequenceB = dialogBase % 128;
                if (dialogBase % 2 != 0) {
                    boolean showing = progress.isShowing();
                    int failure = 69 / 0;
                    if (showing) {
                        task.progressDialog.close();
                    }
                } else if (progress.isShowing()) {
                    task.progressDialog.close();
                }
            }
            Callback listener = task.callback;
            listener.onContainerDeleted(cardResult);
            int exitBase = sequence;
            int exitStep = ((exitBase | 3) << 1) - (exitBase ^ 3);
            sequenceB = exitStep % 128;
            int exitParity = exitStep % 2;
        }
        return null;
    }

    private void notifyResult(Boolean cardResult) {
        dispatch(new Object[]{this, cardResult}, -902438730, 902438730, System.identityHashCode(this));
    }

    /**
     * Returns null when the activity is gone or finishing. Otherwise it returns true or false, and
     * false whenever a step throws.
     */
    private Boolean checkContainer() {
        int entryBase = sequence;
        int entryStep = (entryBase ^ 0x1f) + ((entryBase & 0x1f) << 1);
        sequenceB = entryStep % 128;
        if (entryStep % 2 != 0) {
            Activity type = (Activity) contextRef.get();
            throw null;
        }
        Activity type = (Activity) contextRef.get();
        if (type != null) {
            int finishBase = sequence;
            int finishStep = (finishBase ^ 0x2d) + ((finishBase & 0x2d) << 1);
            sequenceB = finishStep % 128;
            if (finishStep % 2 != 0) {
                type.isFinishing();
                ((Object) null).hashCode();
                throw null;
            }
            if (!type.isFinishing()) {
                boolean checked = false;
                try {
                    // The container's id is turned into a string and passed, with the activity's
                    // base context, to PinRefreshScheduler.cancelByTag.
                    int id = ((Container) ServiceContainer.dispatch(new Object[]{item}, 680983283, -680983273,
                            System.identityHashCode(item))).getId();
                    int idStep = sequenceB + 59;
                    sequence = idStep % 128;
                    if (idStep % 2 == 0) {
                        ServiceContainer.dispatch(new Object[]{item}, 427337220, -427337207,
                                System.identityHashCode(item));
                        String.valueOf(id);
                        type.getBaseContext();
                        throw null;
                    }
                    ServiceContainer.dispatch(new Object[]{item}, 427337220, -427337207,
                            System.identityHashCode(item));
                    String cardIdString = String.valueOf(id);
                    Context context = type.getBaseContext();
                    int processBase = sequenceB;
                    int processStep = (processBase & 0x4b) + (processBase | 0x4b);
                    sequence = processStep % 128;
                    if (processStep % 2 == 0) {
                        PinRefreshScheduler.cancelByTag(cardIdString, context);
                    } else {
                        PinRefreshScheduler.cancelByTag(cardIdString, context);
                        checked = true;
                    }
                } catch (Throwable t) {
                    // Any Throwable, including an Error, is caught here so the task still returns
                    // a result.
                    String message = t.getMessage();
                }
                Boolean result = checked;
                int exitBase = sequence;
                int exitStep = (exitBase ^ 0x5d) + ((exitBase & 0x5d) << 1);
                sequenceB = exitStep % 128;
                if (exitStep % 2 != 0) {
                    throw null;
                }
                return result;
            }
        }
        return null;
    }

    public interface Callback {
        void onContainerDeleted(boolean cardResult);
    }

    /**
     * The last three arguments are ignored; every call runs finishOnMainThread.
     */
    public static Object dispatch(Object[] messages, int message, int limit, int codes) {
        return finishOnMainThread(messages);
    }

    static {
        // Registration happens once, when the class is first initialised.
        ClassRegistry.register(DeleteContainerTask.class);
        int initStep = sequence + 91;
        sequenceB = initStep % 128;
        if (initStep % 2 != 0) {
            int failure = 9 / 0;
        }
    }

}
