/*
 * Sends SCIM JSON requests over HTTP or HTTPS to paths under a base URL formed from a root URL and
 * a domain segment. put, post and get build the full URL, pick a header set and hand off to
 * request. request sets up TLS, timeouts and bearer authorization, writes any body, polls for a
 * status code with bounded retries, and reads the response text. A 2xx response returns the body
 * as a string; any other status has its body parsed into an error object and is raised as an
 * exception chosen by status code.
 */
package com.fennevio.ia.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import lombok.SneakyThrows;

public class ScimClient {

    private static final AppLogger logger = AppLoggers.getLogger(ScimClient.class);

    /**
     * Used for requests that carry a body, declaring both the body's media type and the accepted
     * response type.
     */
    private static Map<String, String> defaultHeaders = new HashMap<String, String>() {{
        put("Content-Type", "application/scim+json;charset=utf-8");
        put("Accept", "application/scim+json;charset=utf-8");
    }};
    /**
     * Used for GET, which sends no body, so only the accepted type is stated.
     */
    private static Map<String, String> acceptHeaders = new HashMap<String, String>() {{
        put("Accept", "application/scim+json;charset=utf-8");
    }};
    private URL baseUrl;
    private String token;
    JsonCodec serializer;
    /**
     * When null, request falls back to the platform default verifier and socket factory for HTTPS
     * connections.
     */
    private HostnameVerifier hostnameVerifier = null;
    private SSLSocketFactory sslSocketFactory = null;
    /**
     * Applied as both the connect and the read timeout after a cast to int, so it is read in
     * milliseconds.
     */
    private long timeout;
    private long maxRetries;

    /**
     * SneakyThrows lets checked exceptions such as IOException escape without a throws clause; the
     * public callers catch IOException and wrap it.
     */
    @SneakyThrows
    private String request(URL url, String method, String body, Map<String, String> headers) {

        InputStream in = null;
        if (logger.isDebugEnabled()) {
            for(Map.Entry<String,String> header: headers.entrySet()){
                // header details are not written to the log
            }
        }

        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection sslConnection = (HttpsURLConnection)connection;
            HostnameVerifier logToCons = this.hostnameVerifier != null ? this.hostnameVerifier : HttpsURLConnection.getDefaultHostnameVerifier();
            sslConnection.setHostnameVerifier(logToCons);
            SSLSocketFactory socketFact = this.sslSocketFactory != null ? this.sslSocketFactory : HttpsURLConnection.getDefaultSSLSocketFactory();
            sslConnection.setSSLSocketFactory(socketFact);
        }
        connection.setConnectTimeout((int) timeout);
        connection.setReadTimeout((int) timeout);

