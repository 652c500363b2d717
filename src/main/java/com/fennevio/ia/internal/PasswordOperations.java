/*
 * Runs password changes and checks against a PasswordPolicy and reports each outcome in a fresh
 * CharBufferState rather than letting most exceptions escape. changePassword runs the old and new
 * passwords through this instance's InputValidator, then calls the policy, then stores a copy of
 * the new password and the success flag. The static verifyPassword entry goes through dispatch to
 * doVerifyPassword, which calls the policy directly. Each exception type is routed to its own
 * handler, which records a message, an error code, a remaining-tries count and a TransitionBase
 * status as that type allows. The static counters flowCounter and flowIndex are shared by both
 * paths, and their parity chooses between alternative branches.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.BaseException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidPasswordException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordNotYetUpdatableException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;

import java.util.Arrays;

/**
 * Runs password change and verification against a PasswordPolicy and turns each outcome, including
 * thrown exceptions, into a CharBufferState. Every exit path that sees a non-null password
 * array overwrites it with '\0' before returning or rethrowing, so callers must not reuse the
 * arrays they pass in.
 */
class PasswordOperations {
   // Counters that drive the parity-based branch selection below.
   private static int flowCounter;
   /**
    * Paired with flowCounter: each update sets one counter to the other plus a constant, reduced %
    * 128. Both start at or above 0, so after any update each stays in 0..127. Being static, both
    * are shared by all instances and by the static verify path, so a branch that tests their
    * parity can depend on calls made earlier.
    */
   private static int flowIndex;
   /**
    * One validator per instance, used for both passwords in changePassword; the static verify path
    * never reaches it.
    */
   private final InputValidator validator = new InputValidator();

   static {
      // This starting value is replaced a few steps below, once flowCounter has been read.
      flowIndex = 1;
      // Runs once, when the class is first initialized, before any method of this class can
      // execute.
      ClassRegistry.register(PasswordOperations.class);
      int current = PasswordOperations.flowCounter;
      // ((c | 0x3b) << 1) - (c ^ 0x3b) equals c + 0x3b, because (c | b) + (c & b) = c + b.
      // flowCounter is still its default 0 during class initialization, so step is 59.
      int step = ((current | 0x3b) << 1) - (current ^ 0x3b);
      // flowIndex therefore starts at 59 % 128 = 59 before any password operation runs.
      flowIndex = step % 128;
      int parity = step % 2;
   }

   /**
    * Accepts the same Object[] layout that verifyPassword builds, password first and policy
    * second. The three int arguments do not affect the outcome, because the body only forwards
    * args.
    */
   public static Object dispatch(Object[] args, int key1, int key2, int key3) {
      return doVerifyPassword(args);
   }

   /**
    * No setup beyond the validator field initializer, which runs for each new instance.
    */
   public PasswordOperations() {}

