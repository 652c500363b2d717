package com.fennevio.ia.scim.ftress.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennevio.ia.internal.JsonCodec;
import com.fennevio.ia.internal.JsonCodecFactory;
import com.fennevio.ia.internal.TypeRef;
import com.fennevio.ia.scim.ftress.Attribute;
import com.fennevio.ia.scim.ftress.AttributeType;
import com.fennevio.ia.scim.ftress.Status;
import com.fennevio.ia.scim.query.QueryResponse;
import com.fennevio.ia.scim.resources.ResourceReference;

import java.io.StringWriter;
import java.util.Collections;

import org.junit.Test;

public class DeviceProvisionJsonTest {
    private final JsonCodec codec = JsonCodecFactory.create();

    /**
     * A provision as the app sends it back (status set, owner cleared, script attribute) is
     * written with its schema URN and no null fields, and reads back the same.
     */
    @Test
    public void writesAndReadsProvision() throws Exception {
        DeviceProvision provision = new DeviceProvision();
        provision.setDeviceType("42");
        Status status = new Status();
        status.setStatus("IN_ISSUANCE");
        provision.setStatus(status);
        provision.setAttributes(Collections.singletonList(new Attribute("PROVISIONING_SCRIPT", "done")));

        StringWriter out = new StringWriter();
        codec.toJson(out, provision);
        String json = out.toString();
        assertTrue(json, json.contains("\"schemas\":[\"urn:hid:scim:api:idp:2.0:Provision\"]"));
        assertTrue(json, json.contains("\"type\":\"string\""));
        assertFalse(json, json.contains("null"));
        assertFalse(json, json.contains("owner"));

        DeviceProvision back = codec.fromJson(json, new TypeRef<DeviceProvision>() {});
        assertEquals("42", back.getDeviceType());
        assertEquals("IN_ISSUANCE", back.getStatus().getStatus());
        assertEquals(AttributeType.STRING, back.getAttributes().get(0).getType());
        assertEquals("done", back.getAttributes().get(0).getValue());
        assertEquals(Collections.singleton(DeviceProvision.SCHEMA), back.getSchemas());
    }

    /**
     * A server's search answer: unknown fields (meta, paging) are skipped and the owner
     * reference keeps its "$ref".
     */
    @Test
    public void readsSearchResponse() throws Exception {
        String body = "{\"schemas\":[\"urn:ietf:params:scim:api:messages:2.0:ListResponse\"],\"totalResults\":1,"
                + "\"Resources\":[{\"schemas\":[\"urn:hid:scim:api:idp:2.0:Provision\"],\"id\":\"7\","
                + "\"meta\":{\"resourceType\":\"Provision\"},\"deviceType\":\"42\","
                + "\"status\":{\"status\":\"UNPROCESSED\",\"expiryDate\":\"2030-01-01T00:00:00Z\"},"
                + "\"owner\":{\"value\":\"u1\",\"display\":\"Jane Doe\",\"$ref\":\"https://idp/scim/Users/u1\"},"
                + "\"attributes\":[{\"name\":\"script_type\",\"value\":\"js\",\"type\":\"string\"}]}]}";

        QueryResponse<DeviceProvision> response = codec.fromJson(body, new TypeRef<QueryResponse<DeviceProvision>>() {});
        DeviceProvision provision = response.getResources()[0];
        assertEquals("7", provision.getId());
        assertEquals("UNPROCESSED", provision.getStatus().getStatus());
        ResourceReference owner = provision.getOwner();
        assertEquals("Jane Doe", owner.getDisplay());
        assertEquals("https://idp/scim/Users/u1", owner.getRef());
        assertNull(owner.getPrimary());
        assertEquals("js", provision.getAttributes().get(0).getValue());
    }
}
