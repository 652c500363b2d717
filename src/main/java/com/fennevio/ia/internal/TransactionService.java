package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.CredentialsExpiredException;
import com.fennevio.ia.service.exception.ErrorCode;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.FingerprintNotEnrolledException;
import com.fennevio.ia.service.exception.GooglePlayServicesObsoleteException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.InvalidPasswordException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.SerialNumberRequiredException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.ServerProtocolException;
import com.fennevio.ia.service.exception.ServerUnsupportedOperationException;
import com.fennevio.ia.service.exception.UnsafeDeviceException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;
import com.fennevio.ia.service.transaction.Container;
import com.fennevio.ia.service.transaction.ContainerInitialization;
import com.fennevio.ia.service.transaction.ContainerRenewal;
import com.fennevio.ia.service.transaction.Device;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class has the methods that can be used to initialize, renew
 * or doing other container related operations.
 */
public class TransactionService {
    final InputValidator validator;
    final Context context;

    static {
        ClassRegistry.register(TransactionService.class);
    }

    public TransactionService(Context app) {
        this.context = app;
        this.validator = new InputValidator();
    }

    /**
     * Synchronous call to create a container on the device.
     * 
     * @param oSerialNumber
     *            The activation code; when set, the server URL, user-id and
     *            invite code are not used.
     * @param serverUrl
     *            The IA instance where this credential belongs to.
     * @param userId
     *            The user-id.
     * @param otp
     *            The invite code associated with the user-id in the IA instance.
     * @param pushId
     *            The push id
     * @param listener
     *            The listener for events during the operation.
     * @return The {@link ContainerResult} with the results after the operation.
     */
    public final ContainerResult read(
    		SecureString oSerialNumber,
    		String serverUrl, 
    		String userId, 
    		char[] otp, 
    		String pushId,
            EventListener listener) {
        // Each catch fills only some fields of this result, and the rest keep the defaults ContainerResult
        // gives them.
        ContainerResult oKeyResult = new ContainerResult();
        ContainerInitialization oInit = null;
        // result code reported when one of the input checks fails
        ContainerResult.Status checkError = null;
        try {
        	String deviceName = DeviceProvider.getDeviceName(this.context);
        	this.validator.validate(deviceName,
        			ValidationPatterns.TEXT, 1, 128, false);
        	// The URL, user-id and invite code are checked only when all three are given. If any
        	// of them is null, they are not checked here, and the code below then requires a
        	// serial number.
        	if (serverUrl != null && userId != null && otp != null) {
        		checkError = ContainerResult.Status.ERROR_BAD_URL;
        		this.validator.validate(serverUrl,
        				"^[0-9a-zA-Z][-.\\w]*[0-9a-zA-Z](\\:[0-9]+)?\\/[a-zA-Z0-9\\_]+$", 8, 128, false);
        		checkError = ContainerResult.Status.ERROR_BAD_INVITE_USER_CODE;
        		this.validator.validate(userId,
        				ValidationPatterns.TEXT, 1, 128, true);
        		// The otp and userId checks share ERROR_BAD_INVITE_USER_CODE because checkError is
        		// not changed between them. \p{Print} limits the otp to printable ASCII.
        		this.validator.validate(new String(otp), "^\\p{Print}+$", 1, 128, false);
        	}

			Device oDevice = DeviceProvider.getDevice(this.context, null);
			if (oDevice == null)
				throw new Throwable("Device object is null");
            oInit = new ContainerInitialization();
            // A serial number takes precedence, so the URL, user-id and invite code are ignored
            // even when all of them are set.
            if (oSerialNumber != null) {
            	// The container gets its own copy of exactly length() chars, because the source
            	// array is zeroed in the finally block.
            	oInit.activationCode = Arrays.copyOf(oSerialNumber.chars, oSerialNumber.length());
            }
            else {
            	// no serial number
       			if (serverUrl != null && userId != null && otp != null) {
                	oInit.serverUrl = serverUrl;
                	oInit.userId = userId;
                	oInit.inviteCode = otp;
                }
                else
            		throw new Throwable("Missing required activation parameters");
            }
            
            // The config values are written before createContainer runs, so that call sees them.
            writeConfig();
            oInit.pushId = pushId;
			oInit.deviceFriendlyName = deviceName;
            oKeyResult.container = oDevice.createContainer(oInit, null, listener);
            
        } catch (GooglePlayServicesObsoleteException oGP) {
        	oKeyResult.status = ContainerResult.Status.ERROR_GOOGLE_PLAY_SERVICES_OBSOLETE;
            oKeyResult.message = oGP.getMessage();
            oKeyResult.errorCode = (oGP.getErrorCode().getValue());
            oKeyResult.nativeErrorCode = oGP.getNativeErrorCode();
            
        } catch (RemoteException oR) {
        	oKeyResult.message = oR.getMessage();
			oKeyResult.status = ContainerResult.Status.ERROR_REMOTE;
			oKeyResult.errorCode = (oR.getErrorCode().getValue());
            
        } catch (ValidationException oCheck) {
        	oKeyResult.message = oCheck.getMessage();
        	oKeyResult.status = checkError;

        } catch (PasswordCancelledException oPC) {
        	
        	oKeyResult.status = ContainerResult.Status.ERROR_PASSWORD_CANCELLED;
            oKeyResult.message = oPC.getMessage();
            
        } catch (AuthenticationException oA) {
            
            oKeyResult.message = oA.getMessage();
            oKeyResult.status = ContainerResult.Status.ERROR_BAD_INVITE_USER_CODE; // user/invite code as cause
            oKeyResult.errorCode = (oA.getErrorCode().getValue());
            
        }  catch (InvalidPasswordException oI) {
            
            oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION;
            oKeyResult.message = oI.getMessage();
            oKeyResult.errorCode = (oI.getErrorCode().getValue());

        }  catch (InvalidParameterException oV) {
            oV.getParameter().getId();
        	oKeyResult.message = oV.getMessage();
        	oKeyResult.status = ContainerResult.Status.ERROR_INVALID_ARGUMENT;
            oKeyResult.errorCode = (oV.getErrorCode().getValue());
            
        } catch (UnsupportedDeviceException oU) {
        	oKeyResult.message = oU.getMessage();
        	oKeyResult.status = ContainerResult.Status.ERROR_UNSUPPORTED_DEVICE;
        	oKeyResult.errorCode = (oU.getErrorCode().getValue());
            
        } catch (UnsafeDeviceException oUD) {
            
            oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION;
            oKeyResult.message = oUD.getMessage();
            oKeyResult.errorCode = (oUD.getErrorCode().getValue());
            
        } catch (FingerprintNotEnrolledException oFNE) {
            
            oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION;
            oKeyResult.message = oFNE.getMessage();
            oKeyResult.errorCode = (oFNE.getErrorCode().getValue());

        } catch (FingerprintAuthenticationRequiredException foFAR) {
        	
            oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION;
            oKeyResult.message = foFAR.getMessage();
            oKeyResult.errorCode = (foFAR.getErrorCode().getValue());
            
        } catch (LostCredentialsException oLost) {
            
            oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION;
            oKeyResult.message = oLost.getMessage();
            oKeyResult.errorCode = (oLost.getErrorCode().getValue());
            
        } catch (ServerProtocolException oSP) {
            
            oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION;
            oKeyResult.message = oSP.getMessage();
            oKeyResult.errorCode = (oSP.getErrorCode().getValue());
            
        } catch (InternalException oIE) {
        	
            oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION;
            oKeyResult.message = oIE.getMessage();
            oKeyResult.errorCode = (oIE.getErrorCode().getValue());
            
        }  catch (Throwable th) {
        	
            th.getMessage();
            oKeyResult.status = ContainerResult.Status.DEFAULT;
            oKeyResult.message = th.getMessage();
            oKeyResult.errorCode = (ErrorCode.Internal.getValue());
            
        }
        finally
        {
        	 if (oInit != null)
        		 oInit.reset();

             if ( oSerialNumber != null) {
            	 Arrays.fill( oSerialNumber.chars, (char) 0);
             }
             if (otp != null) {
            	 Arrays.fill(otp, (char) 0);
             }
        }
        return oKeyResult;
    }