        connection.setRequestMethod(method);
        // Output must be enabled before getOutputStream is called below; GET leaves it off and
        // always passes a null body.
        if ("POST".equals(method) || "PUT".equals(method)) {
            connection.setDoOutput(true);
        }

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }

        // Set after the caller's headers, so it replaces any Authorization entry in the map.
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }

        if (body != null) {
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes("UTF-8"));
                out.flush();
            } catch (IOException e) {
                connection.disconnect();
                throw e;
            } finally {
                out.close();
            }
        }

        // -1 means no status yet, which is also what getResponseCode returns when the response is
        // not valid HTTP.
        int code = -1;
        int retry = 0;

        // Failed or invalid reads are retried on the same connection until retry exceeds
        // maxRetries: with maxRetries 2, attempts run at retry 0, 1, 2 and 3, and a fourth failure
        // throws, so there are maxRetries + 2 attempts in all.
        do {
            try {
                code = connection.getResponseCode();
            } catch (Throwable t) {
                if (retry > maxRetries) {
                    connection.disconnect();
                    throw new IOException(t.getMessage(), t);
                }
            }
            if (code == -1 && retry > maxRetries) {
                connection.disconnect();
                throw new IOException("No valid HTTP status received");
            }
            retry++;
        } while (code == -1);

        // Success means exactly 200 to 299: 204 gives mode 4 and is ok, while 302 gives 102 and
        // 199 gives -1, both failures.
        int mode = code - 200;
        boolean ok = mode >= 0 && mode < 100;
        if (ok)
            in = connection.getInputStream();
        else
            in = connection.getErrorStream();

        String result = null;

        // getErrorStream may return null, and then result stays null for the error parse below.
        if (in != null) {
            InputStreamReader inReader = new InputStreamReader(in, "UTF-8");
            BufferedReader reader = new BufferedReader(inReader);
            try {
                String line;
                // Lines are joined with no separator, so line breaks in the body are dropped; an
                // empty body leaves result null.
                while ((line = reader.readLine()) != null) {
                    if (result != null) {
                        result += line;
                    } else {
                        result = line;
                    }
                }
            } catch (IOException e) {
                connection.disconnect();
                throw e;
            } finally {
                reader.close();
                inReader.close();
            }
        }

        if (logger.isDebugEnabled()) {
            for(Map.Entry<String,List<String>> header: connection.getHeaderFields().entrySet()){
                // response headers are not written to the log
            }
        }
        // Disconnects once the body is fully read and before any parsing, so nothing below touches
        // the connection.
        connection.disconnect();

        if (ok) {
            return result;
        } else {
            ErrorResponse error;
            try {
                // If the error body cannot be parsed, the raw text becomes a ServerErrorException
                // whatever the status was.
                error = serializer.fromJson(result, new TypeRef<ErrorResponse>() {});
            } catch (IOException e) {
                throw new ServerErrorException(result, e);
            }
            // 400 and 409 keep the server's error type, 401 uses the detail-only constructor,
            // other codes above 400 and below 500 get a generic client error with the code, and
            // everything else, 3xx and 5xx included, becomes a server error.
            if (code == 401) {
                throw new ClientErrorException(error.detail);
            } else if (code == 403) {
                throw new ForbiddenException(error.detail);
            } else if (code == 400) {
                throw new BadRequestException(error.errorType, error.detail);
            } else if (code == 409) {
                throw new ConflictException(error.errorType, error.detail);
            } else if (code == 404) {
                throw new NotFoundException(error.detail);
            } else if (code > 400 && code < 500) {
                throw new ClientErrorException(code, error.detail);
            } else {
                throw new ServerErrorException(code, error.detail, null);
            }
        }
    }

    public final String put(String path, Object request) {
        try {
            URL url = new URL(this.baseUrl.toString() + (path.startsWith("/") ? "" : "/") + path);
            StringWriter writer = new StringWriter();
            serializer.toJson(writer, request);
            return this.request(url, "PUT", writer.toString(), defaultHeaders);
        } catch (IOException e) {
            // Any IOException reaching here, including one thrown sneakily from request, is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public final String post(String path, Object request) {
        try {
            URL url = new URL(this.baseUrl.toString() + (path.startsWith("/") ? "" : "/") + path);
            StringWriter writer = new StringWriter();
            serializer.toJson(writer, request);
            return this.request(url, "POST", writer.toString(), defaultHeaders);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final String get(String path) {
        try {
            URL url = new URL(this.baseUrl.toString() + (path.startsWith("/") ? "" : "/") + path);
            // Passes acceptHeaders and a null body, so no output stream is opened.
            return this.request(url, "GET", null, acceptHeaders);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public ScimClient(URL url, String representingDomain, String token, HostnameVerifier hostnameVerifier, SSLSocketFactory sslSocketFactory, long timeout, long maxRetries) throws MalformedURLException {
        // Joins url and representingDomain with the same slash rule used for request paths, so
        // every request URL is root, then domain, then path.
        this.baseUrl = new URL(url.toString() + (representingDomain.startsWith("/") ? "" : "/") + representingDomain);
        this.token = token;
        this.serializer = JsonCodecFactory.create();
        this.hostnameVerifier = hostnameVerifier;
        this.sslSocketFactory = sslSocketFactory;
        this.timeout = timeout;
        this.maxRetries = maxRetries;
    }
}
