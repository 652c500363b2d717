/*
 * Holds transaction payloads as char arrays, grouped per ServiceContainer and cached by string
 * key, keeps the SecureApplication counter in step as payloads are removed, and can open
 * TransactionActivity with a payload. store, remove and clearNotifications go through the static
 * dispatch method, which computes a selector from its three integers and routes to putCache,
 * removeForKey or clearAll with the packed argument array. Every method also steps the static
 * readCounter and writeCounter, which all instances share and which hold values from 0 to 127.
 */
package com.fennevio.ia.internal;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps each ServiceContainer's list of transaction payloads, plus a string-keyed cache of single
 * payloads. Both maps are plain HashMaps with no locking.
 */
public final class TransactionStore {
   /**
    * put, getList and removeEntry find lists through equals and hashCode, while removeForKey
    * compares keys by reference.
    */
   private final Map<ServiceContainer, ArrayList<char[]>> entries;
   private final Map<String, char[]> cache;
   private final SecureApplication appRuntime;
   /**
    * Each step adds a constant to one counter and stores the sum modulo 128 in the other.
    */
   private static int writeCounter = 1;
   private static int readCounter;

   final void store(String key, char[] value) {
      // The array is packed in the order putCache reads it: store, key, value.
      dispatch(new Object[]{this, key, value}, -1731592497, 1731592498, System.identityHashCode(this));
   }

   public final void put(ServiceContainer key, ArrayList<char[]> list) {
      int current = writeCounter;
      // (current & 125) + (current | 125) equals current + 125; with writeCounter at 1, step is
      // 126 and readCounter becomes 126.
      int step = (current & 125) + (current | 125);
      readCounter = step % 128;
      if (step % 2 != 0) {
         this.entries.put(key, list);
         ((Object) null).hashCode();
         throw null;
      }
      // Replaces any list already held under an equal key.
      this.entries.put(key, list);
   }

   public final ArrayList<char[]> getList(ServiceContainer key) {
      int current = writeCounter;
      // ((current | 91) << 1) - (current ^ 91) equals current + 91, so writeCounter 1 gives step
      // 92.
      int step = ((current | 91) << 1) - (current ^ 91);
      readCounter = step % 128;
      int parity = step % 2;
      ArrayList<char[]> list = this.entries.get(key);
      if (parity != 0) {
         int fault = 74 / 0;
      }

      step = writeCounter + 59;
      readCounter = step % 128;
      if (step % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      // Returns null when no list is stored for key.
      return list;
   }

   public final void remove(Context context, ServiceContainer key) {
      // The array is packed in the order removeForKey reads it: store, context, key.
      dispatch(new Object[]{this, context, key}, -1292998543, 1292998545, System.identityHashCode(this));
   }

   final void clearNotifications() {
      // clearAll reads only the store from this single-element array.
      dispatch(new Object[]{this}, 1292706526, -1292706526, System.identityHashCode(this));
   }

   final void openTransactionScreen(char[] transactionData) {
      try {
         int step = readCounter + 13;
         writeCounter = step % 128;
         if (step % 2 == 0) {
            throw null;
         }
         // Nothing starts when the payload is null or the SecureApplication dispatch call yields
         // null.
         if (transactionData != null
               && (Class<?>) SecureApplication.dispatch(new Object[]{this.appRuntime}, 2065173669, -2065173667, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke((Object) null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0) - 1587468396) != null) {
            step = readCounter + 115;
            writeCounter = step % 128;
            if (step % 2 == 0) {
               Class<?> screen = (Class<?>) SecureApplication.dispatch(new Object[]{this.appRuntime}, 2065173669, -2065173667, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke((Object) null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0) - 1587468396);
               ((Object) null).hashCode();
               throw null;
            }

            // Only start the transaction screen when it is not already the current one
            if ((Class<?>) SecureApplication.dispatch(new Object[]{this.appRuntime}, 2065173669, -2065173667, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke((Object) null)).getApplicationContext().getResources().getString(com.fennevio.ia.trustops.R.string.Password_Alpha_Singular).substring(0, 2).codePointAt(0) - 1587468396) != TransactionActivity.class) {
               Intent intent = new Intent(this.appRuntime, TransactionActivity.class);
               int current = readCounter;
               step = ((current | 71) << 1) - (current ^ 71);
               writeCounter = step % 128;
               if (step % 2 == 0) {
                  // The payload travels as a char-array extra named tds.
                  intent.putExtra("tds", transactionData);
                  int fault = 8 / 0;
               } else {
                  intent.putExtra("tds", transactionData);
               }

               current = readCounter;
               step = (current & 61) + (current | 61);
               writeCounter = step % 128;
               if (step % 2 == 0) {
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  this.appRuntime.startActivity(intent);
                  ((Object) null).hashCode();
                  throw null;
               }
               // Application contexts are not activities, so Android requires the new-task flag
               // to start an activity from one.
               intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               this.appRuntime.startActivity(intent);
            }
         }

         int current = readCounter;
         step = (current ^ 105) + ((current & 105) << 1);
         writeCounter = step % 128;
         int parity = step % 2;
      } catch (Throwable thrown) {
         // Any Throwable, including checked ones from the reflective ActivityThread lookup, leaves
         // unchanged through rethrow.
         throw rethrow(thrown);
      }
   }