    /**
     * Synchronous call to renew the credential.
     * 
     * @param oContainer
     *            The container to be renewed.
     * @param renewInfo
     *            The renewal parameters; its password is cleared afterwards.
     * @param listener
     *            The listener for events during the operation.
     * @return The {@link ContainerResult} containing the result of the renew operation.
     */
    public final ContainerResult store(
    		Container oContainer,
            ContainerRenewal renewInfo,
            EventListener listener) {
        ContainerResult oKeyResult = new ContainerResult();
        try {
        	String deviceName = DeviceProvider.getDeviceName(this.context);
        	this.validator.validate(deviceName,
        			ValidationPatterns.TEXT, 1, 128, false);
        	
			// The config values are written and the device name is set before renew, so the
			// renewal carries them.
			writeConfig();
			renewInfo.deviceFriendlyName = deviceName;
			
			ConnectionConfiguration sslConfig = new ConnectionConfiguration();
			sslConfig.setTrustManager(new PinningTrustManager(DeviceProvider.hostCache, new KeyStoreLoader(this.context).getKeyStore()));

			// The trust manager is attached to the container before renew, so the renewal
			// connection uses it.
			oContainer.setConnectionConfiguration(sslConfig);
            oContainer.renew(renewInfo, null, listener);
            
            // This is set only when renew returns without throwing. Every failure leaves it as ContainerResult
            // set it.
            oKeyResult.success = true;
            
        } catch (GooglePlayServicesObsoleteException oGP) {
        	
        	oKeyResult.status = ContainerResult.Status.ERROR_GOOGLE_PLAY_SERVICES_OBSOLETE;
            oKeyResult.message = oGP.getMessage();
            oKeyResult.errorCode = (oGP.getErrorCode().getValue());
            oKeyResult.nativeErrorCode = oGP.getNativeErrorCode();
            
		} catch (CredentialsExpiredException oC) {
            
			oKeyResult.status = ContainerResult.Status.ERROR_CREDENTIALS_EXPIRED;
			oKeyResult.message = oC.getMessage();
			oKeyResult.errorCode = (oC.getErrorCode().getValue());
			
		} catch (ServerUnsupportedOperationException oSU) {
        	
        	oKeyResult.status = ContainerResult.Status.ERROR_UNSUPPORTED_OPERATION;
            oKeyResult.message = oSU.getMessage();
            oKeyResult.errorCode = (oSU.getErrorCode().getValue());
            
        } catch (UnsupportedDeviceException oUD) {
        	
        	oKeyResult.status = ContainerResult.Status.ERROR_UNSUPPORTED_DEVICE;
            oKeyResult.message = oUD.getMessage();
            oKeyResult.errorCode = (oUD.getErrorCode().getValue());
            
        } catch (RemoteException oR) {
        	
        	oKeyResult.status = ContainerResult.Status.ERROR_REMOTE;
            oKeyResult.message = oR.getMessage();
            oKeyResult.errorCode = (oR.getErrorCode().getValue());

        } catch (FingerprintAuthenticationRequiredException foS) {
        	
        	oKeyResult.status = ContainerResult.Status.FINGERPRINT_IN_PROGRESS;
            oKeyResult.message = foS.getMessage();
            oKeyResult.errorCode = (foS.getErrorCode().getValue());
            
        } catch (AuthenticationException oA) {
        	
            oKeyResult.message = oA.getMessage();

            // The remaining-tries value decides the code: -1 means an incorrect password, 0 means
            // the password is locked, and more than 0 means tries remain. Any other negative value
            // leaves the code as ContainerResult set it. The count itself is always copied below.
            if (oA.getRemainingTries() == -1)
            {
            	oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION_INCORRECT_PASSWORD;
            }
            if (oA.getRemainingTries() == 0)
            {
            	oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION_PASSWORD_LOCKED;
            }
            if (oA.getRemainingTries() > 0)
            {
            	oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION_REMAINING_TRIES;
            }

            oKeyResult.remainingTries = oA.getRemainingTries();
            oKeyResult.errorCode = (oA.getErrorCode().getValue());

        } catch (PasswordExpiredException oP) {
        	
        	oKeyResult.status = ContainerResult.Status.ERROR_PASSWORD_EXPIRED;
            oKeyResult.message = oP.getMessage();
            oKeyResult.errorCode = (oP.getErrorCode().getValue());
            
        } catch (PasswordCancelledException oB) {
            
        	oKeyResult.status = ContainerResult.Status.ERROR_PASSWORD_CANCELLED;
            oKeyResult.message = oB.getMessage();
            
        } catch (PasswordRequiredException oPR) {
        	
        	oKeyResult.status = ContainerResult.Status.ERROR_PASSWORD_REQUIRED;
            oKeyResult.message = oPR.getMessage();
            oKeyResult.errorCode = (oPR.getErrorCode().getValue());
            
        } catch (UnsafeDeviceException | InternalException | ServerProtocolException | LostCredentialsException | ServerOperationFailedException | FingerprintNotEnrolledException bEx) {
            
            oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION;
            oKeyResult.message = bEx.getMessage();
            oKeyResult.errorCode = (bEx.getErrorCode().getValue());
            
        } catch (ValidationException oCheck) {

            oKeyResult.status = ContainerResult.Status.ERROR_AUTHENTICATION;
            oKeyResult.message = oCheck.getMessage();

        } catch (Throwable th) {
            
        	th.getMessage();
            oKeyResult.status = ContainerResult.Status.DEFAULT;
            oKeyResult.message = th.getMessage();
        }
		finally {
			
			 if (renewInfo.password != null) {
		          Arrays.fill(renewInfo.password, (char) 0);
			 }		
		}
		return oKeyResult;
	}

