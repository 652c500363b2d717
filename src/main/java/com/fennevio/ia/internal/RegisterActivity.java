/*
 * Drives registration of a new service container, from a manual invitation, a scanned QR code or a
 * deep link, or renewal of an existing one, as chosen by the "provisioningAction" extra in
 * onCreate. The actual work runs in ContainerTask and PasswordChangeTask. Their listener callbacks
 * on this activity turn each result code into a dialog, a retry, navigation home or finish().
 * Apart from the Google Play services error dialog, every dialog is a ProvisioningDialog fragment
 * added by showResultDialog and keyed by a mode string such as "setPassword", "rename" or
 * "deepLink". Password prompts block their caller: onPasswordPrompt stores the
 * PasswordPromptResult, shows a dialog and waits on lock until submitPassword or cancelPrompt
 * fills the result and calls notify.
 */
package com.fennevio.ia.internal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fennevio.ia.service.beans.EventResult;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.beans.PasswordPromptEvent;
import com.fennevio.ia.service.beans.PasswordPromptResult;
import com.fennevio.ia.service.protectionpolicy.PasswordPolicy;
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.trustops.R;
import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The same instance listens to both task kinds and to the password prompt handler, so every
 * callback reads and writes the fields below.
 */
public class RegisterActivity extends AppCompatActivity implements ContainerTask.Listener, PasswordChangeTask.Listener, PasswordPromptHandler.Listener {