   private static Object putCache(Object[] args) {
      TransactionStore store = (TransactionStore) args[0];
      String key = (String) args[1];
      char[] value = (char[]) args[2];
      int step = writeCounter + 89;
      readCounter = step % 128;
      int parity = step % 2;
      // Overwrites any earlier payload under the same key; HashMap also accepts a null key.
      store.cache.put(key, value);
      if (parity != 0) {
         throw null;
      }

      int current = writeCounter;
      step = ((current | 109) << 1) - (current ^ 109);
      readCounter = step % 128;
      parity = step % 2;
      return null;
   }

   /**
    * Scans every entry instead of looking the key up, and for the matching non-empty list lowers
    * the application counter by that list's size while leaving the list in the map. At most one
    * entry can match, since map keys are unique and the match is by reference.
    */
   private static Object removeForKey(Object[] args) {
      TransactionStore store = (TransactionStore) args[0];
      Context context = (Context) args[1];
      ServiceContainer key = (ServiceContainer) args[2];
      int current = writeCounter;
      int step = ((current | 25) << 1) - (current ^ 25);
      readCounter = step % 128;
      int parity = step % 2;

      try {
         Iterator<Map.Entry<ServiceContainer, ArrayList<char[]>>> iterator;
         if (parity == 0) {
            iterator = store.entries.entrySet().iterator();
         } else {
            store.entries.entrySet().iterator();
            throw null;
         }

         current = writeCounter;
         step = ((current | 5) << 1) - (current ^ 5);
         int next = readCounter = step % 128;
         parity = step % 2;
         step = next + 33;
         writeCounter = step % 128;
         parity = step % 2;

         while (iterator.hasNext()) {
            step = writeCounter + 11;
            readCounter = step % 128;
            parity = step % 2;
            Map.Entry<ServiceContainer, ArrayList<char[]>> entry = iterator.next();
            // Keys are matched by reference, not equals, so an equal but distinct ServiceContainer never
            // matches.
            if (key != entry.getKey()) {
               continue;
            }

            step = writeCounter + 95;
            readCounter = step % 128;
            parity = step % 2;
            ArrayList<char[]> value = entry.getValue();
            if (parity != 0) {
               int fault = 5 / 0;
            }

            current = writeCounter;
            step = ((current | 3) << 1) - (current ^ 3);
            readCounter = step % 128;
            parity = step % 2;
            if (parity != 0) {
               value.size();
               throw null;
            }
            // Empty lists are skipped, so adjustCounter is never called with zero.
            if (value.size() == 0) {
               continue;
            }

            // The application context must be an SecureApplication. Otherwise the ClassCastException ends
            // up in the catch below.
            SecureApplication runtime = (SecureApplication) context.getApplicationContext();
            int size = value.size();
            step = readCounter + 87;
            writeCounter = step % 128;
            parity = step % 2;
            // For example, a matching list of three payloads calls adjustCounter(-3).
            runtime.adjustCounter(-size);
         }
         return null;
      } catch (Exception e) {
         // Any Exception is swallowed and the method returns null, so callers of remove see no
         // failure.
         e.getMessage();
         return null;
      }
   }