    /**
     * Gets a list of containers that are created in the device.
     * 
     * @return The list of containers as {@link ContainerState}
     */
	public final ContainerState getState() {
        ContainerState oList = new ContainerState();
        try {

	        Container[] containerArray = new Container[0];
	        ArrayList<Container> containerList;
	        Device oDevice;
			oDevice = DeviceProvider.getDevice(this.context, null);
			// When there is no device, the result has a message but no list.
			if (oDevice == null) {
				oList.message = "Device object is null";
				return oList;
			}
			containerList = new ArrayList<Container>();
			
			// These two failures fall through with an empty array, so the caller gets an empty
			// list and no message.
			try {
				containerArray = oDevice.findContainers(null);
			} catch (InternalException eI) {
				// the list stays empty
			} catch (UnsupportedDeviceException eU) {
				containerArray = new Container[0];
			}
	        // findContainers may return null here. In that case the list is returned empty.
	        if (containerArray != null) {
	            if (containerArray.length > 0) {
	                for (int i3 = 0; i3 < containerArray.length; i3++) {
	                    containerList.add(containerArray[i3]);
	                }
	            }
	        }
	        
            oList.containers = containerList;
            
        } catch (SerialNumberRequiredException e) {
        	
            oList.status = ContainerResult.Status.ERROR_SERIAL_NUMBER_REQUIRED;
            oList.message = "need serial number";
            
        } catch (Throwable e2) {
        	
        	oList.message = e2.getMessage();

        }
        return oList;
    }

