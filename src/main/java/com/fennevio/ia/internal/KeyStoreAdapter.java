/*
 * Keeps keys and certificates in a password-protected keystore file in app-private storage and,
 * when TEE use is enabled, works with hardware-backed keys through KeyStoreHelper. Reads and
 * writes go through getKeyStore, which loads the file once and caches it. Each write ends in save,
 * which rewrites the whole file, and all of these run under one lock. The store password comes
 * from the salt alone without TEE, or from a signature of the salt made with the device key pair
 * with TEE. AESHMAC keys are split into two 32-byte entries plus a tag entry, and are joined again
 * on read.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.exception.AuthenticationException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class KeyStoreAdapter {


	private static AppLogger logger = AppLoggers.getLogger(KeyStoreAdapter.class);

	/**
	 * Shared marker stored as the key of an AESHMAC alias; the constructor copies the 7 ASCII
	 * bytes of "AESHMAC" into the start of its 32 bytes.
	 */
	private static byte[] aesHmacTag = new byte[32];

	private String keyStoreFileName = null; // key store file name
	private String systemKeyAlias = null; // alias to store entry of system device key
	private byte[] salt = null; // for store password derivation
	
	private Context context;
	/**
	 * Guards the cached keystore and its loading and saving; methods nest it, which works because
	 * Java monitors are reentrant.
	 */
	private Object lock = new Object();

	/**
	 * Loaded once by getKeyStore and reused; save writes this same instance back to the file.
	 */
	private KeyStore keyStore = null;
	/**
	 * Picks the store-password scheme and gates getTeeKey and createKey; flipping it after the
	 * file was written derives a different store password for later loads.
	 */
	public boolean useTee;
	
	/**
	 * A null suffix selects the default file name and system key alias; otherwise both are
	 * prefixed by the suffix, the same rule used by getSystemDeviceKeyAlias and deleteKeyStore.
	 */
	public KeyStoreAdapter(Context ctx, String suffix,byte[] salt,boolean useTee) {
		// Registers the engine's provider so getKeyStore can request it by name;
		// Security.addProvider leaves an already installed provider in place.
		Security.addProvider(CryptoEngine.getInstance().getProvider());
		CryptoEngine.getInstance().getProviderName();
		this.context = ctx;
		this.salt = salt;
		this.keyStoreFileName = suffix == null ? "MobileSDK.keystore" : suffix + ".keystore";
		// Each construction rewrites the shared static tag with the same bytes.
		byte[] b = "AESHMAC".getBytes();
		System.arraycopy(b,0,aesHmacTag,0,b.length);
		this.useTee = useTee;
		this.systemKeyAlias = suffix == null ? SYSTEM_DEVICE_KEY :  suffix + "." + SYSTEM_DEVICE_KEY;
	}

	private static final String SYSTEM_DEVICE_KEY = "SystemDeviceKey";
	/**
	 * Returns the system key from the store. If that read fails, it fetches the device key pair,
	 * reads the entry again, RSA-decrypts its encoded bytes with the private key and rebuilds the
	 * key from them. It then re-encrypts those bytes with the key pair and overwrites the entry
	 * with the result.
	 */
	public final java.security.Key getTeeKey() throws DeviceKeyException {

		if (!this.useTee) throw new DeviceKeyException("KeyStoreAdapter not allowed to use TEE");
		if (!isTeeSupported()) throw new DeviceKeyException("Device does not support hardware backed keystore (TEE)");

		java.security.Key key = null;
		char[] pwd = null;
		try {
			pwd = getEntryPassword();
			  
			key = readKey(systemKeyAlias, pwd);
		} catch (Exception e1) {
			try {
				
				KeyPair ekp = KeyStoreHelper.getDeviceKey(systemKeyAlias);
				
				java.security.Key wk =  readKey(systemKeyAlias, pwd);
				Cipher c = Cipher.getInstance("RSA/NONE/PKCS1Padding");
				c.init(Cipher.DECRYPT_MODE, ekp.getPrivate());
				byte[] wkb = c.doFinal(wk.getEncoded());
				key = new EncodedKey(wkb).key;
				wkb = CryptoEngine.getInstance().encryptWithKeyPair(ekp, wkb);

				this.setKey(systemKeyAlias, new SecretKeySpec(wkb,"AES"), pwd,null,true);
				
				
			} catch (NoSuchPaddingException e) {
				throw new DeviceKeyException(e.getMessage(),e);
			} catch (AuthenticationException e) {
				throw new DeviceKeyException(e.getMessage(),e);			
			} catch (Exception e) {
				throw new DeviceKeyException(e.getMessage(),e);			
			}

		}
		finally {
			// The entry password is cleared whether the key was read directly or through the
			// re-wrap path.
			if (pwd != null) Arrays.fill(pwd,'\0');
		}
		
		return key;
	}

	/**
	 * Returns what the keystore holds for the id's alias, which is null when no chain exists; any
	 * load or lookup failure becomes DeviceKeyException.
	 */
	public final java.security.cert.Certificate[] getCertificateChain(final KeyItem.Id keyIdentifier) throws DeviceKeyException {

		logger.isDebugEnabled();

		java.security.cert.Certificate[] chain;
		synchronized (lock) {
			try {
				KeyStore ks = this.getKeyStore();
				chain = ks.getCertificateChain(getAlias(keyIdentifier));
			} catch (Throwable t2) {
				throw new DeviceKeyException("Unable to read keystore",t2);
			}
		}
		logger.isDebugEnabled();
		return chain;
	}

	/**
	 * Key item aliases are the id's value field, so setCertificate and getCertificateChain address
	 * the same entry for the same id.
	 */
	public static String getAlias(final KeyItem.Id keyIdentifier) {
		return keyIdentifier.value;
	}

	/**
	 * Stores a certificate entry under the id's alias and saves the file. It returns true or
	 * throws, and checked exceptions pass through sneakyThrow undeclared.
	 */
	public final boolean setCertificate( final KeyItem.Id keyIdentifier, final java.security.cert.Certificate certificate, boolean overwrite) {
		try {
			String alias = getAlias(keyIdentifier);
			logger.isDebugEnabled();

			synchronized (lock) {
				try {
					KeyStore ks = this.getKeyStore();
					if (ks.containsAlias(alias)) {
						logger.isDebugEnabled();
						if (!overwrite) {
							// fails with NumberFormatException for a non-numeric alias
							new KeyItem.Id(Long.parseLong(alias));
							throw new ItemExistsException("KeyItem cannot be updated");
						}
					} else {
						logger.isDebugEnabled();
					}

					logger.isDebugEnabled();
					ks.setCertificateEntry(alias, certificate);

					this.save();
				} catch (ItemExistsException e) {
					// Rethrown unchanged so callers can tell an existing entry apart from a
					// storage failure.
					throw e;								
				} catch (Throwable t2) {
					throw new DeviceKeyException("Unable to update keystore",t2);
				}						
			}

			logger.isDebugEnabled();

			return true;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rewrites the whole keystore into the app-private file, replacing its earlier contents, under
	 * a freshly derived store password that is cleared afterwards.
	 */
	private void save() throws DeviceKeyException, IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		if (logger.isDebugEnabled()) {
			keyStore.size();
		}
		synchronized (lock) {
			OutputStream f1 = null;
			char[] storePassword = null; 
			try {
				f1 = this.context.openFileOutput(this.keyStoreFileName, Context.MODE_PRIVATE);
				storePassword = getStorePassword();
				keyStore.store(f1,storePassword);
			} finally {
				if (storePassword != null) Arrays.fill(storePassword,'\0');
				if (f1 != null) {
					f1.close();
				}
			}						
		}
	}

	/**
	 * Returns the cached keystore, or loads it from the file with the store password. The cache
	 * field is set only after a successful load, so a failed load is retried on the next call.
	 */
	private KeyStore getKeyStore() throws DeviceKeyException, IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		if (this.keyStore != null) {
			return this.keyStore;
		}

		KeyStore ks;
		try {
			ks = KeyStore.getInstance(CryptoEngine.getInstance().getKeyStoreType(), CryptoEngine.PROVIDER);
		} catch (Throwable e) {
			throw new DeviceKeyException(e.getMessage(),e);
		}
		
		synchronized (lock) {

			InputStream f1 = null;

			try {
				f1 = this.context.openFileInput(this.keyStoreFileName);
				logger.isDebugEnabled();
			} catch (FileNotFoundException fe) {
				// no keystore file yet: loading a null stream creates a new keystore
				logger.isDebugEnabled();
			} finally {
				char[] storePassword = null;
				try {
					storePassword = getStorePassword();
					// Runs in finally so it executes both when the file opened and when it was
					// missing; an exception from load still propagates after the stream is closed.
					ks.load(f1, storePassword);
				} finally {
					if (storePassword != null) Arrays.fill(storePassword,'\0');
					if (f1 != null) {
						f1.close();
					}
				}
			}
		}
		this.keyStore = ks;
		if (logger.isDebugEnabled()) {
			keyStore.size();
		}

		return this.keyStore;
	}


	/**
	 * Stores a key entry under the alias and saves the file, returning true or throwing. With
	 * overwrite false and an existing alias, it ends in ItemExistsException, or in
	 * DeviceKeyException when the alias is not numeric.
	 */
	public final boolean setKey( final String alias, final java.security.Key key, final char[] pwd, final java.security.cert.Certificate[] chain, boolean overwrite) {
		try {
			logger.isDebugEnabled();

			synchronized (lock) {
				try {
					KeyStore ks = this.getKeyStore();

					if (ks.containsAlias(alias)) {
						logger.isDebugEnabled();
						if (!overwrite) {
							// fails with NumberFormatException for a non-numeric alias
							new KeyItem.Id(Long.parseLong(alias));
							throw new ItemExistsException("KeyItem cannot be updated");
						}
					} else {
						logger.isDebugEnabled();
					}

					if (key.getAlgorithm().equalsIgnoreCase("AESHMAC")) {
						logger.isDebugEnabled();

						// an AESHMAC key is stored as a tag entry plus separate HMAC and AES halves
						java.security.Key secretKey = new SecretKeySpec(KeyStoreAdapter.aesHmacTag, "AES");
						// The encoded key needs at least 64 bytes. For a 64-byte key, bytes 0-31
						// go to alias.HMAC and bytes 32-63 go to alias.AES. A shorter key makes
						// SecretKeySpec throw, and that surfaces as DeviceKeyException.
						java.security.Key hmacKey = new SecretKeySpec(key.getEncoded(),0,32, "AES");
						java.security.Key aesKey = new SecretKeySpec(key.getEncoded(),32,32,"AES");

						// The tag entry marks the alias so readKey knows to join the halves again;
						// the chain argument is not used on this path.
						ks.setKeyEntry(alias,secretKey,pwd,null);							
						ks.setKeyEntry(alias + ".HMAC",hmacKey,pwd,null);							
						ks.setKeyEntry(alias + ".AES", aesKey,pwd,null);		
					} else {
						logger.isDebugEnabled();
						// Other algorithms are stored as given, together with the chain, which a
						// private key entry requires.
						ks.setKeyEntry(alias, key, pwd, chain);
					}

					this.save();
				} catch (ItemExistsException e) {
					throw e;								
				} catch (Throwable t2) {
					throw new DeviceKeyException("Unable to update keystore",t2);
				}						
			}

			logger.isDebugEnabled();

			return true;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Without TEE, the store password is the salt encoded as chars. With TEE, it is the entry
	 * password. Any failure becomes one DeviceKeyException with no cause attached.
	 */
	private char[] getStorePassword() throws DeviceKeyException {
		
		logger.isDebugEnabled();
		
		char[] storePassword = null;
		byte[] storeBytes = null;
		try {
			if (!useTee) {
				storeBytes = getSalt();
				storePassword = getKeyFramePosition.bytesToChars(storeBytes);
			} else { 
				storePassword = this.getEntryPassword();
			}
		} catch (Throwable t) {
			throw new DeviceKeyException(s_cKeyStorePassword);
		} finally {
			if (storeBytes != null) Arrays.fill(storeBytes,(byte)0);
		}
		logger.isDebugEnabled();

		return storePassword;
	}
	private static final String s_cKeyStorePassword = "cannot compute keystore password!";

	/**
	 * Signs a copy of the salt with the device key pair fetched for the system alias and turns the
	 * signature bytes into chars. Both byte arrays are cleared, and any failure becomes a
	 * DeviceKeyException with no cause.
	 */
	private char[] getEntryPassword() throws DeviceKeyException {
		
		logger.isDebugEnabled();

		char[] storePassword = null;
		byte[] storeBytes = null;
		byte[] ecryptedkey  = null;
		
		try {
			storeBytes = getSalt();
			KeyPair ekp = KeyStoreHelper.getDeviceKey(systemKeyAlias);
			ecryptedkey = CryptoEngine.getInstance().sign(storeBytes, ekp);
			storePassword = getKeyFramePosition.bytesToChars(ecryptedkey);

		} catch (Throwable t) {
			throw new DeviceKeyException(s_cKeyStoreEntryPassword);
		} finally {		
			if (storeBytes != null) Arrays.fill(storeBytes,(byte)0);
			if (ecryptedkey != null) Arrays.fill(ecryptedkey, (byte)0);			
		}
		
		logger.isDebugEnabled();
		
		return storePassword;
	}
	private static final String s_cKeyStoreEntryPassword = "cannot compute keystore entry password!";

	
	
	/**
	 * A wrong password is reported as AuthenticationException. A certificate entry yields only its
	 * public key.
	 */
	public final java.security.Key readKey(final String alias, final char[] pwd) throws KeyStoreException,AuthenticationException,DeviceKeyException {
		java.security.Key key = null;

		logger.isDebugEnabled();

		synchronized (lock) {
			try {
				KeyStore ks = this.getKeyStore();

				
				if (logger.isDebugEnabled()) {
					Collections.list(ks.aliases());
					ks.size();
				}

				if (!ks.containsAlias(alias)) {
					throw new ItemNotFoundException("Key cannot be found");							
				}
				
				if (ks.isKeyEntry(alias)) {
					key = ks.getKey(alias,pwd);
					// A key whose bytes equal the tag marks an AESHMAC entry. Its two halves are
					// read with the same password and joined HMAC first and AES second, which
					// undoes the split in setKey: .HMAC supplies bytes 0-31 and .AES bytes 32-63
					// of the 64-byte result.
					if (Arrays.equals(KeyStoreAdapter.aesHmacTag,key.getEncoded())) {
						java.security.Key aesKey = keyStore.getKey(alias + ".AES",pwd);							
						java.security.Key hmacKey = keyStore.getKey(alias + ".HMAC",pwd);

						byte[] k = aesKey.getEncoded();
						byte[] aesHmac = hmacKey.getEncoded();
						byte[] concat  = new byte[k.length + aesHmac.length];
						System.arraycopy(aesHmac,0,concat,0,aesHmac.length);
						System.arraycopy(k,0,concat,aesHmac.length,k.length);

						key = new SecretKeySpec(concat, "AESHMAC");
					}
				} else if (ks.isCertificateEntry(alias)) {
					key = ks.getCertificate(alias).getPublicKey();
				}
			} catch (UnrecoverableKeyException e) {
				throw new AuthenticationException("Password is incorrect");				
			} catch (KeyStoreException e) {
				// Rewrapped with a fixed message, keeping the original exception as the cause.
				throw new KeyStoreException("Unable to read keystore",e);
			} catch (java.lang.SecurityException e) {
				throw new java.lang.SecurityException("Unable to read keystore",e);				
			} catch (Throwable t2) {
				throw new DeviceKeyException("Unable to read keystore",t2);				
			} 
		}

		logger.isDebugEnabled();

		return key;
	}

	/**
	 * Loads the store first if needed; load failures become DeviceKeyException.
	 */
	public final boolean containsKey(final String alias) throws DeviceKeyException {
		synchronized (lock) {
			try {
				KeyStore ks = this.getKeyStore();
				return ks.containsAlias(alias);
			} catch (Throwable e) {
				throw new DeviceKeyException(e.getMessage(),e);
			}
		}
	}

	private byte[] getSalt() throws DeviceKeyException {
		logger.isDebugEnabled();

		byte[] rc = null;
		// A missing or empty salt is rejected because both password schemes derive from it.
		if (this.salt == null || this.salt.length == 0) {
			throw new DeviceKeyException("salt should not be null"); 
		}
		// Callers receive a copy and clear it, so the stored salt stays intact.
		rc = Arrays.copyOf(this.salt, this.salt.length);

		logger.isDebugEnabled();

		return rc;
	}

	/**
	 * Uses overwrite false, so if the system key entry already exists the call fails as
	 * DeviceKeyException rather than replacing it.
	 */
	public final java.security.Key createKey() throws DeviceKeyException {
		if (!this.useTee) throw new DeviceKeyException("KeyStoreAdapter not allowed to use TEE");
		if (!isTeeSupported()) throw new DeviceKeyException("Device does not support hardware backed keystore (TEE)");

		java.security.Key wk = null;
		
		synchronized (lock) {

			char[] storePassword = null;

			// The device key pair is created first because getEntryPassword signs with it;
			// failures here propagate without being wrapped.
			KeyStoreHelper.generateDeviceKey(systemKeyAlias);
			
			try {
				wk = DeviceKeyProtector.generateEntropyKey();
				storePassword = getEntryPassword();
				this.setKey(systemKeyAlias, wk, storePassword,null,false);
				
			} catch (Exception e) {
				throw new DeviceKeyException(e.getMessage(),e);
			} finally {
				if (storePassword != null) Arrays.fill(storePassword,'\0');
			}
		}
		
		// The caller receives the same entropy key that was stored.
		return wk;
	}

	/**
	 * Cache for isTeeSupported: teeCached records whether the hardware was queried, and teeChecked
	 * holds the answer.
	 */
	private static boolean teeChecked = false;
	private static boolean teeCached = false;
	
	public static boolean isTeeSupported() {
		
		boolean result=false;
		
		if (teeCached) {
			result = teeChecked;
		} else {
			// Only the first call asks KeyStoreHelper; the result is then kept in static fields
			// for the rest of the process.
			teeChecked = result = KeyStoreHelper.checkSecureHardware(); 
			teeCached = true;
		}
		
		logger.isDebugEnabled();

		return result;
	}

	/**
	 * Must build the same alias as the constructor so that callers can address the system key for
	 * a given suffix.
	 */
	public static String getSystemDeviceKeyAlias(String suffix) {
		return suffix == null ? SYSTEM_DEVICE_KEY : suffix + "." + SYSTEM_DEVICE_KEY;
	}

	public static String getDataBaseKeyAlias(String suffix) {
		return suffix == null ? "dataBaseKey" : suffix + ".dataBaseKey";
	}

	public static boolean deleteKeyStore(Context ctx, String suffix) {
		boolean rc = false;

		// Same naming rule as the constructor; a different rule would leave the real file in
		// place.
		String keyStoreFileName = suffix == null ? "MobileSDK.keystore" : suffix + ".keystore";
		// Returns false when nothing was deleted, for example when no file exists.
		rc = ctx.deleteFile(keyStoreFileName);
		
		if (rc == false) {
			logger.isDebugEnabled();
		}

		logger.isDebugEnabled();

		return rc;
	}

	/**
	 * Does nothing without TEE support, and a failed delete is ignored.
	 */
	public static void deleteKey(String alias) { 
		if (!isTeeSupported()) return;
		try {
			KeyStoreHelper.deleteDeviceKey(alias);
		} catch (DeviceKeyException e) {}
	}

	/**
	 * Same pattern as deleteKey, but for a biometric key.
	 */
	public static void removeTeeKey(String alias) { 
		if (!isTeeSupported()) return;
		try {
			KeyStoreHelper.deleteBiometricKey(alias);
		} catch (DeviceKeyException e) {}
	}

	/**
	 * Generates a biometric key pair through KeyStoreHelper under the given name, passing etime
	 * through unchanged.
	 */
	public static KeyPair getTeeKeyPair(String name, long etime) throws DeviceKeyException {
		if (!isTeeSupported()) throw new DeviceKeyException("Device does not support hardware backed keystore (TEE)");
		return KeyStoreHelper.generateBiometricKey(name, etime);
	}

	// rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable propagates as is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(t).
		throw (T) thrown;
	}

}
