/*
 * Immutable value implementing the datatransport AndroidClientInfo model: twelve device and build
 * fields, any of which may be null. The nested Builder gathers values through chained setters, and
 * build() hands them to the package-visible constructor, which forwards to the private one that
 * stores them. equals accepts any AndroidClientInfo and compares field by field through its
 * getters. hashCode folds the same fields in the same order, so two instances with equal values
 * are equal and hash alike.
 */
package com.fennevio.ia.internal;

import com.google.android.datatransport.cct.internal.AndroidClientInfo;

final class ClientInfoValue extends AndroidClientInfo {
    private final Integer sdkVersion;
    private final String model;
    private final String hardware;
    private final String device;
    private final String product;
    private final String osBuild;
    private final String manufacturer;
    private final String fingerprint;
    private final String locale;
    private final String country;
    private final String mccMnc;
    private final String applicationBuild;

    /**
     * Reached from Builder.build, which passes (byte) 0 as marker; every other argument is
     * forwarded unchanged, so nulls are stored as nulls and nothing is validated.
     */
    ClientInfoValue(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild,
            String manufacturer, String fingerprint, String locale, String country, String mccMnc,
            String applicationBuild, byte marker) {
        this(sdkVersion, model, hardware, device, product, osBuild, manufacturer, fingerprint, locale, country, mccMnc,
                applicationBuild);
    }

