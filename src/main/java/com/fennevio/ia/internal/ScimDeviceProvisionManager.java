package com.fennevio.ia.internal;

import com.fennevio.ia.scim.ftress.device.DeviceProvision;
import com.fennevio.ia.scim.ftress.device.DeviceProvisionManager;
import com.fennevio.ia.scim.query.QueryFilter;
import com.fennevio.ia.scim.query.QueryRequest;
import com.fennevio.ia.scim.query.QueryResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Device provisions on the SCIM server, reached through the domain's SCIM client.
 */
public class ScimDeviceProvisionManager implements DeviceProvisionManager {
    private static final String PATH = "Device/Provision";

    private final ScimClient client;

    public ScimDeviceProvisionManager(ScimClient client) {
        this.client = client;
    }

    @Override
    public DeviceProvision create(DeviceProvision resource) {
        return read(client.post(PATH, resource), new TypeRef<DeviceProvision>() {});
    }

    @Override
    public DeviceProvision get(String id) {
        return read(client.get(PATH + "/" + id), new TypeRef<DeviceProvision>() {});
    }

    @Override
    public DeviceProvision update(DeviceProvision resource) {
        return read(client.put(PATH + "/" + resource.getId(), resource), new TypeRef<DeviceProvision>() {});
    }

    /**
     * The filter is parsed first, so a malformed one fails with InvalidFilterException before
     * anything is sent; the server gets the filter text as written.
     */
    @Override
    public QueryResponse<DeviceProvision> search(QueryRequest request) {
        StringBuilder query = new StringBuilder();
        if (request.getFilter() != null) {
            QueryFilter filter = new QueryFilter(request.getFilter());
            filter.getCriterion();
            append(query, "filter", filter.getFilter());
        }
        if (request.getAttributes() != null) {
            append(query, "attributes", String.join(",", request.getAttributes()));
        }
        if (request.getExcludedAttributes() != null) {
            append(query, "excludedAttributes", String.join(",", request.getExcludedAttributes()));
        }
        return read(client.get(PATH + query), new TypeRef<QueryResponse<DeviceProvision>>() {});
    }

    private static void append(StringBuilder query, String name, String value) {
        try {
            query.append(query.length() == 0 ? '?' : '&').append(name).append('=')
                    .append(URLEncoder.encode(value, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> T read(String body, TypeRef<T> type) {
        try {
            return client.serializer.fromJson(body, type);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
