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
class KeyPosition {
    final obtainVelocityTracker validator;
    final Context context;

    static {
        getSelectedNavigationIndex.RemoteActionCompatParcelizer(KeyPosition.class);
    }

    public KeyPosition(Context app) {
        this.context = app;
        this.validator = new onViewRemoved();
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
     * @return The {@link Key} with the results after the operation.
     */
    public final Key read(
    		onViewAdded oSerialNumber,
    		String serverUrl, 
    		String userId, 
    		char[] otp, 
    		String pushId,
            EventListener listener) {
        // Each catch fills only some fields of this result, and the rest keep the defaults Key
        // gives them.
        Key oKeyResult = new Key();
        ContainerInitialization oInit = null;
        // result code reported when one of the input checks fails
        setToolPosition.ComponentActivity checkError = null;
        try {
        	String deviceName = getConstraintSet.IconCompatParcelizer(this.context);
        	this.validator.RemoteActionCompatParcelizer(deviceName,
        			SearchView$SearchAutoComplete.read.getLastCustomNonConfigurationInstance, 1, 128, false);
        	// The URL, user-id and invite code are checked only when all three are given. If any
        	// of them is null, they are not checked here, and the code below then requires a
        	// serial number.
        	if (serverUrl != null && userId != null && otp != null) {
        		checkError = setToolPosition.ComponentActivity.ERROR_BAD_URL;
        		this.validator.RemoteActionCompatParcelizer(serverUrl,
        				"^[0-9a-zA-Z][-.\\w]*[0-9a-zA-Z](\\:[0-9]+)?\\/[a-zA-Z0-9\\_]+$", 8, 128, false);
        		checkError = setToolPosition.ComponentActivity.ERROR_BAD_INVITE_USER_CODE;
        		this.validator.RemoteActionCompatParcelizer(userId,
        				SearchView$SearchAutoComplete.read.getSavedStateRegistry, 1, 128, true);
        		// The otp and userId checks share ERROR_BAD_INVITE_USER_CODE because checkError is
        		// not changed between them. \p{Print} limits the otp to printable ASCII.
        		this.validator.RemoteActionCompatParcelizer(new String(otp), "^\\p{Print}+$", 1, 128, false);
        	}

			Device oDevice = getConstraintSet.read(this.context, null);
			if (oDevice == null)
				throw new Throwable("Device object is null");
            oInit = new ContainerInitialization();
            // A serial number takes precedence, so the URL, user-id and invite code are ignored
            // even when all of them are set.
            if (oSerialNumber != null) {
            	// The container gets its own copy of exactly length() chars, because the source
            	// array is zeroed in the finally block.
            	oInit.activationCode = Arrays.copyOf(oSerialNumber.IconCompatParcelizer, oSerialNumber.length());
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
            oKeyResult.write = oDevice.createContainer(oInit, null, listener);
            
        } catch (GooglePlayServicesObsoleteException oGP) {
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_GOOGLE_PLAY_SERVICES_OBSOLETE;
            oKeyResult.read = oGP.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oGP.getErrorCode().getValue());
            oKeyResult.getLastCustomNonConfigurationInstance = oGP.getNativeErrorCode();
            
        } catch (RemoteException oR) {
        	oKeyResult.read = oR.getMessage();
			oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_REMOTE;
			oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oR.getErrorCode().getValue());
            
        } catch (rebuildScene oCheck) {
        	oKeyResult.read = oCheck.getMessage();
        	oKeyResult.IconCompatParcelizer = checkError;

        } catch (PasswordCancelledException oPC) {
        	
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_PASSWORD_CANCELLED;
            oKeyResult.read = oPC.getMessage();
            
        } catch (AuthenticationException oA) {
            
            oKeyResult.read = oA.getMessage();
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_BAD_INVITE_USER_CODE; // user/invite code as cause
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oA.getErrorCode().getValue());
            
        }  catch (InvalidPasswordException oI) {
            
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION;
            oKeyResult.read = oI.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oI.getErrorCode().getValue());

        }  catch (InvalidParameterException oV) {
            oV.getParameter().getId();
        	oKeyResult.read = oV.getMessage();
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_INVALID_ARGUMENT;
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oV.getErrorCode().getValue());
            
        } catch (UnsupportedDeviceException oU) {
        	oKeyResult.read = oU.getMessage();
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_UNSUPPORTED_DEVICE;
        	oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oU.getErrorCode().getValue());
            
        } catch (UnsafeDeviceException oUD) {
            
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION;
            oKeyResult.read = oUD.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oUD.getErrorCode().getValue());
            
        } catch (FingerprintNotEnrolledException oFNE) {
            
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION;
            oKeyResult.read = oFNE.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oFNE.getErrorCode().getValue());

        } catch (FingerprintAuthenticationRequiredException foFAR) {
        	
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION;
            oKeyResult.read = foFAR.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(foFAR.getErrorCode().getValue());
            
        } catch (LostCredentialsException oLost) {
            
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION;
            oKeyResult.read = oLost.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oLost.getErrorCode().getValue());
            
        } catch (ServerProtocolException oSP) {
            
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION;
            oKeyResult.read = oSP.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oSP.getErrorCode().getValue());
            
        } catch (InternalException oIE) {
        	
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION;
            oKeyResult.read = oIE.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oIE.getErrorCode().getValue());
            
        }  catch (Throwable th) {
        	
            th.getMessage();
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.DEFAULT;
            oKeyResult.read = th.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(ErrorCode.Internal.getValue());
            
        }
        finally
        {
        	 if (oInit != null)
        		 oInit.reset();

             if ( oSerialNumber != null) {
            	 Arrays.fill( oSerialNumber.IconCompatParcelizer, (char) 0);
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
     * @return The {@link Key} containing the result of the renew operation.
     */
    public final Key IconCompatParcelizer(
    		Container oContainer,
            ContainerRenewal renewInfo,
            EventListener listener) {
        Key oKeyResult = new Key();
        try {
        	String deviceName = getConstraintSet.IconCompatParcelizer(this.context);
        	this.validator.RemoteActionCompatParcelizer(deviceName,
        			SearchView$SearchAutoComplete.read.getLastCustomNonConfigurationInstance, 1, 128, false);
        	
			// The config values are written and the device name is set before renew, so the
			// renewal carries them.
			writeConfig();
			renewInfo.deviceFriendlyName = deviceName;
			
			ConnectionConfiguration sslConfig = new ConnectionConfiguration();
			sslConfig.setTrustManager(new getDrawPath(getConstraintSet.ComponentActivity, new setDrawPath(this.context).read));

			// The trust manager is attached to the container before renew, so the renewal
			// connection uses it.
			oContainer.setConnectionConfiguration(sslConfig);
            oContainer.renew(renewInfo, null, listener);
            
            // This is set only when renew returns without throwing. Every failure leaves it as Key
            // set it.
            oKeyResult.RemoteActionCompatParcelizer = true;
            
        } catch (GooglePlayServicesObsoleteException oGP) {
        	
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_GOOGLE_PLAY_SERVICES_OBSOLETE;
            oKeyResult.read = oGP.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oGP.getErrorCode().getValue());
            oKeyResult.getLastCustomNonConfigurationInstance = oGP.getNativeErrorCode();
            
		} catch (CredentialsExpiredException oC) {
            
			oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_CREDENTIALS_EXPIRED;
			oKeyResult.read = oC.getMessage();
			oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oC.getErrorCode().getValue());
			
		} catch (ServerUnsupportedOperationException oSU) {
        	
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_UNSUPPORTED_OPERATION;
            oKeyResult.read = oSU.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oSU.getErrorCode().getValue());
            
        } catch (UnsupportedDeviceException oUD) {
        	
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_UNSUPPORTED_DEVICE;
            oKeyResult.read = oUD.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oUD.getErrorCode().getValue());
            
        } catch (RemoteException oR) {
        	
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_REMOTE;
            oKeyResult.read = oR.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oR.getErrorCode().getValue());

        } catch (FingerprintAuthenticationRequiredException foS) {
        	
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.FINGERPRINT_IN_PROGRESS;
            oKeyResult.read = foS.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(foS.getErrorCode().getValue());
            
        } catch (AuthenticationException oA) {
        	
            oKeyResult.read = oA.getMessage();

            // The remaining-tries value decides the code: -1 means an incorrect password, 0 means
            // the password is locked, and more than 0 means tries remain. Any other negative value
            // leaves the code as Key set it. The count itself is always copied below.
            if (oA.getRemainingTries() == -1)
            {
            	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION_INCORRECT_PASSWORD;
            }
            if (oA.getRemainingTries() == 0)
            {
            	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION_PASSWORD_LOCKED;
            }
            if (oA.getRemainingTries() > 0)
            {
            	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION_REMAINING_TRIES;
            }

            oKeyResult.getDefaultViewModelProviderFactory = oA.getRemainingTries();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oA.getErrorCode().getValue());

        } catch (PasswordExpiredException oP) {
        	
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_PASSWORD_EXPIRED;
            oKeyResult.read = oP.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oP.getErrorCode().getValue());
            
        } catch (PasswordCancelledException oB) {
            
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_PASSWORD_CANCELLED;
            oKeyResult.read = oB.getMessage();
            
        } catch (PasswordRequiredException oPR) {
        	
        	oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_PASSWORD_REQUIRED;
            oKeyResult.read = oPR.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(oPR.getErrorCode().getValue());
            
        } catch (UnsafeDeviceException | InternalException | ServerProtocolException | LostCredentialsException | ServerOperationFailedException | FingerprintNotEnrolledException bEx) {
            
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION;
            oKeyResult.read = bEx.getMessage();
            oKeyResult.ComponentActivity_3 = onTransitionCompleted.ComponentActivity(bEx.getErrorCode().getValue());
            
        } catch (rebuildScene oCheck) {

            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_AUTHENTICATION;
            oKeyResult.read = oCheck.getMessage();

        } catch (Throwable th) {
            
        	th.getMessage();
            oKeyResult.IconCompatParcelizer = setToolPosition.ComponentActivity.DEFAULT;
            oKeyResult.read = th.getMessage();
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
     * @return The list of containers as {@link getAttributeNames}
     */
	public final getAttributeNames IconCompatParcelizer() {
        getAttributeNames oList = new getAttributeNames();
        try {

	        Container[] containerArray = new Container[0];
	        ArrayList<Container> containerList;
	        Device oDevice;
			oDevice = getConstraintSet.read(this.context, null);
			// When there is no device, the result has a message but no list.
			if (oDevice == null) {
				oList.read = "Device object is null";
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
	        
            oList.write = containerList;
            
        } catch (SerialNumberRequiredException e) {
        	
            oList.IconCompatParcelizer = setToolPosition.ComponentActivity.ERROR_SERIAL_NUMBER_REQUIRED;
            oList.read = "need serial number";
            
        } catch (Throwable e2) {
        	
        	oList.read = e2.getMessage();

        }
        return oList;
    }

    /**
     * This returns the property value exactly as the container gives it. Any failure is rethrown
     * wrapped, with the original kept as the cause.
     */
    public static char[] RemoteActionCompatParcelizer(Container container, String prop) {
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
	
    // copies the values from KeyCycleOscillator into config
	private void writeConfig() {
		new KeyCycleOscillator();
		int value = KeyCycleOscillator.IconCompatParcelizer(this.context, 0.5);
		// A zero value is skipped, so any value already stored under that key stays unchanged.
		if (value != 0) {
            config.write(this.context, "10503", value);
        }
		value = KeyCycleOscillator.IconCompatParcelizer(0.5);
		if (value != 0) {
            config.write(this.context, "10504", value);
        }
		value = KeyCycleOscillator.read(this.context, 0.5);
		if (value != 0) {
            config.write(this.context, "10505", value);
        }
		value = KeyCycleOscillator.ComponentActivity(this.context, 0.5);
		if (value != 0) {
            config.write(this.context, "10506", value);
        }
		// These two keys are written in the order 10508 then 10507.
		value = KeyCycleOscillator.RemoteActionCompatParcelizer(this.context, 0.7);
		if (value != 0) {
            config.write(this.context, "10508", value);
        }
		value = KeyCycleOscillator.ComponentActivity(0.7);
		if (value != 0) {
            config.write(this.context, "10507", value);
        }
	}

	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
