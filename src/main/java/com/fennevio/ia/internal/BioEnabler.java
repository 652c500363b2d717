package com.fennevio.ia.internal;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;

import java.util.Arrays;

class BioEnabler {
    private final InputValidator helper;

    static {
        ClassRegistry.register(BioEnabler.class);
    }

    public BioEnabler() {
        helper = new InputValidator();
    }

    public final FingerprintResult enableBio(ProtectionPolicy policy,
            
            char[] password) {
        FingerprintResult responseBuilder = new FingerprintResult();
        try {
            if (password != null) {
                // checks the password format (length 1 to 128) before enabling
                helper.validate(new String(password), ValidationPatterns.TEXT, 1,
                        128, true);
            }
            BioPasswordPolicy bioPasswordPolicy = (BioPasswordPolicy) policy;
            if (bioPasswordPolicy != null) {
                if (password == null) {
                    bioPasswordPolicy.disableBioAuthentication();
                } else {
                    bioPasswordPolicy.enableBioAuthentication(password);
                }
            }
            responseBuilder.setSuccess(true);
            if (password != null) {
                responseBuilder.setBioEnabled(true);
                return responseBuilder;
            }
            responseBuilder.setBioEnabled(false);
            return responseBuilder;
        } catch (PasswordExpiredException e) {
            e.getMessage();
            responseBuilder.setMessage(e.getMessage());
            TransitionBase.dispatch(new Object[]{responseBuilder, TransitionBase.Status.ERROR_PASSWORD_EXPIRED}, 1472933782, -1472933782, System.identityHashCode(responseBuilder));
            responseBuilder.setErrorCode(e.getErrorCode().getValue());
        } catch (AuthenticationException e) {
            e.getMessage();
            int remainingTries = e.getRemainingTries();
            if (remainingTries == -1) {
                TransitionBase.dispatch(new Object[]{responseBuilder, TransitionBase.Status.ERROR_AUTHENTICATION_INCORRECT_PASSWORD}, 1472933782, -1472933782, System.identityHashCode(responseBuilder));
            }
            if (remainingTries == 0) {
                TransitionBase.dispatch(new Object[]{responseBuilder, TransitionBase.Status.ERROR_AUTHENTICATION_PASSWORD_LOCKED}, 1472933782, -1472933782, System.identityHashCode(responseBuilder));
            }
            if (remainingTries > 0) {
                TransitionBase.dispatch(new Object[]{responseBuilder, TransitionBase.Status.ERROR_AUTHENTICATION_REMAINING_TRIES}, 1472933782, -1472933782, System.identityHashCode(responseBuilder));
            }
            responseBuilder.setMessage(e.getMessage());
            responseBuilder.setErrorCode(e.getErrorCode().getValue());
            int triesLeft = e.getRemainingTries();
            FingerprintResult.applyRemainingTries(new Object[]{responseBuilder, Integer.valueOf(triesLeft)}, -1818879098, 1818879099, triesLeft);
        } catch (ValidationException e) {
            e.getMessage();
            responseBuilder.setMessage(e.getMessage());
            TransitionBase.dispatch(new Object[]{responseBuilder, TransitionBase.Status.ERROR_INVALID_FORMAT_PASSWORD}, 1472933782, -1472933782, System.identityHashCode(responseBuilder));
        } catch (UnsupportedDeviceException e) {
            e.getMessage();
            responseBuilder.setMessage(e.getMessage());
            TransitionBase.dispatch(new Object[]{responseBuilder, TransitionBase.Status.ERROR_UNSUPPORTED_DEVICE}, 1472933782, -1472933782, System.identityHashCode(responseBuilder));
            responseBuilder.setErrorCode(e.getErrorCode().getValue());
        } catch (FingerprintNotEnrolledException e) {
            e.getMessage();
            responseBuilder.setMessage(e.getMessage());
            TransitionBase.dispatch(new Object[]{responseBuilder, TransitionBase.Status.ERROR_FINGERPRINT_NOT_ENROLLED}, 1472933782, -1472933782, System.identityHashCode(responseBuilder));
            responseBuilder.setErrorCode(e.getErrorCode().getValue());
        } catch (FingerprintAuthenticationRequiredException e) {
            e.getMessage();
            responseBuilder.setMessage(e.getMessage());
            TransitionBase.dispatch(new Object[]{responseBuilder, TransitionBase.Status.FINGERPRINT_AUTHENTICATION_REQUIRED}, 1472933782, -1472933782, System.identityHashCode(responseBuilder));
            responseBuilder.setErrorCode(e.getErrorCode().getValue());
        } catch (InternalException | LostCredentialsException e) {
            e.getMessage();
            responseBuilder.setMessage(e.getMessage());
            responseBuilder.setErrorCode(e.getErrorCode().getValue());
        } catch (Throwable th) {
            th.getMessage();
            responseBuilder.setMessage(th.getMessage());
        } finally {
            // the caller's password is wiped in every case
            if (password != null) {
                Arrays.fill(password, '\u0000');
            }
        }
        return responseBuilder;
    }
}
