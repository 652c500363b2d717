/*
 * Talks to an authentication server: it discovers the server's OpenID configuration, opens a
 * session from user credentials, and sends, polls or signs transactions. Both constructors end in
 * configureConnection, which sets the TLS socket factory, hostname verifier, timeout and retry
 * count that execute applies to each request. The parsed configuration, its raw JSON and the
 * reload flag are shared state. getOpenIdConfiguration fills them, a 404 from a transaction call
 * sets the flag so the next lookup refetches, and saveOpenIdConfig persists them in the store
 * named by read_2. useSamlIdp selects the "/ac.4tress.samlidp/" path instead of "/idp/".
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.exception.CredentialsExpiredException;
import com.fennevio.ia.service.exception.GooglePlayServicesObsoleteException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.ServerUnsupportedOperationException;
import com.fennevio.ia.service.exception.TransactionExpiredException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Client for the authentication server: OpenID configuration discovery, session opening and transaction handling.
 */
public class BiometricManager {

  /**
   * Set from the configuration's timeout in seconds times 1000. execute uses it as both the
   * connect and the read timeout, and it stays 0 when no configuration is given.
   */
  private long timeoutMillis;
  /**
   * Number of extra attempts execute makes after a failed send. The total number of tries is
   * retryCount + 1.
   */
  private long retryCount;

  /**
   * Socket factory handed to each request. It is set only when the configuration carries a trust
   * manager and stays null otherwise.
   */
  public canAuthenticate ComponentActivity;
  /**
   * Built in configureConnection from the configuration's hostname verifier, which may be null,
   * and passed to each request.
   */
  public iterator write_3;

  /**
   * Client identity built from "mobileclient" that every request builder receives.
   */
  private removeFromRow clientIdentity = new removeFromRow("mobileclient");

  /**
   * Name of the key-value store used to load and save settings. Only the storage-based constructor
   * sets it.
   */
  public String read_2;

  /**
   * Takes the server settings directly. Because openIdConfiguration starts null, the first lookup
   * always fetches, and the TLS random source gets no device serial or server entropy.
   */
  public BiometricManager(Context context, String serverUrl, String serverDomain, String serverChannel,
                          ConnectionConfiguration connectionConfiguration) {
    serverHost = eldest.write(serverUrl).IconCompatParcelizer;
    this.serverDomain = serverDomain;
    this.serverChannel = serverChannel;
    this.context = context;
    reloadOpenIdConfig = false;
    openIdConfiguration = null;
    useSamlIdp = false;

    configureConnection(connectionConfiguration, null, null);
  }

