/*
 * Bridges a parameter-array API to an OAuth session and a SCIM device-provisioning service. The
 * constructor validates and copies the configuration, moves any path in the server URL into the
 * serverDomain parameter, and builds the ServerClient connector and a PluginManager. openSession
 * gets an access token, either by logging in through the connector or from a caller-supplied
 * session id, and may record a provision id. synchronize relies on that session: it configures
 * plugins, finds or fetches a DeviceProvision, and repeatedly runs provisioning scripts through
 * ready plugins, writing each result back until the server returns no script. closeSession revokes
 * the token and clears the session field whether or not revocation succeeds.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.scim.ftress.Attribute;
import com.fennevio.ia.scim.ftress.Status;
import com.fennevio.ia.scim.ftress.device.DeviceProvision;
import com.fennevio.ia.scim.ftress.device.DeviceProvisionManager;
import com.fennevio.ia.scim.query.QueryRequest;
import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.EventListener;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.beans.ProgressEvent;
import com.fennevio.ia.service.exception.GooglePlayServicesObsoleteException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.PasswordCancelledException;
import com.fennevio.ia.service.exception.RemoteException;
import com.fennevio.ia.service.exception.ServerAuthenticationException;
import com.fennevio.ia.service.exception.ServerOperationFailedException;
import com.fennevio.ia.service.exception.ServerProtocolException;
import com.fennevio.ia.service.exception.UnsupportedDeviceException;

import java.net.URL;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import com.nimbusds.oauth2.sdk.TokenRevocationRequest;
import com.nimbusds.oauth2.sdk.id.ClientID;
import com.nimbusds.oauth2.sdk.token.AccessToken;
import com.nimbusds.oauth2.sdk.token.AccessTokenType;
import com.nimbusds.oauth2.sdk.token.RefreshToken;
import com.nimbusds.oauth2.sdk.util.URLUtils;

import net.minidev.json.JSONObject;

/**
 * Default implementation of {@link TDSProtector} interface.
 */
public class TDSProtectorImpl implements TDSProtector {

    /**
     * Logger instance.
     */
    private static final AppLogger LOG = AppLoggers.getLogger(TDSProtectorImpl.class);

    /**
     * A validation rules set used for input parameters validation.
     */
    private InputValidator validator = null;

    /**
     * The server context URL.
     */
    private String serverUrl = null;

    /**
     * The server domain.
     */
    private String serverDomain = null;

    /**
     * The server channel.
     */
    private String serverChannel = null;

    /**
     * Optional timeout in milliseconds.
     */
    private long timeoutMillis = 30000;

    /**
     * Optional number of times to retry communications.
     */
    private long retryCount = 0;

    /**
     * Specifies protocol details.
     */
    private String protocolVersion = null;

    /**
     * Configuration parameters to transfer to plugins.
     */
    private Parameter[] configParameters = null;

    /**
     * Plugin manager instance.
     */
    private PluginManager pluginManager = null;

    /**
     * A valid session instance.
     */
    private AccessToken session = null;

    /**
     * TDS module connector instance.
     */
    private ServerClient connector = null;

    /**
     * Device type code.
     */
    private char[] deviceType = null;

    /**
     * Owner user identifier.
     */
    private char[] owner = null;
    /**
     * Set by synchronize from the containerId plugin parameter; closeSession builds its client
     * name from it by string concatenation, so before any synchronize it contributes the text
     * "null".
     */
    private String containerId = null;

    /**
     * Provision manager instance.
     */
    private DeviceProvisionManager provisionManager = null;

    /**
     * An optional Task Provision identifier.
     */
    private String provisionId = null;

