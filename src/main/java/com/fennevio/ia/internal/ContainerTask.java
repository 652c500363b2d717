package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerRenewal;

/**
 * Creates a service from a scanned code or an invitation, or renews one, off the main thread
 * through the container facade (TransactionService), and hands the outcome to the provisioning
 * screen. The SDK's password prompts go to the same screen, which answers them on this task's
 * worker thread.
 */
public class ContainerTask extends ParallelAsyncTask<Integer, Integer, OperationResult> {
    private final Listener listener;
    private final Action action;
    private final ServiceContainer container;
    private final Context context;
    private String input;
    private char[] inviteCode;
    private String userId;
    private String url;

    public enum Action {
        CREATE_CONTAINER_QR_CODE,
        CREATE_CONTAINER_INVITE_CODE,
        RENEW_CONTAINER
    }

    public interface Listener extends PasswordPromptHandler.Listener {
        void onContainerCreated(OperationResult result);

        void onRegistrationResult(OperationResult result);

        void onRenewResult(OperationResult result);
    }

    static {
        ClassRegistry.register(ContainerTask.class);
    }

    // The activity must implement Listener.
    public ContainerTask(Activity activity, Action action, ServiceContainer container) {
        this.listener = (Listener) activity;
        this.context = activity.getApplicationContext();
        this.action = action;
        this.container = container;
    }

    // The scanned code when creating; the password to renew with when renewing.
    public final void setInput(String input) {
        this.input = input;
    }

    public final void setInviteCode(char[] inviteCode) {
        this.inviteCode = inviteCode;
    }

    public final void start(Integer... params) {
        executeParallel(params);
    }

    private static Object setUserId(Object[] args) {
        ((ContainerTask) args[0]).userId = (String) args[1];
        return null;
    }

    private static Object setUrl(Object[] args) {
        ((ContainerTask) args[0]).url = (String) args[1];
        return null;
    }

    // Routes by the sum of the two keys: 2 sets the user id, 4 the server URL.
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        switch (key + offset) {
            case 2:
                return setUserId(args);
            case 4:
                return setUrl(args);
            default:
                throw new IllegalArgumentException("no route " + (key + offset));
        }
    }

    @Override
    protected OperationResult doInBackground(Integer... params) {
        TransactionService service = new TransactionService(context);
        PasswordPromptHandler prompts = new PasswordPromptHandler(listener);
        String pushId = PushIdStore.getPushId(context);
        if (action == Action.RENEW_CONTAINER) {
            ContainerRenewal renewal = new ContainerRenewal();
            renewal.pushId = pushId;
            if (input != null) {
                renewal.password = input.toCharArray();
            }
            Container sdkContainer = (Container) ServiceContainer.dispatch(new Object[]{container}, 10, 0, 0);
            ContainerResult result = service.store(sdkContainer, renewal, prompts);
            if (result.success) {
                container.renewed();
            }
            return toRenewResult(result);
        }
        ContainerResult result;
        if (action == Action.CREATE_CONTAINER_QR_CODE) {
            result = service.read(new SecureString(input), null, null, null, pushId, prompts);
        } else if (url == null) {
            // Offline entry (no server): the user id and secret key make the otpauth link that the
            // device registers on its own.
            String link = "otpauth://totp/" + Uri.encode(userId) + "?secret=" + new String(inviteCode);
            result = service.read(new SecureString(link), null, null, null, pushId, prompts);
        } else {
            result = service.read(null, url, userId, inviteCode, pushId, prompts);
        }
        if (result.container != null) {
            ServiceContainer.dispatch(new Object[]{container, result.container}, 6, 0, 0);
        }
        return toCreateResult(result);
    }

    @Override
    protected void onPostExecute(OperationResult result) {
        if (action == Action.RENEW_CONTAINER) {
            listener.onRenewResult(result);
        } else if (result.getCode() == OperationResult.Code.SUCCESS) {
            listener.onContainerCreated(result);
        } else {
            listener.onRegistrationResult(result);
        }
    }

    private OperationResult toCreateResult(ContainerResult result) {
        OperationResult out = copy(result);
        if (result.container != null) {
            out.setSuccess(true);
            // A service whose branding names it keeps that name; any other (the default label, or
            // only the container's own name) is offered a rename.
            String label = container.branding == null ? null : container.branding.getLabel();
            out.setRenameRequested(label == null || label.equals(context.getString(com.fennevio.ia.trustops.R.string.Label))
                    || label.equals(container.getName()));
            out.setCode(OperationResult.Code.SUCCESS);
            return out;
        }
        OperationResult.Code code;
        switch (result.status == null ? ContainerResult.Status.DEFAULT : result.status) {
            case ERROR_BAD_URL:
                code = OperationResult.Code.SERVER_ERROR;
                break;
            case ERROR_BAD_INVITE_USER_CODE:
                code = OperationResult.Code.INVALID_USER_ID;
                break;
            case ERROR_INVALID_ARGUMENT:
                code = OperationResult.Code.INVALID_SECRET_KEY;
                break;
            case ERROR_REMOTE:
                code = OperationResult.Code.REMOTE_ERROR;
                break;
            case ERROR_GOOGLE_PLAY_SERVICES_OBSOLETE:
                code = OperationResult.Code.RESOLVABLE_ERROR;
                out.setErrorCode(result.nativeErrorCode);
                break;
            case ERROR_PASSWORD_CANCELLED:
                code = OperationResult.Code.CANCELLED;
                break;
            default:
                code = OperationResult.Code.FAILED;
        }
        out.setCode(code);
        return out;
    }

    private static OperationResult toRenewResult(ContainerResult result) {
        OperationResult out = copy(result);
        if (result.success) {
            out.setSuccess(true);
            out.setCode(OperationResult.Code.SUCCESS);
            return out;
        }
        OperationResult.Code code;
        switch (result.status == null ? ContainerResult.Status.DEFAULT : result.status) {
            case ERROR_AUTHENTICATION_INCORRECT_PASSWORD:
                code = OperationResult.Code.WRONG_PASSWORD;
                break;
            case ERROR_AUTHENTICATION_REMAINING_TRIES:
                code = OperationResult.Code.WRONG_PASSWORD_ATTEMPTS;
                break;
            case ERROR_AUTHENTICATION_PASSWORD_LOCKED:
                code = OperationResult.Code.PASSWORD_LOCKED;
                break;
            case ERROR_PASSWORD_EXPIRED:
                code = OperationResult.Code.PASSWORD_EXPIRED;
                break;
            case ERROR_PASSWORD_CANCELLED:
                code = OperationResult.Code.CANCELLED;
                break;
            case ERROR_CREDENTIALS_EXPIRED:
                code = OperationResult.Code.CONTAINER_EXPIRED;
                break;
            case ERROR_REMOTE:
                code = OperationResult.Code.NETWORK_ERROR;
                break;
            case ERROR_GOOGLE_PLAY_SERVICES_OBSOLETE:
                code = OperationResult.Code.RESOLVABLE_ERROR;
                out.setErrorCode(result.nativeErrorCode);
                break;
            // The fingerprint prompt is still open: the renewal is tried again.
            case FINGERPRINT_IN_PROGRESS:
                code = OperationResult.Code.RETRY;
                break;
            default:
                code = OperationResult.Code.FAILED;
        }
        out.setCode(code);
        return out;
    }

    private static OperationResult copy(ContainerResult result) {
        OperationResult out = new OperationResult();
        out.setMessage(result.message);
        out.setErrorCode(result.errorCode);
        out.setRemainingTries(result.remainingTries);
        return out;
    }
}
