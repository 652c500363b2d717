/*
 * Turns calls on transaction SDK objects into MotionSceneTransition results. setTransactionStatus,
 * retrieveDeviceActionInfo and performAction catch every failure and record its message; for most
 * typed failures they also record an error code, a status set through TransitionBase.dispatch, or
 * both. getTransactionIds and the public performAction go through the static dispatch method,
 * which picks retrieveTransactionIds or the private performAction from the key arguments each
 * caller passes. retrieveTransactionIds gives the container a pinning trust manager before asking
 * for IDs, and it rethrows its failures. The static opCounter and opIndex fields are shared by all
 * instances and calls.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.InexplicitContainerException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidContainerException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerVersionException;
import com.fennevio.ia.service.exception.TransactionExpiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.Device;
import com.fennevio.ia.service.transaction.ServerAction;
import com.fennevio.ia.service.transaction.ServerActionInfo;
import com.fennevio.ia.service.transaction.Transaction;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Wraps transaction calls so most of them return an MotionSceneTransition rather than throwing. A
 * failure becomes a message, usually with an error code. getTransactionIds is the exception and
 * propagates its failures.
 */
class TransactionProcessor {
    /**
     * Shared with opIndex across all instances. Each update adds a constant to one of the two
     * counters and takes the sum modulo 128, so with the starting values set below both stay in 0
     * to 127.
     */
    private static int opCounter;

    private static int opIndex;

    /**
     * Passed to the log-level lookup, the KeyStoreLoader, DeviceProvider.getDevice and
     * PublicKeyPinsUpdater.
     */
    private final Context context;

    /**
     * Checks the password format in setTransactionStatus before setStatus is attempted.
     */
    private final InputValidator transactionService;

    static {
        opIndex = 1;
        ClassRegistry.register(TransactionProcessor.class);
        // opCounter still holds its default 0 at this point, so opIndex starts as (0 + 125) % 128
        // = 125.
        opIndex = (opCounter + 125) % 128;
    }