  /**
   * Restores server settings, user id, device serial, server entropy and any cached OpenID
   * configuration from the store named storageName. An explicit serverName overrides the stored
   * host.
   */
  public BiometricManager(Context context, String storageName, ConnectionConfiguration connectionConfiguration, String serverName) throws createObjectVariable, getPos {
    // Each key's position is the index its value takes in list below, so reordering this array
    // changes which field each stored value fills.
    String propertyKeys[] = {"PROPERTY_transactionURI",
        "PROPERTY_serverDomain",
        "PROPERTY_serverChannel",
        "PROPERTY_userId",
        "PROPERTY_tdsContext", "devicesn", "serverEntropy", "openidconfig",
        "reloadopenidconfig", "legacyOauthEndpoint"};

    this.context = context;
    this.read_2 = storageName;
    useSamlIdp = false;

    setWrapMode storageMode = setFirstVerticalBias.RemoteActionCompatParcelizer(context, storageName);
    setVerticalGap[] entries = removeFromStart.read(context, storageName).write(propertyKeys, storageMode);
    List<char[]> list = new ArrayList(10);
    boolean isRead;
    // For each key j, scans the entries for a label equal to the key, ignoring case, and puts its
    // decoded value at slot j, or null when no entry matches. list therefore always holds ten
    // slots. The inner loop reads entries[0..9], so the store must return at least ten slots; null
    // slots are skipped.
    if (entries != null) {
      for (int j = 0; j < 10; j++) {
        isRead = false;
        for (int k = 0; k < 10; k++) {
          if (null != entries[k] && entries[k].IconCompatParcelizer().equalsIgnoreCase(propertyKeys[j])) {
            list.add(j, SearchView$SearchAutoComplete.ComponentActivity(entries[k].RemoteActionCompatParcelizer));
            isRead = true;
            break;
          }
        }

        if (!isRead) {
          list.add(j, null);
        }
      }
    } else {
      for (int j = 0; j < 10; j++) {
        list.add(j, null);
      }
    }


    // A serverName argument takes precedence over the stored "PROPERTY_transactionURI" value. If
    // both are absent, serverHost stays null.
    if (null != serverName) {
      serverHost = eldest.write(serverName).IconCompatParcelizer;
    } else {
      if (list.get(0) != null) {
        serverHost = String.copyValueOf(list.get(0));
      }
    }
    if (list.get(1) != null) {
      serverDomain = String.copyValueOf(list.get(1));
    }
    if (list.get(2) != null) {
      serverChannel = String.copyValueOf(list.get(2));
    }
    if (list.get(3) != null) {
      userId = String.copyValueOf(list.get(3));
    }
    // Stored values are turned into bytes with the platform default charset. configureConnection
    // passes them to the source of the TLS SecureRandom.
    byte deviceSerial[] = null;
    if (null != list.get(5)) {
      deviceSerial = String.copyValueOf(list.get(5)).getBytes();
    }
    byte serverEntropy[] = null;
    if ((null != list.get(6))) {
      serverEntropy = String.copyValueOf(list.get(6)).getBytes();
    }

    // With a stored configuration, a refetch is forced only when the stored flag reads "true" in
    // any case. Without one, the next lookup must fetch.
    reloadOpenIdConfig = false;
    if (list.get(7) != null) {
      openIdConfigJson = String.copyValueOf(list.get(7));
      openIdConfiguration = getConstraintWidget.RemoteActionCompatParcelizer(openIdConfigJson);
      if (list.get(8) != null) {
        String str = String.valueOf(list.get(8));
        if (str.equalsIgnoreCase("true")) {
          reloadOpenIdConfig = true;
        }
      }
    } else {
      reloadOpenIdConfig = true;
      openIdConfiguration = null;
    }

    // The mere presence of a "legacyOauthEndpoint" entry, whatever its value, switches this client
    // to the SAML identity-provider path.
    if (null != list.get(9)) {
      useSamlIdp = true;
    }

    configureConnection(connectionConfiguration, deviceSerial, serverEntropy);
  }

  /**
   * Sent with the challenge as the identity in each transaction request.
   */
  private String userId;
  private String serverDomain;
  private String serverHost;
  private String serverChannel;

  private Context context;


  /**
   * Picks the transaction endpoint URI from the OpenID configuration. The cache is not keyed by
   * path, so the URI comes from whichever configuration is cached or fetched last.
   */
  private URI resolveEndpointUri() {
    URI uri = null;
    if (useSamlIdp) {
      try {
        uri = getOpenIdConfiguration("/ac.4tress.samlidp/", true).write;
      } catch (Exception e) {
        // Any failure on the SAML path falls back to "/idp/". useSamlIdp stays true in memory, so
        // the next call tries the SAML path first again.
        uri = getOpenIdConfiguration("/idp/", true).write;
        try {
          setWrapMode storageMode = setFirstVerticalBias.RemoteActionCompatParcelizer(context, read_2);
          CircularIntArray keyValueStore = removeFromStart.read(context, read_2);
          // An empty lookup result makes the [0] access throw, and the catch below absorbs it.
          keyValueStore.write(keyValueStore.write(new String[]{"legacyOauthEndpoint"}, storageMode)[0]
              .RemoteActionCompatParcelizer());
        } catch (Throwable t) {
          // the stale legacy endpoint marker is kept if it cannot be removed
        }
      }
    } else {
      uri = getOpenIdConfiguration("/idp/", true).write;
    }
    return uri;
  }