    /**
     * Creates a new instance of {@link TDSProtectorImpl}.
     *
     * @param context
     *            A context for communication.
     * @param parameters
     *            Context parameters.
     * @param configuration
     *            TDS configuration.
     * @throws ParameterValidationException
     *             in case of invalid parameters or initialization errors.
     */
    public TDSProtectorImpl(
            final Context context,
            final Parameter[] parameters,
            final ConnectionConfiguration configuration) throws ParameterValidationException, InvalidParameterException {
        super();

        // initialize instance
        validator = new InputValidator();

        // The three id lists below are handed to ParameterValidator.validateParameters with the
        // validator; here they are passed in the order all, anyCompare, any, which differs from
        // the order used in openSession.
        List<CharSequence> allIS = new ArrayList<CharSequence>(5);
        allIS.add("protocolVersion");
        allIS.add("serverURL");
        allIS.add("serverDomain");
        allIS.add("serverChannel");
        allIS.add("tdsContext");

        List<CharSequence> anyIS = new ArrayList<CharSequence>(3);
        anyIS.add("protocolVersion");
        anyIS.add("tdsContext");
        anyIS.add("serverDomain");

        List<CharSequence> anyCompareIS = new ArrayList<CharSequence>(1);
        anyCompareIS.add("serverURL");

        // validate input
        ParameterValidator.validateParameters(validator,
                parameters,
                allIS,
                anyCompareIS,
                anyIS,
                false);

        // Any failure from here on, including a missing serverURL or a null configuration, is
        // rethrown as a ParameterValidationException without its cause.
        try {
            // Services are registered by name, "pkiToken" and "event", before any plugin is
            // configured in synchronize.
            pluginManager = new PluginManager();
            pluginManager.registerService(
                    "pkiToken",
                    new PkiTokenService(context));
            pluginManager.registerService("event",
                    new EventService());

            // save configuration parameters
            configParameters = (parameters != null) ? parameters.clone() : null;
            // Array clone is shallow, so this Parameter object is shared with the caller's array;
            // the setValue below therefore also changes the caller's serverURL entry.
            final Parameter parameter =
                    ParameterUtils.findParameter(configParameters,
                            "serverURL");
            // parseUrl yields a UrlInfo; its url field replaces the stored serverURL value and a
            // non-null path drives the serverDomain override below.
            final ParameterUtils.UrlInfo serviceLocation =
                    ParameterUtils.parseUrl(new String(
                            (char[]) ParameterUtils.convertValue(parameter)));
            parameter.setValue(serviceLocation.url.toCharArray());

            // A URL path, when present, wins over any serverDomain the caller supplied.
            if (serviceLocation.path != null) {
                // Override server domain from placeholder
                final Parameter domainParameter =
                        ParameterUtils.findParameter(configParameters,
                                "serverDomain");

                // No serverDomain entry exists, so the copied array grows by one: with 4
                // parameters, copyOf yields length 5 and the new domain goes into index 4.
                if (domainParameter == null) {
                    // Populate server domain with placeholder value
                    final int capacity = configParameters.length;
                    configParameters = Arrays.copyOf(
                            configParameters,
                            capacity + 1);
                    configParameters[capacity] = new Parameter(
                            "serverDomain",
                            serviceLocation.path.toCharArray());
                } else {
                    // Override server domain from placeholder
                    domainParameter.setValue(
                            serviceLocation.path.toCharArray());
                }
            }

            // Reading from the caller's array still sees the normalised URL because the Parameter
            // object was updated in place; serverDomain, by contrast, must come from
            // configParameters, where an appended domain exists only.
            serverUrl = String.valueOf((char[]) ParameterUtils.getValueById(
                    parameters,
                    "serverURL"));
            serverDomain = String.valueOf((char[]) ParameterUtils.getValueById(
                    configParameters,
                    "serverDomain"));
            // String.valueOf(char[]) dereferences its argument, so an absent serverChannel raises
            // a NullPointerException that the catch turns into ParameterValidationException.
            serverChannel = String.valueOf((char[]) ParameterUtils.getValueById(
                    parameters,
                    "serverChannel"));
            // The configured timeout is in seconds; multiplying by 1000L keeps the arithmetic in
            // long, so 45 becomes 45000 ms. These two values later go to the SCIM connection.
            timeoutMillis = configuration.timeout * 1000L;
            retryCount = configuration.retry;
            connector = new ServerClient(context,
                    serverUrl,
                    serverDomain,
                    serverChannel,
                    configuration);

            // set protocol version
            final char[] protocolChars = (char[]) ParameterUtils.getValueById(
                    parameters,
                    "protocolVersion");

            // A missing protocolVersion passes null to valueOrDefault along with "v9".
            protocolVersion = PkiTokenService.valueOrDefault(
                    "v9",
                    (protocolChars != null) ? new String(protocolChars) : null);
        } catch (Throwable t) {
            // The original Throwable is dropped; only the exception type reaches the caller.
            throw new ParameterValidationException();
        }
    }

    /**
     * Linear scan matching names case-insensitively; the first match wins and null means no
     * attribute had the name.
     */
    private static Attribute findAttribute(List<Attribute> attributes, String name) {
        for (Attribute a : attributes)
            if (a.getName().equalsIgnoreCase(name))
                return a;
        return null;
    }