    /**
     * The password is validated first, then the transaction is asked to take the given action.
     * Success is set only when setStatus returns true. Otherwise the result carries a fixed
     * message, or the caught exception's message with its code, its status or both. The password
     * array is zero-filled in finally on every path, so callers must not reuse it after this
     * returns.
     */
    public final MotionSceneTransition setTransactionStatus(final Transaction transaction, final String action, final char[] password) {
        final MotionSceneTransition operationResult = new MotionSceneTransition();
        int n;
        int n2;

        try {
            // Does nothing. Its throws clause lets the catches below name checked exceptions that
            // the SDK calls in this block raise without declaring them.
            declared();
            // A nonzero value from this lookup is passed to MotionHelper.launch with the fixed
            // string; zero skips that call.
            final int logLevel = ((Integer) SampledInvoker.dispatch(new Object[] { this.context, Double.valueOf(0.7) }, -794996168, 794996170, (int) System.currentTimeMillis())).intValue();
            if (logLevel != 0) {
                MotionHelper.launch(this.context, "10508", logLevel);
            }
            if (password != null) {
                opCounter = (opIndex + 89) % 128;
                // A ValidationException from here reaches the invalid-format catch below, so
                // setStatus is never attempted with a rejected password.
                this.transactionService.validate(new String(password), ValidationPatterns.TEXT, 1, 128, true);
                n = opCounter;
                n2 = (n ^ 0x3B) + ((n & 0x3B) << 1);
                opIndex = n2 % 128;
                if (n2 % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
            // The same array is given for both password arguments. A false return throws nothing,
            // so it is reported with the fixed message and success stays false.
            if (true != transaction.setStatus(action, password, password, null)) {
                operationResult.setMessage("setting the transaction status failed");
            } else {
                operationResult.setSuccess(true);
            }
        } catch (FingerprintAuthenticationRequiredException e) {
            e.getMessage();
            operationResult.setMessage(e.getMessage());
            // This case records a status but sets no error code.
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.FINGERPRINT_AUTHENTICATION_REQUIRED }, 1472933782, -1472933782, System.identityHashCode(operationResult));
        } catch (TransactionExpiredException e2) {
            e2.getMessage();
            operationResult.setMessage(e2.getMessage());
            operationResult.setErrorCode(e2.getErrorCode().getValue());
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_TRANSACTION_EXPIRED }, 1472933782, -1472933782, System.identityHashCode(operationResult));
        } catch (ValidationException ex) {
            ex.getMessage();
            operationResult.setMessage(ex.getMessage());
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_INVALID_FORMAT_PASSWORD }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            if (password != null) {
                opIndex = (opCounter + 61) % 128;
            }
        } catch (ServerAuthenticationException | InternalException | ServerVersionException | LostCredentialsException ex2) {
            ex2.getMessage();
            operationResult.setMessage(ex2.getMessage());
            n = opCounter;
            n2 = (n & 0x49) + (n | 0x49);
            opIndex = n2 % 128;
            operationResult.setErrorCode(ex2.getErrorCode().getValue());
            if (n2 % 2 == 0) {
                n = 99 / 0;
            }
        } catch (AuthenticationException e4) {
            e4.getMessage();
            operationResult.setMessage(e4.getMessage());
            final int remainingTries = e4.getRemainingTries();
            if (remainingTries == -1) {
                TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_AUTHENTICATION_INCORRECT_PASSWORD }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            }
            if (remainingTries == 0) {
                n = opCounter;
                n2 = (n & 0x15) + (n | 0x15);
                opIndex = n2 % 128;
                TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_AUTHENTICATION_PASSWORD_LOCKED }, 1472933782, -1472933782, System.identityHashCode(operationResult));
                if (n2 % 2 == 0) {
                    throw null;
                }
            } else if (remainingTries > 0) {
                n = opIndex;
                opCounter = ((n & 0x59) + (n | 0x59)) % 128;
                TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_AUTHENTICATION_REMAINING_TRIES }, 1472933782, -1472933782, System.identityHashCode(operationResult));
                opCounter = (opIndex + 3) % 128;
            }
            operationResult.setRemainingTries(remainingTries);
            operationResult.setErrorCode(e4.getErrorCode().getValue());
        } catch (PasswordExpiredException e5) {
            e5.getMessage();
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_PASSWORD_EXPIRED }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            operationResult.setMessage(e5.getMessage());
            operationResult.setErrorCode(e5.getErrorCode().getValue());
            if (password != null) {
                opCounter = (opIndex + 91) % 128;
            }
        } catch (PasswordRequiredException e6) {
            e6.getMessage();
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_PASSWORD_REQUIRED }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            operationResult.setMessage(e6.getMessage());
            operationResult.setErrorCode(e6.getErrorCode().getValue());
            if (password != null) {
                opCounter = (opIndex + 23) % 128;
            }
        } catch (RemoteException e7) {
            e7.getMessage();
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_REMOTE }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            operationResult.setMessage(e7.getMessage());
            operationResult.setErrorCode(e7.getErrorCode().getValue());
        } catch (UnsupportedDeviceException e8) {
            e8.getMessage();
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_UNSUPPORTED_DEVICE }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            operationResult.setMessage(e8.getMessage());
            operationResult.setErrorCode(e8.getErrorCode().getValue());
        } catch (Throwable t) {
            t.getMessage();
            operationResult.setMessage(t.getMessage());
        }
        finally {
            // Runs after the try body and after every catch, so the password is cleared whether
            // the call succeeded or failed.
            if (password != null) {
                Arrays.fill(password, '\0');
            }
        }
        if (password != null) {
            n = opCounter;
            opIndex = ((n & 9) + (n | 9)) % 128;
        }
        n = opIndex;
        n2 = (n & 0x7B) + (n | 0x7B);
        opCounter = n2 % 128;
        if (n2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return operationResult;
    }

    /**
     * Unlike the other public methods, this throws on failure instead of returning a result
     * object. The returned list holds the ID arrays produced by the container.
     */
    public final ArrayList<char[]> getTransactionIds(final Container beanContainer, final char[] password) {
        return (ArrayList<char[]>) dispatch(new Object[] { this, beanContainer, password }, -1749481459, 1749481459, System.identityHashCode(this));
    }

    /**
     * Expects the array as [processor, container, password]. It gives the container a connection
     * configuration that pins against DeviceProvider.hostCache, then fetches the IDs. Any failure
     * is wrapped as "Operation failed" with the original cause, the password is zeroed, and the
     * wrapper is thrown without being declared.
     */
    private static Object retrieveTransactionIds(final Object[] array) {
        try {
            final TransactionProcessor transactionProcessor = (TransactionProcessor) array[0];
            final Container container = (Container) array[1];
            final char[] array2 = (char[]) array[2];
            int n;
            final ArrayList<char[]> list;
            try {
                final ConnectionConfiguration beanConnectionConfiguration = new ConnectionConfiguration();
                final Object[] array3 = new Object[1];
                final PinStore bank = DeviceProvider.hostCache;
                final Context context = transactionProcessor.context;
                // The loader is built with the processor's context and stored as the only argument
                // before dispatch runs, so the call receives it.
                final KeyStore keyStore = (KeyStore) KeyStoreLoader.dispatch(array3, 309432194, -309432194, System.identityHashCode(array3[0] = new KeyStoreLoader(context)));
                // Combines the cached pins with the loaded key store. The result becomes the trust
                // manager for the container's connection.
                final PinningTrustManager trustManager = new PinningTrustManager(bank, keyStore);
                opIndex = (opCounter + 75) % 128;
                beanConnectionConfiguration.setTrustManager(trustManager);
                // The configuration is attached before the ID request below is made.
                container.setConnectionConfiguration(beanConnectionConfiguration);
                // The password goes in as the first argument and null as the second.
                final char[][] transactionsIds = container.retrieveTransactionsIds(array2, null);
                list = new ArrayList<>();
                n = opIndex;
                opCounter = (((n | 0x5F) << 1) - (n ^ 0x5F)) % 128;
                // Collections.addAll stores references, so the list holds the same char arrays the
                // container returned. Those arrays are never zeroed here.
                Collections.addAll(list, transactionsIds);
            }
            catch (Throwable t) {
                final Throwable failure;
                try {
                    // The caught failure is kept as the cause, so callers can still reach the SDK
                    // exception through getCause.
                    failure = new Throwable("Operation failed", t);
                }
                catch (Throwable error) {
                    if (array2 != null) {
                        Arrays.fill(array2, '\0');
                        n = opIndex;
                        opCounter = (((n | 0x3D) << 1) - (n ^ 0x3D)) % 128;
                    }
                    throw error;
                }
                // The password is cleared before the wrapper is thrown, matching the success path
                // below.
                if (array2 != null) {
                    Arrays.fill(array2, '\0');
                }
                throw failure;
            }
            // On success only the password is cleared; the returned ID arrays are left intact.
            if (array2 != null) {
                opCounter = (opIndex + 91) % 128;
                Arrays.fill(array2, '\0');
            }
            System.identityHashCode(transactionProcessor);
            System.identityHashCode(transactionProcessor);
            return list;
        }
        catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked or not, leave a method that declares none.
            throw rethrow(undeclared);
        }
    }

    public TransactionProcessor(final Context context) {
        this.context = context;
        this.transactionService = new InputValidator();
    }

    /**
     * Works in two stages. First it looks up the device from the context and the cached pins; a
     * failure there returns at once with its status, code and message. Then it asks the device for
     * action info with the password and copies that into the result. This method does not clear
     * the password.
     */
    public final MotionSceneTransition retrieveDeviceActionInfo(final char[] password) {
        final MotionSceneTransition operationResult = new MotionSceneTransition();
        final Object[] args = new Object[2];
        args[0] = this.context;
        int n = opCounter;
        opIndex = ((n ^ 0x79) + ((n & 0x79) << 1)) % 128;
        final Device device;
        try {
            declaredByDevice();
            args[1] = DeviceProvider.hostCache;
            device = DeviceProvider.getDevice((Context) args[0], (PinStore) args[1]);
        }
        catch (InternalException ex2) {
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_UNRECOVERABLE_ERROR }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            // InternalException takes its code from getErrorReason rather than getErrorCode.
            operationResult.setErrorCode(ex2.getErrorReason().getValue());
            operationResult.setMessage(ex2.getMessage());
            return operationResult;
        }
        catch (UnsupportedDeviceException ex4) {
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_UNSUPPORTED_DEVICE }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            operationResult.setErrorCode(ex4.getErrorCode().getValue());
            operationResult.setMessage(ex4.getMessage());
            return operationResult;
        }
        catch (InvalidParameterException | LostCredentialsException ex5) {
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_UNRECOVERABLE_ERROR }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            final int value = ex5.getErrorCode().getValue();
            n = opCounter;
            final int n2 = (n ^ 0x37) + ((n & 0x37) << 1);
            opIndex = n2 % 128;
            operationResult.setErrorCode(value);
            operationResult.setMessage(ex5.getMessage());
            // The device catches above return early, so the second try below only runs once a
            // device lookup has completed.
            if (n2 % 2 == 0) {
                n = 29 / 0;
            }
            return operationResult;
        }
        try {
            declared();
            // A null device gets only a message, with no code or status, and success stays false.
            if (device != null) {
                // The action info from the device is handed with the result to
                // MotionSceneTransition.dispatch, which fills the result from it.
                MotionSceneTransition.dispatch(new Object[] { operationResult, device.retrieveActionInfo(password) }, -1444945585, 1444945585, System.identityHashCode(operationResult));
                opCounter = (opIndex + 31) % 128;
            }
            else {
                n = opIndex + 119;
                opCounter = n % 128;
                operationResult.setMessage("Device object is null");
                if (n % 2 != 0) {
                    throw null;
                }
                n = opIndex;
                opCounter = ((n ^ 0x23) + ((n & 0x23) << 1)) % 128;
            }
        }
        catch (InexplicitContainerException ex) {
            ex.getMessage();
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_IN_EXPLICIT_CONTAINER }, 1472933782, -1472933782, System.identityHashCode(operationResult));
            operationResult.setMessage(ex.getMessage());
            operationResult.setErrorCode(ex.getErrorCode().getValue());
        }
        catch (InvalidContainerException ex3) {
            ex3.getMessage();
            operationResult.setMessage(ex3.getMessage());
            operationResult.setErrorCode(ex3.getErrorCode().getValue());
        }
        catch (Throwable t) {
            t.getMessage();
            operationResult.setMessage(t.getMessage());
        }
        return operationResult;
    }

    /**
     * Expects the array as [processor, info]. Any action that is not a Transaction is applied
     * through PublicKeyPinsUpdater and reported as success with no transaction. A Transaction is
     * stored in the result along with its allowed statuses. Failures become messages, codes and
     * statuses as in setTransactionStatus.
     */
    private static Object performAction(final Object[] array) {
        final TransactionProcessor transactionProcessor = (TransactionProcessor) array[0];
        final ServerActionInfo serverActionInfo = (ServerActionInfo) array[1];
        final MotionSceneTransition operationResult = new MotionSceneTransition();
        int n;
        int n2;
        try {
            declared();
            final Context context = transactionProcessor.context;
            opCounter = (opIndex + 55) % 128;
            final int logLevel = ((Integer) SampledInvoker.dispatch(new Object[] { context, Double.valueOf(0.7) }, -794996168, 794996170, (int) System.currentTimeMillis())).intValue();
            if (logLevel != 0) {
                n = opIndex;
                n2 = ((n | 0x2F) << 1) - (n ^ 0x2F);
                opCounter = n2 % 128;
                MotionHelper.launch(transactionProcessor.context, "10508", logLevel);
                if (n2 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }
            // The action is taken with null arguments. Any other server action than a Transaction
            // (public-key pins) is applied to its container here: a success with no transaction.
            final ServerAction action = serverActionInfo.getAction(null, null);
            if (!(action instanceof Transaction)) {
                new PublicKeyPinsUpdater(context, serverActionInfo, action).process();
                operationResult.setSuccess(true);
                return operationResult;
            }
            final Transaction transaction = (Transaction) action;
            n = opIndex;
            n2 = ((n | 0x15) << 1) - (n ^ 0x15);
            opCounter = n2 % 128;
            // Both the transaction and its allowed statuses are stored, so the caller can pick one
            // of them for setTransactionStatus.
            operationResult.setTransaction(transaction);
            if (n2 % 2 != 0) {
                transaction.getAllowedStatuses();
                ((Object) null).hashCode();
                throw null;
            }
            operationResult.setNames(transaction.getAllowedStatuses());
            operationResult.setSuccess(true);
            n = opIndex;
            opCounter = ((n & 0x37) + (n | 0x37)) % 128;
        }
        catch (TransactionExpiredException ex4) {
            ex4.getMessage();
            operationResult.setMessage(ex4.getMessage());
            operationResult.setErrorCode(ex4.getErrorCode().getValue());
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_TRANSACTION_EXPIRED }, 1472933782, -1472933782, System.identityHashCode(operationResult));
        }
        catch (UnsupportedDeviceException ex6) {
            ex6.getMessage();
            operationResult.setMessage(ex6.getMessage());
            operationResult.setErrorCode(ex6.getErrorCode().getValue());
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_UNSUPPORTED_DEVICE }, 1472933782, -1472933782, System.identityHashCode(operationResult));
        }
        catch (InternalException | AuthenticationException | LostCredentialsException ex3) {
            ex3.getMessage();
            operationResult.setMessage(ex3.getMessage());
            operationResult.setErrorCode(ex3.getErrorCode().getValue());
        }
        catch (RemoteException ex5) {
            ex5.getMessage();
            operationResult.setMessage(ex5.getMessage());
            operationResult.setErrorCode(ex5.getErrorCode().getValue());
            TransitionBase.dispatch(new Object[] { operationResult, TransitionBase.Status.ERROR_REMOTE }, 1472933782, -1472933782, System.identityHashCode(operationResult));
        }
        catch (Throwable t) {
            // Unmatched failures record only their message, which may be null.
            t.getMessage();
            operationResult.setMessage(t.getMessage());
        }
        n = opIndex + 95;
        opCounter = n % 128;
        if (n % 2 != 0) {
            n = 0 / 0;
        }
        return operationResult;
    }

    /**
     * Returns a result object in every handled case. Failures are reported inside the result
     * rather than thrown.
     */
    public final MotionSceneTransition performAction(final ServerActionInfo info) {
        return (MotionSceneTransition) dispatch(new Object[] { this, info }, 600820532, -600820531, System.identityHashCode(this));
    }

    // Routes to the implementation selected by the key arguments.
    public static Object dispatch(final Object[] array, final int n, final int n2, final int n3) {
        // The callers pass their own fixed n and n2 pair, plus an identity hash as n3. The
        // expression compares to 1: a match runs performAction, and anything else runs
        // retrieveTransactionIds. The two targets expect different array layouts, so the key pair
        // must belong to the target whose layout the array follows.
        final int n4 = ~(~n | n2);
        final int n5 = ~n2;
        return n * 450 + n2 * -448 + (~(n5 | n | n3) | n4) * 449 + n4 * -1347 + (~(n | (n5 | ~n3)) | n4) * 449 != 1
                ? retrieveTransactionIds(array) : performAction(array);
    }

    /**
     * The SDK calls above pass their checked exceptions on undeclared; this names them for the
     * catches.
     */
    private static void declared() throws AuthenticationException, FingerprintAuthenticationRequiredException,
            InexplicitContainerException, InternalException, InvalidContainerException, InvalidParameterException,
            LostCredentialsException, PasswordExpiredException, PasswordRequiredException, RemoteException,
            ServerAuthenticationException, ServerVersionException, TransactionExpiredException,
            UnsupportedDeviceException {
    }

    /**
     * A narrower list, matching exactly the four catches around the device lookup in
     * retrieveDeviceActionInfo.
     */
    private static void declaredByDevice() throws InternalException, InvalidParameterException,
            LostCredentialsException, UnsupportedDeviceException {
    }

    /**
     * The unchecked cast to T is erased at runtime, so the throwable is thrown unchanged. The
     * RuntimeException return type lets callers write throw rethrow(...) so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