  /**
   * Records in the store that this account uses the SAML path, so that a later storage-based
   * constructor sets useSamlIdp. It writes only when no entry exists yet, and any failure leaves
   * the store unchanged without an error.
   */
  private void markLegacyOauthEndpoint(){
    try {
      setWrapMode storageMode = setFirstVerticalBias.RemoteActionCompatParcelizer(context, read_2);
      CircularIntArray keyValueStore = removeFromStart.read(context, read_2);
      if (keyValueStore.IconCompatParcelizer("legacyOauthEndpoint").length == 0) {
        byte[] value = SearchView$SearchAutoComplete.write("true".toCharArray());
        if (SearchView$SearchAutoComplete.ComponentActivity("legacyOauthEndpoint")) {
          throw new approxLength("label parameter is required", "label");
        }
        keyValueStore.RemoteActionCompatParcelizer("legacyOauthEndpoint", null, value, storageMode, true);
        return;
      }
    } catch (Throwable t) {
      // the marker is optional
    }
  }

  /**
   * Raw JSON of the cached configuration, re-saved with the reload flag whenever that flag
   * changes.
   */
  private String openIdConfigJson;
  /**
   * When true, the next getOpenIdConfiguration fetches even if a configuration is cached.
   */
  private boolean reloadOpenIdConfig;
  private boolean useSamlIdp;
  private getConstraintWidget openIdConfiguration;

  /**
   * Sends token to the endpoint named by the configuration's ComponentActivity field. A 200
   * persists the configuration and, on the SAML path, the legacy marker. A 404 with flushCache
   * forces a configuration refetch and retries once with flushCache false, so a second 404 throws.
   * Other statuses return without saving, unless the error body says "invalid_client".
   */
  public final void write(baseline token, boolean flushCache) throws createObjectVariable, ServerOperationFailedException {
    PriorityGoalRow row;
    Boolean invalidClient;
    while (true) {
      String serverInfoURI = useSamlIdp ? "/ac.4tress.samlidp/" : "/idp/";
      row = new minimize(getOpenIdConfiguration(serverInfoURI, true).ComponentActivity, clientIdentity, token).read();
      // This request is sent through row.ComponentActivity() rather than execute, so it gets the
      // socket factory and verifier here, and the timeouts and retry count are not applied.
      row.IconCompatParcelizer = ComponentActivity;
      row.read_2 = write_3;
      invalidClient = Boolean.FALSE;
      SolverVariable$Type response = row.ComponentActivity();
      int status = response.write;
      if (status == 200) {
        break;
      }
      if (status == 404) {
        if (!flushCache) {
          throw new ServerOperationFailedException(response.RemoteActionCompatParcelizer);
        }
        reloadOpenIdConfig = true;
        saveOpenIdConfig(openIdConfigJson, "true");
        flushCache = false;
        continue;
      }
      // The error body is checked case-insensitively for "invalid_client". Any other error ends
      // the call with no further request and nothing persisted.
      AbstractMap errorMap = response.read();
      if (errorMap.containsKey("error") && errorMap.get("error").toString().equalsIgnoreCase("invalid_client")) {
        invalidClient = Boolean.TRUE;
      }
      if (!invalidClient) {
        return;
      }
      break;
    }
    // an unknown client is retried once with the token as bearer authorization
    if (invalidClient) {
      // The status of this retried request is not checked before the configuration is saved.
      row.RemoteActionCompatParcelizer("Bearer " + token.write);
      row.ComponentActivity();
    }
    // Persists the current flag, which is false after a successful fetch in the loop.
    saveOpenIdConfig(openIdConfigJson, String.valueOf(reloadOpenIdConfig));
    if (useSamlIdp) {
      markLegacyOauthEndpoint();
    }
  }

