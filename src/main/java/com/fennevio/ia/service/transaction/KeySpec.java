/*
 * Input for adding a key. The encoded bytes and format are fixed at construction, while usage,
 * label and algorithm are optional and stay null until set.
 */
package com.fennevio.ia.service.transaction;

public class KeySpec {
    private String usage;
    private String label;
    private byte[] keyEncoded;
    private String format;
    private String algorithm;

    public KeySpec(byte[] keyEncoded, String format) {
        // The array is stored and later returned by reference, so any change the caller makes to
        // it afterwards shows through getKeyEncoded.
        this.keyEncoded = keyEncoded;
        this.format = format;
    }


    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getUsage() {
        return this.usage;
    }

    public String getLabel() {
        return this.label;
    }

    public byte[] getKeyEncoded() {
        return this.keyEncoded;
    }

    public String getFormat() {
        return this.format;
    }

    public String getAlgorithm() {
        return this.algorithm;
    }
}
