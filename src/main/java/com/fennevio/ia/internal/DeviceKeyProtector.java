/*
 * Protects data with a device-bound AES key. When keyMode.useTee is set, getEncryptionKey takes
 * the key from keyMode. Otherwise it calls deriveKey with a SHA-256 hash of the salt followed by
 * the entropy bytes. Either way the key is cached for later calls. encrypt, decrypt and the list
 * variants run that key through the inherited policy helpers, while wrapKey and unwrapKey pass
 * keys through unchanged. getKeyPassword builds a repeatable password by encrypting a digest of
 * the salt and entropy hash, using an IV cut from the salt. destroy calls the superclass destroy
 * and then zeroes the entropy array.
 */
package com.fennevio.ia.internal;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InvalidParameterException;

/**
 * Key comes from device entropy and the salt, or from the override when keyMode.useTee; the
 * superclass gets a fixed password.
 */
public class DeviceKeyProtector
  extends PasswordCryptoProvider
{
  private static final AppLogger logger = AppLoggers.forClass(DeviceKeyProtector.class);
  /**
   * Set on the first successful getEncryptionKey and never reset here, so keyMode and entropy are
   * consulted only once.
   */
  private java.security.Key cachedKey = null;
  /**
   * Held by reference, not copied, so the zeroing in destroy also clears the caller's array.
   */
  private byte[] entropy;
  private KeyStoreAdapter keyMode;
  
  public DeviceKeyProtector(ProtectionPolicy config, byte[] entropy, byte[] salt, KeyStoreAdapter keyMode)
    throws InvalidParameterException, InternalException
  {
    // The superclass always receives the same password characters, so instances differ only
    // through entropy, salt and keyMode.
    super(config, salt, "DEVICE".toCharArray());
    this.entropy = entropy;
    this.keyMode = keyMode;
  }
  
  public static java.security.Key generateEntropyKey()
    throws InternalException
  {
    try
    {
      KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", CryptoEngine.PROVIDER);
      keyGenerator.init(256, RandomProvider.getInstance().getSecureRandom());
      java.security.Key key = keyGenerator.generateKey();
      return key;
    }
    catch (Throwable e)
    {
      // Any failure, including a missing algorithm or provider, surfaces as
      // InternalException.
      throw new InternalException("EntropyKey initialization failed", e);
    }
  }
  
  @Override
  public final void destroy()
  {
    super.destroy();
    if (!getKeyFramePosition.isEmptyValue(entropy)) {
      Arrays.fill(entropy, (byte)0);
    }
  }
  
  protected final java.security.Key getEncryptionKey()
    throws InternalException
  {
    if (cachedKey != null) {
      return cachedKey;
    }
    logger.isDebugEnabled();
    java.security.Key key;
    // With useTee the key comes from keyMode alone, ignoring entropy. A DeviceKeyException is
    // rewrapped so callers only see InternalException.
    if (keyMode.useTee) {
      try
      {
        key = keyMode.getTeeKey();
      }
      catch (DeviceKeyException e)
      {
        throw new InternalException(e.getMessage(), e);
      }
    } else {
      // The key spec wraps the raw entropy only to feed hashKey, which hashes salt then entropy;
      // deriveKey turns that hash plus the salt into the key.
      key = deriveKey(hashKey(new SecretKeySpec(entropy, "AES")), salt);
    }
    cachedKey = key;
    return cachedKey;
  }
  
  /**
   * Keys pass through unchanged, matching wrapKey.
   */
  @Override
  public java.security.Key unwrapKey(java.security.Key key)
  {
    return key;
  }
  
  @Override
  public byte[] decrypt(byte[] data)
    throws AuthenticationException, InternalException
  {
    try
    {
      // Every failure, bad padding included, becomes InternalException here, unlike decryptAll.
      return decryptWithPolicy(data, getEncryptionKey());
    }
    catch (Throwable e)
    {
      throw new InternalException("Decryption failure", e);
    }
  }
  
  @Override
  public ArrayList<byte[]> encryptAll(ArrayList<byte[]> items)
    throws InternalException
  {
    ArrayList<byte[]> result = new ArrayList<>();
    // Fetched outside the try, so its InternalException propagates unwrapped.
    java.security.Key key = getEncryptionKey();
    try
    {
      for (byte[] item : items) {
        // Null entries stay null in place, so output indexes line up with input. One failing item
        // aborts the whole batch.
        result.add(item != null ? encryptWithPolicy(item, key) : null);
      }
      return result;
    }
    catch (Throwable e)
    {
      throw new InternalException("Encryption failure", e);
    }
  }
  
  // Derives a deterministic password by encrypting a digest of the salt and the entropy key
  protected final char[] generateEntryPassword()
    throws InternalException
  {
    byte[] encrypted = null;
    byte[] iv = null;
    try
    {
      // When getKeyFramePosition.isEmptyValue(entropy) holds, hashKey receives null.
      SecretKeySpec entropyKey = !getKeyFramePosition.isEmptyValue(entropy) ? new SecretKeySpec(entropy, "AES") : null;
      byte[] keyHash = hashKey(entropyKey);
      // The material is the salt followed by the key hash, normally 32 bytes. For example, a
      // 16-byte salt gives 48 bytes, which the digest reduces to 32.
      byte[] material = new byte[salt.length + keyHash.length];
      System.arraycopy(salt, 0, material, 0, salt.length);
      System.arraycopy(keyHash, 0, material, salt.length, keyHash.length);
      MessageDigest digest = MessageDigest.getInstance("SHA-256", CryptoEngine.PROVIDER);
      digest.update(material);
      byte[] digested = digest.digest();
      java.security.Key key = getEncryptionKey();
      iv = new byte[16];
      // Salt needs at least 16 bytes; a shorter one throws and is reported as InternalException.
      // A fixed IV makes the result repeatable.
      System.arraycopy(salt, 0, iv, 0, 16);
      // The policy's algo attribute picks the transformation; without it, CBC is used.
      Attribute algorithm = Attributes.find(policy.getAttributes(), "algo");
      String transformation;
      if (algorithm != null) {
        transformation = CryptoEngine.cipherTransformation(((Integer)Attributes.valueOf(algorithm)).intValue());
      } else {
        transformation = "AES/CBC/PKCS5Padding";
      }
      Cipher cipher;
      AlgorithmParameterSpec parameterSpec;
      // Any transformation other than CBC, whatever the attribute named, ends up as GCM with a
      // 128-bit tag.
      if (transformation.equalsIgnoreCase("AES/CBC/PKCS5Padding"))
      {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", CryptoEngine.PROVIDER);
        parameterSpec = new IvParameterSpec(iv);
      }
      else
      {
        cipher = Cipher.getInstance("AES/GCM/NoPadding", CryptoEngine.PROVIDER);
        parameterSpec = new GCMParameterSpec(128, iv);
      }
      // Mode 1 is Cipher.ENCRYPT_MODE.
      cipher.init(1, key, parameterSpec);
      // CBC pads the 32-byte digest with a full block to 48 bytes. GCM gives 32 bytes plus a
      // 16-byte tag, also 48.
      encrypted = cipher.doFinal(digested);
      return getKeyFramePosition.bytesToChars(encrypted);
    }
    catch (Throwable e)
    {
      throw new InternalException("Entry password generation failure", e);
    }
    finally
    {
      // Only the byte buffers are wiped; the returned char array belongs to the caller.
      if (encrypted != null) {
        Arrays.fill(encrypted, (byte)0);
      }
      if (iv != null) {
        Arrays.fill(iv, (byte)0);
      }
    }
  }
  
  @Override
  public char[] getKeyPassword()
    throws InternalException
  {
    // Recomputed on each call, and results match while salt, entropy and the cached key stay the
    // same.
    return generateEntryPassword();
  }
  
  @Override
  public java.security.Key wrapKey(java.security.Key key)
    throws InternalException
  {
    return key;
  }
  
  @Override
  public byte[] encrypt(byte[] data)
    throws InternalException
  {
    try
    {
      return encryptWithPolicy(data, getEncryptionKey());
    }
    catch (Throwable e)
    {
      throw new InternalException("Encryption failure", e);
    }
  }
  
  @Override
  public ArrayList<byte[]> decryptAll(ArrayList<byte[]> items)
    throws AuthenticationException, InternalException
  {
    ArrayList<byte[]> result = new ArrayList<>();
    java.security.Key key = getEncryptionKey();
    try
    {
      for (byte[] item : items) {
        result.add(item != null ? decryptWithPolicy(item, key) : null);
      }
      return result;
    }
    catch (BadPaddingException e)
    {
      // A padding failure is read as a wrong key and reported without its cause.
      throw new AuthenticationException("Invalid password given");
    }
    catch (Throwable e)
    {
      throw new InternalException("Decryption failure", e);
    }
  }
  
  private byte[] hashKey(SecretKey key)
  {
    AppLogger log = logger;
    byte[] encoded = new byte[0];
    // A null key contributes no bytes, so the hash then covers the salt only.
    if (key != null) {
      encoded = key.getEncoded();
    }
    byte[] combined = new byte[salt.length + encoded.length];
    System.arraycopy(salt, 0, combined, 0, salt.length);
    System.arraycopy(encoded, 0, combined, salt.length, encoded.length);
    try
    {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-256", CryptoEngine.PROVIDER);
      messageDigest.update(combined);
      byte[] hash = messageDigest.digest();
      log.isDebugEnabled();
      return hash;
    }
    catch (Throwable e)
    {
      // A digest failure yields a zero-length hash instead of an exception.
      return new byte[0];
    }
  }
}
