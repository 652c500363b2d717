/*
 * Talks to an identity server to open sessions and to sign, update and retrieve transactions, and
 * downloads its key set. Settings come from constructor arguments or, in the store-backed
 * constructor, from items persisted in the user's SecureStore. configure then fixes the hostname
 * policy, TLS socket factory, timeout and retry count that execute applies to every send. The
 * sign, update and retrieve calls first resolve the OpenID configuration through
 * getOpenIdConfiguration, which caches it in memory and in the store and refetches it when
 * reloadOpenIdConfig is set. A 404 on those calls can set that flag and retry once, and execute
 * also records the server clock offset.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.nimbusds.jose.util.DefaultResourceRetriever;
import com.nimbusds.jose.util.JSONObjectUtils;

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
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.minidev.json.JSONObject;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class ServerClient {

    private static final AppLogger log = AppLoggers.getLogger(ServerClient.class);

    /**
     * Store backing the persisted settings, set by the store-backed constructor; the other
     * constructor leaves it null, and saveOpenIdConfig then writes nothing.
     */
    public SecureStore secureStore;
    public Context context;
    private String serverDomain;
    private String serverChannel;
    private String userId;
    /**
     * Parsed configuration kept between calls; loadOpenIdConfiguration returns it as is until
     * reloadOpenIdConfig is set.
     */
    private OpenIdConfiguration openIdConfiguration;
    public String user;
    private String serverUrl;

    /**
     * Raw JSON text of the configuration, kept so it can be written back to the store when only
     * the reload flag changes.
     */
    public String openIdConfig;
    public HostnamePolicy hostnamePolicy;
    public CipherSuiteFilteringSocketFactory socketFactory;

    /**
     * When true, getOpenIdConfiguration tries the legacy path prefix before /idp/. It is set by
     * openSession when the /idp/ lookup throws, or by a stored legacyOauthEndpoint item.
     */
    public boolean legacyEndpoint;
    /**
     * Forces the next configuration lookup to go to the network; a successful fetch clears it.
     */
    public boolean reloadOpenIdConfig;

    public ClientInfo clientInfo = new ClientInfo("mobileclient");
    /**
     * Extra send attempts that execute allows after a failure. Zero, the value when no
     * configuration was given, means a single attempt.
     */
    private long retryCount;
    /**
     * Used as both the connect and the read timeout of every request.
     */
    private long timeoutMillis;


    /**
     * Builds a client from explicit server settings without a store. No configuration is cached,
     * so the first request fetches it, and configure gets no device serial or entropy.
     */
    public ServerClient(Context context, String serverUri, String serverDomain, String serverChannel, ConnectionConfiguration configuration) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        this.serverUrl = ParameterUtils.parseUrl(serverUri).url;
        this.serverDomain = serverDomain;
        this.serverChannel = serverChannel;
        this.context = context;
        this.reloadOpenIdConfig = false;
        this.openIdConfiguration = null;
        this.legacyEndpoint = false;
        this.configure(configuration, null, null);
    }

    /**
     * Restores a client for a stored user from up to ten named items in the user's SecureStore. An
     * explicit serverUri takes precedence over the stored transactionURI.
     */
    public ServerClient(Context context, String user, ConnectionConfiguration configuration, String serverUri) throws ServerProtocolException, IOException, KeyManagementException, NoSuchAlgorithmException {
        // Order matters: later steps read values by index into this array, e.g. index 7 is
        // openidconfig and index 9 is legacyOauthEndpoint.
        String[] propertyNames = new String[]{"PROPERTY_transactionURI", "PROPERTY_serverDomain", "PROPERTY_serverChannel", "PROPERTY_userId", "PROPERTY_tdsContext", "devicesn", "serverEntropy", "openidconfig", "reloadopenidconfig", "legacyOauthEndpoint"};
        this.context = context;
        this.user = user;
        this.secureStore = MonotonicCurveFit.openPersistent(context, user, null);
        this.legacyEndpoint = false;
        DataItem[] items = this.secureStore.readDataItems(propertyNames, this.secureStore.systemContext);
        List values = new ArrayList();
        if (items != null) {
            // values are kept in the order of propertyNames, null where no item was stored
            for(int i = 0; i < 10; ++i) {
                // Scans the first ten returned items for one whose alias matches the name ignoring
                // case; the first match wins.
                boolean found = false;

                for(int j = 0; j < 10; ++j) {
                    if (items[j] != null && items[j].getAlias().equalsIgnoreCase(propertyNames[i])) {
                        // Stored bytes are turned into chars by getKeyFramePosition.bytesToChars,
                        // and the steps below copy them into Strings.
                        values.add(i, getKeyFramePosition.bytesToChars(items[j].data));
                        found = true;
                        if (log.isDebugEnabled() && values.get(i) != null) {
                        }
                        break;
                    }
                }

                if (!found) {
                    values.add(i, null);
                }
            }
        }

        if (serverUri != null) {
            this.serverUrl = ParameterUtils.parseUrl(serverUri).url;
        } else if (values.get(0) != null) {
            this.serverUrl = String.copyValueOf((char[])values.get(0));
        }

        if (values.get(1) != null) {
            this.serverDomain = String.copyValueOf((char[])values.get(1));
        }

        if (values.get(2) != null) {
            this.serverChannel = String.copyValueOf((char[])values.get(2));
        }

        if (values.get(3) != null) {
            this.userId = String.copyValueOf((char[])values.get(3));
        }

        // Device serial and server entropy become byte arrays for configure, which passes them to
        // SecureRandomProvider when it builds a TLS context.
        byte[] deviceSerial = String.copyValueOf((char[])values.get(5)).getBytes();
        byte[] serverEntropy = null;
        if (values.get(6) != null) {
            serverEntropy = String.copyValueOf((char[])values.get(6)).getBytes();
        }

        // With a stored configuration, the parsed copy is reused unless the stored reload flag
        // reads true in any case; with none stored, the first request must fetch it.
        this.reloadOpenIdConfig = false;
        if (values.get(7) != null) {
            this.openIdConfig = String.copyValueOf((char[])values.get(7));
            this.openIdConfiguration = OpenIdConfiguration.parse(this.openIdConfig);
            if (values.get(8) != null && String.valueOf((char[])values.get(8)).equalsIgnoreCase("true")) {
                this.reloadOpenIdConfig = true;
            }
        } else {
            this.reloadOpenIdConfig = true;
            this.openIdConfiguration = null;
        }

        // Any stored legacyOauthEndpoint value, whatever its content, turns on the legacy path
        // lookup.
        if (values.get(9) != null) {
            this.legacyEndpoint = true;
        }

        this.configure(configuration, deviceSerial, serverEntropy);
    }

    /**
     * Returns isSuccess() of the parsed 200 response. Every failure leaves through sneakyThrow,
     * so checked exceptions escape even though none is declared.
     */
    public final boolean signTransaction(String sessionToken, String transactionId, String payload, String channel, boolean reloadOnNotFound, Integer expiry) {
        try {
            // Resolving the endpoint goes to the network when no configuration is cached or a
            // reload is flagged.
            URI endpoint = this.getOpenIdConfiguration().transactionEndpoint;
            UserCredentials credentials = new UserCredentials(this.userId, new Secret(sessionToken));
            TransactionReference reference = new TransactionReference();
            reference.id = transactionId;
            // Builds a SIGN_SYNCHRONOUS request for this transaction, authenticated with the
            // stored user id and the session token.
            TransactionRequestBuilder builder = new TransactionRequestBuilder(endpoint, this.clientInfo, credentials, null, reference, "SIGN_SYNCHRONOUS");
            builder.authenticated = true;
            builder.payload = payload;
            builder.channel = channel;
            HttpRequest request = builder.build();
            BaseResponse response;
            try {
                HttpResponse httpResponse = this.execute(request);
                int status = httpResponse.statusCode;
                if (status != 200) {
                    // A 400 is first checked against the caller's expiry in epoch seconds. Expiry
                    // 1000 becomes 1,000,000 ms, so any current clock past that raises
                    // TransactionExpiredException before the body is read; null or zero skips the
                    // check.
                    if (status == 400) {
                        if (expiry != null && expiry.intValue() != 0) {
                            Date expiryDate = new Date(TimeUnit.SECONDS.toMillis(expiry.intValue()));
                            if (System.currentTimeMillis() > expiryDate.getTime()) {
                                throw new TransactionExpiredException(expiryDate, "Transaction expired");
                            }
                        }

                        // Otherwise the error body decides: code 22 is reported as an expired
                        // transaction with no date, and any other code as an authentication
                        // failure.
                        ServerError error = ServerError.parse(httpResponse.json());
                        if (error.code != 22) {
                            throw new ServerAuthenticationException(error.toString());
                        }

                        throw new TransactionExpiredException(null, error.toString());
                    }

                    // A 404 marks the configuration stale, persists that flag and calls again with
                    // reloadOnNotFound false, so a second 404 becomes
                    // ServerOperationFailedException.
                    if (status == 404) {
                        if (!reloadOnNotFound) {
                            throw new ServerOperationFailedException(httpResponse.statusMessage);
                        }

                        this.reloadOpenIdConfig = true;
                        this.saveOpenIdConfig(this.openIdConfig, "true");
                        return this.signTransaction(sessionToken, transactionId, payload, channel, false, expiry);
                    }

                    if (httpResponse.statusCode == 500) {
                        throw new ServerOperationFailedException(httpResponse.statusMessage);
                    }

                    throw new ServerAuthenticationException("Unknown error response");
                }

                if (httpResponse.statusCode == 200) {
                    httpResponse.expectStatus(new int[]{200});
                    response = ServerResponse.parse(httpResponse.json());
                } else {
                    response = ErrorResponses.from(httpResponse);
                }
            } catch (ServerOperationFailedException e) {
                throw e;
            } catch (TransactionExpiredException e) {
                throw e;
            } catch (ServerAuthenticationException e) {
                throw e;
            } catch (IOException e) {
                throw new RemoteException(e.getMessage());
            } catch (ServerProtocolException e) {
                throw new ServerAuthenticationException(e.getMessage());
            }

            return response.isSuccess();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Posts a transaction update in the given mode and returns the raw response body once the
     * parsed 200 response reports success. The channel falls back to serverChannel when null.
     * Status 400 maps to an unsupported operation, 401 to expired credentials, 500 to an operation
     * failure, and any other non-200 status to TransactionUpdateException.
     */
    public final String updateTransaction(String sessionToken, String transactionId, String payload, char[] channel, String status, boolean authenticated, boolean reloadOnNotFound) throws TransactionUpdateException, ServerProtocolException, IOException, ServerUnsupportedOperationException, CredentialsExpiredException, ServerOperationFailedException {
        HttpResponse response;
        // The loop repeats only after a first 404, and the endpoint is looked up again on each
        // pass so the reloaded configuration is used.
        while (true) {
            URI endpoint = this.getOpenIdConfiguration().transactionEndpoint;
            UserCredentials credentials = new UserCredentials(this.userId, new Secret(sessionToken));
            TransactionReference reference = new TransactionReference();
            reference.id = transactionId;
            TransactionRequestBuilder builder = new TransactionRequestBuilder(endpoint, this.clientInfo, credentials);
            builder.transaction = reference;
            builder.mode = status;
            builder.payload = payload;
            builder.authenticated = authenticated;
            builder.channel = channel != null ? String.valueOf(channel) : this.serverChannel;
            response = this.execute(builder.build());
            int statusCode = response.statusCode;
            if (statusCode == 200) {
                break;
            }
            if (statusCode == 400) {
                throw new ServerUnsupportedOperationException("Server does not support the action.");
            }
            if (statusCode == 401) {
                throw new CredentialsExpiredException();
            }
            if (statusCode == 404) {
                if (!reloadOnNotFound) {
                    throw new ServerOperationFailedException(response.statusMessage);
                }

                this.reloadOpenIdConfig = true;
                this.saveOpenIdConfig(this.openIdConfig, "true");
                // Clearing the flag limits the loop to one reload; a second 404 throws.
                reloadOnNotFound = false;
                continue;
            }
            if (statusCode == 500) {
                throw new ServerOperationFailedException(response.statusMessage);
            }
            throw new TransactionUpdateException(response.statusMessage);
        }

        BaseResponse result;
        if (response.statusCode == 200) {
            response.expectStatus(new int[]{200});
            result = ServerResponse.parse(response.json());
        } else {
            result = ErrorResponses.from(response);
        }
        // A 200 whose body does not report success still fails, with a TransactionUpdateException
        // that has no message.
        if (!result.isSuccess()) {
            throw new TransactionUpdateException();
        }
        return response.body;
    }

    /**
     * Sends a request with the client's timeout and retry settings and returns the first response
     * received, whatever its status; only failures to get a response are retried.
     */
    private HttpResponse execute(HttpRequest request) throws IOException {
        try {
            // Play Services availability is checked, but its failures are swallowed and the
            // request goes ahead.
            PlayServicesChecker.INSTANCE.ensureAvailable(this.context);
        } catch (PlayServicesUnavailableException | PlayServicesRecoverableException e) {
            e.getMessage();
        }

        int timeout = (int)this.timeoutMillis;
        // A negative timeout from the configuration is rejected before anything is sent.
        if (timeout < 0) {
            throw new IllegalArgumentException("The HTTP connect timeout must be zero or positive");
        } else {
            request.connectTimeout = timeout;
            timeout = (int)this.timeoutMillis;
            if (timeout < 0) {
                throw new IllegalArgumentException("The HTTP response read timeout must be zero or positive");
            } else {
                request.readTimeout = timeout;
                long attempts = 0L;
                HttpResponse response = null;

                // retries until a response arrives or the configured retry count is used up
                do {
                    try {
                        // Sent through the hostname policy and socket factory from configure; the
                        // factory field stays null unless a trust manager was configured.
                        response = request.send(this.hostnamePolicy, this.socketFactory);
                    } catch (Throwable e) {
                        // Gives up once attempts reaches retryCount and wraps the last failure;
                        // e.g. retryCount 2 allows sends at attempts 0, 1 and 2, three in all.
                        if (attempts >= this.retryCount) {
                            throw new IOException(e.getMessage(), e);
                        }

                        e.getMessage();
                    }

                    ++attempts;
                } while(response == null);

                // Every response that arrives updates the stored clock offset.
                this.storeClockOffset(response);
                return response;
            }
        }
    }

    /**
     * In legacy mode, a failure on the legacy prefix falls back to /idp/ and then deletes the
     * stored legacyOauthEndpoint item, so a later restored client starts without legacy mode.
     * Errors from that delete are ignored, but a failure of the /idp/ fallback propagates.
     */
    public OpenIdConfiguration getOpenIdConfiguration() {
        OpenIdConfiguration configuration;
        if (this.legacyEndpoint) {
            try {
                configuration = this.loadOpenIdConfiguration("/ac.4tress.samlidp/", true);
            } catch (Exception e) {
                configuration = this.loadOpenIdConfiguration("/idp/", true);
                try {
                    DataItem[] items = this.secureStore.readDataItems(new String[]{"legacyOauthEndpoint"}, this.secureStore.systemContext);
                    SecureStore store = this.secureStore;
                    store.removeDataItem(items[0].getId());
                } catch (Throwable ignored) {
                }
            }
        } else {
            configuration = this.loadOpenIdConfiguration("/idp/", true);
        }
        return configuration;
    }

    /**
     * Returns the cached configuration unless none is held or a reload is flagged. Otherwise it
     * fetches the well-known document, caches the parsed and raw forms, clears the flag and, when
     * persist is set, saves both to the store.
     */
    private OpenIdConfiguration loadOpenIdConfiguration(String path, boolean persist) {
        try {
            OpenIdConfiguration cached = this.openIdConfiguration;
            if (cached != null && !this.reloadOpenIdConfig) {
                return cached;
            }

            // E.g. serverUrl S, path /idp/ and domain D yield
            // S/idp/D/authn/.well-known/openid-configuration.
            String url = this.serverUrl + path + this.serverDomain + "/authn/.well-known/openid-configuration";

            try {
                HttpResponse response = this.execute(new HttpRequest(HttpRequest.Method.GET, new URL(url)));
                if (response.statusCode != 200) {
                    throw new RemoteException("Response error while obtaining open id configuration from url:" + url);
                }

                // If parsing throws, the fields below keep their previous values.
                this.openIdConfiguration = OpenIdConfiguration.parse(response.body);
                this.openIdConfig = response.body;
                this.reloadOpenIdConfig = false;
                if (persist) {
                    // Saves the reload flag as the string false, since it was just cleared.
                    this.saveOpenIdConfig(response.body, String.valueOf(this.reloadOpenIdConfig));
                }
            } catch (MalformedURLException e) {
                throw new InternalException(e.getMessage());
            } catch (RemoteException e) {
                throw e;
            } catch (IOException e) {
                throw new InternalException(e.getMessage());
            } catch (ServerProtocolException e) {
                throw new ServerAuthenticationException(e.getMessage());
            }

            return this.openIdConfiguration;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asks the transaction endpoint in SYNCHRONOUS mode for a transaction's result and returns the
     * encAuthData string from the context object in the response attributes. Not-ready replies are
     * polled again after retryDelaySeconds, 3 by default, up to maxRetries times, 2 by default.
     * Checked exceptions escape through sneakyThrow.
     */
    public final String retrieveEncryptedAuthData(String sessionToken, String transactionId, String payload, String channel, Long maxRetries, Long retryDelaySeconds, boolean reloadOnNotFound) {
        try {
            URI endpoint = this.getOpenIdConfiguration().transactionEndpoint;
            UserCredentials credentials = new UserCredentials(this.userId, new Secret(sessionToken));
            TransactionReference reference = new TransactionReference();
            reference.id = transactionId;
            TransactionRequestBuilder builder = new TransactionRequestBuilder(endpoint, this.clientInfo, credentials);
            builder.transaction = reference;
            builder.mode = "SYNCHRONOUS";
            builder.payload = payload;
            builder.authenticated = true;
            builder.channel = channel;
            HttpRequest request = builder.build();
            AbstractMap context;
            try {
                long retryLimit;
                if (maxRetries != null) {
                    retryLimit = maxRetries.longValue();
                } else {
                    retryLimit = 2L;
                }
                long delaySeconds = retryDelaySeconds != null ? retryDelaySeconds.longValue() : 3L;
                int attempts = 0;
                HttpResponse response;
                boolean retry;
                // error code 49 from the server means the transaction is not ready yet: wait and ask again
                do {
                    response = this.execute(request);
                    int status = response.statusCode;
                    if (status != 200) {
                        if (status != 400) {
                            if (status == 404) {
                                if (!reloadOnNotFound) {
                                    throw new ServerOperationFailedException(response.statusMessage);
                                }
                                this.reloadOpenIdConfig = true;
                                this.saveOpenIdConfig(this.openIdConfig, "true");
                                // The recursive call restarts the poll count with reloadOnNotFound
                                // false, so each call reloads at most once.
                                return this.retrieveEncryptedAuthData(sessionToken, transactionId, payload, channel, maxRetries, retryDelaySeconds, false);
                            }
                            if (status == 500) {
                                throw new ServerOperationFailedException(response.statusMessage);
                            }
                            throw new ServerAuthenticationException("Unhandled HTTP code: " + status);
                        }
                        ServerError error = ServerError.parse(response.json());
                        int code = error.code;
                        // Code 22 is reported as an expired transaction, and any code other than
                        // 49 as an authentication failure.
                        if (code == 22) {
                            throw new TransactionExpiredException(null, error.toString());
                        }
                        if (code != 49) {
                            throw new ServerAuthenticationException(error.toString());
                        }
                        // With the defaults, 49 replies cause a 3 s wait after the first and
                        // second requests; on a third 49 attempts becomes 3, exceeds the limit of
                        // 2, and ServerAuthenticationException is thrown.
                        attempts++;
                        if (attempts > retryLimit) {
                            throw new ServerAuthenticationException(error.toString());
                        }
                        // Blocks the calling thread; an interrupt ends the call with
                        // InternalException.
                        Thread.sleep(1000L * delaySeconds);
                        retry = true;
                    } else {
                        retry = false;
                    }
                } while (retry && attempts <= retryLimit);
                response.expectStatus(new int[]{200});
                Map<String, Object> attributes = ServerResponse.parse(response.json()).attributes;
                // A null attribute map is treated as empty, so a missing context reaches the
                // explicit error below.
                context = (JSONObject) (attributes == null ? Collections.emptyMap() : Collections.unmodifiableMap(attributes))
                        .get("context");
                if (context == null) {
                    throw new ServerAuthenticationException("Retrieve transaction response has no context parameter");
                }
            } catch (ServerOperationFailedException e) {
                throw e;
            } catch (TransactionExpiredException e) {
                throw e;
            } catch (ServerAuthenticationException e) {
                throw e;
            } catch (IOException e) {
                throw new RemoteException(e.getMessage());
            } catch (ServerProtocolException e) {
                throw new ServerAuthenticationException(e.getMessage());
            } catch (InterruptedException e) {
                throw new InternalException(e.getMessage());
            }
            // An absent encAuthData key yields null rather than an error.
            return (String) context.get("encAuthData");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the hostname policy and, when a trust manager is given, a TLS context seeded through
     * SecureRandomProvider from the device serial and server entropy. Its socket factory, wrapped
     * in CipherSuiteFilteringSocketFactory, becomes both this client's factory and the
     * process-wide default for HttpsURLConnection.
     */
    private void configure(ConnectionConfiguration configuration, byte[] deviceSerial, byte[] serverEntropy) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        HostnameVerifier verifier;
        if (configuration != null) {
            verifier = configuration.getHostnameVerifier();
        } else {
            verifier = null;
        }

        this.hostnamePolicy = new HostnamePolicy(verifier);
        if (configuration != null && configuration.getTrustManager() != null) {
            TrustManager[] trustManagers = new TrustManager[]{configuration.getTrustManager()};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, SecureRandomProvider.getInstance().create(deviceSerial, serverEntropy));
            HttpsURLConnection.setDefaultSSLSocketFactory(this.socketFactory = new CipherSuiteFilteringSocketFactory(sslContext.getSocketFactory()));
        }

        // Without a configuration, timeout and retry count stay zero, so execute makes a single
        // attempt per request.
        if (configuration != null) {
            // The configuration gives seconds; e.g. timeout 15 becomes 15000 ms.
            this.timeoutMillis = configuration.timeout * 1000L;
            this.retryCount = configuration.retry;
        }
    }

    /**
     * Best effort: a missing or unparsable Date header, or any failed write, is swallowed and
     * nothing is stored.
     */
    public void storeClockOffset(HttpResponse response) {
        // stores the difference between the server's Date header and the local UTC time, in seconds
        try {
            // Parses an HTTP Date header with English day and month names, read as GMT.
            LocalDateTime serverTime = LocalDateTime.parse(((HttpMessage)response).getHeader("Date"), DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).withZone(ZoneId.of("GMT")));
            LocalDateTime localTime = LocalDateTime.now(ZoneOffset.UTC);
            // Positive when the server clock is ahead; e.g. server 12:00:10 and local 12:00:00
            // give 10.
            long offset = serverTime.toEpochSecond(ZoneOffset.UTC) - localTime.toEpochSecond(ZoneOffset.UTC);
            localTime.toString();
            serverTime.toString();
            Long.valueOf(offset);
            // The offset is encoded by getKeyFramePosition.invoke before being written under
            // clockOffset.
            ContainerImpl.writeItem(this.secureStore, "clockOffset", (char[])getKeyFramePosition.invoke(new Object[]{offset}, 1454091045, -1454091044, (int)System.currentTimeMillis()));
        } catch (Throwable e) {
        }

    }

    /**
     * Creates the legacyOauthEndpoint store item once, so a later store-backed constructor starts
     * in legacy mode. An existing item is left alone, and all failures are ignored.
     */
    public void markLegacyOauthEndpoint() {
        try {
            if (ContainerImpl.readItem(this.secureStore, "legacyOauthEndpoint") == null) {
                SecureStore store = this.secureStore;
                byte[] value = (byte[])getKeyFramePosition.invoke(new Object[]{"true".toCharArray()}, 2029638406, -2029638406, (int)System.currentTimeMillis());
                if (getKeyFramePosition.isEmptyValue("legacyOauthEndpoint")) {
                    throw new MissingParameterException("label parameter is required", "label");
                }
                store.createDataItem("legacyOauthEndpoint", null, value, store.systemContext);
            }
        } catch (Throwable e) {
        }

    }

    /**
     * Writes the raw configuration and the reload flag, e.g. the string true after a 404, so a
     * restored client knows to refetch; write errors are ignored.
     */
    public void saveOpenIdConfig(String config, String reload) {
        try {
            if (this.secureStore != null) {
                ContainerImpl.writeItem(this.secureStore, "openidconfig", config.toCharArray());
                ContainerImpl.writeItem(this.secureStore, "reloadopenidconfig", reload.toCharArray());
            }
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Downloads and parses the JSON key set named by the configuration's keySetUri. This bypasses
     * execute, so it has no retries, no configured timeouts and no clock-offset update, and the
     * retriever is built with zero timeouts and size limit and no proxy.
     */
    public final KeySet fetchKeySet() throws RemoteException, ServerAuthenticationException {
        URI keySetUri = this.getOpenIdConfiguration().keySetUri;

        try {
            URL url = keySetUri.toURL();
            DefaultResourceRetriever fetcher = new DefaultResourceRetriever(0, 0, 0);
            fetcher.setProxy(null);
            return KeySet.parse(JSONObjectUtils.parse(fetcher.retrieveResource(url).getContent()));
        } catch (IOException e) {
            throw new RemoteException(e.getMessage());
        } catch (ParseException e) {
            throw new ServerAuthenticationException(e.getMessage());
        }
    }

    /**
     * Opens a session with the username and password as credentials and the payload as body, and
     * returns the parsed 200 response. The request is unauthenticated, uses serverChannel and asks
     * for issuance info. The configuration is loaded without being persisted.
     */
    public final ServerResponse openSession(char[] username, char[] payload, char[] password) throws GooglePlayServicesObsoleteException, ServerAuthenticationException, ServerOperationFailedException, RemoteException, ServerProtocolException, IOException {
        try {
            PlayServicesChecker.INSTANCE.ensureAvailable(this.context);
        } catch (PlayServicesUnavailableException e) {
            // Status 9 is ignored. For other codes an obsolete-services result is swallowed here,
            // while the codes that checkPlayServicesStatus maps to RemoteException still
            // propagate.
            int statusCode = e.statusCode;
            if (statusCode != 9) {
                try {
                    checkPlayServicesStatus(statusCode, e);
                } catch (GooglePlayServicesObsoleteException obsolete) {
                    obsolete.getMessage();
                }
            }
        } catch (PlayServicesRecoverableException e) {
            // Recoverable failures let both mapped exceptions propagate.
            checkPlayServicesStatus(e.code, e);
        }

        UserCredentials credentials = new UserCredentials(String.valueOf(username), new Secret(String.valueOf(password)));

        // The /idp/ prefix is tried first; only if it throws is the legacy prefix used and
        // legacyEndpoint set, and a failure there propagates.
        try {
            this.openIdConfiguration = this.loadOpenIdConfiguration("/idp/", false);
        } catch (Exception e) {
            this.openIdConfiguration = this.loadOpenIdConfiguration("/ac.4tress.samlidp/", false);
            this.legacyEndpoint = true;
        }

        RequestParameter parameter = new RequestParameter("retrieveIssuanceInfo", "true");
        List<RequestParameter> parameters = new ArrayList<>();
        parameters.add(parameter);
        TransactionRequestBuilder builder = new TransactionRequestBuilder(this.openIdConfiguration.transactionEndpoint, this.clientInfo, credentials, new RequestParameters(parameters), null, "SYNCHRONOUS");
        builder.authenticated = false;
        builder.payload = String.valueOf(payload);
        builder.channel = this.serverChannel;
        HttpResponse response = this.execute(builder.build());
        if (response.statusCode == 200) {
            this.storeClockOffset(response);
            response.expectStatus(new int[]{200});
            return ServerResponse.parse(response.json());
        } else if (response.statusCode == 400) {
            JSONObject errorJson = response.json();
            String errorType = ErrorDescriptor.from(errorJson).type;
            if (CredentialErrors.INVALID.type.equals(errorType)) {
                throw new ServerAuthenticationException("Invalid username or bad OTP");
            } else {
                if (DetailErrors.DETAILED.type.equals(errorType)) {
                    JSONObject details = (JSONObject)errorJson.get(DetailErrors.DETAILED.type);
                    if (details != null) {
                        String code = (String)details.get("code");
                        if ("1200".equals(code) || "1270".equals(code)) {
                            throw new ServerAuthenticationException("Invalid username or bad OTP");
                        }
                    }
                }

                throw new RemoteException("Failed to open a session with the server");
            }
        } else if (response.statusCode == 500) {
            throw new ServerOperationFailedException(response.statusMessage);
        } else {
            throw new RemoteException("Failed to open a session with the server");
        }
    }

    /**
     * Maps a Play Services status code to an exception: 18 and 2 become
     * GooglePlayServicesObsoleteException, 7, 6, 14 and 13 become RemoteException with the cause's
     * message, and any other code returns normally.
     */
    private static void checkPlayServicesStatus(int statusCode, Exception cause) throws GooglePlayServicesObsoleteException, RemoteException {
        if (statusCode != 18 && statusCode != 2) {
            if (statusCode != 7 && statusCode != 6 && statusCode != 14 && statusCode != 13) {
                return;
            }

            throw new RemoteException(cause.getMessage());
        } else {
            throw new GooglePlayServicesObsoleteException(cause, statusCode);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unwrapped; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
