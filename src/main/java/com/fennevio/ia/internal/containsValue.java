/*
 * Builds a validation rule for one named key. The constructor matches the key case-insensitively
 * against fixed groups and sets a pattern string in write, plus the values read and
 * RemoteActionCompatParcelizer. A null or unknown key throws. Most groups reuse patterns held in
 * addRatio.
 */
package com.fennevio.ia.internal;

public final class containsValue {
    int read = 1;
    int RemoteActionCompatParcelizer = 1024;
    private String Api34Impl;
    String write;

    public containsValue(String str) throws Exception {
        this.Api34Impl = str;
        // Rejects null before any comparison, which would otherwise throw NullPointerException.
        if (str == null) {
            throw new Exception("no key assigned");
        }
        if (str.equalsIgnoreCase("serverURL") || this.Api34Impl.equalsIgnoreCase("url")) {
            // Matches a host, or host:port, followed by one path segment of letters, digits or
            // underscores. The host must start and end with a letter or digit.
            this.write = "^[0-9a-zA-Z][-.\\w]*[0-9a-zA-Z](\\:[0-9]+)?\\/[a-zA-Z0-9\\_]+$";
            this.read = 8;
        } else if (this.Api34Impl.equalsIgnoreCase("serverDomain") || this.Api34Impl.equalsIgnoreCase("serverChannel") || this.Api34Impl.equalsIgnoreCase("tdsContext")) {
            this.write = addRatio.read;
        } else if (this.Api34Impl.equalsIgnoreCase("sigPassword") || this.Api34Impl.equalsIgnoreCase("txProtectionPassword")) {
            this.write = addRatio.write;
        } else if (this.Api34Impl.equalsIgnoreCase("deviceid") || this.Api34Impl.equalsIgnoreCase("deviceFriendlyName") || this.Api34Impl.equalsIgnoreCase("deviceTypeCode") || this.Api34Impl.equalsIgnoreCase("tdsAuthPolicyId") || this.Api34Impl.equalsIgnoreCase("userId") || this.Api34Impl.equalsIgnoreCase("authPolicyId") || this.Api34Impl.equalsIgnoreCase("name")) {
            this.write = addRatio.read;
        } else if (this.Api34Impl.equalsIgnoreCase("pushid")) {
            // pushid returns early, so its 2048 is kept rather than the 128 set at the end.
            this.write = "^([A-Za-z0-9\\-_:])*$";
            this.read = 1;
            this.RemoteActionCompatParcelizer = 2048;
            return;
        } else if (this.Api34Impl.equalsIgnoreCase("pss")) {
            this.write = addRatio.IconCompatParcelizer;
            this.read = 1;
        } else if (this.Api34Impl.equalsIgnoreCase("secret")) {
            this.write = addRatio.write;
            this.read = 1;
        } else if (this.Api34Impl.equalsIgnoreCase("transactionURI")) {
            this.write = addRatio.swipeEdge;
            this.read = 8;
        } else if (this.Api34Impl.equalsIgnoreCase("KeyUsage") || this.Api34Impl.equalsIgnoreCase("KeyLabel") || this.Api34Impl.equalsIgnoreCase("KeyExpiryDate") || this.Api34Impl.equalsIgnoreCase("KeyCreationDate")) {
            this.write = addRatio.read;
            // The Key group returns early and keeps the defaults: read 1 and
            // RemoteActionCompatParcelizer 1024.
            return;
        } else if (this.Api34Impl.equalsIgnoreCase("uid")) {
            this.write = "^[\\p{L}\\p{N}\\p{Space}\\[\\];:\\\\@\\.!#$%&\u00e2\u20ac\u2122\\*\\+\\/=?^_`'\\{|\\}~-]+$";
            this.read = 1;
        } else if (!this.Api34Impl.equalsIgnoreCase("Context")) {
            throw new Exception(new StringBuilder("unmanaged key : ").append(this.Api34Impl).toString());
        } else {
            this.write = addRatio.IconCompatParcelizer;
            this.read = 1;
            // Context returns early, so 1000 survives.
            this.RemoteActionCompatParcelizer = 1000;
            return;
        }
        // Only branches that do not return reach this line. For example, serverURL ends with read
        // 8 and 128 here, while serverDomain keeps read 1 and also gets 128.
        this.RemoteActionCompatParcelizer = 128;
    }
}