    /**
     * This returns the property value exactly as the container gives it. Any failure is rethrown
     * wrapped, with the original kept as the cause.
     */
    public static char[] readProperty(Container container, String prop) {
        char[] oPropertyValue = null;
        try {
	        oPropertyValue = container.getProperty(prop);
			
		} catch (Throwable eP) {
			// sneakyThrow never returns. The throw keyword only tells the compiler that the method
			// ends here, so no return value is needed.
			throw sneakyThrow(new Throwable("Failed to get property", eP));
		}
        return oPropertyValue;
    }
	
    // reports the non-zero risk probe results under their codes
	private void writeConfig() {
		new SampledInvoker();
		int value = SampledInvoker.sampleContextCall(this.context, 0.5);
		// A zero value is skipped, so any value already stored under that key stays unchanged.
		if (value != 0) {
            MotionHelper.launch(this.context, "10503", value);
        }
		value = SampledInvoker.sampleStaticCall(0.5);
		if (value != 0) {
            MotionHelper.launch(this.context, "10504", value);
        }
		value = SampledInvoker.sampleSecondaryContextCall(this.context, 0.5);
		if (value != 0) {
            MotionHelper.launch(this.context, "10505", value);
        }
		value = SampledInvoker.sampleFlaggedContextCall(this.context, 0.5);
		if (value != 0) {
            MotionHelper.launch(this.context, "10506", value);
        }
		// These two keys are written in the order 10508 then 10507.
		value = SampledInvoker.sampleInstanceCall(this.context, 0.7);
		if (value != 0) {
            MotionHelper.launch(this.context, "10508", value);
        }
		value = SampledInvoker.sampleTertiaryContextCall(this.context, 0.7);
		if (value != 0) {
            MotionHelper.launch(this.context, "10507", value);
        }
	}

	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
