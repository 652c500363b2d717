package com.fennevio.ia.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers shared by HttpRequest and HttpResponse. Names are matched ignoring case.
 */
public abstract class HttpMessage {
    private final Map<String, String> headers = new LinkedHashMap<>();

    public String getHeader(String name) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setContentType(String contentType) {
        setHeader("Content-Type", contentType);
    }
}