    /**
     * Moves the provision to IN_ISSUANCE with no owner, sends it to the server, and builds the
     * next script from the server's reply. Device type is pushed only when no provisionId is
     * known, because otherwise it was just read from the server. An empty array means the reply
     * carried no PROVISIONING_SCRIPT attribute, which ends the synchronize loop.
     */
    private Script[] parseScripts(DeviceProvision deviceProvision) {
        if (provisionId == null)
            deviceProvision.setDeviceType(String.valueOf(deviceType));
        deviceProvision.setOwner(null);
        Status status = new Status();
        status.setStatus("IN_ISSUANCE");
        deviceProvision.setStatus(status);

        // The returned representation replaces the local one here, so the attributes read below
        // are the server's, not what was sent.
        deviceProvision = provisionManager.update(deviceProvision);

        List<Attribute> attrs = deviceProvision.getAttributes();

        Attribute scriptAttr = findAttribute(attrs, "PROVISIONING_SCRIPT");
        Attribute scriptTypeAttr = findAttribute(attrs, "script_type");
        // scriptKey keeps the attribute name as stored, whatever its case; the script type comes
        // from a separate script_type attribute and may be null.
        String scriptKey = (scriptAttr != null) ? scriptAttr.getName() : null;
        String scriptValue = (scriptTypeAttr != null) ? scriptTypeAttr.getValue() : null;
        ScriptInfo type = new ScriptInfo(scriptKey, scriptValue);
        String varKey = (scriptAttr != null) ? scriptAttr.getName() : null;
        char[] varValue = (scriptAttr != null) ? scriptAttr.getValue().toCharArray() : null;
        Parameter var = new Parameter(varKey, varValue);

        Script scriptInstance = new Script();
        scriptInstance.type = (scriptTypeAttr != null) ? scriptTypeAttr.getValue() : null;
        // The variable's id is the found attribute's name, so info and variables are filled only
        // when PROVISIONING_SCRIPT was present.
        if (var.getId() != null) {
            scriptInstance.info = type;
            scriptInstance.variables = new Parameter[] { var };
        }
        // The result has length 1 when a script attribute was found and 0 otherwise.
        Script[] scripts = new Script[var.getId() != null ? 1 : 0];
        if (var.getId() != null)
            scripts[0] = scriptInstance;
        return scripts;
    }

    @Override
    public final void closeSession() throws ProtectorException, RemoteException {
        LOG.isInfoEnabled();

        // closeSession needs a prior successful openSession.
        if (!hasSession()) {
            throw new ProtectorException("No session opened");
        }

        try {
            // One-retry flag: it starts at 1, drops to 0 after the first 404, and a second 404
            // then fails the call.
            int maxLoop = 1;
            final String clientName = "hid_" + containerId;
            // Captured before the finally block clears the field, so the revoked token stays
            // available for both sends.
            final AccessToken currentSession = session;
            connector.user = clientName;
            connector.secureStore = MonotonicCurveFit.openPersistent(connector.context, clientName, null);

            // Runs at most twice: the first pass, plus one retry after a 404.
            while (true) {
                // Rebuilt on each pass, so the retry reads the revocation endpoint again after the
                // 404 branch has set reloadOpenIdConfig.
                final TokenRevocationRequest request =
                        new TokenRevocationRequest(connector.getOpenIdConfiguration().revocationEndpoint,
                                new ClientID(connector.clientInfo.id), currentSession);

                if (request.getEndpointURI() == null) {
                    throw new ConfigurationException("The endpoint URI is not specified");
                }

                final HttpRequest httpInstance =
                        new HttpRequest(
                                HttpRequest.Method.POST,
                                request.getEndpointURI().toURL()
                        );

                ((HttpMessage) httpInstance).setContentType(MediaTypes.FORM_URL_ENCODED);
                // Form fields follow OAuth token revocation (RFC 7009): token, optional client_id
                // and a token_type_hint chosen from the token's class.
                final Map<String, List<String>> parsedPost =
                        new HashMap<String, List<String>>();

                if (request.getClientID() != null) {
                    parsedPost.put(
                            "client_id",
                            Collections.singletonList(request.getClientID().getValue()));
                }
                parsedPost.put(
                        "token",
                        Collections.singletonList(request.getToken().getValue()));

                if (request.getToken() instanceof AccessToken) {
                    parsedPost.put(
                            "token_type_hint",
                            Collections.singletonList("access_token"));
                } else if (request.getToken() instanceof RefreshToken) {
                    parsedPost.put(
                            "token_type_hint",
                            Collections.singletonList("refresh_token"));
                }

                // serializeParameters produces the application/x-www-form-urlencoded body matching
                // the content type set above.
                httpInstance.body = URLUtils.serializeParameters(parsedPost);
                // The same socket factory and hostname policy as other connector calls are used;
                // openSession may have set the policy's subjectDn and subjectKeyIds.
                httpInstance.securityContext = connector.socketFactory;
                httpInstance.serverIdentity = connector.hostnamePolicy;
                Boolean invalidClient = Boolean.FALSE;

                // The clock offset is stored from every response, before its status is examined.
                HttpResponse httpResultInstance = httpInstance.execute();

                // Analyze response
                connector.storeClockOffset(httpResultInstance);

                // 200 skips straight to saving config and exit. 404 reloads the OpenID config and
                // retries once. Any other status parses the JSON error: invalid_client resends
                // with a bearer header, anything else ends the loop without saving config.
                if (httpResultInstance.statusCode != 200) {
                    if (httpResultInstance.statusCode == 404) {
                        if (maxLoop == 0) {
                            throw new ServerOperationFailedException(
                                    httpResultInstance.statusMessage);
                        }
                        connector.reloadOpenIdConfig = true;
                        // The config is persisted with "true" before retrying, so the reload
                        // request outlives a failure of the retry.
                        connector.saveOpenIdConfig(connector.openIdConfig, "true");
                        // Retry the request once
                        maxLoop = 0;
                        continue;
                    }

                    // A body that is not JSON makes json() fail, which the outer catch reports as
                    // RemoteException.
                    AbstractMap<?, ?> result = httpResultInstance.json();

                    // Call returned a non-successful HTTP response format, parse it
                    if (result.containsKey("error")) {
                        if (result.get("error").toString().equalsIgnoreCase("invalid_client")) {
                            invalidClient = Boolean.TRUE;
                        }
                    }

                    // invalidClient is a Boolean auto-unboxed here; any non-200, non-404 response
                    // without invalid_client leaves the loop.
                    if (!invalidClient) {
                        break;
                    }
                }

                // The same form body is sent again with an Authorization header carrying the
                // session token itself; the second response's status is not examined.
                if (invalidClient) {
                    // Resend the request authorized with the session token
                    httpInstance.setAuthorization(new StringBuilder("Bearer ")
                            .append(currentSession.getValue()).toString());
                    httpResultInstance = httpInstance.execute();
                }

                // Saves the reload flag as the string "true" or "false".
                connector.saveOpenIdConfig(connector.openIdConfig, String.valueOf(connector.reloadOpenIdConfig));

                if (connector.legacyEndpoint) {
                    connector.markLegacyOauthEndpoint();
                }
                break;
            }
        } catch (Throwable t) {
            // Every failure, including the ServerOperationFailedException for a repeated 404 and
            // the missing-endpoint ConfigurationException, reaches the caller as RemoteException
            // with the original message appended.
            throw new RemoteException(
                    new StringBuilder("Communication error with server ")
                    .append(t.getMessage()).toString());
        } finally {
            // Clear session
            session = null;
        }

        LOG.isInfoEnabled();
    }

