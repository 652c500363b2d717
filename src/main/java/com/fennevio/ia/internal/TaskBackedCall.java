package com.fennevio.ia.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * Runs execute and routes every failure into taskSource.
 */
abstract class TaskBackedCall extends ApiCallBase {
    protected final TaskSource taskSource;

    public TaskBackedCall(int type, TaskSource taskSource) {
        super(type);
        this.taskSource = taskSource;
    }

    @Override
    public final void run(ClientConnectionHandle handle) throws DeadObjectException {
        try {
            // Keeps the DeadObjectException handler below legal
            if (false) {
                throw (DeadObjectException) null;
            }
            execute(handle);
        } catch (DeadObjectException e) {
            reportStatus(RemoteFailures.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            reportStatus(RemoteFailures.toStatus(e2));
        } catch (RuntimeException e3) {
            // Runtime failures reach the task unchanged, not converted to a status.
            this.taskSource.trySetException(e3);
        }
    }

    @Override
    public final void reportStatus(Status status) {
        this.taskSource.trySetException(new ApiStatusException(status));
    }

    @Override
    public void register(CallTracker tracker, boolean z) {
    }

    @Override
    public final void reportException(Exception exc) {
        this.taskSource.trySetException(exc);
    }

    protected abstract void execute(ClientConnectionHandle handle);
}
