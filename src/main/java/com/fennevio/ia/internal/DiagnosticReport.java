/*
 * Builds a plain-text diagnostic report covering the app, the device and the stored service
 * containers, and fills placeholders in a message template. buildDetails assembles the report one
 * labelled line at a time. It reads device properties fetched through the container, package
 * information, the notification manager and container data. Most values come from private static
 * handlers that take the report object as the first array element and are reached only through
 * dispatch, which the instance wrappers and buildDetails call with fixed int pairs. Most readers
 * turn a failure into the text "error" instead of throwing, so one bad value does not abort the
 * report.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy;
import com.fennevio.ia.service.transaction.Container;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;

public class DiagnosticReport {
    /**
     * May be null; resolveTemplate and buildDetails test for that, while the handlers that use it
     * rely on their catch blocks to return "error".
     */
    final ServiceContainer container;
    /**
     * Template text with "{$userid}" and "{$service}" placeholders, substituted by
     * resolveTemplate; the stored value itself is never modified.
     */
    private String messageTemplate;
    private final Context context;
    private final String diagnosticDetails;
    /**
     * Stays null until buildDetails fills it from the container, so readProperty called before
     * buildDetails, or with a null container, fails inside its try and yields "error".
     */
    DeviceProperties deviceProperties;

    static {
        // Runs once when the class is initialised, so the registration happens before any instance
        // is built.
        ClassRegistry.register(DiagnosticReport.class);
    }

    public DiagnosticReport(String diagnosticDetails, String encryptedString, Context context, ServiceContainer container) {
        this.diagnosticDetails = diagnosticDetails;
        messageTemplate = encryptedString;
        this.context = context;
        this.container = container;
    }

    public final String getReport() {
        return (String) dispatch(new Object[]{this}, 852071307, -852071305, System.identityHashCode(this));
    }

    public final String getDiagnosticDetails() {
        return (String) dispatch(new Object[]{this}, 1189080756, -1189080750, System.identityHashCode(this));
    }

    static String checksum(String inputText) {
        // Removing all whitespace makes the hash depend only on the visible characters, so the
        // newline and ": " separators added by formatLine do not affect it.
        inputText = inputText.replaceAll("[\n\r]", "").trim();
        inputText = inputText.replaceAll("\\s", "");

        String ret = "error";

        byte[] hash;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            hash = digest.digest(inputText.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns a negative byte into 0 to 255; byte -1 becomes 255 and
                // gives "ff", while byte 10 gives "a" and is padded to "0a" below, so the result
                // is always 64 lowercase hex characters.
                String hex = Integer.toHexString(0xff & b);

                if (hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }
            ret = hexString.toString();
        } catch (Exception ignored) {
        }

        // Stays "error" only if the digest cannot be created or computed.
        return ret;
    }

    static String formatLine(String keyString, String valueString) {
        // Each line starts with a newline, so the assembled details begin with "\n" and every
        // field sits on its own line.
        return "\n" + keyString + ": " + valueString;
    }

    String readProperty(String inputString) {
        String ret = "error";

        try {
            DeviceProperties decrypt = deviceProperties;

            // Any exception or error here, including a null deviceProperties, is caught below and
            // the field reads "error".
            byte[] encBytes = decrypt.getProperty(inputString);
            // Decodes with the platform default charset.
            String encString = new String(encBytes);
            ret = encString;
        } catch (Throwable t) {
            t.getMessage();
        }

        return ret;
    }

    private String buildDetails() {
        if (container != null) {
            // Must run before the readProperty lines below; otherwise they read a stale or null
            // deviceProperties.
            deviceProperties = (DeviceProperties) ServiceContainer.dispatch(new Object[]{container}, 1184857713, -1184857704, System.identityHashCode(container));
        }

        String ret = "";

        ret = new StringBuilder()
                .append(ret.toString())
                .append(formatLine("AUTHENTICATOR", (String) dispatch(new Object[]{this}, 795323459, -795323458, System.identityHashCode(this))))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("BRAND", this.readProperty("brand")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("KEYSTORE", this.readProperty("keystore")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("MANUFACTURER", this.readProperty("manufacturer")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("MODEL", this.readProperty("model")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("NAME", this.readProperty("devicename")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("OS", this.readProperty("os")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("OS NAME", this.readProperty("osname")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("OS VERSION", this.readProperty("osversion")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("PRODUCT", this.readProperty("product")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("LOCALE", this.readProperty("devicelocale")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("PUSHID", (String) dispatch(new Object[]{this}, 449920567, -449920563, System.identityHashCode(this))))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("NOTIFICATION", this.getNotificationStatus()))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("DEVICE LOCK", this.readProperty("devicelock")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("FINGERPRINT CAPABILITY", this.readProperty("fingerprintcapable")))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("CONTAINERS", getContainerCount()))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("CONTAINER KEYS", (String) dispatch(new Object[]{this}, 677982856, -677982849, System.identityHashCode(this))))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("CONTAINER PROTECTION POLICY", (String) dispatch(new Object[]{this}, 866222157, -866222154, System.identityHashCode(this))))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("GOOGLE PLAY SERVICES", (String) dispatch(new Object[]{this}, 1880982775, -1880982770, System.identityHashCode(this))))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("SERIAL NUMBER", this.getSerialNumber()))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("DEVICE ID", (String) dispatch(new Object[]{this}, 609452916, -609452916, System.identityHashCode(this))))
                .toString();

        ret = new StringBuilder()
                .append(ret)
                .append(formatLine("CHECKSUM", checksum(ret)))
                .toString();

        return ret;
    }

    private static Object appVersion(Object[] objArr) {
        String ret = "error";
        DiagnosticReport diagnosticReport = (DiagnosticReport) objArr[0];
        try {
            Context context = diagnosticReport.context;
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // versionName can be null, in which case formatLine prints the literal "null".
            ret = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (Throwable ex) {
            ret = "error";
        }

        return ret;
    }

    private static Object pushIdStatus(Object[] objArr) {
        DiagnosticReport diagnosticReport = (DiagnosticReport) objArr[0];
        String ret;
        try {
            // This lookup runs first; if it throws, the status is "error" even when a push id
            // exists.
            PushRegistry registration = (PushRegistry) PushRegistry.dispatch(new Object[0], -493228591, 493228591, (int) System.currentTimeMillis());
            String pushId = PushRegistry.getDevicePushId(diagnosticReport.context);
            // A null or empty id counts as ABSENT; only a non-empty string gives PRESENT.
            if (pushId != null &&
                    !pushId.isEmpty()) {
                ret = "PRESENT";
            } else {
                ret = "ABSENT";
            }
        } catch (Throwable ex) {
            ret = "error";
        }

        return ret;
    }

    private static Object report(Object[] objArr) {
        DiagnosticReport diagnosticReport = (DiagnosticReport) objArr[0];
        // The header and a blank line precede the details, and because the details begin with a
        // newline, the first field follows after two blank lines.
        return new StringBuilder()
                .append("Acme Authenticator Diagnostic details:")
                .append("\n\n")
                .append(diagnosticReport.buildDetails())
                .toString();
    }

    private static Object deviceId(Object[] objArr) {
        DiagnosticReport diagnosticReport = (DiagnosticReport) objArr[0];
        char[] deviceIDChars;
        String ret = "error";
        try {
            ServiceContainer wrapper = diagnosticReport.container;
            Container info = (Container) ServiceContainer.dispatch(new Object[]{wrapper}, 680983283, -680983273, System.identityHashCode(wrapper));
            // A null result means the container has no such property and is reported as ABSENT,
            // while any failure while fetching it returns "error" straight away.
            deviceIDChars = info.getProperty("deviceid");
        } catch (Throwable ex) {
            return "error";
        }

        if (deviceIDChars == null) {
            ret = "ABSENT";
        } else {
            try {
                ret = new String(deviceIDChars);
            } catch (Throwable ex) {
                ret = "error";
            }
        }

        return ret;
    }

    /**
     * Same steps as deviceId but reads "devicesn" through the instance field directly, with the
     * same ABSENT and error outcomes.
     */
    private String getSerialNumber() {
        char[] serialNumberChars;
        String ret = "error";
        try {
            Container info = (Container) ServiceContainer.dispatch(new Object[]{container}, 680983283, -680983273, System.identityHashCode(container));
            serialNumberChars = info.getProperty("devicesn");
        } catch (Throwable ex) {
            return "error";
        }

        if (serialNumberChars == null) {
            ret = "ABSENT";
        } else {
            try {
                ret = new String(serialNumberChars);
            } catch (Throwable ex) {
                ret = "error";
            }
        }

        return ret;
    }

    static String getContainerCount() {
        String ret = "error";
        try {
            // A count of 3 gives "3"; a failed call or a non-Integer result gives "error".
            int count = ((Integer) EntryRegistry.dispatch(new Object[0], -2106564660, 2106564661, (int) System.currentTimeMillis())).intValue();
            ret = String.valueOf(count);
        } catch (Throwable ex) {
            ret = "error";
        }

        return ret;
    }

    private static Object protectionPolicyType(Object[] objArr) {
        DiagnosticReport diagnosticReport = (DiagnosticReport) objArr[0];
        String ret = "error";
        try {
            ServiceContainer wrapper = diagnosticReport.container;
            ProtectionPolicy policy = (ProtectionPolicy) ServiceContainer.dispatch(new Object[]{wrapper}, 1069416074, -1069416072, System.identityHashCode(wrapper));
            // A null policy or a failure in getType lands in the catch and gives "error".
            String policyType = policy.getType();
            ret = policyType;
        } catch (Throwable ex) {
            ret = "error";
        }
        return ret;
    }

    String getPushIdStatus() {
        return (String) dispatch(new Object[]{this}, 449920567, -449920563, System.identityHashCode(this));
    }

    String getNotificationStatus() {
        String ret;
        try {
            // Reflects whether the user has blocked notifications for this app, reported as
            // ENABLED or DISABLED.
            NotificationManagerCompat compat = NotificationManagerCompat.from(context);
            if (compat.areNotificationsEnabled()) {
                ret = "ENABLED";
            } else {
                ret = "DISABLED";
            }
        } catch (Throwable ex) {
            ret = "error";
        }

        return ret;
    }

    String getPlayServicesVersion() {
        return (String) dispatch(new Object[]{this}, 1880982775, -1880982770, System.identityHashCode(this));
    }

    private String getDeviceId() {
        return (String) dispatch(new Object[]{this}, 609452916, -609452916, System.identityHashCode(this));
    }

    String getProtectionPolicyType() {
        return (String) dispatch(new Object[]{this}, 866222157, -866222154, System.identityHashCode(this));
    }

    String getContainerKeys() {
        return (String) dispatch(new Object[]{this}, 677982856, -677982849, System.identityHashCode(this));
    }

    String getAppVersion() {
        return (String) dispatch(new Object[]{this}, 795323459, -795323458, System.identityHashCode(this));
    }

    private static Object containerKeys(Object[] objArr) {
        DiagnosticReport diagnosticReport = (DiagnosticReport) objArr[0];
        String ret = "error";
        try {
            StringBuilder sBuilder = new StringBuilder();
            Iterator iterator;
            ContainerKey target;
            // The update clause appends after the body reads each key, so every keyId is followed
            // by one space; keys "a" and "b" give "a b ", no keys give "", and a null container
            // gives "error".
            for (iterator = diagnosticReport.container.getKeys().iterator(); iterator.hasNext(); sBuilder.append(target.keyId).append(" ")) {
                target = (ContainerKey) iterator.next();
            }

            ret = sBuilder.toString();
        } catch (Throwable ex) {
            ret = "error";
        }

        return ret;
    }

    private static Object details(Object[] objArr) {
        DiagnosticReport diagnosticReport = (DiagnosticReport) objArr[0];
        // Returns the constructor argument unchanged, including null.
        String ret = diagnosticReport.diagnosticDetails;
        return ret;
    }

    private static Object playServicesVersion(Object[] objArr) {
        DiagnosticReport diagnosticReport = (DiagnosticReport) objArr[0];
        String ret = "error";
        try {
            PackageManager packageManager = diagnosticReport.context.getPackageManager();
            // If that package is not installed, getPackageInfo throws and the field reads "error".
            PackageInfo packageInfo = packageManager.getPackageInfo("com.google.android.gms", 0);
            ret = packageInfo.versionName;
        } catch (Throwable ex) {
            ret = "error";
        }

        return ret;
    }

    // picks one of the handlers above from the encoded arguments
    public static Object dispatch(Object[] in, int A, int X2, int X) {
        // The switch value is computed from all three ints; results 1 to 7 pick the handlers
        // listed and anything else falls through to deviceId. Each wrapper passes a fixed first
        // pair with a varying third value, so editing a pair can change which handler runs.
        switch (A * (-380) + X2 * 382 + (X | X2 | (~A)) * (-381) + (~(A | X2) | (~(X2 | (~X)) | (~((~X2) | (~A))))) * 381 + (~((~A) | X2)) * 381) {
            case 1:
                return appVersion(in);
            case 2:
                return report(in);
            case 3:
                return protectionPolicyType(in);
            case 4:
                return pushIdStatus(in);
            case 5:
                return playServicesVersion(in);
            case 6:
                return details(in);
            case 7:
                return containerKeys(in);
            default:
                return deviceId(in);
        }
    }

    public final String resolveTemplate() {
        String ret = messageTemplate;
        try {
            if (container == null) {
                // With no container there is nothing to substitute, so the raw template is
                // returned.
                return ret;
            }
            String serviceID = ((Container) ServiceContainer.dispatch(new Object[]{container}, 680983283, -680983273, System.identityHashCode(container))).getUserId();
            String serviceType = container.getServiceType();
            RegistrationInfo registrationInfo = container.registrationInfo;
            String serviceName = registrationInfo.getServiceName();

            // Example: service type "Bank" with name "Bank Online" becomes "Bank ( Bank Online )";
            // when the two are equal, only the type is used.
            if (!serviceName.equals(serviceType)) {
                serviceType = new StringBuilder().append(serviceType).append(" ( ").append(serviceName).append(" )").toString();
            }
            // Both replacements are kept in locals until the last assignment, so if either one
            // throws, the original template is returned rather than a half-filled one.
            String withUserId = ret.replace("{$userid}", serviceID);
            ret = withUserId.replace("{$service}", serviceType);
        } catch (Exception e) {
            // the unresolved template is returned
        }

        return ret;
    }
}