    /**
     * Parameters are described only when info logging is on.
     */
    @Override
    public final char[] openSession(final Parameter[] parameters) throws InvalidParameterException,
            GooglePlayServicesObsoleteException, ServerOperationFailedException,
            ServerAuthenticationException, RemoteException {
        if (LOG.isInfoEnabled()) {
            ParameterUtils.describe(parameters);
        }

        // Only one session may be open; closeSession is what clears it.
        if (hasSession()) {
            throw new ProtectorException("A session is already opened");
        }

        try {
            // Missing and invalid parameter errors are both rethrown as InvalidParameterException
            // carrying the offending parameter's id.
            List<CharSequence> allIS = new Vector<CharSequence>(5);
            allIS.add("userId");
            allIS.add("deviceid");
            allIS.add("authPolicyId");
            allIS.add("secret");
            allIS.add("pss");
            allIS.add("deviceIssuanceID");
            allIS.add("sessionId");
            allIS.add("expires_in");
            allIS.add("serverSubjectDn");
            allIS.add("serverSubjectKeyId");

            List<CharSequence> anyIS = new Vector<CharSequence>(2);
            anyIS.add("userId");
            anyIS.add("authPolicyId");

            List<CharSequence> anyCompareIS = new Vector<CharSequence>(3);
            anyCompareIS.add("secret");
            anyCompareIS.add("pss");
            anyCompareIS.add("deviceid");

            ParameterValidator.validateParameters(validator,
                    parameters,
                    allIS,
                    anyIS,
                    anyCompareIS,
                    false);
        } catch (MissingParameterException ex) {
            throw new InvalidParameterException(ex.getMessage(),
                    ex.getParameter().getId());
        } catch (InvalidParameterException ex) {
            throw new InvalidParameterException(ex.getMessage(),
                    ex.getParameter().getId());
        }

        final char[] userId =
                (char[]) ParameterUtils.getValueById(parameters,
                        "userId");
        char[] authenticationPolicy =
                (char[]) ParameterUtils.getValueById(parameters,
                        "authPolicyId");
        char[] password =
                (char[]) ParameterUtils.getValueById(parameters,
                        "secret");
        // deviceId holds the value of "pss", not of "deviceid"; it feeds the device pin derivation
        // below.
        final char[] deviceId =
                (char[]) ParameterUtils.getValueById(parameters,
                        "pss");
        final char[] token =
                (char[]) ParameterUtils.getValueById(parameters,
                        "sessionId");
        final char[] userDit =
                (char[]) ParameterUtils.getValueById(parameters,
                        "deviceIssuanceID");
        // expires_in arrives as chars and is used only in the sessionId path, where
        // getKeyFramePosition.parseLong turns it into the token lifetime.
        final char[] cookie =
                (char[]) ParameterUtils.getValueById(parameters,
                        "expires_in");

        try {
            // Protocols v1 and v2, or a non-empty secret, use the secret unchanged. Otherwise the
            // pin is derived: pss is base64-decoded, read as UTF-8, userId is appended, and the
            // SHA-256 digest of that text becomes hex characters. For a decoded key "abc" and
            // userId "u1", the digest of "abcu1" (32 bytes) is the password.
            if (protocolVersion.equalsIgnoreCase("v1") ||
                    protocolVersion.equalsIgnoreCase("v2") ||
                    (password != null && password.length != 0)) {
                // use password as is
            } else {
                // compute device pin
                final String input = String.valueOf(deviceId);
                final byte[] inputBytes =
                        CryptoProvider.getInstance().base64Decode(input);
                final String deviceKey = new String(inputBytes, "UTF-8");
                final MessageDigest md =
                        MessageDigest.getInstance(
                                "SHA-256",
                                CryptoProvider.providerName);
                md.update((new StringBuilder()).append(deviceKey).append(String.valueOf(userId))
                        .toString().getBytes("UTF-8"));
                final byte[] bytes = md.digest();

                password =
                        CryptoProvider.getInstance().toHexChars(bytes);
                // The digest and decoded bytes are zeroed as soon as the hex password exists.
                Arrays.fill(bytes, (byte) 0);
                Arrays.fill(inputBytes, (byte) 0);
            }

            final Map<String, Object> policy;
            final String dit;

            // No sessionId means a server login whose response attributes are parsed as an OAuth
            // token response; a sessionId instead builds a bearer token locally from sessionId and
            // expires_in.
            if (token == null) {
                final ServerResponse initialSession =
                        connector.openSession(
                                userId, authenticationPolicy, password);

                session = AccessToken.parse(new JSONObject(initialSession.attributes));
                final Map<String, Object> sessionParameters = initialSession.attributes;
                if (sessionParameters == null) {
                    policy = Collections.emptyMap();
                } else {
                    policy = Collections.unmodifiableMap(sessionParameters);
                }
                // An issuance request id, when present, comes from the "context" object under
                // ISSUANCE_REQUEST_ID, matched case-insensitively; otherwise dit stays null.
                if (policy.containsKey("context")) {
                    // Transaction context
                    final AbstractMap<?, ?> transactionContext =
                            (JSONObject) policy.get("context");
                    transactionContext.size();
                    String requestId = null;

                    for (final Object key : transactionContext.keySet()) {
                        if (((String) key).equalsIgnoreCase(
                                "ISSUANCE_REQUEST_ID")) {
                            requestId = (String) transactionContext.get(key);
                            break;
                        }
                    }
                    dit = requestId;
                } else {
                    dit = null;
                }
            } else {
                final char[] userSubjectDn =
                        (char[]) ParameterUtils.getValueById(parameters,
                                "serverSubjectDn");
                final byte[] userSubjectIds =
                        (byte[]) ParameterUtils.getValueById(parameters,
                                "serverSubjectKeyId");

                // The server's subject DN and key ids go to the connector's hostname policy for
                // later connections; synchronize also forwards them to plugins. A missing
                // serverSubjectDn ends in RemoteException via the catch below.
                connector.hostnamePolicy.subjectDn = new String(userSubjectDn);
                connector.hostnamePolicy.subjectKeyIds = userSubjectIds;

                // creating an empty session and setting the response values in the session
                final JSONObject sessionParameters = new JSONObject();
                sessionParameters.put(
                        "access_token",
                        new String(token));
                sessionParameters.put(
                        "token_type",
                        AccessTokenType
                                .BEARER.toString());
                sessionParameters.put(
                        "expires_in",
                        getKeyFramePosition.parseLong(cookie));
                session = AccessToken.parse(sessionParameters);
                dit = String.valueOf(userDit);
            }

            // A null provisionId makes synchronize search for an UNPROCESSED provision; a value
            // makes it fetch that provision directly.
            provisionId = dit;
        } catch (GooglePlayServicesObsoleteException ex) {
            throw ex;
        } catch (ServerOperationFailedException ex) {
            throw ex;
        } catch (ServerAuthenticationException ex) {
            throw ex;
        } catch (RemoteException ex) {
            throw ex;
        } catch (Throwable t) {
            throw new RemoteException(
                    new StringBuilder("Communication error with server ")
                    .append(t.getMessage()).toString());
        } finally {
            // These credential arrays are zeroed whatever the outcome; the token, issuance id and
            // expiry arrays are left as they are.
            if (userId != null) {
                Arrays.fill(userId, (char) 0);
            }
            if (authenticationPolicy != null) {
                Arrays.fill(authenticationPolicy, (char) 0);
            }
            if (password != null) {
                Arrays.fill(password, (char) 0);
            }
            if (deviceId != null) {
                Arrays.fill(deviceId, (char) 0);
            }
        }

        // A new char array is built from the token value on each call.
        return session.getValue().toCharArray();
    }

