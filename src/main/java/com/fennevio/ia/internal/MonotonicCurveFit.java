package com.fennevio.ia.internal;

import android.content.Context;

import java.security.ProviderException;
import java.util.HashMap;

import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.LostCredentialsException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;

public class MonotonicCurveFit {

   /**
    * Keyed by the prefixed name. HashMap is not synchronized, so the open paths hold the
    * MonotonicCurveFit class lock around every use.
    */
   private static final HashMap<String, SecureStore> CACHE;

   private static SecureStore open(String mode, Context context, String name, boolean preferHardware, KeyProvider protection)
         throws UnsupportedDeviceException, AuthenticationException, LostCredentialsException, InvalidParameterException, DeviceKeyException, InternalException, PasswordRequiredException, ConfigurationException {
      try {
         String prefix;
         // Volatile stores get the "memory_" prefix, so "a" maps to "memory_a" and never shares an
         // entry with persistent "a".
         if (mode.equals("volatile")) {
            prefix = "memory_";
         } else {
            prefix = "";
         }

         StringBuilder builder = new StringBuilder();
         builder.append(prefix);
         builder.append(name);
         name = builder.toString();
         HashMap<String, SecureStore> cache = CACHE;
         // preferHardware and protection only take effect when a store is first created; a cached
         // store is returned as is.
         if (!cache.containsKey(name)) {
            SecureStore created;
            if (mode.equals("volatile")) {
               created = new SecureStore(context, name, new SecurityDatabase(context));
            } else {
               created = new SecureStore(context, name, new SecurityDatabase(context, name, protection), preferHardware);
            }

            cache.put(name, created);
            return created;
         } else {
            SecureStore store = cache.get(name);
            // After a keystore wipe, a cached store must still report isUsable or usable, or
            // opening it fails.
            if (KeyStoreAdapter.isTeeSupported()) {
               boolean available;
               if (!store.hasDeviceKey() && !store.softKey) {
                  available = false;
               } else {
                  available = true;
               }

               if (!available) {
                  throw new WipedKeyStoreException("WipedKeyStoreException - unable to find the device key");
               }
            }

            return store;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }


   public static final SecureStore getInstance(String mode, Context context, String name, KeyProvider protection) throws SecureStoreException {
      // Unlike the other entry points, this one does not retry a DeviceKeyException with hardware off;
      // the error is wrapped directly.
      synchronized (MonotonicCurveFit.class) {
         try {
            return open(mode, context, name, true, protection);
         } catch (UnsupportedDeviceException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (AuthenticationException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (LostCredentialsException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (InvalidParameterException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (DeviceKeyException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (InternalException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (PasswordRequiredException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (ConfigurationException e) {
            throw new SecureStoreException(e.getMessage());
         }
      }
   }

   public static SecureStore openPersistent(Context context, String name, KeyProvider protection) {
      try {
         synchronized (MonotonicCurveFit.class) {
            try {
               SecureStore store = open("persistent", context, name, true, protection);
               return store;
            } catch (DeviceKeyException error) {
               Throwable cause = error.getCause();
               // Only a ProviderException cause triggers the retry without hardware preference.
               // Other load errors and all other checked errors escape unchecked through
               // sneakyThrow.
               if (!(cause instanceof ProviderException)) {
                  throw error;
               }
               return open("persistent", context, name, false, protection);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static SecureStore getOrCreate(Context context, String name, boolean preferHardware, KeyProvider protection) throws SecureStoreException {
      synchronized (MonotonicCurveFit.class) {
         try {
            SecureStore store = open("persistent", context, name, preferHardware, protection);
            return store;
         } catch (UnsupportedDeviceException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (AuthenticationException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (LostCredentialsException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (InvalidParameterException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (InternalException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (PasswordRequiredException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (ConfigurationException e) {
            throw new SecureStoreException(e.getMessage());
         } catch (DeviceKeyException loadError) {
            // Same retry rule as openPersistent, but every failure, including a failed retry, is
            // wrapped in SecureStoreException.
            if (loadError.getCause() instanceof ProviderException) {
               try {
                  SecureStore store = open("persistent", context, name, false, protection);
                  return store;
               } catch (UnsupportedDeviceException e) {
                  throw new SecureStoreException(e.getMessage());
               } catch (AuthenticationException e) {
                  throw new SecureStoreException(e.getMessage());
               } catch (LostCredentialsException e) {
                  throw new SecureStoreException(e.getMessage());
               } catch (InvalidParameterException e) {
                  throw new SecureStoreException(e.getMessage());
               } catch (InternalException e) {
                  throw new SecureStoreException(e.getMessage());
               } catch (PasswordRequiredException e) {
                  throw new SecureStoreException(e.getMessage());
               } catch (ConfigurationException e) {
                  throw new SecureStoreException(e.getMessage());
               } catch (DeviceKeyException e) {
                  throw new SecureStoreException(e.getMessage());
               }
            } else {
               throw new SecureStoreException(loadError.getMessage());
            }
         }
      }
   }


   public static void clear(Context context, String name) {
      // Always false, so the key equals the plain name and only persistent stores are cleared.
      boolean isVolatile = "persistent".equals("volatile");
      String prefix = "";
      if (isVolatile) {
         prefix = "memory_";
      }

      StringBuilder builder = new StringBuilder();
      builder.append(prefix);
      builder.append(name);
      String key = builder.toString();
      KeyStoreAdapter.deleteKeyStore(context, key);
      SecurityDatabase.deleteDatabase(context, key);
      KeyStoreAdapter.deleteKey(KeyStoreAdapter.getSystemDeviceKeyAlias(key));
      ProtectionContexts.remove(name);
      KeyStoreAdapter.removeTeeKey("token.policy.biopassword.".concat(String.valueOf(name)));
      HashMap<String, SecureStore> cache = CACHE;
      // Dropping the cache entry makes the next open build a new store instead of returning the
      // cleared one.
      if(cache.containsKey(key)) {
         cache.remove(key);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      ClassRegistry.register(MonotonicCurveFit.class);
      CACHE = new HashMap<>();
   }
}
