/*
 * Backs a RecyclerView that lists service containers. Each row shows a logo, a name as plain text
 * or as an editable field, a delete check box, a credential warning icon and a pending-count
 * badge. onCreateViewHolder inflates item_service and gives each holder its own
 * ServiceNameWatcher. bindItem resets a row's views and then fills them from the item at that
 * position, loading logos from a static bitmap cache or through a LogoLoaderTask on the AsyncTask
 * thread pool, and attaches the click and check listeners. Many private handlers are reached only
 * through dispatch, which picks one from its integer arguments. The mode and selectedPosition
 * fields are shared by every row and decide what each rebind shows.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class ServiceListAdapter extends RecyclerView.Adapter {
   /**
    * Static map from a container id, as a string, to its logo bitmap. Each constructor assigns a
    * fresh synchronized HashMap, so a new adapter drops logos cached by an earlier one. It is
    * written from the loader's background thread and read on the main thread during binding.
    */
   private static Map<String, Bitmap> bitmapCache;
   // Counters that drive the guard branches
   private static int guardCounter = 1;
   private static int guardToken;
   /**
    * Read once in the static initializer and handed out by getAnnotations.
    */
   private static final ClassAnnotations annotations;
   /**
    * Adapter position of the row chosen through its delete check box, or -1 for none.
    * applyCheckState compares each bound position against it, and deselectAll resets it to -1.
    */
   private int selectedPosition = -1;
   /**
    * Starts as DEFAULT. applyVisibility and the row click listener branch on it, and the click
    * listener reads it at click time, so a change is seen without rebinding that row.
    */
   private ContainerListActivity.Mode mode = ContainerListActivity.Mode.DEFAULT;
   /**
    * The constructor stores the caller's list itself, so the caller and this adapter share one
    * list. Binding index i and watcher positions index into it.
    */
   private final List<ServiceListItem> items;
   /**
    * Supplies the application context for the transaction store, starts the service activity, and
    * is held only weakly by LogoLoaderTask.
    */
   private final Activity activity;

   static {
      // The class annotations are read here, once, when the class loads. The counter arithmetic
      // below changes only the two counters.
      ClassAnnotations classAnnotations = AnnotationsProvider.read(ServiceListAdapter.class);
      int counter = guardCounter;
      int i = counter + 65;
      guardToken = i % 128;
      int i1 = i % 2;
      annotations = classAnnotations;
      int i2 = counter + 7;
      guardToken = i2 % 128;
      int i3 = i2 % 2;
   }

   /**
    * Packs key and bitmap for dispatch, using the current time truncated to int as the last
    * argument. Called from LogoLoaderTask.loadBitmap on a background thread.
    */
   private static void cacheBitmapEntry(String key, Bitmap bitmap) {
      dispatch(new Object[]{key, bitmap}, 2058444086, -2058444083, (int) System.currentTimeMillis());
   }

   /**
    * One instance per view holder, registered on that holder's rename EditText. Holders are
    * recycled across rows, so bindItem calls setPosition on every bind to point the watcher at the
    * item now shown.
    */
   final class ServiceNameWatcher implements TextWatcher {
      private static int watcherGuardCounter = 1;
      private static int watcherGuardToken;

      /**
       * The enclosing adapter, captured when the watcher is built. The static handler onEdited
       * uses it to reach the item list because static code has no ServiceListAdapter.this.
       */
      private ServiceListAdapter owner = ServiceListAdapter.this;

      /**
       * Index into the owner's items that edits are written to. It is set only by setPosition.
       */
      private int position;
      /**
       * Stays false until onEdited first runs. That first change, such as the text set by
       * bindItem, is not written back to the item; later changes are.
       */
      private boolean edited = false;

      /**
       * Stores the adapter position passed in. The counter updates do not affect it.
       */
      final void setPosition(int i) {
         int i2 = watcherGuardCounter + 93;
         int i3 = watcherGuardToken = i2 % 128;
         int i4 = i2 % 2;
         position = i;
         int i5 = i3 + 61;
         watcherGuardCounter = i5 % 128;
         int i6 = i5 % 2;
      }

      @Override
      public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
         // Forwards every argument to dispatchWatcher, using the change start index as the
         // selecting fourth value.
         dispatchWatcher(new Object[]{this, charSequence, i, i2, i3}, 1851253236, -1851253236, i);
      }

      /**
       * Unpacks the watcher, text and the three ints but uses none of them. Apart from the counter
       * updates it only returns null.
       */
      private static Object noop(Object[] objArr) {
         ServiceNameWatcher serviceNameWatcher = (ServiceNameWatcher) objArr[0];
         CharSequence charSequence = (CharSequence) objArr[1];
         int intValue = ((Number) objArr[2]).intValue();
         int intValue2 = ((Number) objArr[3]).intValue();
         int intValue3 = ((Number) objArr[4]).intValue();
         int i2 = watcherGuardCounter;
         int i3 = (i2 ^ 0x5b) + ((i2 & 0x5b) << 1);
         watcherGuardToken = i3 % 128;
         if (i3 % 2 != 0) {
            int i4 = 25 / 0;
         }
         return null;
      }

      /**
       * On the first call it only sets edited. On later calls it fetches the item at position from
       * the owner's list and passes that item, with the current text, to ServiceListItem.dispatch,
       * keyed by the item's identity hash.
       */
      private static Object onEdited(Object[] objArr) {
         ServiceNameWatcher serviceNameWatcher = (ServiceNameWatcher) objArr[0];
         Editable editable = (Editable) objArr[1];
         int token = watcherGuardToken;
         int i1 = token + 85;
         int i2 = i1 % 128;
         watcherGuardCounter = i2;
         int i3 = i1 % 2;
         if (serviceNameWatcher.edited) {
            int i4 = ((i2 | 5) << 1) - (i2 ^ 5);
            watcherGuardToken = i4 % 128;
            if (i4 % 2 != 0) {
               getItems(serviceNameWatcher.owner).get(serviceNameWatcher.position);
               ((Object) null).hashCode();
               throw null;
            }
            Object[] objArr2 = new Object[2];
            // The static accessor getItems is how this static method reaches the outer adapter's
            // private list.
            Object item = getItems(serviceNameWatcher.owner).get(serviceNameWatcher.position);
            int i5 = watcherGuardToken;
            int i6 = (i5 & 0x53) + (i5 | 0x53);
            watcherGuardCounter = i6 % 128;
            int i7 = i6 % 2;
            ServiceListItem serviceItem = (ServiceListItem) item;
            objArr2[0] = serviceItem;
            // toString takes a snapshot of the text, because the Editable itself keeps changing as
            // the user types.
            objArr2[1] = editable.toString();
            ServiceListItem.dispatch(objArr2, 1766170459, -1766170459, System.identityHashCode(serviceItem));
            return null;
         }
         // Only reached on the first call, so that change is dropped and every later one is
         // forwarded.
         serviceNameWatcher.edited = true;
         int i4 = (token & 0x29) + (token | 0x29);
         watcherGuardCounter = i4 % 128;
         int i5 = i4 % 2;
         return null;
      }

      @Override
      public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
         // No text handling happens here; only the counters change.
         int i5 = watcherGuardToken + 71;
         watcherGuardCounter = i5 % 128;
         if (i5 % 2 == 0) {
            int i6 = 4 / 0;
         }
      }

      @Override
      public final void afterTextChanged(Editable editable) {
         // Forwards to dispatchWatcher keyed by this watcher's identity hash.
         dispatchWatcher(new Object[]{this, editable}, 80478692, -80478691, System.identityHashCode(this));
      }

      private ServiceNameWatcher() {
      }

      /**
       * The byte argument is ignored and the work is delegated to the private constructor. As an
       * inner class, the watcher must be created through an adapter instance, which becomes its
       * owner.
       */
      ServiceNameWatcher(byte b) {
         this();
      }

      // Selects the handler from the key arguments
      public static Object dispatchWatcher(Object[] objArr, int i, int i1, int i2) {
         int i3 = ~i;
         int i4 = ~i1;
         int i5 = ~i2;
         int i6 = i | i1;
         int i7 = ~(i1 | i5);
         return i * 85 + i1 * 85 + (~(i3 | i5) | ~(i3 | i4) | ~(i4 | i5) | ~(i6 | i2)) * -84
               + (i | ~(i2 | i4) | i7) * -84 + (~i6 | i7) * 84 != 1 ? noop(objArr) : onEdited(objArr);
      }
   }

   /**
    * Resolves the row's child views once per inflated row, so a rebind does no findViewById
    * lookups.
    */
   public final class ServiceViewHolder extends RecyclerView.ViewHolder {
      final View rowView;
      final ImageView logoView;
      final EditText nameEdit;
      final TextView nameText;
      final CheckBox deleteCheck;
      public final ImageView warningIcon;
      final TextView badgeText;
      final ServiceNameWatcher nameWatcher;

      ServiceViewHolder(View view, ServiceNameWatcher serviceNameWatcher) {
         super(view);
         this.rowView = view;
         this.logoView = (ImageView) view.findViewById(com.fennevio.ia.trustops.R.id.imgService);
         this.nameEdit = (EditText) view.findViewById(com.fennevio.ia.trustops.R.id.edtServiceName);
         this.nameText = (TextView) view.findViewById(com.fennevio.ia.trustops.R.id.txtServiceName);
         this.deleteCheck = (CheckBox) view.findViewById(com.fennevio.ia.trustops.R.id.checkBoxDelete);
         this.warningIcon = (ImageView) view.findViewById(com.fennevio.ia.trustops.R.id.imgWarring);
         this.badgeText = (TextView) view.findViewById(com.fennevio.ia.trustops.R.id.txtBadges);
         this.nameWatcher = serviceNameWatcher;
         // The watcher is added here, once per holder, rather than during bind. Adding it on each
         // bind would stack several watchers on a recycled EditText.
         this.nameEdit.addTextChangedListener(serviceNameWatcher);
      }
   }

   ServiceListAdapter(Activity activity, ArrayList<ServiceListItem> items) {
      // The map is static but replaced on every construction, which clears all previously cached
      // logos.
      bitmapCache = Collections.synchronizedMap(new HashMap<>());
      this.items = items;
      this.activity = activity;
   }

   /**
    * Hands the adapter and the new mode to dispatch, keyed by the adapter's identity hash.
    */
   public final void setMode(ContainerListActivity.Mode newMode) {
      dispatch(new Object[]{this, newMode}, 1131582096, -1131582088, System.identityHashCode(this));
   }

   @Override
   public int getItemViewType(int i) {
      int counter = guardCounter;
      int i2 = counter + 51;
      guardToken = i2 % 128;
      int i3 = i2 % 2;
      int i4 = (counter & 0x67) + (counter | 0x67);
      guardToken = i4 % 128;
      if (i4 % 2 != 0) {
         int i5 = 98 / 0;
      }
      return i;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      int token = guardToken;
      int i2 = (token & 0x39) + (token | 0x39);
      guardCounter = i2 % 128;
      int i3 = i2 % 2;
      ServiceViewHolder createViewHolder = createViewHolder(viewGroup);
      int token1 = guardToken;
      int i4 = (token1 & 0x63) + (token1 | 0x63);
      guardCounter = i4 % 128;
      if (i4 % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return createViewHolder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      int token = guardToken;
      int i2 = (token & 0x3d) + (token | 0x3d);
      guardCounter = i2 % 128;
      int i3 = i2 % 2;
      bindItem((ServiceViewHolder) viewHolder, i);
      int counter = guardCounter;
      int i4 = (counter & 0x6d) + (counter | 0x6d);
      guardToken = i4 % 128;
      int i5 = i4 % 2;
   }

   @Override
   public int getItemCount() {
      int token = guardToken;
      int i1 = (token & 0x57) + (token | 0x57);
      guardCounter = i1 % 128;
      if (i1 % 2 == 0) {
         this.items.size();
         ((Object) null).hashCode();
         throw null;
      }
      int size = this.items.size();
      int i2 = guardCounter + 33;
      guardToken = i2 % 128;
      if (i2 % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return size;
   }

   /**
    * Inflates item_service with attachToRoot false, because RecyclerView attaches item views
    * itself. Pairs each new holder with a new watcher.
    */
   private ServiceViewHolder createViewHolder(ViewGroup viewGroup) {
      int i1 = guardCounter + 95;
      guardToken = i1 % 128;
      if (i1 % 2 != 0) {
         LayoutInflater.from(viewGroup.getContext());
         throw null;
      }
      View view = LayoutInflater.from(viewGroup.getContext())
            .inflate(com.fennevio.ia.trustops.R.layout.item_service, viewGroup, false);
      ServiceViewHolder serviceViewHolder = new ServiceViewHolder(view, new ServiceNameWatcher((byte) 0));
      int counter = guardCounter;
      int i2 = ((counter | 3) << 1) - (counter ^ 3);
      guardToken = i2 % 128;
      if (i2 % 2 != 0) {
         throw null;
      }
      return serviceViewHolder;
   }

   /**
    * Fills one row in a fixed order: it sets the watcher position and both name views, starts the
    * logo load, resets the warning, check box and edit field to hidden with the text view shown,
    * then applies check state, warning, row helper, badge, mode visibility and both listeners. The
    * reset comes first so a recycled holder does not keep the previous row's state.
    */
   private void bindItem(ServiceViewHolder serviceViewHolder, int i) {
      int i2 = guardCounter + 67;
      guardToken = i2 % 128;
      if (i2 % 2 != 0) {
         this.items.get(i).getSource();
         TextView nameText = serviceViewHolder.nameText;
         throw null;
      }
      ServiceContainer container = this.items.get(i).getSource();
      TextView nameText = serviceViewHolder.nameText;
      int token = guardToken;
      int i3 = ((token | 0x6d) << 1) - (token ^ 0x6d);
      guardCounter = i3 % 128;
      int i4 = i3 % 2;
      // The item's cached value is the display name. It goes into the TextView here and into the
      // EditText below.
      nameText.setText(this.items.get(i).getCachedValue());
      int token1 = guardToken;
      int i5 = (token1 ^ 0x5b) + ((token1 & 0x5b) << 1);
      guardCounter = i5 % 128;
      if (i5 % 2 != 0) {
         // Uses the holder's current adapter position rather than i. Rename edits are written to
         // whatever index this stores.
         serviceViewHolder.nameWatcher.setPosition(serviceViewHolder.getAdapterPosition());
         serviceViewHolder.nameEdit.setText(this.items.get(i).getCachedValue());
         bindRowAndIcon(container, serviceViewHolder.logoView);
         ImageView warningIcon = serviceViewHolder.warningIcon;
         int i6 = guardCounter + 97;
         guardToken = i6 % 128;
         int i7 = i6 % 2;
         // These defaults are the DEFAULT-mode look. Later steps only change them for an expired
         // or expiring credential, a badge label, or DELETE or RENAME mode.
         warningIcon.setVisibility(View.GONE);
         serviceViewHolder.deleteCheck.setVisibility(View.GONE);
         serviceViewHolder.nameEdit.setVisibility(View.GONE);
         serviceViewHolder.nameText.setVisibility(View.VISIBLE);
         dispatch(new Object[]{this, serviceViewHolder, Integer.valueOf(i)}, -805705532, 805705534, i);
         dispatch(new Object[]{container, serviceViewHolder}, 537213193, -537213192, (int) System.currentTimeMillis());
         int i8 = guardToken + 17;
         guardCounter = i8 % 128;
         if (i8 % 2 == 0) {
            bindTransitionHelper(container, serviceViewHolder);
            dispatch(new Object[]{this, container, serviceViewHolder}, 2002675982, -2002675978, System.identityHashCode(this));
            // Must run after the reset above: in DEFAULT mode applyVisibility changes nothing and
            // relies on that reset state.
            applyVisibility(serviceViewHolder);
            // A new check listener is set on each bind and replaces the one left by the row this
            // holder showed before.
            bindDeleteListener(serviceViewHolder);
            int i9 = 91 / 0;
         } else {
            bindTransitionHelper(container, serviceViewHolder);
            dispatch(new Object[]{this, container, serviceViewHolder}, 2002675982, -2002675978, System.identityHashCode(this));
            applyVisibility(serviceViewHolder);
            bindDeleteListener(serviceViewHolder);
         }
         int token2 = guardToken;
         int i9 = ((token2 | 0x35) << 1) - (token2 ^ 0x35);
         guardCounter = i9 % 128;
         if (i9 % 2 == 0) {
            bindRowActions(serviceViewHolder, container);
            throw null;
         }
         // Attached last, after all visibilities are settled. It replaces any click listener from
         // a previous bind.
         bindRowActions(serviceViewHolder, container);
         return;
      }
      serviceViewHolder.nameWatcher.setPosition(serviceViewHolder.getAdapterPosition());
      EditText nameEdit = serviceViewHolder.nameEdit;
      this.items.get(i);
      ((Object) null).hashCode();
      throw null;
   }

   /**
    * Stores the Number in objArr[1] as selectedPosition. It does not refresh any rows; the caller
    * has to notify the adapter.
    */
   private static Object setSelectedPosition(Object[] objArr) {
      ServiceListAdapter adapter = (ServiceListAdapter) objArr[0];
      int intValue = ((Number) objArr[1]).intValue();
      int token = guardToken;
      int i1 = (token ^ 0x49) + ((token & 0x49) << 1);
      int i2 = guardCounter = i1 % 128;
      int i3 = i1 % 2;
      adapter.selectedPosition = intValue;
      int i4 = i2 + 85;
      guardToken = i4 % 128;
      int i5 = i4 % 2;
      return null;
   }

   /**
    * Returns the adapter's current mode. The row click listener reads the mode through this at
    * click time.
    */
   private static Object getMode(Object[] objArr) {
      ServiceListAdapter adapter = (ServiceListAdapter) objArr[0];
      int i1 = guardToken + 43;
      guardCounter = i1 % 128;
      int i2 = i1 % 2;
      ContainerListActivity.Mode currentMode = adapter.mode;
      if (i2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return currentMode;
   }

   /**
    * Fetches the TransactionStore from the SecureApplication and the pending list for this
    * container. If the list is non-empty and LaunchGuard allows, it starts TransactionActivity
    * with the first entry and the container id. Otherwise, including when the guard refuses, it
    * hides the passed TextView and forwards adapter and container to dispatch. Any exception ends
    * the click with null.
    */
   private static Object launchTransitionActivity(Object[] objArr) {
      ServiceListAdapter adapter = (ServiceListAdapter) objArr[0];
      ServiceContainer container = (ServiceContainer) objArr[1];
      View view = (View) objArr[2];
      TextView textView = (TextView) objArr[3];
      int counter = guardCounter;
      int i1 = ((counter | 0x25) << 1) - (counter ^ 0x25);
      guardToken = i1 % 128;
      Context context = view.getContext();
      try {
         // Throws ClassCastException if the application object is not a SecureApplication; the
         // catch below absorbs it.
         SecureApplication application = (SecureApplication) context.getApplicationContext();
         if (i1 % 2 != 0) {
            int i2 = 52 / 0;
         }
         ArrayList pending = ((TransactionStore) SecureApplication.dispatch(new Object[]{application},
               1782554689, -1782554689, System.identityHashCode(application))).getList(container);
         if (pending != null) {
            int token = guardToken;
            int i2 = ((token | 7) << 1) - (token ^ 7);
            guardCounter = i2 % 128;
            int i3 = i2 % 2;
            if (pending.size() > 0) {
               int token1 = guardToken;
               int i4 = ((token1 | 0x6d) << 1) - (token1 ^ 0x6d);
               guardCounter = i4 % 128;
               int i5 = i4 % 2;
               if (i5 == 0) {
                  LaunchGuard.isAllowed(adapter.activity);
                  throw null;
               }
               if (LaunchGuard.isAllowed(adapter.activity)) {
                  Intent intent = new Intent(context, TransactionActivity.class);
                  int counter1 = guardCounter;
                  int i6 = (counter1 & 0xf) + (counter1 | 0xf);
                  guardToken = i6 % 128;
                  int i7 = i6 % 2;
                  // Only the first pending entry is sent, as a char array under the key "tds".
                  // Entries after it stay in the store.
                  intent.putExtra("tds", (char[]) pending.get(0));
                  int token2 = guardToken;
                  int i8 = ((token2 | 0x71) << 1) - (token2 ^ 0x71);
                  guardCounter = i8 % 128;
                  int i9 = i8 % 2;
                  // FLAG_ACTIVITY_NEW_TASK lets the start go through a Context that need not be an
                  // Activity.
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  // The container id goes along under "containerId" so the started activity can
                  // look up the same container.
                  int containerId = container.getId();
                  if (i9 == 0) {
                     int i10 = 1 / 0;
                  }
                  intent.putExtra("containerId", containerId);
                  context.startActivity(intent);
                  return null;
               }
            }
         }
         // No pending request to show: hide the badge and open the service instead
         textView.setVisibility(View.GONE);
         dispatch(new Object[]{adapter, container}, 350687025, -350687020, System.identityHashCode(adapter));
         int i2 = guardCounter + 99;
         guardToken = i2 % 128;
         int i3 = i2 % 2;
         return null;
      } catch (Exception e) {
         e.getMessage();
         return null;
      }
   }

   /**
    * Asks ServiceContainer.dispatch for a Boolean about the container. If it is true, starts
    * SecureCodeActivity from the adapter's activity with the container id; if false, does nothing.
    * An exception is caught and also leads to returning null.
    */
   private static Object openServiceActivity(Object[] objArr) {
      ServiceListAdapter adapter = (ServiceListAdapter) objArr[0];
      ServiceContainer container = (ServiceContainer) objArr[1];
      int i1 = guardToken + 67;
      guardCounter = i1 % 128;
      int i2 = i1 % 2;
      try {
         if (i2 == 0) {
            ((Boolean) ServiceContainer.dispatch(new Object[]{container}, -1199387587, 1199387601,
                  System.identityHashCode(container))).booleanValue();
            ((Object) null).hashCode();
            throw null;
         }
         // Auto-unboxing throws NullPointerException on a null result; the catch treats that like
         // false.
         if ((Boolean) ServiceContainer.dispatch(new Object[]{container}, -1199387587, 1199387601,
               System.identityHashCode(container))) {
            // This start goes through the Activity itself, so unlike launchTransitionActivity no
            // FLAG_ACTIVITY_NEW_TASK is added.
            Intent intent = new Intent(adapter.activity, SecureCodeActivity.class);
            int i3 = guardCounter + 81;
            guardToken = i3 % 128;
            int i4 = i3 % 2;
            if (i4 != 0) {
               intent.putExtra("containerId", container.getId());
               ((Object) null).hashCode();
               throw null;
            }
            intent.putExtra("containerId", container.getId());
            adapter.activity.startActivity(intent);
            int counter = guardCounter;
            int i5 = ((counter | 0x3d) << 1) - (counter ^ 0x3d);
            guardToken = i5 % 128;
            int i6 = i5 % 2;
            return null;
         }
      } catch (Exception e) {
         e.getMessage();
      }
      int i3 = guardCounter + 11;
      guardToken = i3 % 128;
      int i4 = i3 % 2;
      return null;
   }

   /**
    * Builds the badge text from the size of the container's pending list. With the cutoff of 3,
    * five entries give "3+", two give "2", and zero entries or a null list give null. When the
    * counter sum is odd the cutoff is 2, so three entries also give "3+".
    */
   private static Object buildCountLabel(Object[] objArr) {
      ServiceListAdapter adapter = (ServiceListAdapter) objArr[0];
      ServiceContainer container = (ServiceContainer) objArr[1];
      int i1 = guardCounter + 95;
      guardToken = i1 % 128;
      TransactionStore store;
      if (i1 % 2 != 0) {
         SecureApplication application = (SecureApplication) adapter.activity.getApplicationContext();
         store = (TransactionStore) SecureApplication.dispatch(new Object[]{application}, 1782554689, -1782554689,
               System.identityHashCode(application));
         int i2 = 34 / 0;
      } else {
         SecureApplication application = (SecureApplication) adapter.activity.getApplicationContext();
         store = (TransactionStore) SecureApplication.dispatch(new Object[]{application}, 1782554689, -1782554689,
               System.identityHashCode(application));
      }
      ArrayList pending = store.getList(container);
      if (pending != null) {
         int counter = guardCounter;
         int i2 = (counter ^ 0x17) + ((counter & 0x17) << 1);
         guardToken = i2 % 128;
         if (i2 % 2 != 0 ? pending.size() > 2 : pending.size() > 3) {
            int counter1 = guardCounter;
            int i3 = (counter1 ^ 0x13) + ((counter1 & 0x13) << 1);
            guardToken = i3 % 128;
            int i4 = i3 % 2;
            return "3+";
         }
         if (pending.size() > 0) {
            // Appending the int to an empty builder turns the count into its decimal string.
            StringBuilder sb = new StringBuilder("").append(pending.size());
            int token = guardToken;
            int i3 = (token ^ 7) + ((token & 7) << 1);
            guardCounter = i3 % 128;
            int i4 = i3 % 2;
            return sb.toString();
         }
      }
      int counter = guardCounter;
      int i2 = (counter & 0x71) + (counter | 0x71);
      guardToken = i2 % 128;
      if (i2 % 2 != 0) {
         ((Object) null).hashCode();
         throw null;
      }
      // A null result tells applyBadge to hide the badge view.
      return null;
   }

   /**
    * Copies adapter, container, view and text view into a new array, casting each, so a wrong
    * element type fails here with ClassCastException. It then forwards the array to dispatch keyed
    * by the adapter's identity hash.
    */
   private static Object bindRow(Object[] objArr) {
      ServiceListAdapter adapter = (ServiceListAdapter) objArr[0];
      Object[] args = new Object[]{adapter, (ServiceContainer) objArr[1], (View) objArr[2], (TextView) objArr[3]};
      int i1 = guardToken + 27;
      guardCounter = i1 % 128;
      int i2 = i1 % 2;
      int identityHashCode = System.identityHashCode(adapter);
      if (i2 == 0) {
         dispatch(args, -703817590, 703817596, identityHashCode);
         ((Object) null).hashCode();
         throw null;
      }
      dispatch(args, -703817590, 703817596, identityHashCode);
      int token = guardToken;
      int i3 = (token & 0x2f) + (token | 0x2f);
      guardCounter = i3 % 128;
      if (i3 % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return null;
   }

   /**
    * Typed wrapper: sends this adapter and the container to dispatch and casts the result to
    * String.
    */
   private String getLabel(ServiceContainer container) {
      return (String) dispatch(new Object[]{this, container}, -957750070, 957750070, System.identityHashCode(this));
   }

   /**
    * Wrapper that sends this adapter and the container to dispatch and ignores the result.
    */
   private void setRowHidden(ServiceContainer container) {
      dispatch(new Object[]{this, container}, 350687025, -350687020, System.identityHashCode(this));
   }

   /**
    * Wrapper that sends the four row values to dispatch, keyed by the adapter's identity hash.
    */
   private void bindRowDetails(ServiceContainer container, View view, TextView textView) {
      dispatch(new Object[]{this, container, view, textView}, -703817590, 703817596, System.identityHashCode(this));
   }

   /**
    * Stores the new mode, clears the selection to -1, sets each item's flag to false, then
    * refreshes the whole list. Any exception, for example from a list changed during iteration, is
    * swallowed and skips the refresh.
    */
   private static Object deselectAll(Object[] objArr) {
      ServiceListAdapter adapter = (ServiceListAdapter) objArr[0];
      ContainerListActivity.Mode newMode = (ContainerListActivity.Mode) objArr[1];
      int token = guardToken;
      int i1 = token + 11;
      guardCounter = i1 % 128;
      int i2 = i1 % 2;
      try {
         adapter.mode = newMode;
         adapter.selectedPosition = -1;
         List<ServiceListItem> items = adapter.items;
         int i3 = token + 7;
         guardCounter = i3 % 128;
         int i4 = i3 % 2;
         if (i4 == 0) {
            items.iterator();
            ((Object) null).hashCode();
            throw null;
         }
         Iterator<ServiceListItem> it = items.iterator();
         while (it.hasNext()) {
            int counter = guardCounter;
            int i5 = (counter & 0x19) + (counter | 0x19);
            guardToken = i5 % 128;
            int i6 = i5 % 2;
            ServiceListItem item = it.next();
            int i7 = guardToken + 95;
            guardCounter = i7 % 128;
            int i8 = i7 % 2;
            item.setFlag(false);
            int i9 = guardToken + 73;
            guardCounter = i9 % 128;
            int i10 = i9 % 2;
         }
         // A full refresh is needed because mode and selection decide the visibility and check
         // state of every row, not just one.
         adapter.notifyDataSetChanged();
         return null;
      } catch (Exception e) {
         e.getMessage();
         return null;
      }
   }

   /**
    * Wrapper with no adapter in the array; the last argument is the current time truncated to int.
    */
   private static void openTransition(ServiceContainer container, ServiceViewHolder serviceViewHolder) {
      dispatch(new Object[]{container, serviceViewHolder}, 537213193, -537213192, (int) System.currentTimeMillis());
   }

   /**
    * Wrapper that passes this adapter, the container and the holder to dispatch.
    */
   private void bindBadge(ServiceContainer container, ServiceViewHolder serviceViewHolder) {
      dispatch(new Object[]{this, container, serviceViewHolder}, 2002675982, -2002675978, System.identityHashCode(this));
   }

   /**
    * Wrapper whose last argument is the row position itself, as in bindItem.
    */
   private void bindCheckState(ServiceViewHolder serviceViewHolder, int i) {
      dispatch(new Object[]{this, serviceViewHolder, Integer.valueOf(i)}, -805705532, 805705534, i);
   }

   /**
    * Looks up the logo under String.valueOf(container id). On a hit it sets the bitmap at once. On
    * a miss it starts a LogoLoaderTask, and the ImageView keeps whatever it showed until the task
    * delivers.
    */
   private void bindRowAndIcon(ServiceContainer container, ImageView imageView) {
      int i1 = guardToken + 35;
      guardCounter = i1 % 128;
      int i2 = i1 % 2;
      // The result of this call is discarded; the id is read again on the next line.
      container.getId();
      Bitmap cachedBitmap = getCachedBitmap(String.valueOf(container.getId()));
      int token = guardToken;
      int i3 = (token ^ 0x1d) + ((token & 0x1d) << 1);
      guardCounter = i3 % 128;
      if (i3 % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      if (cachedBitmap != null) {
         imageView.setImageBitmap(cachedBitmap);
         return;
      }
      LogoLoaderTask task = new LogoLoaderTask(imageView, this.activity, this, container);
      Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
      int counter = guardCounter;
      int i4 = (counter ^ 0x4f) + ((counter & 0x4f) << 1);
      guardToken = i4 % 128;
      int i5 = i4 % 2;
      // THREAD_POOL_EXECUTOR lets logo loads for several rows run in parallel rather than one
      // after another on AsyncTask's default serial executor.
      task.executeOnExecutor(executor, new Void[0]);
      int token1 = guardToken;
      int i6 = (token1 & 0x2f) + (token1 | 0x2f);
      guardCounter = i6 % 128;
      if (i6 % 2 == 0) {
         throw null;
      }
   }

   // Selects the handler from the key arguments
   public static Object dispatch(Object[] objArr, int i, int i1, int i2) {
      int i3 = ~i;
      int i4 = ~i1;
      int i5 = i3 | i4;
      int i6 = ~i2;
      switch (i * -919 + i1 * -919 + (~(i5 | i2) | ~(i4 | i6 | i)) * 920 + (~i5 | ~(i3 | i6)) * 920
            + (~(i | i4 | i2) | (~(i1 | i3 | i2) | ~(i5 | i6))) * 920) {
         case 1:
            return applyWarningIcon(objArr);
         case 2:
            return applyCheckState(objArr);
         case 3:
            return cacheBitmap(objArr);
         case 4:
            return applyBadge(objArr);
         case 5:
            return openServiceActivity(objArr);
         case 6:
            return launchTransitionActivity(objArr);
         case 7:
            return getMode(objArr);
         case 8:
            return deselectAll(objArr);
         case 9:
            return bindRow(objArr);
         case 10:
            return setSelectedPosition(objArr);
         default:
            return buildCountLabel(objArr);
      }
   }

   /**
    * Compares the bound position with selectedPosition. With selectedPosition 2, binding row 2
    * checks its box and sets items[2]'s flag to true, while binding row 0 unchecks it and sets
    * items[0]'s flag to false. After every row is rebound, at most one item is left flagged.
    */
   private static Object applyCheckState(Object[] objArr) {
      ServiceListAdapter adapter = (ServiceListAdapter) objArr[0];
      ServiceViewHolder serviceViewHolder = (ServiceViewHolder) objArr[1];
      int intValue = ((Number) objArr[2]).intValue();
      int i1 = guardToken + 95;
      int i2 = i1 % 128;
      guardCounter = i2;
      int i3 = i1 % 2;
      if (adapter.selectedPosition == intValue) {
         i2 += 99;
         guardToken = i2 % 128;
         int i4 = i2 % 2;
         serviceViewHolder.deleteCheck.setChecked(true);
         List<ServiceListItem> items = adapter.items;
         int i5 = guardToken + 121;
         guardCounter = i5 % 128;
         if (i5 % 2 == 0) {
            items.get(adapter.selectedPosition).setFlag(true);
            return null;
         }
         items.get(adapter.selectedPosition).setFlag(true);
         return null;
      }
      serviceViewHolder.deleteCheck.setChecked(false);
      List<ServiceListItem> items = adapter.items;
      int counter = guardCounter;
      int i4 = ((counter | 0x1d) << 1) - (counter ^ 0x1d);
      guardToken = i4 % 128;
      int i5 = i4 % 2;
      items.get(intValue).setFlag(false);
      return null;
   }

   /**
    * Gets the label through dispatch. A non-null label is shown in badgeText and null hides it.
    * This runs on every bind, so a recycled row never keeps a stale count.
    */
   private static Object applyBadge(Object[] objArr) {
      ServiceListAdapter adapter = (ServiceListAdapter) objArr[0];
      ServiceContainer container = (ServiceContainer) objArr[1];
      ServiceViewHolder serviceViewHolder = (ServiceViewHolder) objArr[2];
      int token = guardToken;
      int i1 = ((token | 0x41) << 1) - (token ^ 0x41);
      guardCounter = i1 % 128;
      if (i1 % 2 == 0) {
         String label = (String) dispatch(new Object[]{adapter, container}, -957750070, 957750070,
               System.identityHashCode(adapter));
         throw null;
      }
      String label = (String) dispatch(new Object[]{adapter, container}, -957750070, 957750070,
            System.identityHashCode(adapter));
      if (label != null) {
         serviceViewHolder.badgeText.setVisibility(View.VISIBLE);
         serviceViewHolder.badgeText.setText(label);
         int counter = guardCounter;
         int i2 = (counter ^ 0x11) + ((counter & 0x11) << 1);
         guardToken = i2 % 128;
         int i3 = i2 % 2;
         return null;
      }
      serviceViewHolder.badgeText.setVisibility(View.GONE);
      int i2 = guardCounter + 111;
      guardToken = i2 % 128;
      if (i2 % 2 != 0) {
         int i3 = 22 / 0;
      }
      return null;
   }

   /**
    * Replaces the row's click listener, capturing this holder and container. In DELETE mode a
    * click toggles the check box. In DEFAULT mode it forwards adapter, container, clicked view and
    * badge to dispatch. In RENAME mode a click does nothing.
    */
   private void bindRowActions(ServiceViewHolder serviceViewHolder, ServiceContainer container) {
      View rowView = serviceViewHolder.rowView;
      ServiceListAdapter adapter = this;
      View.OnClickListener listener = new View.OnClickListener() {
         // These counters are static to the listener class, so all rows' click listeners share
         // them.
         private static int clickGuardToken;
         private static int clickGuardCounter = 1;

         @Override
         public final void onClick(View view) {
            int i4 = clickGuardToken + 21;
            clickGuardCounter = i4 % 128;
            int i5 = i4 % 2;
            // The mode is read through dispatch when the click happens, not captured at bind, so a
            // mode change after binding still applies.
            ContainerListActivity.Mode currentMode = (ContainerListActivity.Mode) ServiceListAdapter.dispatch(new Object[]{adapter},
                  1540771928, -1540771921, (int) System.currentTimeMillis());
            int i7 = clickGuardCounter;
            int i8 = (i7 ^ 0x5f) + ((i7 & 0x5f) << 1);
            int i9 = i8 % 128;
            clickGuardToken = i9;
            switch (currentMode) {
               case DELETE:
                  if (i8 % 2 == 0) {
                     // Toggles the delete check box
                     if (serviceViewHolder.deleteCheck.isChecked()) {
                        int i10 = clickGuardToken + 43;
                        clickGuardCounter = i10 % 128;
                        if (i10 % 2 == 0) {
                           serviceViewHolder.deleteCheck.setChecked(true);
                           return;
                        }
                        serviceViewHolder.deleteCheck.setChecked(false);
                        return;
                     }
                     // Checking a box this way also fires the OnCheckedChangeListener set by
                     // bindDeleteListener, the same as a direct tap on the box.
                     serviceViewHolder.deleteCheck.setChecked(true);
                     int i10 = clickGuardToken + 83;
                     clickGuardCounter = i10 % 128;
                     int i11 = i10 % 2;
                     return;
                  }
                  break;
               default:
                  break;
            }
            i9 += 77;
            int i10 = i9 % 128;
            clickGuardCounter = i10;
            int i11 = i9 % 2;
            switch (currentMode) {
               case DEFAULT: {
                  i10 += 121;
                  clickGuardToken = i10 % 128;
                  if (i10 % 2 != 0) {
                     TextView badgeView = serviceViewHolder.badgeText;
                     ((Object) null).hashCode();
                     throw null;
                  }
                  // The badge view goes along with the click so the handler can hide it when there
                  // is nothing pending.
                  TextView badgeView = serviceViewHolder.badgeText;
                  int i12 = clickGuardToken;
                  int i13 = ((i12 | 1) << 1) - (1 ^ i12);
                  clickGuardCounter = i13 % 128;
                  if (i13 % 2 == 0) {
                     ServiceListAdapter.dispatch(new Object[]{adapter, container, view, badgeView}, 1466831240,
                           -1466831231, (int) System.currentTimeMillis());
                     ((Object) null).hashCode();
                     throw null;
                  }
                  ServiceListAdapter.dispatch(new Object[]{adapter, container, view, badgeView}, 1466831240,
                        -1466831231, (int) System.currentTimeMillis());
                  return;
               }
               default:
                  return;
            }
         }
      };
      int i1 = guardToken + 75;
      guardCounter = i1 % 128;
      int i2 = i1 % 2;
      rowView.setOnClickListener(listener);
      if (i2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
   }

   /**
    * Reacts only when a box becomes checked: it sends the adapter and the row's current position
    * to dispatch, then refreshes every row so each one rebinds its check state against
    * selectedPosition. Unchecking a box does nothing, so selectedPosition keeps its last value.
    */
   private void bindDeleteListener(ServiceViewHolder serviceViewHolder) {
      ServiceListAdapter adapter = this;
      serviceViewHolder.deleteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         private static int checkGuardToken;
         private static int checkGuardCounter = 1;

         @Override
         public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
            int counter = checkGuardCounter;
            int i4 = (counter & 0x63) + (counter | 0x63);
            int i5 = i4 % 128;
            checkGuardToken = i5;
            int i6 = i4 % 2;
            if (z) {
               i5 += 65;
               checkGuardCounter = i5 % 128;
               if (i5 % 2 == 0) {
                  // getAdapterPosition is read at check time, so a row that moved since binding
                  // reports where it is now. RecyclerView returns NO_POSITION (-1) while the
                  // position cannot be determined.
                  int adapterPosition = serviceViewHolder.getAdapterPosition();
                  Object[] args = new Object[]{adapter, adapterPosition};
                  ServiceListAdapter.dispatch(args, 94973312, -94973302, adapterPosition);
                  int i7 = 20 / 0;
               } else {
                  int adapterPosition = serviceViewHolder.getAdapterPosition();
                  Object[] args = new Object[]{adapter, adapterPosition};
                  ServiceListAdapter.dispatch(args, 94973312, -94973302, adapterPosition);
               }
               adapter.notifyDataSetChanged();
               int counter2 = checkGuardCounter;
               int i7 = ((counter2 | 0x15) << 1) - (counter2 ^ 0x15);
               checkGuardToken = i7 % 128;
               int i8 = i7 % 2;
            }
         }
      });
      int i1 = guardCounter + 111;
      guardToken = i1 % 128;
      int i2 = i1 % 2;
   }

   /**
    * DELETE hides the edit field and shows the check box, and RENAME shows the edit field and
    * hides the plain name. DEFAULT leaves the state set by the reset in bindItem.
    */
   private void applyVisibility(ServiceViewHolder serviceViewHolder) {
      ContainerListActivity.Mode currentMode = this.mode;
      int token = guardToken;
      int i2 = (token & 0x11) + (token | 0x11);
      guardCounter = i2 % 128;
      int i3 = i2 % 2;
      switch (currentMode) {
         case DELETE: {
            serviceViewHolder.nameEdit.setVisibility(View.GONE);
            View deleteCheck = serviceViewHolder.deleteCheck;
            int counter = guardCounter;
            int i4 = (counter & 0x25) + (counter | 0x25);
            guardToken = i4 % 128;
            if (i4 % 2 != 0) {
               deleteCheck.setVisibility(1);
               break;
            }
            deleteCheck.setVisibility(View.VISIBLE);
            break;
         }
         default: {
            int i4 = (token & 0x51) + (token | 0x51);
            guardCounter = i4 % 128;
            int i5 = i4 % 2;
            switch (currentMode) {
               case RENAME: {
                  token += 19;
                  guardCounter = token % 128;
                  int i6 = token % 2;
                  serviceViewHolder.nameEdit.setVisibility(View.VISIBLE);
                  serviceViewHolder.nameText.setVisibility(View.GONE);
                  int counter = guardCounter;
                  int i7 = ((counter | 0x11) << 1) - (counter ^ 0x11);
                  guardToken = i7 % 128;
                  if (i7 % 2 != 0) {
                     ((Object) null).hashCode();
                     throw null;
                  }
                  return;
               }
               default:
                  break;
            }
            break;
         }
      }
      int counter = guardCounter;
      int i4 = (counter & 0x55) + (counter | 0x55);
      guardToken = i4 % 128;
      int i5 = i4 % 2;
   }

   /**
    * Gets the credential status through ServiceContainer.dispatch. CREDENTIAL_EXPIRED shows the
    * red warning and CREDENTIAL_TO_BE_EXPIRED the yellow one. Any other status, or null, leaves
    * the icon hidden as bindItem reset it.
    */
   private static Object applyWarningIcon(Object[] objArr) {
      ServiceContainer container = (ServiceContainer) objArr[0];
      ServiceViewHolder serviceViewHolder = (ServiceViewHolder) objArr[1];
      int i1 = guardCounter + 39;
      guardToken = i1 % 128;
      if (i1 % 2 != 0) {
         ServiceContainer.CredentialStatus status = (ServiceContainer.CredentialStatus) ServiceContainer.dispatch(
               new Object[]{container}, 1120431713, -1120431705, System.identityHashCode(container));
         ((Object) null).hashCode();
         throw null;
      }
      ServiceContainer.CredentialStatus status = (ServiceContainer.CredentialStatus) ServiceContainer.dispatch(
            new Object[]{container}, 1120431713, -1120431705, System.identityHashCode(container));
      // Checked first because a switch on a null enum throws NullPointerException.
      if (status != null) {
         int token = guardToken;
         int i2 = (token & 0x53) + (token | 0x53);
         guardCounter = i2 % 128;
         int i3 = i2 % 2;
         switch (status) {
            case CREDENTIAL_EXPIRED: {
               serviceViewHolder.warningIcon.setVisibility(View.VISIBLE);
               serviceViewHolder.warningIcon.setBackgroundResource(com.fennevio.ia.trustops.R.drawable.redwarning);
               int i5 = guardCounter + 97;
               guardToken = i5 % 128;
               int i6 = i5 % 2;
               break;
            }
            default: {
               int i5 = guardCounter + 57;
               int i6 = i5 % 128;
               guardToken = i6;
               int i7 = i5 % 2;
               switch (status) {
                  case CREDENTIAL_TO_BE_EXPIRED: {
                     i6 += 17;
                     guardCounter = i6 % 128;
                     if (i6 % 2 == 0) {
                        serviceViewHolder.warningIcon.setVisibility(1);
                     } else {
                        serviceViewHolder.warningIcon.setVisibility(View.VISIBLE);
                     }
                     serviceViewHolder.warningIcon.setBackgroundResource(com.fennevio.ia.trustops.R.drawable.yellowwarning);
                     int counter = guardCounter;
                     int i8 = (counter & 0x13) + (counter | 0x13);
                     guardToken = i8 % 128;
                     int i9 = i8 % 2;
                     return null;
                  }
                  default:
                     break;
               }
               break;
            }
         }
      }
      int token = guardToken;
      int i2 = (token ^ 0x47) + ((token & 0x47) << 1);
      guardCounter = i2 % 128;
      if (i2 % 2 == 0) {
         ((Object) null).hashCode();
         throw null;
      }
      return null;
   }

   /**
    * Builds a new ContainerRowHelper from the activity and the container on every bind. The first
    * dispatch hands it the holder, and the second passes Option.PRIMARY and false; the holder call
    * comes before the option call.
    */
   private void bindTransitionHelper(ServiceContainer container, ServiceViewHolder serviceViewHolder) {
      Object[] optionArgs = new Object[3];
      Object[] bindArgs = new Object[2];
      ContainerRowHelper helper = new ContainerRowHelper(this.activity, container);
      bindArgs[0] = helper;
      bindArgs[1] = serviceViewHolder;
      optionArgs[0] = helper;
      ContainerRowHelper.dispatch(bindArgs, -1113367529, 1113367536, System.identityHashCode(helper));
      int i1 = guardCounter + 57;
      guardToken = i1 % 128;
      int i2 = i1 % 2;
      optionArgs[1] = ContainerRowHelper.Option.PRIMARY;
      optionArgs[2] = false;
      ContainerRowHelper.dispatch(optionArgs, -1737547655, 1737547655, System.identityHashCode(helper));
      int counter = guardCounter;
      int i3 = (counter ^ 0x27) + ((counter & 0x27) << 1);
      guardToken = i3 % 128;
      int i4 = i3 % 2;
   }

   /**
    * Stores the bitmap under its key in the synchronized map, so puts from loader threads do not
    * interleave with reads during binding. A null bitmap is stored as a null value, which later
    * reads the same as a miss.
    */
   private static Object cacheBitmap(Object[] objArr) {
      String str = (String) objArr[0];
      Bitmap bitmap = (Bitmap) objArr[1];
      int token = guardToken;
      int i1 = ((token | 0x4d) << 1) - (token ^ 0x4d);
      guardCounter = i1 % 128;
      int i2 = i1 % 2;
      bitmapCache.put(str, bitmap);
      int token1 = guardToken;
      int i3 = (token1 & 0x11) + (token1 | 0x11);
      guardCounter = i3 % 128;
      int i4 = i3 % 2;
      return null;
   }

   /**
    * Both a missing key and a stored null return null, and bindRowAndIcon then starts a new load.
    */
   private static Bitmap getCachedBitmap(String str) {
      int token = guardToken;
      int i1 = (token ^ 0x61) + ((token & 0x61) << 1);
      guardCounter = i1 % 128;
      int i2 = i1 % 2;
      Object cached = bitmapCache.get(str);
      if (i2 == 0) {
         Bitmap bitmap = (Bitmap) cached;
         throw null;
      }
      return (Bitmap) cached;
   }

   /**
    * Loads one container's logo off the main thread. doInBackground goes through dispatchTask to
    * fetchBitmap and loadBitmap; onPostExecute goes through dispatchTask to deliverBitmap on the
    * main thread. The weak references mean a load still running does not keep the ImageView or
    * Activity alive.
    */
   static final class LogoLoaderTask extends AsyncTask {
      private static int taskGuardToken;
      private static int taskGuardCounter = 1;
      private final WeakReference<ImageView> imageRef;
      private final WeakReference<Activity> activityRef;
      private ServiceListAdapter owner;
      private ServiceContainer container;

      // Selects the handler from the key arguments
      public static Object dispatchTask(Object[] objArr, int i, int i1, int i2) {
         int i3 = ~i1;
         int i4 = ~(i3 | i2);
         return i * -244 + i1 * 246 + (~(~i2 | i3) | ~(i3 | i)) * -245 + i4 * -245 + (i | i4) * 245 != 1
               ? deliverBitmap(objArr) : fetchBitmap(objArr);
      }

      /**
       * The params array passed to doInBackground is unpacked but not used; the result depends
       * only on the task's own fields.
       */
      private static Object fetchBitmap(Object[] objArr) {
         LogoLoaderTask task = (LogoLoaderTask) objArr[0];
         Object[] params = (Object[]) objArr[1];
         int counter = taskGuardCounter;
         int i1 = ((counter | 0x2d) << 1) - (counter ^ 0x2d);
         taskGuardToken = i1 % 128;
         int i2 = i1 % 2;
         Bitmap loadBitmap = task.loadBitmap();
         if (i2 != 0) {
            int i3 = 74 / 0;
         }
         int i3 = taskGuardToken + 33;
         taskGuardCounter = i3 % 128;
         int i4 = i3 % 2;
         return loadBitmap;
      }

      @Override
      protected final void onPostExecute(Object obj) {
         int i1 = taskGuardCounter + 113;
         taskGuardToken = i1 % 128;
         int i2 = i1 % 2;
         dispatchTask(new Object[]{this, (Bitmap) obj}, 1194472064, -1194472064, System.identityHashCode(this));
         int token = taskGuardToken;
         int i4 = ((token | 0x69) << 1) - (token ^ 0x69);
         taskGuardCounter = i4 % 128;
         int i5 = i4 % 2;
      }

      LogoLoaderTask(ImageView imageView, Activity activity, ServiceListAdapter adapter, ServiceContainer container) {
         this.imageRef = new WeakReference<>(imageView);
         this.activityRef = new WeakReference<>(activity);
         this.owner = adapter;
         this.container = container;
      }

      /**
       * Returns null when the Activity has been collected or is finishing. Otherwise it takes the
       * logo from the container's branding, caches it under the container id and returns it.
       * requireNonNull throws NullPointerException if the container is null.
       */
      private Bitmap loadBitmap() {
         int counter = taskGuardCounter;
         int i1 = ((counter | 0x49) << 1) - (counter ^ 0x49);
         taskGuardToken = i1 % 128;
         int i2 = i1 % 2;
         Activity activity = this.activityRef.get();
         if (activity != null) {
            int token = taskGuardToken;
            int i4 = (token & 0x79) + (token | 0x79);
            taskGuardCounter = i4 % 128;
            if (i4 % 2 == 0) {
               activity.isFinishing();
               throw null;
            }
            if (!activity.isFinishing()) {
               int token1 = taskGuardToken;
               int i6 = (token1 & 0x6f) + (token1 | 0x6f);
               taskGuardCounter = i6 % 128;
               int i7 = i6 % 2;
               AppCustomization descriptor = Objects.requireNonNull(this.container).branding;
               int i8 = taskGuardToken + 71;
               taskGuardCounter = i8 % 128;
               int i9 = i8 % 2;
               Bitmap logo = descriptor.getLogo();
               // The returned annotations are discarded.
               ServiceListAdapter.getAnnotations();
               ServiceContainer current = this.container;
               int token2 = taskGuardToken;
               int i11 = ((token2 | 0x17) << 1) - (token2 ^ 0x17);
               taskGuardCounter = i11 % 128;
               int i12 = i11 % 2;
               current.getId();
               // This write runs on the background thread. Later binds for the same container read
               // the logo from the cache instead of starting another task.
               ServiceListAdapter.cacheBitmapEntry(String.valueOf(this.container.getId()), logo);
               return logo;
            }
         }
         int token = taskGuardToken;
         int i4 = (token & 0x25) + (token | 0x25);
         taskGuardCounter = i4 % 128;
         int i5 = i4 % 2;
         return null;
      }

      /**
       * Drops the bitmap if the task was cancelled. If the ImageView has been collected or the
       * bitmap is null, the view is left as it was; otherwise the bitmap is set on it.
       */
      private static Object deliverBitmap(Object[] objArr) {
         LogoLoaderTask task = (LogoLoaderTask) objArr[0];
         Bitmap bitmap = (Bitmap) objArr[1];
         int counter = taskGuardCounter;
         int i1 = (counter ^ 0x2f) + ((counter & 0x2f) << 1);
         taskGuardToken = i1 % 128;
         if (i1 % 2 != 0) {
            task.isCancelled();
            throw null;
         }
         if (task.isCancelled()) {
            bitmap = null;
         }
         ImageView imageView = task.imageRef.get();
         if (imageView != null) {
            int token = taskGuardToken;
            int i3 = token + 111;
            taskGuardCounter = i3 % 128;
            if (i3 % 2 == 0) {
               int i4 = 60 / 0;
               if (bitmap == null) {
                  int i5 = taskGuardToken + 15;
                  taskGuardCounter = i5 % 128;
                  int i6 = i5 % 2;
                  return null;
               }
            } else if (bitmap == null) {
               int i4 = taskGuardToken + 15;
               taskGuardCounter = i4 % 128;
               int i5 = i4 % 2;
               return null;
            }
            int i4 = (token ^ 0x51) + ((token & 0x51) << 1);
            taskGuardCounter = i4 % 128;
            int i5 = i4 % 2;
            imageView.setImageBitmap(bitmap);
         }
         int i2 = taskGuardToken + 15;
         taskGuardCounter = i2 % 128;
         int i3 = i2 % 2;
         return null;
      }

      /**
       * Uses the same key triple as onPostExecute, so the bitmap goes to the same delivery
       * handler.
       */
      private void postBitmap(Bitmap bitmap) {
         dispatchTask(new Object[]{this, bitmap}, 1194472064, -1194472064, System.identityHashCode(this));
      }

      /**
       * Runs on an AsyncTask worker thread, and its return value becomes the argument of
       * onPostExecute.
       */
      @Override
      protected final Object doInBackground(Object[] objArr) {
         return dispatchTask(new Object[]{this, objArr}, 1789685449, -1789685448, System.identityHashCode(this));
      }
   }

   /**
    * Returns the annotations read in the static initializer.
    */
   static ClassAnnotations getAnnotations() {
      int token = guardToken;
      int i1 = token + 69;
      guardCounter = i1 % 128;
      int i2 = i1 % 2;
      ClassAnnotations classAnnotations = annotations;
      int i3 = token + 31;
      guardCounter = i3 % 128;
      int i4 = i3 % 2;
      return classAnnotations;
   }

   /**
    * Static accessor that lets the watcher's static handler reach an adapter's private item list.
    */
   static List getItems(ServiceListAdapter adapter) {
      int i1 = guardCounter + 73;
      guardToken = i1 % 128;
      int i2 = i1 % 2;
      List<ServiceListItem> list = adapter.items;
      if (i2 != 0) {
         throw null;
      }
      return list;
   }
}