  /**
   * Returns the cached OpenID configuration, or fetches it from the server when there is none or a reload is due.
   *
   * @param serverInfoURI path segment of the identity provider
   * @param persist       whether a fetched configuration is stored
   * @return openIdConfiguration
   */
  private getConstraintWidget getOpenIdConfiguration(String serverInfoURI, boolean persist) {
    try {
      // A cached configuration is reused only while no reload is pending.
      if (null != openIdConfiguration && !reloadOpenIdConfig) {
        return openIdConfiguration;
      }

      // With host "H" and domain "D" on the "/idp/" path, this builds
      // "H/idp/D/authn/.well-known/openid-configuration".
      String url = serverHost + serverInfoURI + serverDomain + "/authn/.well-known/openid-configuration";
      try {
        // Any status other than 200 becomes a RemoteException, which the catch below passes
        // through unchanged.
        SolverVariable$Type row = execute(new PriorityGoalRow(PriorityGoalRow.read.GET, new URL(url)));
        if (row.write != 200) {
          throw new RemoteException(
              "Response error while obtaining open id configuration from url:" + url);
        }
        // The JSON is parsed before the fields change. If parsing throws, the old cache and the
        // pending reload flag stay as they were.
        openIdConfiguration = getConstraintWidget.RemoteActionCompatParcelizer(row.read);
        openIdConfigJson = row.read;
        reloadOpenIdConfig = false;

        // The session-opening call passes false, so a configuration discovered at login is kept
        // only in memory.
        if (persist) {
          saveOpenIdConfig(row.read, String.valueOf(reloadOpenIdConfig));
        }
      } catch (MalformedURLException e) {
        // I/O and URL errors become InternalException, and a createObjectVariable failure becomes
        // ServerAuthenticationException.
        throw new InternalException(e.getMessage());
      } catch (RemoteException e) {
        throw e;
      } catch (IOException e) {
        throw new InternalException(e.getMessage());
      } catch (createObjectVariable e) {
        throw new ServerAuthenticationException(e.getMessage());
      }
      return openIdConfiguration;
    } catch (Throwable t) {
      // Rethrows without wrapping, so checked exceptions escape a method that does not declare
      // them.
      throw sneakyThrow(t);
    }
  }

  /**
   * Stores the configuration JSON and the reload flag as two entries that share the storage mode's
   * protection setting. A null configJson throws at toCharArray and is absorbed, so nothing is
   * written.
   */
  private void saveOpenIdConfig(String configJson, String reloadOpenIdConfig) {
    setVerticalGap[] openIdConfigurationItems = new setVerticalGap[2];
    try {
      setWrapMode storageMode = setFirstVerticalBias.RemoteActionCompatParcelizer(context, read_2);
      updatePreDraw.IconCompatParcelizer protection = storageMode.getDefaultViewModelProviderFactory().getLifecycle;
      openIdConfigurationItems[0] = new setVerticalGap(null, "openidconfig", null, protection,
          SearchView$SearchAutoComplete.write(configJson.toCharArray()));
      openIdConfigurationItems[1] = new setVerticalGap(null, "reloadopenidconfig", null, protection,
          SearchView$SearchAutoComplete.write(reloadOpenIdConfig.toCharArray()));

      // An existing "openidconfig" entry selects the update call, and otherwise both entries are
      // written as new.
      if (removeFromStart.read(context, read_2).IconCompatParcelizer("openidconfig").length > 0) {
        removeFromStart.read(context, read_2).RemoteActionCompatParcelizer(
            openIdConfigurationItems, storageMode);
        return;
      }
      removeFromStart.read(context, read_2).write(openIdConfigurationItems, storageMode, true);
    } catch (Exception e) {
      // storing the configuration is best effort
    }
  }

