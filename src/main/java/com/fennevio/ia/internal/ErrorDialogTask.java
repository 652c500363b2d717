/*
 * Loads per-service messages off the main thread and reports them as alerts on the activity.
 * onPreExecute shows a loading dialog, doInBackground builds a map of service containers to
 * non-empty messages, and onPostExecute passes that map with this task to showResults. showResults
 * closes the dialog, shows one alert per entry and then calls the listener. The activity is held
 * weakly, is null-checked at every step, and is also the listener. The application's enabled flag
 * is cleared on the first fetch, so later runs return an empty map.
 */
package com.fennevio.ia.internal;

import android.app.Activity;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class ErrorDialogTask extends AsyncTask {
  /**
   * Every read goes through get() and is null-checked, because the referent can be cleared while
   * the task runs.
   */
  private final WeakReference<MainActivity> activityRef;
  /**
   * Set from the same MainActivity as activityRef, so MainActivity must implement
   * ProgressListener.
   */
  private final ProgressListener listener;
  /**
   * Built in the constructor, so it is not null in the code shown here, though showResults still
   * checks.
   */
  private final LoadingDialog dialog;
  /**
   * sSeed and sCounter are static, shared by every instance, and kept in 0..127 by the % 128
   * updates.
   */
  private static int sSeed = 1;
  private static int sCounter;

  static {
    ClassRegistry.register(ErrorDialogTask.class);
    int i = sCounter + 47;
    sSeed = i % 128;
    if (i % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }

  /**
   * Runs collectMessages on the background thread; the result is null when the activity is gone or
   * finishing, which showResults then handles.
   */
  @Override
  protected Object doInBackground(Object[] paramArrayOfParams) {
    sCounter = (sSeed + 113) % 128;
    HashMap<ServiceContainer, String> localHashMap = collectMessages();
    int j = sSeed + 79;
    sCounter = j % 128;
    if (j % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return localHashMap;
  }

  @Override
  protected void onPostExecute(Object paramObject) {
    int j = sSeed + 19;
    sCounter = j % 128;
    // Argument layout showResults expects: index 0 is the task and index 1 is the message map,
    // which may be null.
    Object[] arrayOfObject = {this, (HashMap) paramObject};
    if (j % 2 != 0) {
      showResults(arrayOfObject, 523930829, -523930829, System.identityHashCode(this));
      int k = 89 / 0;
      return;
    }
    // showResults reads none of its three int arguments; the last one is overwritten at once.
    showResults(arrayOfObject, 523930829, -523930829, System.identityHashCode(this));
  }

  /**
   * paramArrayOfObject is {task, messages}. If the activity is finishing it only closes the loading
   * dialog, while its window stands; if the activity is gone it does nothing.
   * Otherwise it closes the loading dialog, shows the alerts, then calls progress() once.
   */
  public static Object showResults(Object[] paramArrayOfObject, int paramInt1, int paramInt2, int paramInt3) {
    paramInt3 = 2 % 2;
    ErrorDialogTask localErrorDialogTask = (ErrorDialogTask) paramArrayOfObject[0];
    HashMap localHashMap = (HashMap) paramArrayOfObject[1];
    sCounter = (sSeed + 63) % 128;
    MainActivity localObject = localErrorDialogTask.activityRef.get();
    if (localObject != null) {
      sSeed = (sCounter + 7) % 128;
      if (!((Activity) localObject).isFinishing()) {
        sCounter = (sSeed + 53) % 128;
        if (localErrorDialogTask.dialog != null) {
          sSeed = (sCounter + 11) % 128;
          if (localErrorDialogTask.dialog.isShowing()) {
            // The loading dialog is closed before any alert opens.
            localErrorDialogTask.dialog.close();
            sCounter = (sSeed + 107) % 128;
          }
        }
        // Each entry gets its own non-cancelable alert that only the positive button dismisses.
        // HashMap order is unspecified, so the alert order is too. An empty map shows no alert,
        // but progress() still runs.
        Iterator localIterator = localHashMap.entrySet().iterator();
        while (localIterator.hasNext()) {
          Map.Entry localEntry = (Map.Entry) localIterator.next();
          new androidx.appcompat.app.AlertDialog.Builder(localObject).setTitle(((ServiceContainer) Objects.requireNonNull(localEntry.getKey())).getName()).setMessage((CharSequence) localEntry.getValue()).setCancelable(false).setPositiveButton(android.R.string.yes, null).show();
          sCounter = (sSeed + 109) % 128;
        }
        // Reached only when the activity was alive and not finishing, after all alerts are shown.
        localErrorDialogTask.listener.progress();
      } else if (!localObject.isDestroyed() && localErrorDialogTask.dialog != null && localErrorDialogTask.dialog.isShowing()) {
        localErrorDialogTask.dialog.close();
      }
    }
    return null;
  }

  public ErrorDialogTask(MainActivity paramActivity) {
    WeakReference localWeakReference = new WeakReference(paramActivity);
    this.activityRef = localWeakReference;
    this.listener = paramActivity;
    LoadingDialog localDialog = new LoadingDialog(paramActivity);
    this.dialog = localDialog;
  }

  /**
   * Returns null if the activity was cleared or is finishing. Returns an empty map if the enabled
   * flag was already false or no container gave a non-empty message.
   */
  private HashMap<ServiceContainer, String> collectMessages() {
    MainActivity localObject1 = this.activityRef.get();
    HashMap localHashMap1 = new HashMap();
    sCounter = (sSeed + 57) % 128;
    if (localObject1 != null) {
      int j = sCounter + 23;
      sSeed = j % 128;
      if (j % 2 == 0) {
        ((Activity) localObject1).isFinishing();
        ((Object) null).hashCode();
        throw null;
      }
      if (!((Activity) localObject1).isFinishing()) {
        // The application context must be an SecureApplication, or the cast throws.
        if (((SecureApplication) ((Activity) localObject1).getApplicationContext()).isEnabled()) {
          sSeed = (sCounter + 95) % 128;
          ((SecureApplication) ((Activity) localObject1).getApplicationContext()).setEnabled(false);
          // The list of containers comes from EntryRegistry.dispatch; a null element makes
          // requireNonNull throw.
          Object localObject2 = (ArrayList) EntryRegistry.dispatch(new Object[0], 135823658, -135823655, (int) System.currentTimeMillis());
          Iterator localIterator = ((ArrayList) localObject2).iterator();
          int k = sCounter + 31;
          sSeed = k % 128;
          if (k % 2 == 0) {
            int m = 73 / 0;
          }
          while (localIterator.hasNext()) {
            int n = sCounter + 81;
            sSeed = n % 128;
            if (n % 2 == 0) {
              localObject2 = Objects.requireNonNull((ServiceContainer) localIterator.next());
              int m = 26 / 0;
            } else {
              localObject2 = Objects.requireNonNull((ServiceContainer) localIterator.next());
            }
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = ((ServiceContainer) localObject2);
            // The message for each container comes from ServiceContainer.dispatch. A null return
            // throws at isEmpty, and an empty string is dropped.
            String localMessage = (String) ServiceContainer.dispatch(arrayOfObject, 1708498802, -1708498780, System.identityHashCode(((ServiceContainer) localObject2)));
            if (!localMessage.isEmpty()) {
              int p = sCounter + 65;
              sSeed = p % 128;
              // Containers that are equal as keys collapse into one entry, and the later message
              // replaces the earlier one.
              localHashMap1.put(localObject2, localMessage);
              if (p % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
              }
            }
          }
        }
        int q = sSeed + 17;
        sCounter = q % 128;
        if (q % 2 != 0) {
          ((Object) null).hashCode();
          throw null;
        }
        return localHashMap1;
      }
    }
    return null;
  }

  /**
   * Shows the loading dialog on the main thread only if the activity is alive, not finishing and
   * the dialog is not already up.
   */
  @Override
  protected void onPreExecute() {
    sCounter = (sSeed + 87) % 128;
    Activity localActivity = (Activity) this.activityRef.get();
    if (localActivity != null) {
      sCounter = (sSeed + 125) % 128;
      if (!localActivity.isFinishing()) {
        sCounter = (sSeed + 85) % 128;
        if (!this.dialog.isShowing()) {
          sSeed = (sCounter + 37) % 128;
          this.dialog.show();
          sSeed = (sCounter + 109) % 128;
        }
      }
    }
  }

  /**
   * Wraps a map in the same {task, map} layout that onPostExecute uses and hands it to
   * showResults.
   */
  private void notifyResults(HashMap<ServiceContainer, String> paramHashMap) {
    Object[] arrayOfObject = {this, paramHashMap};
    showResults(arrayOfObject, 523930829, -523930829, System.identityHashCode(this));
  }

  public static abstract interface ProgressListener {
    public abstract void progress();
  }
}
