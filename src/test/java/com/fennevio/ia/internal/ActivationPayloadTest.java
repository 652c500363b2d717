package com.fennevio.ia.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How a scanned or linked payload is sorted (DeepLinkParser) and, inside a service, QrCodeParser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivationPayloadTest {
    private static final String ONLINE = "{\"url\":\"127.0.0.1:8443/tenant\",\"uid\":\"user-1\",\"code\":\"c-1\"}";

    private static DeepLinkParser.Type sort(String payload) {
        return new DeepLinkParser(payload).getType();
    }

    private static StringPair deepLink(String payload) {
        DeepLinkParser parser = new DeepLinkParser(payload);
        return (StringPair) DeepLinkParser.dispatch(new Object[]{parser}, -1395576232, 1395576232, 0);
    }

    @Test
    public void activationPayloadsAreSortedByTheirForm() {
        assertEquals(DeepLinkParser.Type.ONLINE_PROVISION, sort(" " + ONLINE + "\n"));
        assertEquals(DeepLinkParser.Type.OFFLINE_PROVISION, sort("OTPAUTH://totp/Bank:user-1?secret=JBSWY3DP"));
        assertEquals(DeepLinkParser.Type.OCRA, sort("OCRA-1:HOTP-SHA1-6:QN08"));
        String link = "https://links.example/add?label=Bank&qrcode=" + Uri.encode(ONLINE);
        assertEquals(DeepLinkParser.Type.DEEP_LINK_PROVISION, sort(link));
        assertEquals("Bank", StringPair.dispatch(new Object[]{deepLink(link)}, 0, 0, 0));
        assertEquals(ONLINE, deepLink(link).getSecond());
        // Without a label the link's host names the service.
        assertEquals("links.example", StringPair.dispatch(new Object[]{deepLink("app://links.example/?qrcode=x")}, 0, 0, 0));
    }

    @Test
    public void payloadsThatActivateNothingAreErrors() {
        assertEquals(DeepLinkParser.Type.ERROR, sort(null));
        assertEquals(DeepLinkParser.Type.ERROR, sort("  "));
        assertEquals(DeepLinkParser.Type.ERROR, sort("ABCD1234"));
        assertEquals(DeepLinkParser.Type.ERROR, sort("{\"uid\":\"user-1\",\"code\":\"c-1\"}"));
        assertEquals(DeepLinkParser.Type.ERROR, sort("https://example.com/news?id=3"));
        assertEquals(DeepLinkParser.Type.ERROR, sort("https://links.example/add?qrcode="));
        assertNull(deepLink("mailto:someone@example.com"));
    }

    @Test
    public void insideAServiceAQueryIsATransactionAndActivationsKeepTheirKind() {
        QrCodeParser transaction = new QrCodeParser(null, "https://bank.example/tx?challenge=123456&amount=10");
        assertEquals(QrCodeParser.Type.TRANSACTION, transaction.getType());
        assertEquals("123456", transaction.getChallenge());
        assertEquals("10", transaction.getParameters().get("amount"));
        assertEquals(QrCodeParser.Type.PROVISIONING_CODE, new QrCodeParser(null, ONLINE).getType());
        assertEquals(QrCodeParser.Type.PROVISIONING_LINK, new QrCodeParser(null, "otpauth://totp/x?secret=JBSWY3DP").getType());
        assertEquals(QrCodeParser.Type.PROVISIONING_DATA,
                new QrCodeParser(null, "https://links.example/add?qrcode=" + Uri.encode(ONLINE)).getType());
        assertEquals(QrCodeParser.Type.UNSUPPORTED, new QrCodeParser(null, "OCRA-1:HOTP-SHA1-6:QN08").getType());
        assertEquals(QrCodeParser.Type.UNSUPPORTED, new QrCodeParser(null, "plain words").getType());
    }
}