   /**
    * The nested labeled blocks stand in for catch handlers: each catch stores its exception in
    * that label's local and breaks out, so the code just after a label's closing brace is the
    * handler for that exception type. Handlers fill in result, zero any non-null password array,
    * and return it. If a handler's own calls throw, control breaks to rethrow, which zeroes the
    * arrays and rethrows that new failure unchecked. Callers get a new CharBufferState per call
    * and lose the contents of both arrays.
    */
   public final CharBufferState changePassword(ProtectionPolicy policy, char[] oldPassword, char[] newPassword) {
      try {
         // Created before any check so that every handler below has a result object to fill in.
         CharBufferState result = new CharBufferState();
         // Stays null until the cast just before the policy call; the InvalidPasswordException
         // handler reads it to fetch the history count.
         PasswordPolicy passwordPolicy = null;
         Throwable failure;
         // Exit point for failures raised inside a handler; the code after this block zeroes both
         // arrays and throws the stored failure.
         rethrow: {
            Throwable fingerprintError;
            // Breaking here leads to the FingerprintAuthenticationRequiredException handler near
            // the end of the method.
            fingerprintRequired: {
               PasswordNotYetUpdatableException notUpdatableError;
               // Breaking here leads to the PasswordNotYetUpdatableException handler.
               notUpdatable: {
                  Throwable formatError;
                  // Breaking here leads to the ValidationException handler, which reports an
                  // invalid password format.
                  invalidFormat: {
                     AuthenticationException authError;
                     // Breaking here leads to the AuthenticationException handler, which maps the
                     // remaining-tries count to a status.
                     authFailed: {
                        InvalidPasswordException invalidPasswordError;
                        // Breaking here leads to the InvalidPasswordException handler, which
                        // reports a password already used.
                        invalidPassword: {
                           BaseException baseError;
                           // InternalException, UnsupportedDeviceException,
                           // FingerprintNotEnrolledException and LostCredentialsException all
                           // break here and share one handler that records only message and error
                           // code.
                           baseFailed: {
                              Throwable otherError;
                              // Any Throwable not matched by the clauses above, such as a
                              // ClassCastException or NullPointerException, breaks here.
                              otherFailed: {
                                 // Leaving this block early skips both validations but still
                                 // reaches the policy call below.
                                 validation: {
                                    InputValidator oldValidator;
                                    String oldText;
                                    try {
                                       if (false) {
                                          throw (FingerprintAuthenticationRequiredException) null;
                                       }
                                       if (false) {
                                          throw (PasswordNotYetUpdatableException) null;
                                       }
                                       if (false) {
                                          throw (ValidationException) null;
                                       }
                                       if (false) {
                                          throw (AuthenticationException) null;
                                       }
                                       if (false) {
                                          throw (InvalidPasswordException) null;
                                       }
                                       if (false) {
                                          throw (InternalException) null;
                                       }
                                       if (false) {
                                          throw (UnsupportedDeviceException) null;
                                       }
                                       if (false) {
                                          throw (FingerprintNotEnrolledException) null;
                                       }
                                       if (false) {
                                          throw (LostCredentialsException) null;
                                       }
                                       // If either array is null, neither password is validated;
                                       // the policy then receives the null as is and decides the
                                       // outcome, and the copy into result is skipped when
                                       // newPassword is null.
                                       if (oldPassword == null || newPassword == null) {
                                          break validation;
                                       }
                                       // validate takes a String, so the old password's chars are
                                       // turned into one before the call in the next try.
                                       oldValidator = validator;
                                       oldText = new String(oldPassword);
                                    } catch (FingerprintAuthenticationRequiredException ex) {
                                       fingerprintError = ex;
                                       break fingerprintRequired;
                                    } catch (PasswordNotYetUpdatableException ex) {
                                       notUpdatableError = ex;
                                       break notUpdatable;
                                    } catch (ValidationException ex) {
                                       formatError = ex;
                                       break invalidFormat;
                                    } catch (AuthenticationException ex) {
                                       authError = ex;
                                       break authFailed;
                                    } catch (InvalidPasswordException ex) {
                                       invalidPasswordError = ex;
                                       break invalidPassword;
                                    } catch (InternalException | UnsupportedDeviceException | FingerprintNotEnrolledException | LostCredentialsException ex) {
                                       baseError = ex;
                                       break baseFailed;
                                    } catch (Throwable ex) {
                                       otherError = ex;
                                       break otherFailed;
                                    }
                                    // Sets flowIndex to (flowCounter + 37) % 128; with flowCounter
                                    // at its start value 0, flowIndex becomes 37.
                                    int step = flowCounter + 37;
                                    PasswordOperations.flowIndex = step % 128;
                                    int parity = step % 2;
                                    InputValidator newValidator;
                                    String newText;
                                    try {
                                       if (false) {
                                          throw (FingerprintAuthenticationRequiredException) null;
                                       }
                                       if (false) {
                                          throw (PasswordNotYetUpdatableException) null;
                                       }
                                       if (false) {
                                          throw (ValidationException) null;
                                       }
                                       if (false) {
                                          throw (AuthenticationException) null;
                                       }
                                       if (false) {
                                          throw (InvalidPasswordException) null;
                                       }
                                       if (false) {
                                          throw (InternalException) null;
                                       }
                                       if (false) {
                                          throw (UnsupportedDeviceException) null;
                                       }
                                       if (false) {
                                          throw (FingerprintNotEnrolledException) null;
                                       }
                                       if (false) {
                                          throw (LostCredentialsException) null;
                                       }
                                       // Runs before the new password is examined, so a
                                       // ValidationException for the old password goes straight to
                                       // the format handler without the policy being called.
                                       oldValidator.validate(oldText, AllowedCharacters.DEFAULT, 1, 128, true);
                                       newValidator = validator;
                                       newText = new String(newPassword);
                                    } catch (FingerprintAuthenticationRequiredException ex) {
                                       fingerprintError = ex;
                                       break fingerprintRequired;
                                    } catch (PasswordNotYetUpdatableException ex) {
                                       notUpdatableError = ex;
                                       break notUpdatable;
                                    } catch (ValidationException ex) {
                                       formatError = ex;
                                       break invalidFormat;
                                    } catch (AuthenticationException ex) {
                                       authError = ex;
                                       break authFailed;
                                    } catch (InvalidPasswordException ex) {
                                       invalidPasswordError = ex;
                                       break invalidPassword;
                                    } catch (InternalException | UnsupportedDeviceException | FingerprintNotEnrolledException | LostCredentialsException ex) {
                                       baseError = ex;
                                       break baseFailed;
                                    } catch (Throwable ex) {
                                       otherError = ex;
                                       break otherFailed;
                                    }
                                    // parity2 decides which arguments the new password is
                                    // validated with. With flowCounter 0, step2 is 105, odd, so
                                    // the 1, 128 arguments used for the old password apply; with
                                    // flowCounter 1, step2 is 106, even, and 0, 337 are passed
                                    // instead.
                                    int step2 = flowCounter + 105;
                                    PasswordOperations.flowIndex = step2 % 128;
                                    int parity2 = step2 % 2;
                                    try {
                                       if (false) {
                                          throw (FingerprintAuthenticationRequiredException) null;
                                       }
                                       if (false) {
                                          throw (PasswordNotYetUpdatableException) null;
                                       }
                                       if (false) {
                                          throw (ValidationException) null;
                                       }
                                       if (false) {
                                          throw (AuthenticationException) null;
                                       }
                                       if (false) {
                                          throw (InvalidPasswordException) null;
                                       }
                                       if (false) {
                                          throw (InternalException) null;
                                       }
                                       if (false) {
                                          throw (UnsupportedDeviceException) null;
                                       }
                                       if (false) {
                                          throw (FingerprintNotEnrolledException) null;
                                       }
                                       if (false) {
                                          throw (LostCredentialsException) null;
                                       }
                                       // Either branch uses the DEFAULT character set and true;
                                       // only the two int arguments differ.
                                       if (parity2 == 0) {
                                          newValidator.validate(newText, AllowedCharacters.DEFAULT, 0, 337,
                                                  true);
                                       } else {
                                          newValidator.validate(newText, AllowedCharacters.DEFAULT, 1, 128,
                                                  true);
                                       }
                                    } catch (FingerprintAuthenticationRequiredException ex) {
                                       fingerprintError = ex;
                                       break fingerprintRequired;
                                    } catch (PasswordNotYetUpdatableException ex) {
                                       notUpdatableError = ex;
                                       break notUpdatable;
                                    } catch (ValidationException ex) {
                                       formatError = ex;
                                       break invalidFormat;
                                    } catch (AuthenticationException ex) {
                                       authError = ex;
                                       break authFailed;
                                    } catch (InvalidPasswordException ex) {
                                       invalidPasswordError = ex;
                                       break invalidPassword;
                                    } catch (InternalException | UnsupportedDeviceException | FingerprintNotEnrolledException | LostCredentialsException ex) {
                                       baseError = ex;
                                       break baseFailed;
                                    } catch (Throwable ex) {
                                       otherError = ex;
                                       break otherFailed;
                                    }
                                    // Continuing the trace from flowCounter 0: flowIndex is 105
                                    // here, so step3 is 146 and flowCounter becomes 18.
                                    int step3 = PasswordOperations.flowIndex + 41;
                                    flowCounter = step3 % 128;
                                    int parity3 = step3 % 2;
                                 }
                                 boolean changed;
                                 try {
                                    if (false) {
                                       throw (FingerprintAuthenticationRequiredException) null;
                                    }
                                    if (false) {
                                       throw (PasswordNotYetUpdatableException) null;
                                    }
                                    if (false) {
                                       throw (ValidationException) null;
                                    }
                                    if (false) {
                                       throw (AuthenticationException) null;
                                    }
                                    if (false) {
                                       throw (InvalidPasswordException) null;
                                    }
                                    if (false) {
                                       throw (InternalException) null;
                                    }
                                    if (false) {
                                       throw (UnsupportedDeviceException) null;
                                    }
                                    if (false) {
                                       throw (FingerprintNotEnrolledException) null;
                                    }
                                    if (false) {
                                       throw (LostCredentialsException) null;
                                    }
                                    // A policy of another ProtectionPolicy type fails this cast
                                    // with ClassCastException, which lands in the catch-all
                                    // handler. A null policy passes the cast and fails on the call
                                    // instead, landing in the same handler.
                                    passwordPolicy = (PasswordPolicy) policy;
                                    // The policy's boolean reply is kept, because success is only
                                    // set after the copy of the new password has been stored.
                                    changed = passwordPolicy.changePassword(oldPassword, newPassword);
                                 } catch (FingerprintAuthenticationRequiredException ex) {
                                    fingerprintError = ex;
                                    break fingerprintRequired;
                                 } catch (PasswordNotYetUpdatableException ex) {
                                    notUpdatableError = ex;
                                    break notUpdatable;
                                 } catch (ValidationException ex) {
                                    formatError = ex;
                                    break invalidFormat;
                                 } catch (AuthenticationException ex) {
                                    authError = ex;
                                    break authFailed;
                                 } catch (InvalidPasswordException ex) {
                                    invalidPasswordError = ex;
                                    break invalidPassword;
                                 } catch (InternalException | UnsupportedDeviceException | FingerprintNotEnrolledException | LostCredentialsException ex) {
                                    baseError = ex;
                                    break baseFailed;
                                 } catch (Throwable ex) {
                                    otherError = ex;
                                    break otherFailed;
                                 }
                                 // Sets flowIndex to (flowCounter + 79) % 128; with flowCounter 18
                                 // from the trace above, step is 97 and flowIndex becomes 97, odd,
                                 // so control goes on to the copy step.
                                 int step = flowCounter + 79;
                                 PasswordOperations.flowIndex = step % 128;
                                 if (step % 2 == 0) {
                                    throw null;
                                 }
                                 // The copy is needed because the caller's newPassword is zeroed
                                 // before returning; result must hold chars that survive that
                                 // wipe.
                                 copyNewPassword: {
                                    char[] newPasswordCopy;
                                    try {
                                       if (false) {
                                          throw (FingerprintAuthenticationRequiredException) null;
                                       }
                                       if (false) {
                                          throw (PasswordNotYetUpdatableException) null;
                                       }
                                       if (false) {
                                          throw (ValidationException) null;
                                       }
                                       if (false) {
                                          throw (AuthenticationException) null;
                                       }
                                       if (false) {
                                          throw (InvalidPasswordException) null;
                                       }
                                       if (false) {
                                          throw (InternalException) null;
                                       }
                                       if (false) {
                                          throw (UnsupportedDeviceException) null;
                                       }
                                       if (false) {
                                          throw (FingerprintNotEnrolledException) null;
                                       }
                                       if (false) {
                                          throw (LostCredentialsException) null;
                                       }
                                       // A null newPassword leaves result without a buffer, and
                                       // control moves on to the success check.
                                       if (newPassword == null) {
                                          break copyNewPassword;
                                       }
                                       // Copies the full length, so an empty array produces an
                                       // empty buffer.
                                       newPasswordCopy = new char[newPassword.length];
                                       System.arraycopy(newPassword, 0, newPasswordCopy, 0, newPassword.length);
                                    } catch (FingerprintAuthenticationRequiredException ex) {
                                       fingerprintError = ex;
                                       break fingerprintRequired;
                                    } catch (PasswordNotYetUpdatableException ex) {
                                       notUpdatableError = ex;
                                       break notUpdatable;
                                    } catch (ValidationException ex) {
                                       formatError = ex;
                                       break invalidFormat;
                                    } catch (AuthenticationException ex) {
                                       authError = ex;
                                       break authFailed;
                                    } catch (InvalidPasswordException ex) {
                                       invalidPasswordError = ex;
                                       break invalidPassword;
                                    } catch (InternalException | UnsupportedDeviceException | FingerprintNotEnrolledException | LostCredentialsException ex) {
                                       baseError = ex;
                                       break baseFailed;
                                    } catch (Throwable ex) {
                                       otherError = ex;
                                       break otherFailed;
                                    }
                                    int current = PasswordOperations.flowIndex;
                                    // (c & 0x61) + (c | 0x61) equals c + 0x61, that is c + 97.
                                    // With flowIndex 97, step2 is 194, flowCounter becomes 66, and
                                    // parity2 is 0.
                                    int step2 = (current & 0x61) + (current | 0x61);
                                    flowCounter = step2 % 128;
                                    int parity2 = step2 % 2;
                                    try {
                                       if (false) {
                                          throw (FingerprintAuthenticationRequiredException) null;
                                       }
                                       if (false) {
                                          throw (PasswordNotYetUpdatableException) null;
                                       }
                                       if (false) {
                                          throw (ValidationException) null;
                                       }
                                       if (false) {
                                          throw (AuthenticationException) null;
                                       }
                                       if (false) {
                                          throw (InvalidPasswordException) null;
                                       }
                                       if (false) {
                                          throw (InternalException) null;
                                       }
                                       if (false) {
                                          throw (UnsupportedDeviceException) null;
                                       }
                                       if (false) {
                                          throw (FingerprintNotEnrolledException) null;
                                       }
                                       if (false) {
                                          throw (LostCredentialsException) null;
                                       }
                                       if (parity2 != 0) {
                                          result.setBuffer(newPasswordCopy);
                                          throw null;
                                       }
                                       // result now holds the only copy of the new password that
                                       // outlives the wipe below.
                                       result.setBuffer(newPasswordCopy);
                                    } catch (FingerprintAuthenticationRequiredException ex) {
                                       fingerprintError = ex;
                                       break fingerprintRequired;
                                    } catch (PasswordNotYetUpdatableException ex) {
                                       notUpdatableError = ex;
                                       break notUpdatable;
                                    } catch (ValidationException ex) {
                                       formatError = ex;
                                       break invalidFormat;
                                    } catch (AuthenticationException ex) {
                                       authError = ex;
                                       break authFailed;
                                    } catch (InvalidPasswordException ex) {
                                       invalidPasswordError = ex;
                                       break invalidPassword;
                                    } catch (InternalException | UnsupportedDeviceException | FingerprintNotEnrolledException | LostCredentialsException ex) {
                                       baseError = ex;
                                       break baseFailed;
                                    } catch (Throwable ex) {
                                       otherError = ex;
                                       break otherFailed;
                                    }
                                 }
                                 try {
                                    if (false) {
                                       throw (FingerprintAuthenticationRequiredException) null;
                                    }
                                    if (false) {
                                       throw (PasswordNotYetUpdatableException) null;
                                    }
                                    if (false) {
                                       throw (ValidationException) null;
                                    }
                                    if (false) {
                                       throw (AuthenticationException) null;
                                    }
                                    if (false) {
                                       throw (InvalidPasswordException) null;
                                    }
                                    if (false) {
                                       throw (InternalException) null;
                                    }
                                    if (false) {
                                       throw (UnsupportedDeviceException) null;
                                    }
                                    if (false) {
                                       throw (FingerprintNotEnrolledException) null;
                                    }
                                    if (false) {
                                       throw (LostCredentialsException) null;
                                    }
                                    // A false reply from the policy leaves success unset and gives
                                    // no message or error code; the buffer copy is still stored.
                                    if (changed) {
                                       result.setSuccess(true);
                                    }
                                 } catch (FingerprintAuthenticationRequiredException ex) {
                                    fingerprintError = ex;
                                    break fingerprintRequired;
                                 } catch (PasswordNotYetUpdatableException ex) {
                                    notUpdatableError = ex;
                                    break notUpdatable;
                                 } catch (ValidationException ex) {
                                    formatError = ex;
                                    break invalidFormat;
                                 } catch (AuthenticationException ex) {
                                    authError = ex;
                                    break authFailed;
                                 } catch (InvalidPasswordException ex) {
                                    invalidPasswordError = ex;
                                    break invalidPassword;
                                 } catch (InternalException | UnsupportedDeviceException | FingerprintNotEnrolledException | LostCredentialsException ex) {
                                    baseError = ex;
                                    break baseFailed;
                                 } catch (Throwable ex) {
                                    otherError = ex;
                                    break otherFailed;
                                 }
                                 // Normal path: both caller arrays are zeroed after the policy
                                 // call and after the copy, so neither the policy nor result sees
                                 // zeros.
                                 if (oldPassword != null) {
                                    Arrays.fill(oldPassword, '\0');
                                 }
                                 if (newPassword != null) {
                                    Arrays.fill(newPassword, '\0');
                                    return result;
                                 }
                                 return result;
                              }
                              // Catch-all handler: only the exception's message is recorded, with
                              // no error code and no status, so callers cannot tell these cases
                              // apart by code.
                              try {
                                 otherError.getMessage();
                                 result.setMessage(otherError.getMessage());
                              } catch (Throwable ex) {
                                 failure = ex;
                                 break rethrow;
                              }
                              // Arrays are zeroed here just as on the normal path; the counter
                              // updates between the steps do not change the result.
                              if (oldPassword != null) {
                                 Arrays.fill(oldPassword, '\0');
                                 int step = PasswordOperations.flowIndex + 3;
                                 flowCounter = step % 128;
                                 int parity = step % 2;
                              }
                              // Sets flowCounter to (flowIndex + 13) % 128 before zeroing the new
                              // password.
                              if (newPassword != null) {
                                 int step = PasswordOperations.flowIndex + 13;
                                 flowCounter = step % 128;
                                 if (step % 2 != 0) {
                                 }
                                 Arrays.fill(newPassword, '\0');
                                 return result;
                              }
                              return result;
                           }
                           // Shared handler for the four exception types grouped in the catch
                           // clauses; unlike other handlers it dispatches no TransitionBase
                           // status.
                           try {
                              baseError.getMessage();
                              result.setMessage(baseError.getMessage());
                           } catch (Throwable ex) {
                              failure = ex;
                              break rethrow;
                           }
                           // Sets flowCounter to (flowIndex + 105) % 128; the parity of that sum
                           // selects which branch records the error code.
                           int step = PasswordOperations.flowIndex + 105;
                           flowCounter = step % 128;
                           int parity = step % 2;
                           afterOldCleared: {
                              clearOld: {
                                 divideByZero: {
                                    try {
                                       if (parity != 0) {
                                          result.setErrorCode(baseError.getErrorCode().getValue());
                                          break divideByZero;
                                       }
                                       // Even parity: the error code is taken from the exception's
                                       // ErrorCode value, and control then goes to clearing the
                                       // old password when it is non-null.
                                       result.setErrorCode(baseError.getErrorCode().getValue());
                                    } catch (Throwable ex) {
                                       failure = ex;
                                       break rethrow;
                                    }
                                    // Breaking clearOld runs the zeroing that follows; a null
                                    // oldPassword skips straight past it.
                                    if (oldPassword != null) {
                                       break clearOld;
                                    }
                                    break afterOldCleared;
                                 }
                                 int step2 = 25 / 0;
                                 if (oldPassword == null) {
                                    break afterOldCleared;
                                 }
                              }
                              // oldPassword is non-null here, since both routes into this
                              // statement check it first.
                              Arrays.fill(oldPassword, '\0');
                              int step2 = flowCounter + 19;
                              PasswordOperations.flowIndex = step2 % 128;
                              int parity2 = step2 % 2;
                           }
                           // (c & 0xf) + (c | 0xf) equals c + 15, so flowCounter becomes
                           // (flowIndex + 15) % 128.
                           if (newPassword != null) {
                              int current = PasswordOperations.flowIndex;
                              int step2 = (current & 0xf) + (current | 0xf);
                              flowCounter = step2 % 128;
                              int parity2 = step2 % 2;
                              Arrays.fill(newPassword, '\0');
                              return result;
                           }
                           return result;
                        }
                        // InvalidPasswordException handler: records the message, the policy's
                        // password-history count and a status naming a reused password.
                        try {
                           invalidPasswordError.getMessage();
                           result.setMessage(invalidPasswordError.getMessage());
                           // Reads the history count from the same PasswordPolicy instance that
                           // was asked to change the password.
                           int maxHistory = passwordPolicy.getMaxHistory();
                           // Passes result together with the history count, and the count again as
                           // the last int argument, to CharBufferState.dispatch.
                           CharBufferState.dispatch(new Object[]{result, Integer.valueOf(maxHistory)},
                                   116729835, -116729834, maxHistory);
                           // Exactly 1 selects the singular status; any other count, including 0,
                           // selects the plural one.
                           if (maxHistory == 1) {
                              TransitionBase.dispatch(new Object[]{result,
                                      TransitionBase.Status.ERROR_INVALID_PASSWORD_ALREADY_USED_SINGULAR},
                                      1472933782, -1472933782, System.identityHashCode(result));
                           } else {
                              TransitionBase.dispatch(new Object[]{result,
                                      TransitionBase.Status.ERROR_INVALID_PASSWORD_ALREADY_USED}, 1472933782,
                                      -1472933782, System.identityHashCode(result));
                           }
                           // The error code is recorded after the status, so a failure in either
                           // dispatch leaves it unset and goes to rethrow.
                           result.setErrorCode(invalidPasswordError.getErrorCode().getValue());
                        } catch (Throwable ex) {
                           failure = ex;
                           break rethrow;
                        }
                        // Zeroing mirrors the other handlers; the counter update uses (c ^ 0x19) +
                        // ((c & 0x19) << 1), which equals c + 25.
                        if (oldPassword != null) {
                           Arrays.fill(oldPassword, '\0');
                           int current = PasswordOperations.flowIndex;
                           int step = (current ^ 0x19) + ((current & 0x19) << 1);
                           flowCounter = step % 128;
                           if (step % 2 != 0) {
                           }
                        }
                        if (newPassword != null) {
                           Arrays.fill(newPassword, '\0');
                           return result;
                        }
                        return result;
                     }
                     // AuthenticationException handler: the remaining-tries count picks the
                     // status. -1 gives INCORRECT_PASSWORD, 0 gives PASSWORD_LOCKED, a positive
                     // count gives REMAINING_TRIES, and counts below -1 get no status. Every count
                     // is stored on result.
                     int remainingTries;
                     afterLocked: {
                        try {
                           authError.getMessage();
                           result.setMessage(authError.getMessage());
                           remainingTries = authError.getRemainingTries();
                           // Only -1 is treated as a plain wrong password; it then also leaves
                           // this block because -1 is not 0.
                           if (remainingTries == -1) {
                              TransitionBase.dispatch(new Object[]{result,
                                      TransitionBase.Status.ERROR_AUTHENTICATION_INCORRECT_PASSWORD},
                                      1472933782, -1472933782, System.identityHashCode(result));
                           }
                           // Any nonzero count skips the locked status; only 0 falls through to
                           // it.
                           if (remainingTries != 0) {
                              break afterLocked;
                           }
                        } catch (Throwable ex) {
                           failure = ex;
                           break rethrow;
                        }
                        // Sets flowIndex to (flowCounter + 19) % 128, and the parity of that sum
                        // selects the branch below.
                        int step = flowCounter + 19;
                        PasswordOperations.flowIndex = step % 128;
                        int parity = step % 2;
                        try {
                           if (parity == 0) {
                              TransitionBase.dispatch(new Object[]{result,
                                      TransitionBase.Status.ERROR_AUTHENTICATION_PASSWORD_LOCKED},
                                      1472933782, -1472933782, System.identityHashCode(result));
                              ((Object) null).hashCode();
                              throw null;
                           }
                           // Reached for a count of exactly 0 when the parity is odd; marks the
                           // password as locked.
                           TransitionBase.dispatch(new Object[]{result,
                                   TransitionBase.Status.ERROR_AUTHENTICATION_PASSWORD_LOCKED}, 1472933782,
                                   -1472933782, System.identityHashCode(result));
                        } catch (Throwable ex) {
                           failure = ex;
                           break rethrow;
                        }
                     }
                     // A count of -1 or 0 leaves this block at once, so only positive counts reach
                     // the REMAINING_TRIES status.
                     afterRemaining: {
                        try {
                           // Example: a count of 3 passes this test and gets REMAINING_TRIES; a
                           // count of 0 already has PASSWORD_LOCKED and skips it.
                           if (remainingTries <= 0) {
                              break afterRemaining;
                           }
                        } catch (Throwable ex) {
                           failure = ex;
                           break rethrow;
                        }
                        int current = PasswordOperations.flowIndex;
                        // ((c | 0x7b) << 1) - (c ^ 0x7b) equals c + 0x7b, that is c + 123, reduced
                        // % 128 into flowCounter.
                        int step = ((current | 0x7b) << 1) - (current ^ 0x7b);
                        flowCounter = step % 128;
                        int parity = step % 2;
                        try {
                           TransitionBase.dispatch(new Object[]{result,
                                   TransitionBase.Status.ERROR_AUTHENTICATION_REMAINING_TRIES}, 1472933782,
                                   -1472933782, System.identityHashCode(result));
                        } catch (Throwable ex) {
                           failure = ex;
                           break rethrow;
                        }
                        // Sets flowIndex to (flowCounter + 71) % 128 after the status has been
                        // dispatched.
                        int step2 = flowCounter + 71;
                        PasswordOperations.flowIndex = step2 % 128;
                        int parity2 = step2 % 2;
                     }
                     try {
                        // The raw count is stored as given, including -1 and 0, so callers can
                        // read it no matter which status was chosen.
                        result.setRemainingTries(remainingTries);
                        result.setErrorCode(authError.getErrorCode().getValue());
                     } catch (Throwable ex) {
                        failure = ex;
                        break rethrow;
                     }
                     // Both counter updates around the wipe are additions reduced % 128, first
                     // flowIndex + 119, then flowCounter + 81.
                     if (oldPassword != null) {
                        int step = PasswordOperations.flowIndex + 119;
                        flowCounter = step % 128;
                        int parity = step % 2;
                        Arrays.fill(oldPassword, '\0');
                        int step2 = flowCounter + 81;
                        PasswordOperations.flowIndex = step2 % 128;
                        int parity2 = step2 % 2;
                     }
                     if (newPassword != null) {
                        Arrays.fill(newPassword, '\0');
                        return result;
                     }
                     return result;
                  }
                  // ValidationException handler: reached from either validate call, before the
                  // policy is consulted, so nothing in the policy changes. Only the message and
                  // the INVALID_FORMAT status are recorded, with no error code or buffer.
                  try {
                     formatError.getMessage();
                     result.setMessage(formatError.getMessage());
                     TransitionBase.dispatch(new Object[]{result,
                             TransitionBase.Status.ERROR_INVALID_FORMAT_PASSWORD}, 1472933782, -1472933782,
                             System.identityHashCode(result));
                  } catch (Throwable ex) {
                     failure = ex;
                     break rethrow;
                  }
                  // Arrays are zeroed even though the policy never saw them.
                  if (oldPassword != null) {
                     Arrays.fill(oldPassword, '\0');
                  }
                  if (newPassword != null) {
                     Arrays.fill(newPassword, '\0');
                     return result;
                  }
                  return result;
               }
               // PasswordNotYetUpdatableException handler: records the message, the
               // NOT_YET_UPDATABLE status and the exception's error code.
               try {
                  notUpdatableError.getMessage();
                  result.setMessage(notUpdatableError.getMessage());
                  TransitionBase.dispatch(new Object[]{result,
                          TransitionBase.Status.ERROR_PASSWORD_NOT_YET_UPDATABLE}, 1472933782, -1472933782,
                          System.identityHashCode(result));
                  // The error code comes from the exception's ErrorCode value, as in the other
                  // handlers that set one.
                  result.setErrorCode(notUpdatableError.getErrorCode().getValue());
               } catch (Throwable ex) {
                  failure = ex;
                  break rethrow;
               }
               if (oldPassword != null) {
                  Arrays.fill(oldPassword, '\0');
               }
               if (newPassword != null) {
                  int step = PasswordOperations.flowIndex + 59;
                  flowCounter = step % 128;
                  int parity = step % 2;
                  Arrays.fill(newPassword, '\0');
                  return result;
               }
               return result;
            }
            // FingerprintAuthenticationRequiredException handler: records the message and status
            // but no error code, matching the same case in doVerifyPassword.
            try {
               fingerprintError.getMessage();
               result.setMessage(fingerprintError.getMessage());
               TransitionBase.dispatch(new Object[]{result,
                       TransitionBase.Status.FINGERPRINT_AUTHENTICATION_REQUIRED}, 1472933782, -1472933782,
                       System.identityHashCode(result));
            } catch (Throwable ex) {
               failure = ex;
               break rethrow;
            }
            if (oldPassword != null) {
               Arrays.fill(oldPassword, '\0');
            }
            // Both null checks guard against callers passing null, which reached the policy
            // unvalidated.
            if (newPassword == null) {
               return result;
            }
            Arrays.fill(newPassword, '\0');
            return result;
         }
         // Reached only when a handler's own calls threw; the arrays are zeroed here because the
         // handler did not get as far as its own wipe.
         if (oldPassword != null) {
            Arrays.fill(oldPassword, '\0');
         }
         if (newPassword != null) {
            Arrays.fill(newPassword, '\0');
         }
         // Throws the failure from the handler, not the exception the handler was processing.
         throw failure;
      } catch (Throwable undeclared) {
         // Rethrows any escaping throwable, checked or not, without wrapping it. sneakyThrow
         // itself throws, so the throw keyword here only tells the compiler that this path ends.
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * Verification counterpart of changePassword, reached only through dispatch. The labeled blocks
    * route outcomes: break done returns result as is, break clearPassword zeroes the password
    * first, and leaving failed zeroes it and rethrows the stored failure. Each caught exception
    * type records its own mix of message, error code, remaining tries and status.
    */
   private static Object doVerifyPassword(Object[] args) {
      try {
         // The layout must be a char[] (or null) first and a ProtectionPolicy second, as
         // verifyPassword builds it; these casts sit outside the inner handlers, so a wrong type
         // escapes unchecked.
         char[] password = (char[]) args[0];
         ProtectionPolicy policy = (ProtectionPolicy) args[1];
         CharBufferState result = new CharBufferState();
         // done is the common exit that returns result; clearPassword sits inside it so that
         // zeroing runs before that exit.
         done: {
            clearPassword: {
               Throwable failure;
               failed: {
                  try {
                     if (false) {
                        throw (AuthenticationException) null;
                     }
                     if (false) {
                        throw (PasswordRequiredException) null;
                     }
                     if (false) {
                        throw (FingerprintNotEnrolledException) null;
                     }
                     if (false) {
                        throw (FingerprintAuthenticationRequiredException) null;
                     }
                     if (false) {
                        throw (PasswordExpiredException) null;
                     }
                     if (false) {
                        throw (UnsupportedDeviceException) null;
                     }
                     if (false) {
                        throw (InternalException) null;
                     }
                     if (false) {
                        throw (LostCredentialsException) null;
                     }
                     ((PasswordPolicy) policy).verifyPassword(password);
                     // Success is recorded only after the policy call returns without throwing; a
                     // null password skips the wipe.
                     result.setSuccess(true);
                     if (password != null) {
                        break clearPassword;
                     }
                     break done;
                  } catch (AuthenticationException authError) {
                     // Same count-to-status mapping as in changePassword: -1 gives
                     // INCORRECT_PASSWORD, 0 gives PASSWORD_LOCKED, a positive count gives
                     // REMAINING_TRIES, and counts below -1 get none.
                     int remainingTries;
                     afterIncorrect: {
                        try {
                           authError.getMessage();
                           result.setMessage(authError.getMessage());
                           remainingTries = authError.getRemainingTries();
                           if (remainingTries != -1) {
                              break afterIncorrect;
                           }
                           TransitionBase.dispatch(new Object[]{result,
                                   TransitionBase.Status.ERROR_AUTHENTICATION_INCORRECT_PASSWORD}, 1472933782,
                                   -1472933782, System.identityHashCode(result));
                        } catch (Throwable ex) {
                           failure = ex;
                           break failed;
                        }
                        // (c ^ 0x1d) + ((c & 0x1d) << 1) equals c + 0x1d, so flowCounter becomes
                        // (flowIndex + 29) % 128.
                        int current = PasswordOperations.flowIndex;
                        int step = (current ^ 0x1d) + ((current & 0x1d) << 1);
                        PasswordOperations.flowCounter = step % 128;
                        if (step % 2 != 0) {
                        }
                     }
                     // Only an exact 0 is reported as locked; -1 already received its status
                     // above.
                     if (remainingTries == 0) {
                        int step = PasswordOperations.flowIndex + 27;
                        PasswordOperations.flowCounter = step % 128;
                        int parity = step % 2;
                        try {
                           TransitionBase.dispatch(new Object[]{result,
                                   TransitionBase.Status.ERROR_AUTHENTICATION_PASSWORD_LOCKED}, 1472933782,
                                   -1472933782, System.identityHashCode(result));
                        } catch (Throwable ex) {
                           failure = ex;
                           break failed;
                        }
                        // The same identity gives flowCounter + 0x1b, that is + 27, reduced % 128
                        // into flowIndex.
                        int current = PasswordOperations.flowCounter;
                        int step2 = (current ^ 0x1b) + ((current & 0x1b) << 1);
                        PasswordOperations.flowIndex = step2 % 128;
                        int parity2 = step2 % 2;
                     }
                     try {
                        // A positive count adds REMAINING_TRIES; the count and error code are then
                        // stored for every count.
                        if (remainingTries > 0) {
                           TransitionBase.dispatch(new Object[]{result,
                                   TransitionBase.Status.ERROR_AUTHENTICATION_REMAINING_TRIES}, 1472933782,
                                   -1472933782, System.identityHashCode(result));
                        }
                        result.setRemainingTries(remainingTries);
                        result.setErrorCode(authError.getErrorCode().getValue());
                     } catch (Throwable ex) {
                        failure = ex;
                        break failed;
                     }
                     // The identity yields flowIndex + 0x5b, that is + 91, into flowCounter; its
                     // parity selects the branch below.
                     int current = PasswordOperations.flowIndex;
                     int step = (current ^ 0x5b) + ((current & 0x5b) << 1);
                     PasswordOperations.flowCounter = step % 128;
                     int parity = step % 2;
                     try {
                        // On even parity the count is stored again, with the same value as just
                        // above, and the password is zeroed when non-null before returning.
                        if (parity == 0) {
                           result.setRemainingTries(authError.getRemainingTries());
                           if (password == null) {
                              break done;
                           }
                           break clearPassword;
                        }
                        result.setRemainingTries(authError.getRemainingTries());
                     } catch (Throwable ex) {
                        failure = ex;
                        break failed;
                     }
                     ((Object) null).hashCode();
                     throw null;
                  } catch (PasswordRequiredException ex) {
                     // PasswordRequiredException handler: the status is dispatched before the
                     // message and error code are set, so a failing dispatch leaves both unset and
                     // falls through to the wipe-and-rethrow exit.
                     try {
                        ex.getMessage();
                        TransitionBase.dispatch(new Object[]{result,
                                TransitionBase.Status.ERROR_PASSWORD_REQUIRED}, 1472933782, -1472933782,
                                System.identityHashCode(result));
                        result.setMessage(ex.getMessage());
                        result.setErrorCode(ex.getErrorCode().getValue());
                        if (password != null) {
                           break clearPassword;
                        }
                        break done;
                     } catch (Throwable inner) {
                        failure = inner;
                     }
                  } catch (FingerprintNotEnrolledException ex) {
                     // In this path FingerprintNotEnrolledException gets its own status, whereas
                     // changePassword groups it with the handlers that record only message and
                     // code.
                     try {
                        ex.getMessage();
                        TransitionBase.dispatch(new Object[]{result,
                                TransitionBase.Status.ERROR_FINGERPRINT_NOT_ENROLLED}, 1472933782, -1472933782,
                                System.identityHashCode(result));
                        result.setMessage(ex.getMessage());
                        result.setErrorCode(ex.getErrorCode().getValue());
                        if (password != null) {
                           break clearPassword;
                        }
                        break done;
                     } catch (Throwable inner) {
                        failure = inner;
                     }
                  } catch (FingerprintAuthenticationRequiredException ex) {
                     // Records the status and message but no error code, as changePassword does
                     // for this type.
                     try {
                        ex.getMessage();
                        TransitionBase.dispatch(new Object[]{result,
                                TransitionBase.Status.FINGERPRINT_AUTHENTICATION_REQUIRED}, 1472933782,
                                -1472933782, System.identityHashCode(result));
                        result.setMessage(ex.getMessage());
                        if (password != null) {
                           break clearPassword;
                        }
                        break done;
                     } catch (Throwable inner) {
                        failure = inner;
                     }
                  } catch (PasswordExpiredException ex) {
                     // PasswordExpiredException is handled only in this verify path;
                     // changePassword has no clause for it.
                     try {
                        ex.getMessage();
                        TransitionBase.dispatch(new Object[]{result,
                                TransitionBase.Status.ERROR_PASSWORD_EXPIRED}, 1472933782, -1472933782,
                                System.identityHashCode(result));
                        result.setMessage(ex.getMessage());
                        result.setErrorCode(ex.getErrorCode().getValue());
                        if (password != null) {
                           break clearPassword;
                        }
                        break done;
                     } catch (Throwable inner) {
                        failure = inner;
                     }
                  } catch (UnsupportedDeviceException ex) {
                     // Records the UNSUPPORTED_DEVICE status, message and error code;
                     // changePassword records only the message and code for this type.
                     try {
                        ex.getMessage();
                        TransitionBase.dispatch(new Object[]{result,
                                TransitionBase.Status.ERROR_UNSUPPORTED_DEVICE}, 1472933782, -1472933782,
                                System.identityHashCode(result));
                        result.setMessage(ex.getMessage());
                        result.setErrorCode(ex.getErrorCode().getValue());
                        if (password != null) {
                           break clearPassword;
                        }
                        break done;
                     } catch (Throwable inner) {
                        failure = inner;
                     }
                  } catch (InternalException | LostCredentialsException ex) {
                     // InternalException and LostCredentialsException share a handler that sets
                     // message and error code without any TransitionBase status.
                     BaseException baseError = ex;
                     try {
                        baseError.getMessage();
                        result.setMessage(baseError.getMessage());
                        result.setErrorCode(baseError.getErrorCode().getValue());
                        if (password != null) {
                           break clearPassword;
                        }
                        break done;
                     } catch (Throwable inner) {
                        failure = inner;
                     }
                  } catch (Throwable ex) {
                     // Catch-all, which also covers a ClassCastException from the PasswordPolicy
                     // cast and a NullPointerException from a null policy; only the message is
                     // recorded.
                     try {
                        ex.getMessage();
                        result.setMessage(ex.getMessage());
                     } catch (Throwable inner) {
                        failure = inner;
                        break failed;
                     }
                     if (password != null) {
                        int current = PasswordOperations.flowCounter;
                        // (c ^ 0x61) + ((c & 0x61) << 1) equals c + 97, reduced % 128 into
                        // flowIndex.
                        int step = (current ^ 0x61) + ((current & 0x61) << 1);
                        PasswordOperations.flowIndex = step % 128;
                        if (step % 2 == 0) {
                        }
                        break clearPassword;
                     }
                     break done;
                  }
               }
               // Exit of the failed block: a handler's own call threw, so the password is zeroed
               // before that failure is rethrown.
               if (password != null) {
                  Arrays.fill(password, '\0');
               }
               throw failure;
            }
            // password is non-null here, because each break into clearPassword is guarded by a
            // null check.
            Arrays.fill(password, '\0');
            int current = PasswordOperations.flowIndex;
            // ((c | 0x5b) << 1) - (c ^ 0x5b) equals c + 91, reduced % 128 into flowCounter.
            int step = ((current | 0x5b) << 1) - (current ^ 0x5b);
            PasswordOperations.flowCounter = step % 128;
            int parity = step % 2;
         }
         // Common exit for the non-throwing paths, whether or not the password was zeroed; sets
         // flowIndex to (flowCounter + 49) % 128.
         int step = PasswordOperations.flowCounter + 49;
         PasswordOperations.flowIndex = step % 128;
         int parity = step % 2;
         // The returned CharBufferState never carries a password buffer in this path; only
         // changePassword sets one.
         return result;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * Static entry point, so no InputValidator runs and the password goes to the policy unchecked.
    * The passed array is zeroed on the paths that clear it, so callers must not reuse it.
    */
   public static CharBufferState verifyPassword(char[] password, ProtectionPolicy policy) {
      // The array order must match the casts in doVerifyPassword; the time-based last argument has
      // no effect on the result.
      return (CharBufferState) dispatch(new Object[]{password, policy}, -1981593954, 1981593954,
              (int) System.currentTimeMillis());
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Because of erasure, the cast to T is not checked at run time, so the original throwable
      // propagates unchanged and its checked-ness is hidden from the compiler.
      throw (T) thrown;
   }
}