    private ClientInfoValue(Integer sdkVersion, String model, String hardware, String device, String product,
            String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc,
            String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Each getter returns its stored field as is, so a field the Builder never set reads back as
     * null.
     */
    @Override
    public final Integer getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public final String getModel() {
        return model;
    }

    @Override
    public final String getHardware() {
        return hardware;
    }

    @Override
    public final String getDevice() {
        return device;
    }

    @Override
    public final String getProduct() {
        return product;
    }

    @Override
    public final String getOsBuild() {
        return osBuild;
    }

    @Override
    public final String getManufacturer() {
        return manufacturer;
    }

    @Override
    public final String getFingerprint() {
        return fingerprint;
    }

    @Override
    public final String getLocale() {
        return locale;
    }

    @Override
    public final String getCountry() {
        return country;
    }

    @Override
    public final String getMccMnc() {
        return mccMnc;
    }

    @Override
    public final String getApplicationBuild() {
        return applicationBuild;
    }

    @Override
    public final String toString() {
        // StringBuilder writes null fields as the text null, giving for example
        // AndroidClientInfo{sdkVersion=30, model=null, ...} when only the SDK version was set.
        return new StringBuilder("AndroidClientInfo{sdkVersion=").append(sdkVersion).append(", model=")
                .append(model).append(", hardware=").append(hardware).append(", device=").append(device)
                .append(", product=").append(product).append(", osBuild=").append(osBuild).append(", manufacturer=")
                .append(manufacturer).append(", fingerprint=").append(fingerprint).append(", locale=")
                .append(locale).append(", country=").append(country).append(", mccMnc=")
                .append(mccMnc).append(", applicationBuild=").append(applicationBuild).append("}").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check is against the interface rather than this class, so an instance equals any
        // other AndroidClientInfo whose getters return equal values; anything else, null included,
        // gives false.
        if (o instanceof AndroidClientInfo) {
            AndroidClientInfo other = (AndroidClientInfo) o;
            // Each field is compared null-safely: a null here matches only a null getter result,
            // otherwise String or Integer equals decides, and the && chain stops at the first
            // mismatch.
            return (sdkVersion == null ? other.getSdkVersion() == null : sdkVersion.equals(other.getSdkVersion()))
                    && (model == null ? other.getModel() == null : model.equals(other.getModel()))
                    && (hardware == null ? other.getHardware() == null : hardware.equals(other.getHardware()))
                    && (device == null ? other.getDevice() == null : device.equals(other.getDevice()))
                    && (product == null ? other.getProduct() == null : product.equals(other.getProduct()))
                    && (osBuild == null ? other.getOsBuild() == null : osBuild.equals(other.getOsBuild()))
                    && (manufacturer == null ? other.getManufacturer() == null
                            : manufacturer.equals(other.getManufacturer()))
                    && (fingerprint == null ? other.getFingerprint() == null
                            : fingerprint.equals(other.getFingerprint()))
                    && (locale == null ? other.getLocale() == null : locale.equals(other.getLocale()))
                    && (country == null ? other.getCountry() == null : country.equals(other.getCountry()))
                    && (mccMnc == null ? other.getMccMnc() == null : mccMnc.equals(other.getMccMnc()))
                    && (applicationBuild == null ? other.getApplicationBuild() == null
                            : applicationBuild.equals(other.getApplicationBuild()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0 instead of throwing, matching the null handling in equals.
        int h1 = sdkVersion == null ? 0 : sdkVersion.hashCode();
        int h2 = model == null ? 0 : model.hashCode();
        int h3 = hardware == null ? 0 : hardware.hashCode();
        int h4 = device == null ? 0 : device.hashCode();
        int h5 = product == null ? 0 : product.hashCode();
        int h6 = osBuild == null ? 0 : osBuild.hashCode();
        int h7 = manufacturer == null ? 0 : manufacturer.hashCode();
        int h8 = fingerprint == null ? 0 : fingerprint.hashCode();
        int h9 = locale == null ? 0 : locale.hashCode();
        int h10 = country == null ? 0 : country.hashCode();
        int h11 = mccMnc == null ? 0 : mccMnc.hashCode();
        int h12 = applicationBuild == null ? 0 : applicationBuild.hashCode();
        // The seed 0xf4243 is 1000003, the same multiplier used at every step; each stage
        // multiplies by it and XORs in the next field hash, with int overflow wrapping. With all
        // fields null every XOR adds 0, so the result is 1000003 to the twelfth power modulo 2 to
        // the 32, which is odd and therefore never 0. Because equals accepts other
        // AndroidClientInfo types, their hashes agree with this one only if they use the same
        // formula.
        return (((((((((((h1 ^ 0xf4243) * 1000003 ^ h2) * 1000003 ^ h3) * 1000003 ^ h4) * 1000003 ^ h5) * 1000003 ^ h6)
                * 1000003 ^ h7) * 1000003 ^ h8) * 1000003 ^ h9) * 1000003 ^ h10) * 1000003 ^ h11) * 1000003
                ^ h12;
    }

    /**
     * Mutable, unsynchronized collector whose fields all start null; setters only assign and
     * return this for chaining, so setting a field twice keeps the last value.
     */
    public static final class Builder extends AndroidClientInfo.Builder {
        private String applicationBuild;
        private String hardware;
        private String device;
        private String locale;
        private Integer sdkVersion;
        private String product;
        private String osBuild;
        private String fingerprint;
        private String model;
        private String mccMnc;
        private String manufacturer;
        private String country;

        /**
         * Like every setter here, this accepts null, which clears a value set earlier.
         */
        @Override
        public final AndroidClientInfo.Builder setSdkVersion(Integer value) {
            this.sdkVersion = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setModel(String value) {
            this.model = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setHardware(String value) {
            this.hardware = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setDevice(String value) {
            this.device = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setProduct(String value) {
            this.product = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setOsBuild(String value) {
            this.osBuild = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setManufacturer(String value) {
            this.manufacturer = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setFingerprint(String value) {
            this.fingerprint = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setLocale(String value) {
            this.locale = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setCountry(String value) {
            this.country = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setMccMnc(String value) {
            this.mccMnc = value;
            return this;
        }

        @Override
        public final AndroidClientInfo.Builder setApplicationBuild(String value) {
            this.applicationBuild = value;
            return this;
        }

        /**
         * Reads the current fields without checking that any were set, so build() on a fresh
         * Builder yields an instance with all twelve fields null. Each call makes a new instance,
         * and later setter calls do not affect instances already built.
         */
        @Override
        public final AndroidClientInfo build() {
            return new ClientInfoValue(sdkVersion, model, hardware, device, product, osBuild, manufacturer,
                    fingerprint, locale, country, mccMnc, applicationBuild, (byte) 0);
        }
    }
}
