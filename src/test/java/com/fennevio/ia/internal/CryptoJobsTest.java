package com.fennevio.ia.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selroto.cryptocomply.android.FipsApplication;
import com.selroto.cryptocomply.android.FipsLoader;
import com.selroto.cryptocomply.crypto.internal.InvalidCipherTextException;
import com.selroto.cryptocomply.jcajce.provider.CryptoComplyFipsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Calendar;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The crypto jobs the app's keys rest on, through CryptoEngine/CryptoProvider.getInstance() after
 * the FIPS loader has installed its provider at application start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FipsApplication.class)
public class CryptoJobsTest {

    private static KeyPair rsaKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", CryptoEngine.PROVIDER);
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    @Test
    public void startInstallsTheProviderTheEngineUses() {
        assertTrue(FipsLoader.ready());
        assertTrue(CryptoEngine.getInstance() instanceof CryptoHelper);
        assertTrue(Security.getProvider(CryptoEngine.PROVIDER) instanceof CryptoComplyFipsProvider);
    }

    @Test
    public void selfSignedDeviceCertificate() throws Exception {
        KeyPair device = rsaKeyPair();
        char[] exported = CryptoProvider.getInstance().createSelfSignedCertificate(device, "CN=device-1", CryptoEngine.PROVIDER);

        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(new String(exported))));
        assertEquals("CN=device-1", cert.getSubjectX500Principal().getName());
        assertEquals(cert.getSubjectX500Principal(), cert.getIssuerX500Principal());
        assertEquals(device.getPublic(), cert.getPublicKey());
        cert.verify(device.getPublic());
        assertEquals(20, CryptoProvider.getInstance().getKeyIdentifier(cert).length);
        Calendar notAfter = Calendar.getInstance();
        notAfter.setTime(cert.getNotAfter());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 100, notAfter.get(Calendar.YEAR));
    }

    @Test
    public void signAndVerify() throws Exception {
        KeyPair device = rsaKeyPair();
        byte[] data = "challenge".getBytes(StandardCharsets.UTF_8);
        byte[] signature = CryptoEngine.getInstance().sign(data, device);

        Signature verifier = Signature.getInstance("SHA512withRSA");
        verifier.initVerify(device.getPublic());
        verifier.update(data);
        assertTrue(verifier.verify(signature));

        verifier.initVerify(rsaKeyPair().getPublic());
        verifier.update(data);
        assertFalse(verifier.verify(signature));
        assertThrows(CryptoException.class, () -> CryptoEngine.getInstance().sign(data, null));
    }

    @Test
    public void rsaOaepEncryptAndDecrypt() throws Exception {
        KeyPair device = rsaKeyPair();
        byte[] secret = "wrapped key bytes".getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = CryptoEngine.getInstance().encryptWithKeyPair(device, secret);
        assertEquals(256, encrypted.length);

        RsaOaepCipher decrypter = new RsaOaepCipher(device, (byte) 0);
        decrypter.init(false, null);
        assertArrayEquals(secret, decrypter.processBlock(encrypted, 0, encrypted.length));

        encrypted[100] ^= 1;
        assertThrows(InvalidCipherTextException.class, () -> decrypter.processBlock(encrypted, 0, encrypted.length));
    }

    @Test
    public void deriveKeyFromPassword() throws Exception {
        byte[] salt = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] key = CryptoEngine.getInstance().deriveKeyHmacSha256("correct horse".toCharArray(), salt, 1000);

        // PBKDF2 of the JDK's own provider gives the same 32 bytes
        byte[] expected = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256", "SunJCE")
                .generateSecret(new PBEKeySpec("correct horse".toCharArray(), salt, 1000, 256)).getEncoded();
        assertArrayEquals(expected, key);
        assertNotEquals(Base64.getEncoder().encodeToString(key), Base64.getEncoder().encodeToString(
                CryptoEngine.getInstance().deriveKeyHmacSha256("wrong horse".toCharArray(), salt, 1000)));
    }

    @Test
    public void randomBytes() {
        byte[] first = new byte[32];
        byte[] second = new byte[32];
        CryptoEngine.getInstance().newSecureRandom().nextBytes(first);
        CryptoEngine.getInstance().newSecureRandom().nextBytes(second);
        assertNotEquals(Base64.getEncoder().encodeToString(first), Base64.getEncoder().encodeToString(second));
        assertTrue(Security.getProvider(CryptoEngine.PROVIDER) instanceof CryptoComplyFipsProvider);
    }
}