   /**
    * Lowers the application counter by one before touching the map, then either drops the whole
    * list when it holds exactly one payload or removes the payload cached under cacheKey from that
    * list. The cache entry itself stays in place.
    */
   public final void removeEntry(ServiceContainer key, Context context, String cacheKey) {
      int current = readCounter;
      int step = (current ^ 23) + ((current & 23) << 1);
      writeCounter = step % 128;
      int parity = step % 2;

      try {
         ((SecureApplication) context.getApplicationContext()).adjustCounter(-1);
         current = writeCounter;
         step = (current ^ 55) + ((current & 55) << 1);
         readCounter = step % 128;
         parity = step % 2;
         ArrayList<char[]> list = this.entries.get(key);
         current = writeCounter;
         step = ((current | 43) << 1) - (current ^ 43);
         int next = step % 128;
         readCounter = next;
         parity = step % 2;
         if (list != null) {
            step = (next ^ 87) + ((next & 87) << 1);
            writeCounter = step % 128;
            parity = step % 2;
            // A one-element list is removed whatever payload cacheKey names.
            if (list.size() == 1) {
               this.entries.remove(key);
               return;
            }
         }

         if (this.cache.size() > 0) {
            current = writeCounter;
            step = ((current | 123) << 1) - (current ^ 123);
            readCounter = step % 128;
            parity = step % 2;
            // When cacheKey is absent from the cache, the list is left unchanged.
            char[] cached = this.cache.get(cacheKey);
            if (cached != null) {
               step = writeCounter + 61;
               readCounter = step % 128;
               if (step % 2 == 0) {
                  // ArrayList.remove(Object) uses equals, which for char arrays is reference
                  // identity, so only that exact cached array instance is removed.
                  this.getList(key).remove(cached);
                  return;
               }

               this.getList(key).remove(cached);
               int fault = 88 / 0;
               return;
            }
         }
      } catch (Exception e) {
         // Exceptions, such as getList returning null for a key with no list, are swallowed and
         // the method returns normally.
         e.getMessage();
      }

      current = readCounter;
      step = (current ^ 59) + ((current & 59) << 1);
      writeCounter = step % 128;
      parity = step % 2;
   }

   // Routes to the handler selected by the combined key arguments
   public static Object dispatch(Object[] args, int x, int y, int z) {
      int notX = ~x;
      int selector = x * -380 + y * 382 + (y | z | notX) * -381
            + (~(x | y) | (~(~z | y) | ~(~y | notX))) * 381
            + ~(notX | y) * 381;
      // Every selector except 1 and 2 reaches clearAll, so each args array passed here must start
      // with a TransactionStore.
      switch (selector) {
      case 1:
         return putCache(args);
      case 2:
         return removeForKey(args);
      default:
         return clearAll(args);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Clears the per-container lists but not the cache, cancels all of the app's notifications and
    * resets the application counter to zero.
    */
   private static Object clearAll(Object[] args) {
      TransactionStore store = (TransactionStore) args[0];
      int current = writeCounter;
      int step = (current & 97) + (current | 97);
      readCounter = step % 128;
      int parity = step % 2;
      store.entries.clear();
      Context context = store.appRuntime;
      current = writeCounter;
      step = (current & 65) + (current | 65);
      readCounter = step % 128;
      parity = step % 2;
      // If the notification service is missing, requireNonNull throws after the lists are cleared
      // but before the counter is reset.
      Objects.requireNonNull((NotificationManager) context.getSystemService("notification")).cancelAll();
      current = readCounter;
      step = (current ^ 53) + ((current & 53) << 1);
      writeCounter = step % 128;
      parity = step % 2;
      store.appRuntime.setCounter(0);
      step = readCounter + 29;
      writeCounter = step % 128;
      if (step % 2 == 0) {
         throw null;
      }
      return null;
   }

   TransactionStore(SecureApplication runtime) {
      // Registration happens on every construction, and the maps always start empty; runtime is
      // the context used for notifications, activity launches and counters.
      ClassRegistry.register(TransactionStore.class);
      this.entries = new HashMap<>();
      this.cache = new HashMap<>();
      this.appRuntime = runtime;
   }
}
