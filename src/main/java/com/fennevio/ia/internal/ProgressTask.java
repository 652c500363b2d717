/*
 * Looks up a device transaction in the background while a loading dialog is shown, then reports
 * the outcome to the activity that started it. onPreExecute shows the dialog, and doInBackground
 * goes through dispatch to the static getTransition. getTransition opens the buffer with
 * TransactionProcessor and attaches a ServiceContainer handler to the result: it reuses a
 * registered handler whose key matches the container id, or creates and registers a new one when
 * EntryRegistry is empty. onPostExecute closes the dialog and, based on the result's status and
 * network state, calls onSuccess, onFailure or MotionController. The activity is held weakly, so
 * each stage first checks that it still exists and is not finishing.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.os.AsyncTask;

import com.fennevio.ia.service.transaction.Container;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class ProgressTask extends AsyncTask<Object, Void, Object> {
    private final Callback callback;
    /**
     * Weak so a running task does not keep a closed activity alive, which means every get() may
     * return null.
     */
    private final WeakReference<TransactionActivity> contextRef;
    private final LoadingDialog progressDialog;
    /**
     * Request payload that is handed to retrieveDeviceActionInfo on the worker thread.
     */
    private final char[] buffer;
    private MotionController motionController;
    /**
     * Set by getTransition and left null when no registered key matches or creating a new handler
     * throws.
     */
    private ServiceContainer handler;

    static {
        ClassRegistry.register(ProgressTask.class);
    }

    /**
     * The constructor takes the activity itself as this callback.
     */
    public interface Callback {
        void onSuccess(MotionSceneTransition transition);
        void onFailure(String title, String message);
    }

    /**
     * Ignores selector, check and hash and forwards args to getTransition, so args[0] must be a
     * ProgressTask.
     */
    public static Object dispatch(Object[] args, int selector, int check, int hash) {
        return getTransition(args);
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return getTransition();
    }

    @Override
    protected void onPostExecute(Object obj) {
        MotionSceneTransition transition = (MotionSceneTransition) obj;
        showResult(transition);
    }

    /**
     * The activity fills two roles: it is held weakly in contextRef and held strongly as callback.
     */
    public ProgressTask(TransactionActivity context, char[] buffer, MotionController executor) {
        this.progressDialog = new LoadingDialog(context);
        this.contextRef = new WeakReference<>(context);
        this.buffer = buffer;
        this.callback = context;
        this.motionController = executor;
    }

    /**
     * Returns null if the activity is gone or finishing, and otherwise returns the processor's
     * result, whose success flag is set only when a handler was attached.
     */
    private static Object getTransition(Object[] args) {
        ProgressTask task = (ProgressTask) args[0];
        TransactionActivity context = task.contextRef.get();
        if (context != null) {
            if (!context.isFinishing()) {
                // The request's payload is opened on the device through the transaction processor.
                MotionSceneTransition applet = new TransactionProcessor(context.getBaseContext())
                        .retrieveDeviceActionInfo(task.buffer);
                // A result without a server action is returned as is, without a handler and
                // without the success flag.
                if (applet.getServerAction() != null) {
                    Container container = applet.getServerAction().getContainer();
                    // When the registry has entries it is only searched and no handler is created,
                    // so a container id with no matching key leaves handler null.
                    if (!EntryRegistry.isEmpty()) {
                        // Use the first registered handler that supports the container
                        Iterator it = ((ArrayList) EntryRegistry.dispatch(
                                new Object[0],
                                135823658, -135823655, (int) System.currentTimeMillis())).iterator();
                        while (true) {
                            if (!it.hasNext()) break;
                            ServiceContainer handler = (ServiceContainer) it.next();
                            // A null entry throws NullPointerException here, and the background
                            // work ends with that exception.
                            Objects.requireNonNull(handler);
                            if (handler.getKey() == container.getId()) {
                                task.handler = handler;
                                break;
                            }
                        }
                    } else {
                        // The new handler is added to the registry only if dispatch did not throw,
                        // so later tasks find it by key.
                        try {
                            task.handler = new ServiceContainer(context);
                            ServiceContainer.dispatch(new Object[]{task.handler, container}, -174410693, 174410699, System.identityHashCode(task.handler));
                            EntryRegistry.add(task.handler);
                        } catch (Exception e) {
                            // The exception's message is stored on the result so the failure path
                            // can still report something.
                            task.handler = null;
                            e.getMessage();
                            applet.setMessage(e.getMessage());
                        }
                    }
                    if (task.handler != null) {
                        applet.setListener(task.handler);
                        applet.setSuccess(true);
                    }
                }
                return applet;
            }
        }
        return null;
    }

    private void showResult(MotionSceneTransition applet) {
        TransactionActivity context = this.contextRef.get();
        if (context == null || context.isFinishing()) {
            // A destroyed activity's window is gone, and the dialog's with it.
            if (context != null && !context.isDestroyed() && this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.close();
            }
            return;
        }

        // The dialog is closed before any callback so that callbacks which show their own UI do
        // not overlap it.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.close();
        }
        if ((Boolean) TransitionBase.query(
                new Object[]{applet},
                873927619, -873927617, System.identityHashCode(applet))) {
            this.callback.onSuccess(applet);
        } else {
            String errorMessage = (String) TransitionBase.query(
                    new Object[]{applet}, 1196317742, -1196317741, System.identityHashCode(applet));
            String errorCode = (String) TransitionBase.query(
                    new Object[]{applet}, 362401125, -362401122, System.identityHashCode(applet));
            // With no connection the status is ignored and the user gets an empty title with the
            // no-internet text.
            if (CommonUtils.isNetworkConnected(context)) {
                // A failure the processor gives no status is taken as unrecoverable.
                switch (applet.getStatus() != null ? applet.getStatus() : TransitionBase.Status.ERROR_UNRECOVERABLE_ERROR) {
                    // Unrecoverable errors go to MotionController instead of the callback.
                    case ERROR_UNRECOVERABLE_ERROR:
                        MotionController.dispatch(new Object[]{this.motionController, applet},
                                1524504234, -1524504233, System.identityHashCode(this.motionController));
                        break;
                    // The body joins the two query results in order, for example "Timeout"
                    // followed by "E12" gives "TimeoutE12".
                    case ERROR_IN_EXPLICIT_CONTAINER:
                        this.callback.onFailure(
                                context.getString(com.fennevio.ia.trustops.R.string.Alert_Operation_Error),
                                (String) TransitionBase.query(new Object[]{applet},
                                        1196317742, -1196317741, System.identityHashCode(applet))
                                        + (String) TransitionBase.query(new Object[]{applet},
                                        362401125, -362401122, System.identityHashCode(applet)));
                        break;
                    // The resource text is followed by the same query result that the default case
                    // appends.
                    case ERROR_UNSUPPORTED_DEVICE:
                        this.callback.onFailure(
                                context.getString(com.fennevio.ia.trustops.R.string.Activity_Root_Detected_Title),
                                context.getString(com.fennevio.ia.trustops.R.string.ErrorDefault)
                                        + (String) TransitionBase.query(new Object[]{applet},
                                        362401125, -362401122, System.identityHashCode(applet)));
                        break;
                    default:
                        this.callback.onFailure(
                                context.getString(com.fennevio.ia.trustops.R.string.Notification_Error_Title),
                                context.getString(com.fennevio.ia.trustops.R.string.Notification_Error)
                                        + (String) TransitionBase.query(new Object[]{applet},
                                        362401125, -362401122, System.identityHashCode(applet)));
                        break;
                }
            } else {
                this.callback.onFailure("",
                        context.getString(com.fennevio.ia.trustops.R.string.NO_Internet_Connection));
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, and the isShowing check keeps the dialog
        // from being shown twice.
        Activity activity = this.contextRef.get();
        if (activity != null && !activity.isFinishing() && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    private MotionSceneTransition getTransition() {
        // Goes through the static dispatch with this as the only argument, which lets
        // getTransition read the instance fields.
        MotionSceneTransition transResult = (MotionSceneTransition) dispatch(new Object[]{this},
                -516431294, 516431294, System.identityHashCode(this));
        return transResult;
    }
}