  /**
   * Opens a session for username with userId and password in SYNCHRONOUS mode, asking for issuance
   * info. A 200 returns the parsed result. A 400 is inspected for credential errors, a 500 becomes
   * ServerOperationFailedException, and any other status becomes RemoteException.
   */
  public final addLowerThan read(char[] userId, char[] username, char[] password)
      throws createObjectVariable, GooglePlayServicesObsoleteException,
      RemoteException, ServerAuthenticationException, ServerOperationFailedException {
    try {
      if (false) {
        throw (onTouchEvent) null;
      }
      if (false) {
        throw (onRestoreInstanceState) null;
      }
      ((getTitleCondensed.write) null).write(context);
    } catch (onTouchEvent e) {
      throw new GooglePlayServicesObsoleteException(e, e.ComponentActivity);
    } catch (onRestoreInstanceState e) {
      // Codes 18 and 2 become GooglePlayServicesObsoleteException, and 7, 6, 14 and 13 become
      // RemoteException. Any other code lets the login go ahead.
      int errorCode = e.write;
      if (errorCode == 18 || errorCode == 2) {
        throw new GooglePlayServicesObsoleteException(e, errorCode);
      }
      if (errorCode == 7 || errorCode == 6 || errorCode == 14 || errorCode == 13) {
        throw new RemoteException(e.getMessage());
      }
    }

    SolverVariable$Type row;
    // String.valueOf(char[]) copies the characters into a String, and it throws on a null array.
    createErrorVariable createErrorVariable =
        new createErrorVariable(String.valueOf(userId), new addToRow(String.valueOf(password)));
    // If discovery on "/idp/" fails, the SAML path is tried and useSamlIdp is set, so later
    // transaction calls use it too. A failure there propagates.
    try {
      openIdConfiguration = getOpenIdConfiguration("/idp/", false);
    } catch (Exception e) {
      openIdConfiguration = getOpenIdConfiguration("/ac.4tress.samlidp/", false);
      useSamlIdp = true;
    }

    setContentPadding setContentPadding =
        new setContentPadding("retrieveIssuanceInfo", "true");
    List<setContentPadding> setContentPaddingList = new ArrayList<setContentPadding>();
    setContentPaddingList.add(setContentPadding);
    setPaddingRelative setPaddingRelative = new setPaddingRelative(setContentPaddingList);

    setPreventCornerOverlap setPreventCornerOverlap =
        new setPreventCornerOverlap(openIdConfiguration.write, clientIdentity,
            createErrorVariable, setPaddingRelative, null, "SYNCHRONOUS");
    setPreventCornerOverlap.write = false;

    setPreventCornerOverlap.RemoteActionCompatParcelizer = String.valueOf(username);
    setPreventCornerOverlap.IconCompatParcelizer = serverChannel;
    row = execute(setPreventCornerOverlap.write());

    if (row.write == 200) {
      return addLowerThan.RemoteActionCompatParcelizer(row);
    } else {
      if (row.write == 400) {
        // A 400 is reported as bad credentials only for the first error constant, or when the
        // second one carries a nested "code" of "1200" or "1270". Every other 400 becomes a
        // generic RemoteException.
        setY setY = row.read();
        String errorString = addRatio.ComponentActivity(setY).RemoteActionCompatParcelizer;
        if (createRow.read.RemoteActionCompatParcelizer.equals(errorString)) {
          throw new ServerAuthenticationException("Invalid username or bad OTP");
        } else if (containsAll.IconCompatParcelizer.RemoteActionCompatParcelizer.equals(errorString)) {
          setY extraInfoSetY =
              (setY) setY.get(containsAll.IconCompatParcelizer.RemoteActionCompatParcelizer);
          if (null != extraInfoSetY) {
            String errorCode = (String) extraInfoSetY.get("code");
            if (errorCode.equals("1200") || errorCode.equals("1270")) {
              throw new ServerAuthenticationException("Invalid username or bad OTP");
            }
          }
        }
        throw new RemoteException("Failed to open a session with the server");
      } else {
        if (row.write == 500) {
          throw new ServerOperationFailedException(row.RemoteActionCompatParcelizer);
        } else {
          throw new RemoteException("Failed to open a session with the server");
        }
      }
    }
  }