   /**
    * Progress text. It holds the registering message or the renew message while a task runs.
    */
   private TextView loadingText;
   /**
    * Payload for CREATE_CONTAINER_QR_CODE, taken from the "qrCode" extra or from the second value
    * of a parsed deep link. If it contains "otpauth", registration may proceed without a network
    * connection.
    */
   private String qrData;
   /**
    * Copied from isRenameRequested in onContainerCreated. showRenameResult uses it to choose
    * between the rename dialog and the plain success dialog.
    */
   private boolean renameMode = false;
   /**
    * Starts as an empty ServiceContainer. On the renew path it is replaced by the stored container
    * whose id matches the "containerId" extra.
    */
   private ServiceContainer containerModel;
   /**
    * Set only on the deep-link path. It makes a SUCCESS registration call finish() instead of
    * going home.
    */
   private boolean closeWhenDone;
   /**
    * True for every provisioning action except "renew". It gates the password policy check in
    * submitPassword and the branch taken in finishActivation.
    */
   private boolean registering;
   /**
    * Text shown when a prompt that is not a password initialization arrives. The renew error paths
    * update it before they restart the task, so the next prompt explains the retry.
    */
   private String promptMessage;
   /**
    * The invite-code toast from the QR path. It is cancelled before any ProvisioningDialog is
    * shown so the two never overlap.
    */
   private Toast toast;
   private Intent intent;
   /**
    * Supplied by onPasswordPrompt. submitPassword and cancelPrompt set its code, and its password
    * on Continue, before they notify the waiting thread.
    */
   private PasswordPromptResult promptResult;
   /**
    * Monitor that onPasswordPrompt waits on and that submitPassword and cancelPrompt notify.
    */
   private final Object lock = new Object();
   /**
    * Policy from the most recent prompt event. It may be null, in which case no tooltip or fresh
    * checker is built from it.
    */
   private PasswordPolicy passwordPolicy;
   /**
    * Built on first use by isPinMode from the container's protection policy. Prompts,
    * prepareAndShow and submitPassword replace it with one built from passwordPolicy.
    */
   private PasswordValidator policyChecker;
   /**
    * Set in onActivityResult for request code 1 and consumed once in onPostResume.
    */
   private boolean resultPending;
   /**
    * Tooltip handed to each ProvisioningDialog. It is created only when a password policy exists
    * and otherwise keeps its earlier value, which starts as null.
    */
   private PasswordRulesTooltip policyView;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_register);
      this.containerModel = new ServiceContainer(this.getBaseContext());
      this.loadingText = (TextView)this.findViewById(R.id.txtLoading);
      this.intent = this.getIntent();
      // With no extras, or no "provisioningAction" key, the activity does no provisioning and goes
      // straight home.
      if (this.intent.getExtras() != null
              && this.intent.getExtras().containsKey("provisioningAction")) {
         String provisioningAction = this.intent.getExtras().getString("provisioningAction");
         Objects.requireNonNull(provisioningAction);
         // The value is matched ignoring case. Any value other than "renew" counts as
         // registration, even one that matches none of the three branches below; then only the
         // loading text changes.
         if (provisioningAction.equalsIgnoreCase("renew")) {
            this.registering = false;
            this.showRenewProgress();
         } else {
            this.registering = true;
            ToolbarHelper.dispatch(new Object[]{this, false}, -1450429800, 1450429800, (int) System.currentTimeMillis());
            this.loadingText.setText(this.getResources().getString(R.string.Registering_Service));
            if (provisioningAction.equalsIgnoreCase("manuelInvitation")) {
               this.processInvitation();
            } else if (provisioningAction.equalsIgnoreCase("qrCode")) {
               this.processQrCodeResult();
            } else if (provisioningAction.equalsIgnoreCase("deepLinkQrcode")) {
               // Set before processDeepLink so that the later SUCCESS result in
               // handleRegistrationResult finishes this activity instead of opening home.
               this.closeWhenDone = true;
               this.processDeepLink();
            }
         }
      } else {
         goToHome(new Object[]{this});
      }
   }

   @Override
   public final void onPasswordChanged() {
      // -1 is Activity.RESULT_OK. The caller is told the change worked, the application is
      // re-enabled and the activity closes.
      this.setResult(-1);
      ((SecureApplication) this.getApplicationContext()).setEnabled(true);
      this.finish();
   }

   @Override
   public final void onRenewData(RenewData data) {
      // Passed to finishActivation. While registering, that shows the name summary; while
      // renewing, it restarts RENEW_CONTAINER with this data.
      finishActivation(new Object[]{this, data});
   }

   @Override
   public final void onRegistrationResult(OperationResult result) {
      handleRegistrationResult(new Object[]{this, result});
   }

   @Override
   public final void onRenewResult(OperationResult result) {
      TransitionBase.dispatch(new Object[]{result}, 1196317742, -1196317741, System.identityHashCode(result));
      OperationResult.Code status = result.getCode();
      TransitionBase.dispatch(new Object[]{result}, 1196317742, -1196317741, System.identityHashCode(result));
      TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result));
      String title;
      String message;
      // Maps the renew outcome. SUCCESS re-enables the application and closes. WRONG_PASSWORD,
      // WRONG_PASSWORD_ATTEMPTS and RETRY start a new RENEW_CONTAINER task, and the first two
      // first set promptMessage so the next prompt states why. Most error texts get a suffix taken
      // from the result through TransitionBase.dispatch.
      switch (status) {
         case SUCCESS:
            ((SecureApplication) this.getApplicationContext()).setEnabled(true);
            this.finish();
            break;
         case NETWORK_ERROR:
            title = this.getString(R.string.failed_updating_title);
            message = this.getString(R.string.failed_updating_network) + (String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result));
            this.showErrorMessage(title, message);
            break;
         case RESOLVABLE_ERROR:
            this.showErrorDialog(result);
            break;
         // Nothing is shown, so the activity stays on its loading screen.
         case CANCELLED:
            break;
         case WRONG_PASSWORD: {
            int incorrectId = this.isPinMode() ? R.string.Incorrect_Pin : R.string.Incorrect_Password;
            this.promptMessage = this.getResources().getString(incorrectId);
            (new ContainerTask(this, ContainerTask.Action.RENEW_CONTAINER, this.containerModel)).start(new Integer[0]);
            break;
         }
         case PASSWORD_LOCKED: {
            int titleId = this.isPinMode() ? R.string.Pin_Locked_Title : R.string.Password_Locked_Title;
            int lockedId = this.isPinMode() ? R.string.Pin_Locked : R.string.Password_Locked;
            title = this.getString(titleId);
            message = this.getResources().getString(lockedId) + (String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result));
            this.showErrorMessage(title, message);
            break;
         }
         case WRONG_PASSWORD_ATTEMPTS: {
            int attemptsId = this.isPinMode() ? R.string.Incorrect_Pin_Locked : R.string.Incorrect_Password_Locked;
            // The remaining count is turned into text before formatting. For example, 2 tries left
            // gives "2" as the format argument.
            this.promptMessage = this.getResources().getString(attemptsId, new StringBuilder("").append(result.getRemainingTries()).toString());
            (new ContainerTask(this, ContainerTask.Action.RENEW_CONTAINER, this.containerModel)).start(new Integer[0]);
            break;
         }
         case PASSWORD_EXPIRED: {
            int changeId = this.isPinMode() ? R.string.Change_Pin_Message : R.string.Change_Password_Message;
            // An expired password or PIN opens the "updatePassword" dialog, whose answer goes to
            // changePassword.
            showUpdatePrompt(new Object[]{this, this.getResources().getString(changeId)});
            break;
         }
         case RETRY: {
            ContainerTask task = new ContainerTask(this, ContainerTask.Action.RENEW_CONTAINER, this.containerModel);
            task.start(new Integer[0]);
            break;
         }
         case CONTAINER_EXPIRED:
            title = this.getString(R.string.failed_updating_title);
            message = this.getString(R.string.failed_updating_expired) + (String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result));
            this.showErrorMessage(title, message);
            break;
         // Codes without their own case get the generic updating-failed text plus the result's
         // suffix.
         default:
            title = this.getString(R.string.failed_updating_title);
            message = this.getString(R.string.failed_updating) + (String) TransitionBase.dispatch(new Object[]{result}, 362401125, -362401122, System.identityHashCode(result));
            this.showErrorMessage(title, message);
      }
   }

   @Override
   public final void onPasswordPrompt(PasswordPromptEvent requesterEvent, PasswordPromptResult result) {
      // Stored first, because submitPassword and cancelPrompt write into this object before waking
      // the waiting thread.
      this.promptResult = result;
      if (requesterEvent.getParameters() != null && requesterEvent.getParameters().length > 0) {
         Parameter p = requesterEvent.getParameters()[0];
         String id = p.getId();
         char[] value = p.getValue();
      }

      // The policy is replaced on every prompt, but the checker is rebuilt only when the policy is
      // non-null. A null policy therefore leaves the previous checker, and with it the
      // PIN-or-password choice, in place.
      this.passwordPolicy = requesterEvent.getPasswordPolicy();
      if (this.passwordPolicy != null) {
         this.policyChecker = new PasswordValidator(this.passwordPolicy, this.getBaseContext());
      }

      int stringId;
      // The first setting of a password gets the set-password dialog. Every other prompt shows
      // promptMessage in the enter-password dialog.
      if (requesterEvent.isPasswordInitialization()) {
         stringId = this.isPinMode() ? R.string.Set_Pin_Message : R.string.Set_Password_Message;
         String msg = this.getString(stringId);
         showSetPasswordPrompt(new Object[]{this, msg});
      } else {
         this.showMessage(this.promptMessage);
      }

      // Blocks the calling thread until the prompt is answered or cancelled.
      synchronized(this.lock) {
         try {
            this.lock.wait();
         } catch (InterruptedException var12) {
         }
      }
   }

   @Override
   public final void onContainerCreated(OperationResult result) {
      // Read before anything is shown, because showRenameResult decides from it which dialog to
      // open.
      this.renameMode = result.isRenameRequested();
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
      // Records in default shared preferences that registration reached the created stage.
      pref.edit().putBoolean("sentTokenToServer", true).apply();
      ContainerEvents.onCreated(this.containerModel);
      StringBuilder sb = new StringBuilder();
      String msg = this.getString(R.string.Good_Service_Activation, this.containerModel.registrationInfo.getServiceName());
      sb.append(msg).append("\n");
      String setName = this.getString(R.string.Set_Container_Name);
      // The combined text is used only in rename mode. Otherwise showRenameResult replaces it with
      // the single success line.
      this.showRenameResult(sb.append(setName).toString());
   }

   public final void checkAndRegister() {
      // Offline registration is refused unless the payload contains "otpauth". qrData must already
      // be set, as processDeepLink does before it shows the confirmation.
      if (!CommonUtils.isNetworkConnected(this) && !this.qrData.contains("otpauth")) {
         this.showErrorMessage("", this.getString(R.string.NO_Internet_Connection));
         return;
      }
      ContainerTask task = new ContainerTask(this, ContainerTask.Action.CREATE_CONTAINER_QR_CODE, this.containerModel);
      task.setInput(this.qrData);
      task.start(new Integer[0]);
   }

   private void processInvitation() {
      processInvitation(new Object[]{this});
   }

   private void processQrCodeResult() {
      processQrCodeResult(new Object[]{this});
   }

   private void showRenewProgress() {
      showRenewProgress(new Object[]{this});
   }

   /**
    * Each way this can fail shows the same Invalid_QR_Code_Title message. Only a provisioning link
    * that yields a value pair continues.
    */
   private void processDeepLink() {
      String errorMessage;
      Bundle extras = this.intent.getExtras();
      if (extras == null) {
         this.showErrorMessage("", this.getString(R.string.Invalid_QR_Code_Title));
         return;
      }
      if (extras.containsKey("deepLinkUri")) {
         Uri uri = (Uri)extras.get("deepLinkUri");
         DeepLinkParser stringParser = new DeepLinkParser(uri.toString());
         DeepLinkParser.Type action = stringParser.getType();
         StringPair data = (StringPair) DeepLinkParser.dispatch(new Object[]{stringParser}, -1395576232, 1395576232, System.identityHashCode(stringParser));
         // On success, the pair's second value becomes qrData and the confirmation dialog names
         // the service. Registration itself waits for the user's answer.
         if (action.equals(DeepLinkParser.Type.DEEP_LINK_PROVISION) && data != null) {
            Object labelVal = StringPair.dispatch(new Object[]{data}, -1507371534, 1507371534, System.identityHashCode(data));
            errorMessage = this.getString(R.string.Confirm_Add_Service_mobile, (String) labelVal);
            this.qrData = data.getSecond();
            showDeepLinkConfirmation(new Object[]{this, errorMessage});
            return;
         }
         this.showErrorMessage("", this.getString(R.string.Invalid_QR_Code_Title));
         return;
      }
      this.showErrorMessage("", this.getString(R.string.Invalid_QR_Code_Title));
   }

   /**
    * The Custo Plus dialog appears only while the flag stored under Customization.dialogShownKey
    * is false and the Customization check returns true. Every other case goes home.
    */
   public final void showCustoPlusPrompt() {
      SharedPreferences sharedPreferences = this.getSharedPreferences("custoPlus", 0);
      if (!sharedPreferences.getBoolean(Customization.dialogShownKey, false)) {
         Customization settings = new Customization(this);
         if ((Boolean) Customization.dispatch(new Object[]{settings}, -2009627518, 2009627518, System.identityHashCode(settings))) {
            ServiceContainer container = this.containerModel;
            ServiceContainer.dispatch(new Object[]{container}, -1360889127, 1360889142, System.identityHashCode(container));
            Resources resources = this.getResources();
            this.showResultDialog("custoPlus", "", resources.getString(R.string.Dialog_Custo_Plus_Message));
            return;
         }
      }
      goToHome(new Object[]{this});
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 1 is the one showErrorDialog passes to showErrorDialogFragment. The flag
      // defers the handling to onPostResume.
      if (requestCode == 1) {
         this.resultPending = true;
      }

   }

   @Override
   public void onPostResume() {
      super.onPostResume();
      if (this.resultPending) {
         try {
            ActivityResultHandler.instance.handle(this);
         } catch (Throwable var3) {
            // Any Throwable from the handler becomes the generic registration error. With a null
            // result, the detail text comes from formatIndex(10000).
            showRegistrationError(new Object[]{this, null});
         }
      }

      // Cleared in every case, so each activity result is handled at most once.
      this.resultPending = false;
   }

   @Override
   public final void showMessage(String message) {
      int titleId = this.isPinMode() ? R.string.Enter_Pin_Title : R.string.Enter_Password_Title;
      this.showResultDialog("enterPassword", this.getString(titleId), message);
   }

   /**
    * PIN mode means the checker reports no maximum limits. The checker is built here only when
    * none exists, so later calls reuse it until a prompt or submitPassword replaces it.
    */
   private boolean isPinMode() {
      if (this.policyChecker == null) {
         ServiceContainer container = this.containerModel;
         this.policyChecker = new PasswordValidator((ProtectionPolicy) ServiceContainer.dispatch(new Object[]{container}, 1069416074, -1069416072, System.identityHashCode(container)), this);
      }

      return this.policyChecker.hasNoMaxLimits();
   }

   /**
    * With a policy, a fresh tooltip and checker are built and the policy is passed to the tooltip
    * before the dialog is shown. Without one, the previous policyView is reused.
    */
   private void prepareAndShow(String modeId, String title, String ctaText) {
      if (this.passwordPolicy != null) {
         this.policyView = new PasswordRulesTooltip(this);
         PasswordValidator checker = new PasswordValidator(this.passwordPolicy, this.getBaseContext());
         this.policyChecker = checker;
         PasswordRulesTooltip view = this.policyView;
         PasswordRulesTooltip.dispatch(new Object[]{view, checker.getPasswordPolicy()}, 221184932, -221184928, System.identityHashCode(view));
      }

      this.showResultDialog(modeId, title, ctaText);
   }

   /**
    * Common exit for dialogs. The "rename" mode passes the container name and forces password
    * mode; every other mode passes no name and asks isPinMode. An exception while choosing the
    * mode, creating the dialog or committing the fragment makes the call show nothing.
    */
   final void showResultDialog(String modeId, String title, String ctaText) {
      if (this.toast != null) {
         this.toast.cancel();
      }

      String containerName;
      boolean pinMode;

      try {
         if (!modeId.equals("rename")) {
            pinMode = this.isPinMode();
            containerName = null;
         } else {
            containerName = this.containerModel.registrationInfo.getServiceName();
            pinMode = false;
         }
      } catch (Exception var7) {
         return;
      }

      ProvisioningDialog dialogInstance;
      try {
         dialogInstance = (ProvisioningDialog) ProvisioningDialog.dispatch(new Object[]{modeId, title, ctaText, containerName, this.policyView, Boolean.valueOf(pinMode)}, 1762358141, -1762358141, (int) System.currentTimeMillis());
      } catch (Exception var6) {
         return;
      }

      FragmentTransaction transaction;
      try {
         transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.add(dialogInstance, "ProvisioningActivity");
         // commitAllowingStateLoss does not throw if the activity state has already been saved,
         // though the dialog may then be lost on restore.
         transaction.commitAllowingStateLoss();
      } catch (Exception var5) {
      }

   }

   private void showRenameResult(String currentSummary) {
      if (this.toast != null) {
         this.toast.cancel();
      }

      String summary;
      // Outside rename mode the passed text is ignored and replaced with the
      // Good_Service_Activation line.
      if (!this.renameMode) {
         String containerName = this.containerModel.registrationInfo.getServiceName();
         summary = this.getString(R.string.Good_Service_Activation, new Object[]{containerName});
         this.showResultDialog("success", "", summary);
      } else {
         this.showResultDialog("rename", "", currentSummary);
      }

   }

   private void showErrorMessage(String title, String errorMessage) {
      this.showResultDialog("default", title, errorMessage);
   }

   private void showErrorDialog(OperationResult validationRuleHandler) {
      GoogleApiAvailability resolver = GoogleApiAvailability.getInstance();
      // Errors that Google Play services can resolve get its own dialog with request code 1, whose
      // result comes back through onActivityResult. Any other error gets the generic failure
      // dialog.
      if (resolver != null && resolver.isUserResolvableError(validationRuleHandler.getErrorCode())) {
         int errorCode = validationRuleHandler.getErrorCode();
         ErrorResolutionListener listener = new ErrorResolutionListener(this, validationRuleHandler);
         resolver.showErrorDialogFragment(this, errorCode, 1, listener);
      } else {
         showRegistrationError(new Object[]{this, validationRuleHandler});
      }

   }

   private static Object processQrCodeResult(Object[] objArray) {
      RegisterActivity holder = (RegisterActivity)objArray[0];
      // The scanned payload is kept in qrData, so that handleRegistrationResult's offline check
      // can read it later.
      holder.qrData = holder.intent.getStringExtra("qrCode");
      Toast toast = Toast.makeText(holder, holder.getString(R.string.Toast_Invite_Code), 1);
      holder.toast = toast;
      // Gravity 17 is Gravity.CENTER and duration 1 is Toast.LENGTH_LONG, so the hint stays
      // centred until a dialog cancels it.
      toast.setGravity(17, 0, 0);
      holder.toast.show();
      ContainerTask task = new ContainerTask(holder, ContainerTask.Action.CREATE_CONTAINER_QR_CODE, holder.containerModel);
      task.setInput(holder.qrData);
      task.start(new Integer[0]);
      return null;
   }

   private static Object processInvitation(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      // The code arrives as a char array and is passed to the task in that form, alongside the
      // userId and url strings.
      char[] invitationCode = activity.intent.getCharArrayExtra("invitationCode");
      String url = activity.intent.getStringExtra("url");
      String userId = activity.intent.getStringExtra("userId");
      ContainerTask task = new ContainerTask(activity, ContainerTask.Action.CREATE_CONTAINER_INVITE_CODE, activity.containerModel);
      // The user id and then the url are passed to the task through ContainerTask.dispatch before
      // it starts.
      ContainerTask.dispatch(new Object[]{task, userId}, 1036209301, -1036209299, System.identityHashCode(task));
      task.setInviteCode(invitationCode);
      ContainerTask.dispatch(new Object[]{task, url}, -1909021768, 1909021772, System.identityHashCode(task));
      task.start(new Integer[0]);
      return null;
   }

   private static Object showRenewProgress(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      ToolbarHelper.setupToolbar(activity, R.string.renew_progress_title, false);
      activity.loadingText.setText(activity.getResources().getString(R.string.renew_progress_message));
      // If there is no "containerId" extra, -1 is used as the id.
      int containerId = Objects.requireNonNull(activity.intent.getExtras()).getInt("containerId", -1);

      // Only the element whose id matches is assigned to containerModel. If no id matches, or the
      // list is empty, it stays the empty ServiceContainer made in onCreate.
      for(ServiceContainer container : (ArrayList<ServiceContainer>) EntryRegistry.dispatch(new Object[0], 135823658, -135823655, (int) System.currentTimeMillis())) {
         if (container == null) {
            continue;
         }
         if (container.getId() == containerId) {
            activity.containerModel = container;
            break;
         }
      }

      // Runs after containerModel is chosen. policyChecker is still null at this point, so
      // isPinMode builds it from the selected container's policy.
      activity.promptMessage = activity.isPinMode() ? activity.getResources().getString(R.string.Enter_Pin_Message) : activity.getResources().getString(R.string.Enter_Password_Message);

      // A Throwable from renew is discarded, so the RENEW_CONTAINER task below is started either
      // way.
      try {
         RenewCallback contDetails = new RenewCallback(activity, activity.containerModel);
         activity.containerModel.renew(contDetails, activity);
      } catch (Throwable var4) {
         var4.getMessage();
      }

      (new ContainerTask(activity, ContainerTask.Action.RENEW_CONTAINER, activity.containerModel)).start(new Integer[0]);
      return null;
   }

   private static Object submitPassword(Object[] objArray) {
      RegisterActivity reg = (RegisterActivity)objArray[0];
      char[] pass = (char[])objArray[1];

      try {
         PasswordValidator checker = new PasswordValidator(reg.passwordPolicy, reg.getBaseContext());
         reg.policyChecker = checker;
         String error = null;
         // The policy is checked only while registering. For renewal, any non-empty or empty entry
         // goes straight to the waiting prompt.
         if (reg.registering) {
            error = (String) PasswordValidator.dispatch(new Object[]{checker, pass}, 448955612, -448955612, System.identityHashCode(checker));
         }

         // A rule violation reopens the set-password dialog with the error text. The prompting
         // thread stays blocked until a valid answer or a cancel arrives.
         if (error != null) {
            showSetPasswordPrompt(new Object[]{reg, error});
         } else {
            // The code and password are set before notify, so the woken thread reads a complete
            // result.
            reg.promptResult.setCode(EventResult.Code.Continue);
            reg.promptResult.setPassword(pass);
            synchronized(reg.lock) {
               reg.lock.notify();
            }
         }
      } catch (Exception var8) {
         if (reg.promptResult != null) {
            reg.promptResult.setCode(EventResult.Code.Cancel);
         }

         String title = reg.getString(R.string.Failed_Registering_Title);
         String message = reg.getString(R.string.Failed_Registering) + CommonUtils.formatIndex(0);
         reg.showResultDialog("default", title, message);
      }

      return null;
   }

   private static Object cancelPrompt(Object[] objArray) {
      RegisterActivity reg = (RegisterActivity)objArray[0];
      // Cancel is written before notify, so onPasswordPrompt returns with a result that is already
      // cancelled.
      reg.promptResult.setCode(EventResult.Code.Cancel);
      synchronized(reg.lock) {
         reg.lock.notify();
      }

      return null;
   }

   private static Object showSetPasswordPrompt(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      String message = (String)objectArray[1];
      // The title follows PIN or password mode; the message comes from the caller, either the set
      // instruction or a validation error.
      int titleId = activity.isPinMode() ? R.string.Set_Pin_Title : R.string.Set_Password_Title;
      activity.prepareAndShow("setPassword", activity.getString(titleId), message);
      return null;
   }

   private static Object handleRegistrationResult(Object[] objArray) {
      RegisterActivity reg = (RegisterActivity)objArray[0];
      OperationResult error = (OperationResult)objArray[1];
      OperationResult.Code errorCode = error.getCode();
      TransitionBase.dispatch(new Object[]{error}, 1196317742, -1196317741, System.identityHashCode(error));
      TransitionBase.dispatch(new Object[]{error}, 362401125, -362401122, System.identityHashCode(error));
      // This check runs before the switch. With no network and a payload without "otpauth", the
      // no-internet message replaces every result, SUCCESS included. A null qrData, as on the
      // invitation path, skips it.
      if (!CommonUtils.isNetworkConnected(reg)) {
         String qrData = reg.qrData;
         if (qrData != null && !qrData.contains("otpauth")) {
            reg.showErrorMessage("", reg.getString(R.string.NO_Internet_Connection));
            return null;
         }
      }

      switch (errorCode) {
         case SUCCESS:
            if (reg.closeWhenDone) {
               reg.finish();
               return null;
            }
            goToHome(new Object[]{reg});
            return null;
         // SERVER_ERROR uses the fixed formatIndex(10003) suffix instead of one taken from the
         // result.
         case SERVER_ERROR:
            reg.showErrorMessage(reg.getString(R.string.Failed_Registering_Title), reg.getString(R.string.Alert_Bad_URL) + CommonUtils.formatIndex(10003));
            return null;
         case NETWORK_ERROR:
            reg.showErrorMessage(reg.getString(R.string.Failed_Registering_Title), reg.getString(R.string.Alert_Bad_URL) + (String) TransitionBase.dispatch(new Object[]{error}, 362401125, -362401122, System.identityHashCode(error)));
            return null;
         case INVALID_SECRET_KEY:
            reg.showErrorMessage(reg.getString(R.string.Failed_Registering_Title), reg.getString(R.string.Bad_Secret_Key) + (String) TransitionBase.dispatch(new Object[]{error}, 362401125, -362401122, System.identityHashCode(error)));
            return null;
         case INVALID_USER_ID:
            reg.showErrorMessage(reg.getString(R.string.Failed_Registering_Title), reg.getString(R.string.Alert_Bad_UserID_Code) + (String) TransitionBase.dispatch(new Object[]{error}, 362401125, -362401122, System.identityHashCode(error)));
            return null;
         case REMOTE_ERROR:
            // REMOTE_ERROR builds its whole message from the result: one dispatch gives the main
            // text and the other gives the suffix.
            reg.showErrorMessage(reg.getString(R.string.Failed_Registering_Title), (String) TransitionBase.dispatch(new Object[]{error}, 1196317742, -1196317741, System.identityHashCode(error)) + (String) TransitionBase.dispatch(new Object[]{error}, 362401125, -362401122, System.identityHashCode(error)));
            return null;
         case RESOLVABLE_ERROR:
            reg.showErrorDialog(error);
            return null;
         // The title changes only when the container has a non-null name that differs from the
         // Label string. The message is then formatted with that name.
         default: {
            String title = reg.getString(R.string.Failed_Registering);
            ServiceContainer container = reg.containerModel;
            if (container != null && container.registrationInfo != null && reg.containerModel.registrationInfo.getServiceName() != null) {
               String name = reg.containerModel.registrationInfo.getServiceName();
               if (!name.equals(reg.getResources().getString(R.string.Label))) {
                  title = reg.getString(R.string.Bad_Service_Activation, name);
               }
            }

            reg.showErrorMessage(reg.getString(R.string.Failed_Registering_Title), title + (String) TransitionBase.dispatch(new Object[]{error}, 362401125, -362401122, System.identityHashCode(error)));
            return null;
         }
      }
   }

   /**
    * Same behaviour as showRegistrationError; it is kept as a separate entry point.
    */
   private static Object reportFailure(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      OperationResult errorHandler = (OperationResult)objectArray[1];
      showRegistrationError(new Object[]{activity, errorHandler});
      return null;
   }

   private static Object showRegistrationError(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      OperationResult errorHandler = (OperationResult)objectArray[1];
      // The formatIndex(10000) default applies only when no result is given, as from
      // onPostResume's catch.
      String detail = CommonUtils.formatIndex(10000);
      if (errorHandler != null) {
         detail = (String) TransitionBase.dispatch(new Object[]{errorHandler}, 362401125, -362401122, System.identityHashCode(errorHandler));
      }

      String title = activity.getString(R.string.Failed_Registering_Title);
      String message = new StringBuilder().append(activity.getString(R.string.Failed_Registering)).append(detail).toString();
      activity.showErrorMessage(title, message);
      return null;
   }

   private static Object showDeepLinkConfirmation(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      String message = (String)objectArray[1];
      // Opens the "deepLink" mode dialog titled Add_Service_Title with the message built in
      // processDeepLink.
      activity.showResultDialog("deepLink", activity.getString(R.string.Add_Service_Title), message);
      return null;
   }

   private static Object showUpdatePrompt(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      String newPassMessage = (String)objectArray[1];
      // Used for an expired password, both from onRenewResult and through promptPasswordUpdate.
      int messageIdentifier = activity.isPinMode() ? R.string.Change_Pin_Title : R.string.Change_Password_Title;
      String title = activity.getString(messageIdentifier);
      activity.prepareAndShow("updatePassword", title, newPassMessage);
      return null;
   }

   private static Object renameContainer(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      String name = (String)objectArray[1];
      // Null or whitespace-only names reopen the rename dialog. For example, "  " trims to length
      // 0. A failed rename shows Rename_Error; a successful one goes home. Both retry paths go
      // through showRenameResult, which shows the success dialog instead when renameMode is false.
      if (name != null && name.trim().length() > 0) {
         if (!activity.containerModel.rename(name)) {
            activity.showRenameResult(activity.getString(R.string.Rename_Error));
            return null;
         }
         goToHome(new Object[]{activity});
         return null;
      }

      activity.showRenameResult(activity.getString(R.string.Change_Container_Name));
      return null;
   }

   private static Object finishActivation(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      RenewData stateData = (RenewData)objectArray[1];

      try {
         // While registering, renew data leads to the name summary. While renewing,
         // RENEW_CONTAINER restarts with stateData's data as input.
         if (activity.registering) {
            StringBuilder summary = new StringBuilder();
            String containerName = activity.containerModel.registrationInfo.getServiceName();
            String serviceActivation = activity.getString(R.string.Good_Service_Activation, containerName);
            summary.append(serviceActivation);
            summary.append("\n");
            activity.showRenameResult(summary.append(activity.getString(R.string.Set_Container_Name)).toString());
            return null;
         }

         ContainerTask task = new ContainerTask(activity, ContainerTask.Action.RENEW_CONTAINER, activity.containerModel);
         task.setInput(stateData.getData());
         task.start(new Integer[0]);
         return null;
      } catch (Exception var8) {
         var8.getMessage();
         goToHome(new Object[]{activity});
         return null;
      }
   }

   private static Object goToHome(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      ActivityNavigator.startHomeActivity(activity);
      return null;
   }

   private static Object startPasswordChangeTask(Object[] objectArray) {
      RegisterActivity activity = (RegisterActivity)objectArray[0];
      char[] pass = (char[])objectArray[1];
      char[] newPass = (char[])objectArray[2];
      // The old and new secrets go to the task together with a new ProvisioningDialog. Success
      // comes back through onPasswordChanged.
      PasswordChangeTask task = new PasswordChangeTask(activity, activity.containerModel, pass, newPass, new ProvisioningDialog());
      task.start(new Integer[0]);
      return null;
   }

   /**
    * Routes an index to one of the static methods; salt has no effect on the result. For example,
    * selector 3 with offset 2 gives index 5 and runs handleRegistrationResult. Indices 1 to 14
    * each have a case, and any other value, 0 and 15 included, runs renameContainer.
    */
   public static Object dispatch(Object[] args, int selector, int offset, int salt) {
      int notSelector = ~selector;
      // Always evaluates to selector + offset.
      int index = selector * 303 + offset * -301
              + (~(~salt | notSelector | offset) | ~(selector | offset | salt)) * -302
              + ~(notSelector | offset | salt) * -604
              + (~(selector | ~offset) | ~(offset | salt)) * 302;
      switch(index) {
         case 1:
            return processQrCodeResult(args);
         case 2:
            return submitPassword(args);
         case 3:
            return cancelPrompt(args);
         case 4:
            return showSetPasswordPrompt(args);
         case 5:
            return handleRegistrationResult(args);
         case 6:
            return processInvitation(args);
         case 7:
            return goToHome(args);
         case 8:
            return startPasswordChangeTask(args);
         case 9:
            return showRenewProgress(args);
         case 10:
            return reportFailure(args);
         case 11:
            return showDeepLinkConfirmation(args);
         case 12:
            return finishActivation(args);
         case 13:
            return showRegistrationError(args);
         case 14:
            return showUpdatePrompt(args);
         default:
            return renameContainer(args);
      }
   }

   public final void promptPasswordUpdate(String message) {
      // Public entry point for opening the "updatePassword" dialog with the given message.
      showUpdatePrompt(new Object[]{this, message});
   }

   public final void promptNewPassword(String message) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
           InvocationTargetException {
      // Reopens the set-password dialog with the caller's message.
      showSetPasswordPrompt(new Object[]{this, message});
   }

   private void confirmDeepLink(String message) {
      showDeepLinkConfirmation(new Object[]{this, message});
   }

   /**
    * Called with the name the user typed into the rename dialog.
    */
   public final void renameContainer(String name) {
      renameContainer(new Object[]{this, name});
   }

   public final void goToHome() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
           InvocationTargetException {
      goToHome(new Object[]{this});
   }

   public final void submitPassword(char[] password) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
           InvocationTargetException {
      // Answers a pending prompt and, when the password is accepted, wakes the thread blocked in
      // onPasswordPrompt.
      submitPassword(new Object[]{this, password});
   }

   public final void changePassword(char[] oldPassword, char[] newPassword) throws ClassNotFoundException, IllegalAccessException,
           NoSuchMethodException, InvocationTargetException {
      // Starts a PasswordChangeTask for the container held by this activity.
      startPasswordChangeTask(new Object[]{this, oldPassword, newPassword});
   }

   public final void cancelPrompt() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
           InvocationTargetException {
      // Answers a pending prompt with Cancel and wakes the waiting thread.
      cancelPrompt(new Object[]{this});
   }

   private void showRegistrationError(OperationResult result) {
      showRegistrationError(new Object[]{this, result});
   }

   private void reportFailure(OperationResult result) {
      reportFailure(new Object[]{this, result});
   }

   public static void reportFailure(RegisterActivity activity, OperationResult result) {
      // Lets code holding only an activity reference show the generic registration error on it.
      reportFailure(new Object[]{activity, result});
   }

   static {
      // Runs once, when the class is initialized, and registers it with ClassRegistry.
      ClassRegistry.register(RegisterActivity.class);
   }
}