    @Override
    public final boolean synchronize(
            final String parentIdentifier,
            final Parameter[] configurationValues,
            final Parameter[] metadataValues,
            final EventListener listener)
            throws SynchronizationException,
            ProtectorException,
            PasswordCancelledException,
            ServerProtocolException,
            UnsupportedDeviceException {
        if (LOG.isInfoEnabled()) {
            ParameterUtils.describe(configurationValues);
            ParameterUtils.describe(metadataValues);
        }

        try {
            // parentIdentifier is checked against the single listed value "softtoken".
            ParameterValidator.checkValues(validator,
                    parentIdentifier,
                    new String[] { "softtoken" });

            List<CharSequence> allIS = new Vector<CharSequence>(7);
            allIS.add("userId");
            allIS.add("authPolicyId");
            allIS.add("secret");
            allIS.add("pss");
            allIS.add("deviceid");
            allIS.add("sigPassword");
            allIS.add("txProtectionPassword");

            List<CharSequence> anyCompareIS = new Vector<CharSequence>();
            anyCompareIS.add("secret");
            anyCompareIS.add("pss");
            anyCompareIS.add("sigPassword");
            anyCompareIS.add("txProtectionPassword");

            // allIS grows further here, so configuration and metadata values are checked against
            // the same combined list.
            allIS.add("deviceTypeCode");
            allIS.add("pushid");
            allIS.add("deviceFriendlyName");
            allIS.add("tdsAuthPolicyId");
            allIS.add("deviceid");
            allIS.add("userId");
            allIS.add("containerId");
            allIS.add("containerFriendlyName");
            allIS.add("creationDate");
            allIS.add("serialNumber");
            allIS.add("passwordPolicyValidation");

            List<CharSequence> allParameterIS = new Vector<CharSequence>();
            allParameterIS.add("deviceFriendlyName");
            allParameterIS.add("deviceid");
            allParameterIS.add("containerId");
            allParameterIS.add("containerFriendlyName");
            allParameterIS.add("containerFriendlyName");

            List<CharSequence> anyIS = new Vector<CharSequence>(3);
            anyIS.add("deviceTypeCode");
            anyIS.add("tdsAuthPolicyId");
            anyIS.add("userId");

            // Configuration values get no second list; metadata values are checked with anyIS and
            // allParameterIS. Any validation failure becomes ProtectorException.
            ParameterValidator.validateParameters(validator,
                    configurationValues,
                    allIS,
                    null,
                    anyCompareIS,
                    false);
            ParameterValidator.validateParameters(validator,
                    metadataValues,
                    allIS,
                    anyIS,
                    allParameterIS,
                    false);
        } catch (Exception ex) {
            throw new ProtectorException("Invalid parameter given", ex);
        }

        // Becomes true once one round of scripts has run and been written back; it is both the
        // return value and the Successful/Failure choice in the final event.
        boolean parameters = false;

        try {
            final Parameter[] pluginParameters;

            try {
                // Prepare plugin parameters
                Parameter[] modifiedConfigParameters = new Parameter[4 + ((configParameters != null)
                        ? configParameters.length : 0)];

                System.arraycopy(configurationValues, 0, modifiedConfigParameters, 0, 4);
                System.arraycopy(configParameters,
                        0,
                        modifiedConfigParameters,
                        4,
                        (configParameters != null) ? configParameters.length : 0);
                // Metadata is extended with clientSessionId, sessionExpiryDate, serverSubjectDn,
                // serverSubjectKeyId and protocolVersion, so an open session is required here.
                Parameter[] modifiedMetadataValues = ParameterUtils.addParameter(metadataValues,
                   new Parameter("clientSessionId", session.getValue().toCharArray()));

                // Expiry is now plus the token lifetime in seconds: with a lifetime of 3600 at
                // 10:00:00 it is 11:00:00. A token with no known lifetime gives 0 seconds, so
                // expiry is the current time.
                final long sessionExpiration = session.getLifetime();
                final Calendar instance = Calendar.getInstance();

                instance.setTime(new Date());
                instance.add(Calendar.SECOND, (int) sessionExpiration);

                // Convert the expiry time into its character form
                final char[] sessionExpiry = (char[]) getKeyFramePosition.invoke(
                        new Object[] { Long.valueOf(instance.getTimeInMillis()) },
                        1454091045, -1454091044, (int) System.currentTimeMillis());

                modifiedMetadataValues = ParameterUtils.addParameter(modifiedMetadataValues,
                        new Parameter("sessionExpiryDate", sessionExpiry));

                final char[] authenticationId =
                        connector.hostnamePolicy.subjectDn.toCharArray();

                modifiedMetadataValues = ParameterUtils.addParameter(modifiedMetadataValues,
                        new Parameter("serverSubjectDn", authenticationId));

                // Server subject key ids, if any
                final byte[] subjectKeyIds =
                        connector.hostnamePolicy.subjectKeyIds;
                Parameter idsParameter;

                // When no key ids are known, a parameter with a null value is still added, so
                // plugins always receive the id.
                idsParameter = (subjectKeyIds != null) ? ParameterUtils.createParameter(
                        "serverSubjectKeyId", subjectKeyIds)
                        : new Parameter("serverSubjectKeyId", null);
                modifiedMetadataValues = ParameterUtils.addParameter(modifiedMetadataValues, idsParameter);

                // Protocol version
                final char[] protocolChars = protocolVersion.toCharArray();
                final Parameter versionParameter =
                        new Parameter("protocolVersion", protocolChars);
                pluginParameters = ParameterUtils.addParameter(modifiedMetadataValues, versionParameter);

                // Configure plugins
                pluginManager.configure(modifiedConfigParameters, pluginParameters, listener);
            } catch (Throwable t) {
                // Any preparation or configuration failure is wrapped with its cause as
                // SynchronizationException.
                LOG.isErrorEnabled();
                throw new SynchronizationException(t);
            }

            // Progress events carry message, percent and level parameters; this one reports 0% and
            // the final one reports 100%.
            if (listener != null) {
                listener.onEventReceived(new ProgressEvent(new Parameter[] {
                        new Parameter("message",
                                "Begin Synchronization".toCharArray()),
                        new Parameter("percent",
                                "0%".toCharArray()),
                        new Parameter("level",
                                "INFO".toCharArray())
                }));
            }
            // These fields are shared with parseScripts and the error path; owner and deviceType
            // are zeroed in the finally block, so they are valid only during this call.
            deviceType = (char[]) ParameterUtils.getValueById(pluginParameters, "deviceTypeCode");
            owner = (char[]) ParameterUtils.getValueById(pluginParameters, "userId");
            containerId = String.valueOf((char[]) ParameterUtils.getValueById(pluginParameters, "containerId"));

            // The SCIM base is serverUrl with "/scim" appended: "X" becomes "X/scim".
            String scimUrl = new StringBuilder().append(serverUrl).append("/scim").toString();
            URL url = new URL(scimUrl);

            String domain = serverDomain;

            String token = session.getValue();
            // The session token authenticates SCIM calls with the same hostname policy, socket
            // factory, timeout and retry count as the connector.
            ScimConnectionFactory credential = new ScimConnectionFactory(url, domain, token,
                    connector.hostnamePolicy, connector.socketFactory, timeoutMillis, retryCount);

            provisionManager = new ScimDeviceProvisionManager(credential.connection);

            DeviceProvision[] provisions;
            DeviceProvision deviceProvision;

            // With no provision id, the filter targets this owner's unprocessed provision for the
            // device type, and the first result is used. For owner u1 and type DT it reads:
            // owner.display eq "u1" and deviceType eq DT and status.status eq UNPROCESSED. No
            // result is an error.
            if (provisionId == null) {
                QueryRequest queryReq = new QueryRequest();

                // Need to find the correct Task Provision
                queryReq.setFilter(
                        new StringBuilder("owner.display eq \"")
                                .append(String.valueOf(owner))
                                .append("\" and deviceType eq ")
                                .append(String.valueOf(deviceType))
                                .append(" and status.status eq UNPROCESSED")
                                .toString());
                provisions = provisionManager.search(queryReq).getResources();
                if (provisions.length > 0) {
                    deviceProvision = provisions[0];
                } else {
                    throw new Exception("search device issuance request returned no result");
                }
            } else {
                // With a known provision id, the server's device type replaces the one from the
                // plugin parameters.
                deviceProvision = provisionManager.get(provisionId);
                deviceType = deviceProvision.getDeviceType().toCharArray();
            }

            // The first parseScripts call also moves the provision to IN_ISSUANCE on the server.
            Script[] scripts = parseScripts(deviceProvision);

            List<Attribute> attrs = new ArrayList<Attribute>();
            List<Parameter> results = new ArrayList<com.fennevio.ia.service.beans.Parameter>();

            // Each round runs the current scripts, writes their PROVISIONING_SCRIPT output back
            // and reparses the server's reply. The loop ends when the reply yields no script.
            while (true) {
                String scriptContents = null;
                for (Script script : scripts) {
                    for (Parameter parameter : script.variables) {
                        if (parameter.getId().equalsIgnoreCase("PROVISIONING_SCRIPT")) {
                            scriptContents = String.valueOf(parameter.getValue());
                            LOG.isDebugEnabled();
                            script.mode = "provisioning";
                        }
                    }
                }

                // A non-empty script set with no PROVISIONING_SCRIPT variable ends the loop
                // without the final progress event.
                if (scriptContents == null && scripts.length != 0) {
                    break;
                }

                // No scripts left: the closing event reports Successful only if at least one round
                // completed.
                if (scripts.length == 0) {
                    LOG.isDebugEnabled();
                    if (listener != null) {
                        listener.onEventReceived(new ProgressEvent(new Parameter[] {
                                new Parameter("message",
                                        ("Synchronization " + (parameters ? "Successful" : "Failure")).toCharArray()),
                                new Parameter("percent",
                                        "100%".toCharArray()),
                                new Parameter("level",
                                        "INFO".toCharArray())
                        }));
                    }
                    break;
                }

                LOG.isDebugEnabled();
                // Only this round's plugin outputs are sent back to the server.
                results.clear();

                // run each script with a ready plugin of its type
                scriptLoop:
                for (Script script : scripts) {
                    LOG.isDebugEnabled();

                    try {
                        for (final PluginEntry plugin : pluginManager.beforeExecutionPlugins) {
                            plugin.instance.beforeExecute();
                        }

                        final PluginManager manager = pluginManager;
                        final String scriptType = script.type;
                        PluginManager.LOG.isDebugEnabled();

                        for (int index = 0; index < manager.plugins.size(); index++) {
                            final PluginEntry plugin = manager.plugins.get(index);
                            PluginDescriptor descriptor;
                            if (plugin != null && (descriptor = plugin.descriptor) != null && plugin.instance != null
                                    && descriptor.status.equalsIgnoreCase("READY")) {
                                final PluginDescriptor current = plugin.descriptor;
                                if ((current != null ? current.scriptType : "UNKNOWN")
                                        .equalsIgnoreCase(scriptType)) {
                                    if (PluginManager.LOG.isDebugEnabled()) {
                                        plugin.describe();
                                    }
                                    final Parameter[] output = plugin.instance.execute(script);

                                    for (final PluginEntry after : pluginManager.afterExecutionPlugins) {
                                        after.instance.afterExecute();
                                    }

                                    results.addAll(Arrays.asList(output));
                                    continue scriptLoop;
                                }
                                if (PluginManager.LOG.isDebugEnabled()) {
                                    plugin.describe();
                                }
                            } else if (PluginManager.LOG.isDebugEnabled()) {
                                // skipping an invalid plugin
                                plugin.describe();
                            }
                        }

                        PluginManager.LOG.isDebugEnabled();
                        throw new SynchronizationException(new StringBuilder("Script Type '").append(scriptType)
                                .append("' is not supported!").toString());
                    } catch (ScriptExecutionException e) {
                        String eType = e.getMessage();

                        // log error
                        LOG.isErrorEnabled();

                        attrs.clear();

                        String msg = String.valueOf((char[]) ParameterUtils.getValueById(
                                e.parameters, "message"));

                        attrs.add(new Attribute("PROVISIONING_SCRIPT", msg));

                        deviceProvision.setAttributes(attrs);

                        try {
                            deviceProvision.setDeviceType(String.valueOf(deviceType));
                            deviceProvision.setOwner(null);
                            Status status = new Status();
                            status.setStatus("IN_ISSUANCE");
                            deviceProvision.setStatus(status);
                            provisionManager.update(deviceProvision);
                        } catch (Throwable t) {
                        }

                        // UNSUPPORTED_DEVICE and CANCEL reasons map to their declared exceptions
                        // and pass through the outer handler; any other script failure is rethrown
                        // and becomes SynchronizationException there.
                        if (e instanceof PluginExecutionException
                                && ((PluginExecutionException) e).reason.equals(PkiTokenService.Reason.UNSUPPORTED_DEVICE)) {
                            throw new UnsupportedDeviceException(eType);
                        } else if (e instanceof PluginExecutionException
                                && ((PluginExecutionException) e).reason.equals(PkiTokenService.Reason.CANCEL)) {
                            throw new PasswordCancelledException(e.getMessage());
                        } else {
                            throw e;
                        }
                    } catch (Exception e) {
                        String eType = e.getMessage();

                        // log error
                        LOG.isErrorEnabled();
                        throw new SynchronizationException(eType);
                    }
                }
                // The PROVISIONING_SCRIPT value among this round's outputs replaces the
                // provision's whole attribute list. For example, an output "resp1" is sent as
                // PROVISIONING_SCRIPT=resp1, and a reply with a new script starts another round.
                attrs.clear();

                String results2 = String.valueOf((char[]) ParameterUtils.getValueById(
                        results.toArray(new Parameter[results.size()]), "PROVISIONING_SCRIPT"));
                attrs.add(new Attribute("PROVISIONING_SCRIPT", results2));

                deviceProvision.setAttributes(attrs);

                // This update sends the collected result and reads the server's next script, if
                // any.
                scripts = parseScripts(deviceProvision);
                parameters = true;
            }
        } catch (ServerProtocolException | PasswordCancelledException | UnsupportedDeviceException ex) {
            throw ex;
        } catch (Exception ex) {
            String message = ex.getMessage();

            // log error
            LOG.isErrorEnabled();
            throw new SynchronizationException(message);
        } finally {
            // Owner and device type are zeroed and plugins released after every outcome; failures
            // here are swallowed so they cannot hide the result.
            try {
                if (owner != null) {
                    Arrays.fill(owner, (char) 0);
                }

                if (deviceType != null) {
                    Arrays.fill(deviceType, (char) 0);
                }

                pluginManager.release();
            } catch (Exception ignored) {
                LOG.isWarnEnabled();
            }

        }

        LOG.isInfoEnabled();
        // false means the provision carried no script at the start, so no round ran.
        return parameters;
    }

    /**
     * The presence of a session is just a non-null token; no expiry is checked.
     */
    private boolean hasSession() {
        LOG.isInfoEnabled();

        final boolean hasSession = (session != null);
        LOG.isInfoEnabled();

        return hasSession;
    }
}