  /**
   * Sends a SYNCHRONOUS transaction for userId and polls until it completes, then returns the
   * "encAuthData" value from the response's "context" map. The same request object is resent on
   * each poll. A 404 with flushCache reloads the configuration and restarts the whole call once
   * with flushCache false.
   */
  public final String ComponentActivity(String challenge, String clientId, String transactionMode, String transactionMessage,
                                        Long maxPollAttempts, Long pollIntervalInSeconds, boolean flushCache) {
    try {
      URI uri = resolveEndpointUri();
      createErrorVariable identity = new createErrorVariable(userId, new addToRow(challenge));
      setMaxCardElevation client = new setMaxCardElevation();
      client.IconCompatParcelizer = clientId;
      setPreventCornerOverlap setPreventCornerOverlap = new setPreventCornerOverlap(uri, clientIdentity, identity);
      setPreventCornerOverlap.ComponentActivity = client;
      setPreventCornerOverlap.read = "SYNCHRONOUS";
      setPreventCornerOverlap.RemoteActionCompatParcelizer = transactionMode;
      setPreventCornerOverlap.write = true;
      setPreventCornerOverlap.IconCompatParcelizer = transactionMessage;
      PriorityGoalRow request = setPreventCornerOverlap.write();
      AbstractMap serverContextParams;
      try {
        // Defaults are 2 extra polls, 3 seconds apart. With the defaults, three "not ready"
        // answers in a row mean 3 requests and 6 seconds of sleep, then a
        // ServerAuthenticationException.
        long maxAttempts = maxPollAttempts != null ? maxPollAttempts.longValue() : 2L;
        long intervalInSeconds = pollIntervalInSeconds != null ? pollIntervalInSeconds.longValue() : 3L;
        int attempts = 0;
        SolverVariable$Type row;
        boolean retry;
        do {
          row = execute(request);
          int status = row.write;
          if (status != 200) {
            if (status != 400) {
              if (status == 404) {
                if (!flushCache) {
                  throw new ServerOperationFailedException(row.RemoteActionCompatParcelizer);
                }
                reloadOpenIdConfig = true;
                saveOpenIdConfig(openIdConfigJson, "true");
                return ComponentActivity(challenge, clientId, transactionMode, transactionMessage,
                    maxPollAttempts, pollIntervalInSeconds, false);
              }
              if (status == 500) {
                throw new ServerOperationFailedException(row.RemoteActionCompatParcelizer);
              }
              throw new ServerAuthenticationException("Unhandled HTTP code: " + status);
            }
            // The 400 body is parsed. Code 22 means the transaction expired, and any code other
            // than 22 or 49 fails immediately.
            iteratorWithAdditions xacml = iteratorWithAdditions.ComponentActivity(row.read());
            if (xacml.write == 22) {
              throw new TransactionExpiredException(null, xacml.toString());
            }
            // 49: the transaction is not ready yet, poll again
            if (xacml.write != 49) {
              throw new ServerAuthenticationException(xacml.toString());
            }
            attempts++;
            if (attempts > maxAttempts) {
              throw new ServerAuthenticationException(xacml.toString());
            }
            Thread.sleep(1000L * intervalInSeconds);
            retry = true;
          } else {
            retry = false;
          }
        } while (retry && attempts <= maxAttempts);

        // A missing parameter map is treated as empty, so the absent "context" is reported below.
        Map<String, Object> resultParams = addLowerThan.RemoteActionCompatParcelizer(row).RemoteActionCompatParcelizer;
        Map params = (null == resultParams) ?
            Collections.emptyMap() : Collections.unmodifiableMap(resultParams);
        serverContextParams = (setY) params.get("context");

        if (null == serverContextParams) {
          throw new ServerAuthenticationException(
              "Retrieve transaction response has no context parameter");
        }
      } catch (ServerOperationFailedException e) {
        throw e;
      } catch (TransactionExpiredException e) {
        throw e;
      } catch (ServerAuthenticationException e) {
        throw e;
      } catch (IOException e) {
        throw new RemoteException(e.getMessage());
      } catch (createObjectVariable e) {
        throw new ServerAuthenticationException(e.getMessage());
      } catch (InterruptedException e) {
        throw new InternalException(e.getMessage());
      }
      // Returns null when "context" has no "encAuthData" entry.
      return (String) serverContextParams.get("encAuthData");
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends a SIGN_SYNCHRONOUS transaction once, without polling, and returns the flag read from the
   * parsed 200 response. A 400 with code 22 means the transaction expired, and any other 400 is an
   * authentication error. A 404 with flushCache reloads the configuration and retries once, and
   * 500 and all other statuses throw.
   */
  public final boolean ComponentActivity(String challenge, String clientId,
                                         String transactionMode, String transactionMessage, boolean flushCache) {
    try {
      URI uri = resolveEndpointUri();
      createErrorVariable identity = new createErrorVariable(userId, new addToRow(challenge));
      setMaxCardElevation client = new setMaxCardElevation();
      client.IconCompatParcelizer = clientId;
      setPreventCornerOverlap setPreventCornerOverlap = new setPreventCornerOverlap(uri, clientIdentity, identity,
          null, client, "SIGN_SYNCHRONOUS");
      setPreventCornerOverlap.write = true;
      setPreventCornerOverlap.RemoteActionCompatParcelizer = transactionMode;
      setPreventCornerOverlap.IconCompatParcelizer = transactionMessage;
      PriorityGoalRow POSTRequest = setPreventCornerOverlap.write();
      SolverVariable$Type row;
      getNumEquations result;
      try {
        row = execute(POSTRequest);

        if (row.write != 200) {
          if (row.write == 400) {
            iteratorWithAdditions xacml =
                iteratorWithAdditions.ComponentActivity(row.read());
            if (xacml.write != 22) {
              throw new ServerAuthenticationException(xacml.toString());
            }
            throw new TransactionExpiredException(null, xacml.toString());
          }
          if (row.write == 404) {
            if (!flushCache) {
              throw new ServerOperationFailedException(row.RemoteActionCompatParcelizer);
            }
            reloadOpenIdConfig = true;
            saveOpenIdConfig(openIdConfigJson, "true");
            return ComponentActivity(challenge, clientId, transactionMode, transactionMessage, false);
          }
          if (row.write == 500) {
            throw new ServerOperationFailedException(row.RemoteActionCompatParcelizer);
          }
          throw new ServerAuthenticationException("Unknown error response");
        }
        if (row.write == 200) {
          row.ComponentActivity(new int[]{200});
          result = addLowerThan.read(row.read());
        } else {
          result = getObjectVariableValue.read(row);
        }
      } catch (ServerOperationFailedException e) {
        throw e;
      } catch (TransactionExpiredException e) {
        throw e;
      } catch (ServerAuthenticationException e) {
        throw e;
      } catch (IOException e) {
        throw new RemoteException(e.getMessage());
      } catch (createObjectVariable e) {
        throw new ServerAuthenticationException(e.getMessage());
      }
      return result.a_();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends a transaction with a key handle and returns the raw body of the 200 response. Unlike the
   * other transaction calls, read here carries transactionMode and RemoteActionCompatParcelizer
   * carries keyHandle. A null channel falls back to serverChannel.
   */
  public final String IconCompatParcelizer(String challenge, String clientId, String keyHandle, char[] channel,
                                           String transactionMode, boolean errorOnException,
                                           boolean flushCache)
      throws ViewStubCompat, createObjectVariable, CredentialsExpiredException,
      ServerOperationFailedException, ServerUnsupportedOperationException {
    SolverVariable$Type row;
    while (true) {
      URI uri = resolveEndpointUri();
      createErrorVariable identity = new createErrorVariable(userId, new addToRow(challenge));
      setMaxCardElevation client = new setMaxCardElevation();
      client.IconCompatParcelizer = clientId;
      setPreventCornerOverlap setPreventCornerOverlap = new setPreventCornerOverlap(uri, clientIdentity, identity);
      setPreventCornerOverlap.ComponentActivity = client;
      setPreventCornerOverlap.read = transactionMode;
      setPreventCornerOverlap.RemoteActionCompatParcelizer = keyHandle;
      setPreventCornerOverlap.write = errorOnException;
      setPreventCornerOverlap.IconCompatParcelizer = channel != null ? String.valueOf(channel) : serverChannel;
      row = execute(setPreventCornerOverlap.write());
      if (row.write == 200) {
        break;
      }

      // Each failure status has its own exception: 400 means the action is unsupported, 401 means
      // credentials expired, and 500 means the operation failed. A 404 refetches the configuration
      // once when flushCache allows, and any other status throws ViewStubCompat with the
      // response's message.
      if (row.write == 400) {
        throw new ServerUnsupportedOperationException("Server does not support the action.");
      }

      if (row.write == 401) {
        throw new CredentialsExpiredException();
      }

      if (row.write == 404) {
        if (!flushCache) {
          throw new ServerOperationFailedException(row.RemoteActionCompatParcelizer);
        }
        reloadOpenIdConfig = true;
        saveOpenIdConfig(openIdConfigJson, "true");
        flushCache = false;
        continue;
      }

      if (row.write == 500) {
        throw new ServerOperationFailedException(row.RemoteActionCompatParcelizer);
      }
      throw new ViewStubCompat(row.RemoteActionCompatParcelizer);
    }

    getNumEquations result;
    if (row.write == 200) {
      row.ComponentActivity(new int[]{200});
      result = addLowerThan.read(row.read());
    } else {
      result = getObjectVariableValue.read(row);
    }
    // A 200 whose parsed result reports false also fails, with ViewStubCompat.
    if (!result.a_()) {
      throw new ViewStubCompat();
    }
    String EncryptedSignDataMsg = row.read;
    return EncryptedSignDataMsg;
  }

  /**
   * Wraps the hostname verifier even when it is null. A TLS context is built only when a trust
   * manager is supplied. A null configuration leaves the timeout and retry count at their current
   * values.
   */
  private void configureConnection(ConnectionConfiguration connectionConfiguration,
                                   byte[] deviceSerial, byte[] serverEntropy) {
    try {
      HostnameVerifier hostnameVerifier = null;
      if (connectionConfiguration != null) {
        hostnameVerifier = connectionConfiguration.getHostnameVerifier();
      }
      write_3 = new iterator(hostnameVerifier);

      if (connectionConfiguration != null && connectionConfiguration.getTrustManager() != null) {
        X509TrustManager trustManager = connectionConfiguration.getTrustManager();
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Builds the SecureRandom for the TLS context from the device serial and server entropy,
        // which are null in the direct-settings constructor.
        SecureRandom random =
            Toolbar$LayoutParams.ComponentActivity().RemoteActionCompatParcelizer(deviceSerial, serverEntropy);
        TrustManager[] trustManagers = new TrustManager[1];
        trustManagers[0] = trustManager;
        sslContext.init(null, trustManagers, random);
        ComponentActivity = new canAuthenticate(sslContext.getSocketFactory());
        // HttpsURLConnection's default factory is process-wide, so HTTPS connections opened later
        // anywhere in the process use this TLS context.
        HttpsURLConnection.setDefaultSSLSocketFactory(ComponentActivity);
      }

      if (connectionConfiguration != null) {
        // A timeout of 30 seconds gives 30000 ms.
        timeoutMillis = connectionConfiguration.timeout * 1000L;
        retryCount = connectionConfiguration.retry;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private SolverVariable$Type execute(PriorityGoalRow row) {
    try {
      SolverVariable$Type httpResponse = null;
      try {
        if (false) {
          throw (onTouchEvent) null;
        }
        if (false) {
          throw (onRestoreInstanceState) null;
        }
        ((getTitleCondensed.write) null).write(context);
      } catch (onTouchEvent | onRestoreInstanceState t) {
        // the request is sent even if the security provider could not be updated
      }

      // The long-to-int cast can wrap. For example, 3000000000 ms becomes -1294967296, which is
      // rejected here.
      int connectTimeout = (int) timeoutMillis;
      if (connectTimeout < 0) {
        throw new IllegalArgumentException("The HTTP connect timeout must be zero or positive");
      }
      row.ComponentActivity = connectTimeout;

      int readTimeout = (int) timeoutMillis;
      if (readTimeout < 0) {
        throw new IllegalArgumentException("The HTTP response read timeout must be zero or positive");
      }
      row.RemoteActionCompatParcelizer = readTimeout;

      // Retries immediately, without delay. With retryCount 2, tries 0 and 1 fail silently, and
      // the third failure, at attempts 2, is thrown as an IOException.
      long attempts = 0;
      do {
        try {
          httpResponse = row.IconCompatParcelizer(write_3, ComponentActivity);
        } catch (Throwable t) {
          if (attempts >= retryCount) {
            throw new IOException(t.getMessage(), t);
          }
        }
        attempts++;
      } while (httpResponse == null);

      return httpResponse;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Unchecked generic erasure lets a checked Throwable leave without being declared. The
   * RuntimeException return type lets callers write "throw sneakyThrow(t)" so the statement ends
   * the method.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
