/*
 * Builds an app's branding and contact settings from a Base64-encoded JSON configuration held as a
 * char array, falling back to stored Customization values or to app resources. The constructor
 * first picks default colors, logo and label, then returns early for containers whose server URL
 * contains "offline_". Otherwise it runs the UI, OCR-field, contact and customization-id loaders
 * through dispatch, and for servers whose version compares below "v8" it also runs the
 * legacy-warnings reader. getAppConfig decodes the key once and caches the JSONObject, and the
 * helpers that read sub-objects cache them in instance fields, so later calls reuse the first
 * result. Public getters return those fields, several by routing through the static dispatch
 * method with the instance in args[0]. Two static counters, stateIndex and stateAlt, are shared by
 * all instances and rewritten modulo 128 throughout.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import com.fennevio.ia.service.transaction.Container;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per configuration key and container. Most fields are filled during construction and
 * only read afterwards, apart from ocrEnabled, which disableOcr can clear, and publicKeyPins,
 * which updatePublicKeyPins can replace.
 */
public class AppCustomization {
    /**
     * Class-wide counters shared by every instance and every thread, each kept in 0..127 by a
     * final % 128. The bitwise forms used to update them all reduce to plain addition:
     * ((s|k)<<1)-(s^k), (s&k)+(s|k) and (s^k)+((s&k)<<1) each equal s+k.
     */
    private static int stateIndex = 1;
    private static int stateAlt;
    /**
     * Base64 text of the JSON configuration, kept as chars; getAppConfig turns it into a String
     * only while parsing and does not clear it.
     */
    private final char[] key;
    private final Context appContext;
    /**
     * Source of the server URL (used for the offline check), the label used when offline, the
     * server version and the container handed to DiagnosticReport.
     */
    private final ServiceContainer serverConfig;
    private final InputValidator validator;
    /**
     * OcraField entries from uicustomization.ocrafields. The list is filled once by parseOcrFields
     * and returned live by getOcraFields.
     */
    private final List<OcraField> fields;

    /**
     * Fallback values chosen in the constructor, as a "#RRGGBB" background string, an ARGB font
     * color int, a bitmap and a resource label. loadConfig restores them whenever a configured
     * value is missing or rejected.
     */
    private final String defaultColorHex;
    private final int textColor;
    private final Bitmap defaultLogo;
    private final String defaultLabel;

    /**
     * Decoded configuration cache. It stays null until a decode succeeds, and mergePublicKeyPins
     * edits this same object in place.
     */
    private JSONObject appConfig = null;
    /**
     * Set only when the key is empty, so an empty key is parsed once and every later getAppConfig
     * call returns null at once.
     */
    private boolean parseAttempted = false;
    /**
     * Marks that the public-key-pin lookup has finished, whether or not it found pins, so
     * parsePublicKeyPins does not search again once publicKeyPins is known to be absent.
     */
    private boolean pinsSkipped = false;
    private JSONObject contactDetails = null;
    private JSONObject uiCustomization = null;
    /**
     * Customization id read from appcustomization.customizationid. It is non-null only after
     * loadCustomization has copied it out of the configuration.
     */
    private String customizationId = null;
    /**
     * appcustomization["public-key-pins"], cached by parsePublicKeyPins and replaced by
     * mergePublicKeyPins. getMaxAge and getKnownPins read "max-age" and "known-pins" from it.
     */
    private JSONObject publicKeyPins = null;
    private Bitmap logo = null;
    private String phoneNumber = null;
    private String websiteUrl = null;
    /**
     * Email contact built by parseEmail from contactdetails.email. It stays null unless an address
     * passed validation.
     */
    private DiagnosticReport pivotCandidate = null;
    /**
     * Starts false. Only parseOcrToggle sets it, from appcustomization.legacywarnings, and
     * resetOcr clears it. For servers at v8 or later the constructor never runs that reader, so it
     * stays false there.
     */
    private boolean ocrEnabled = false;
    /**
     * Font color as an ARGB int: either the default textColor or a parsed "fontcolor" value.
     */
    private int colorValue;
    /**
     * Background color as a hex string. It is kept only if the CommonUtils color check accepts it;
     * otherwise defaultColorHex is used.
     */
    private String color;
    private String label;
    /**
     * Flags copied from contactdetails "devicesn" and "deviceid". A missing key leaves them false.
     */
    private boolean deviceSnEnabled;
    private boolean deviceIdEnabled;
    /**
     * Copied from uicustomization "ocraallowscan" (spelled that way in the JSON). Missing means
     * false.
     */
    private boolean ocrAllowScan;

    static {
        // Registers the class with ClassRegistry before anything else, then seeds stateAlt from
        // stateIndex.
        ClassRegistry.register(AppCustomization.class);
        int state = AppCustomization.stateIndex;
        // Worked value: with stateIndex at its initial 1, ((1|0x13)<<1) - (1^0x13) = 38 - 18 = 20,
        // which is 1 + 19, so stateAlt starts at 20 and 20 % 2 is 0.
        int i = ((state | 0x13) << 1) - (state ^ 0x13);
        stateAlt = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    // Selects the operation to run from the encoded integer arguments.
    public static Object dispatch(Object[] args, int i, int i2, int i3) {
        int i4 = ~i2;
        int i5 = ~i3;
        int i6 = ~(i4 | i) | ~(i4 | i5) | ~(i5 | i);
        int i7 = ~i;
        // The integers only choose the case; each handler reads its inputs from args alone.
        // Callers pass the target instance (or a JSON object and key) in args, and a selector that
        // evaluates to anything other than 1 through 13 runs getDeviceSnEnabled. Results come back
        // boxed as Object, and callers cast them to the type they expect.
        switch (i * -589 + i2 * 591 + (~(i3 | (i7 | i2)) | i6) * 590 + i6 * -1180 + (~(i7 | i5) | ~(i2 | i5)) * 590) {
            case 1:
                return loadConfig(args);
            case 2:
                return validateContact(args);
            case 3:
                return getMaxAge(args);
            case 4:
                return parsePublicKeyPins(args);
            case 5:
                return getWebsiteUrl(args);
            case 6:
                return loadCustomization(args);
            case 7:
                return getKnownPins(args);
            case 8:
                return resetOcr(args);
            case 9:
                return getDeviceIdEnabled(args);
            case 10:
                return parseOcrFields(args);
            case 11:
                return getNestedValue(args);
            case 12:
                return mergePublicKeyPins(args);
            case 13:
                return parseOcrToggle(args);
            default:
                return getDeviceSnEnabled(args);
        }
    }

    /**
     * Constructs the defaults first, so every final field is set before any JSON is read, then
     * fills the configurable fields. Exceptions other than the ones the loaders catch internally
     * propagate out of the constructor.
     */
    public AppCustomization(char[] key, Context context, ServiceContainer serverConfig) {
        this.serverConfig = serverConfig;
        this.key = key;
        appContext = context;
        // Validator used for the phone, website, email, subject, label and legacy-warnings checks.
        // The bounds passed with each call differ per field.
        validator = new InputValidator();
        // Empty until parseOcrFields runs. The list is never replaced, only appended to.
        fields = new ArrayList<>();
        Object[] brandingArgs = new Object[1];
        // Branding helper wrapping the context. The dispatch check below receives it in args[0]
        // and its identity hash as the third selector.
        Customization branding = new Customization(context);
        brandingArgs[0] = branding;
        // When this Customization check passes, text color, background and logo come from the
        // store. Otherwise they come from app resources. loadCustomization uses the same check.
        if ((Boolean) Customization.dispatch(brandingArgs, -2009627518, 2009627518, System.identityHashCode(branding))) {
            // Font color, background color and logo resource id all come from the Customization
            // helper in this branch.
            textColor = ((Integer) Customization.dispatch(new Object[]{branding}, -580420152, 580420153,
                    System.identityHashCode(branding))).intValue();
            int backgroundColor = ((Integer) Customization.dispatch(new Object[]{branding}, 2068855967, -2068855958,
                    System.identityHashCode(branding))).intValue();
            Object[] formatArgs = new Object[1];
            // Masking drops the alpha byte before formatting. For example, a background of
            // 0xFF336699 & 0xFFFFFF gives 0x336699, which "#%06X" turns into "#336699". A value
            // below 0x100000 is zero-padded, so 0x00FF00 becomes "#00FF00".
            Integer rgb = backgroundColor & 0xffffff;
            int i = AppCustomization.stateIndex + 117;
            AppCustomization.stateAlt = i % 128;
            if (i % 2 != 0) {
                formatArgs[0] = rgb;
                this.defaultColorHex = String.format("#%06X", formatArgs);
                context.getResources();
                ((Object) null).hashCode();
                throw null;
            }
            formatArgs[0] = rgb;
            this.defaultColorHex = String.format("#%06X", formatArgs);
            // The logo is decoded from a drawable whose id Customization supplies. If
            // decodeResource cannot decode it, defaultLogo is null.
            defaultLogo = BitmapFactory.decodeResource(context.getResources(),
                    ((Integer) Customization.dispatch(new Object[]{branding}, 1253552041, -1253552038,
                    System.identityHashCode(branding))).intValue());
            int state = AppCustomization.stateIndex;
            int i1 = (state & 0x13) + (state | 0x13);
            AppCustomization.stateAlt = i1 % 128;
            int i2 = i1 % 2;
        } else {
            // Without stored branding, the text color, background color and logo come from the
            // app's own resources.
            textColor = context.getResources().getColor(com.fennevio.ia.trustops.R.color.default_text);
            int i = AppCustomization.stateAlt + 113;
            AppCustomization.stateIndex = i % 128;
            int backgroundColor;
            Object[] formatArgs;
            if (i % 2 == 0) {
                backgroundColor = context.getResources().getColor(com.fennevio.ia.trustops.R.color.default_background);
                formatArgs = new Object[0];
            } else {
                backgroundColor = context.getResources().getColor(com.fennevio.ia.trustops.R.color.default_background);
                formatArgs = new Object[1];
            }
            // Same masking as the other branch: for instance 0xFFFFFFFF becomes 0xFFFFFF,
            // formatted below as "#FFFFFF".
            formatArgs[0] = backgroundColor & 0xffffff;
            int state = AppCustomization.stateAlt;
            int i1 = (state & 9) + (state | 9);
            AppCustomization.stateIndex = i1 % 128;
            int i2 = i1 % 2;
            this.defaultColorHex = String.format("#%06X", formatArgs);
            Resources resources = context.getResources();
            int state1 = AppCustomization.stateIndex;
            int i3 = (state1 & 0x5f) + (state1 | 0x5f);
            AppCustomization.stateAlt = i3 % 128;
            int i4 = i3 % 2;
            // Resource fallback logo. loadConfig copies it into logo when no valid custom bitmap
            // is found.
            defaultLogo = BitmapFactory.decodeResource(resources, com.fennevio.ia.trustops.R.drawable.hiddefault);
            int i5 = AppCustomization.stateIndex + 3;
            AppCustomization.stateAlt = i5 % 128;
            if (i5 % 2 == 0) {
            }
        }
        // Resource label. loadConfig uses it when the configured label is empty or rejected by the
        // validator.
        defaultLabel = context.getResources().getString(com.fennevio.ia.trustops.R.string.Label);
        // Offline containers keep the default branding.
        if (((Container) ServiceContainer.dispatch(new Object[]{serverConfig}, 680983283, -680983273,
                System.identityHashCode(serverConfig))).getServerURL().contains("offline_")) {
            int state = AppCustomization.stateAlt;
            int i = ((state | 0x39) << 1) - (state ^ 0x39);
            AppCustomization.stateIndex = i % 128;
            int i1 = i % 2;
            // The offline path copies the defaults straight into the visible fields, takes the
            // label from the container, and returns before any JSON parsing. Phone, website,
            // email, OCR fields and pins therefore keep their initial null, false or empty values.
            logo = defaultLogo;
            label = serverConfig.getLabel();
            color = this.defaultColorHex;
            colorValue = textColor;
            return;
        }
        // These four calls pass the same selector arguments as loadUiConfig, loadOcrFields,
        // loadContactDetails and loadCustomizationId, and they run in that order. Each sub-object
        // reader caches its result, so later readers reuse the configuration decoded by the first.
        dispatch(new Object[]{this}, 1811884315, -1811884314, System.identityHashCode(this));
        dispatch(new Object[]{this}, -1883795403, 1883795413, System.identityHashCode(this));
        dispatch(new Object[]{this}, -1583606142, 1583606144, System.identityHashCode(this));
        dispatch(new Object[]{this}, -1793089059, 1793089065, System.identityHashCode(this));
        System.currentTimeMillis();
        System.currentTimeMillis();
        // A null or empty version skips the legacy-warnings step entirely, leaving ocrEnabled
        // false.
        String version = serverConfig.getVersion();
        if (version != null) {
            int state = AppCustomization.stateAlt;
            int i = (state & 0x4f) + (state | 0x4f);
            AppCustomization.stateIndex = i % 128;
            if (i % 2 == 0) {
                version.isEmpty();
                ((Object) null).hashCode();
                throw null;
            }
            if (!version.isEmpty()) {
                int state1 = AppCustomization.stateIndex;
                int i1 = ((state1 | 0x53) << 1) - (state1 ^ 0x53);
                AppCustomization.stateAlt = i1 % 128;
                if (i1 % 2 != 0) {
                    CommonUtils.compareVersions(version, "v8");
                    ((Object) null).hashCode();
                    throw null;
                }
                // Servers older than v8 control the legacy warnings setting.
                if (CommonUtils.compareVersions(version, "v8") == -1) {
                    // Uses the same selector as loadLegacyWarnings. Only an exact -1 from
                    // compareVersions triggers it, so a result of 0 or 1 leaves OCR disabled.
                    dispatch(new Object[]{this}, -1871221625, 1871221638, System.identityHashCode(this));
                }
            }
        }
    }

    // Decodes the Base64 configuration once and caches the result.
    private JSONObject getAppConfig() {
        int state = AppCustomization.stateAlt;
        int i1 = ((state | 0x4f) << 1) - (state ^ 0x4f);
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        // Returns the cached object when one exists. An empty key records parseAttempted and
        // returns null. Any failure while decoding or parsing falls through to the final read of
        // appConfig, which is still null, and parseAttempted stays false, so the next call tries
        // again.
        done: {
            failed: {
                String encoded;
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    if (i2 == 0) {
                        JSONObject config = appConfig;
                        int i3 = 27 / 0;
                        if (config != null) {
                            break done;
                        }
                    } else if (appConfig != null) {
                        break done;
                    }
                    if (parseAttempted) {
                        break done;
                    }
                    // Builds the text from the char array on every parse attempt, because a failed
                    // attempt leaves no cached state.
                    encoded = new String(key);
                } catch (Throwable e) {
                    break failed;
                }
                int state1 = AppCustomization.stateAlt;
                int i3 = (state1 & 0x73) + (state1 | 0x73);
                stateIndex = i3 % 128;
                int i4 = i3 % 2;
                empty: {
                    try {
                        if (encoded.isEmpty()) {
                            break empty;
                        }
                        // Base64 flag 0 is Base64.DEFAULT, and the decoded bytes are read as UTF-8
                        // JSON. Malformed Base64 throws IllegalArgumentException and malformed
                        // JSON throws JSONException; both are caught below as Throwable.
                        byte[] decoded = Base64.decode(encoded, 0);
                        String json = new String(decoded, StandardCharsets.UTF_8);
                        // appConfig is assigned only after the constructor returns, so a
                        // JSONException leaves the cache null.
                        appConfig = new JSONObject(json);
                    } catch (Throwable e) {
                        break failed;
                    }
                    int i5 = AppCustomization.stateAlt + 1;
                    stateIndex = i5 % 128;
                    int i6 = i5 % 2;
                    break done;
                }
                int i5 = AppCustomization.stateAlt + 87;
                int i6 = stateIndex = i5 % 128;
                int i7 = i5 % 2;
                try {
                    // Only the empty-key path records the attempt. Decode failures are not
                    // recorded.
                    parseAttempted = true;
                } catch (Throwable e) {
                    break failed;
                }
                int i8 = i6 + 119;
                AppCustomization.stateAlt = i8 % 128;
                if (i8 % 2 != 0) {
                    int i9 = 66 / 0;
                }
                return null;
            }
        }
        // Both the cached and the freshly parsed paths end here. After a caught failure this reads
        // the still-null cache.
        JSONObject config = appConfig;
        int state2 = AppCustomization.stateAlt;
        int i3 = (state2 ^ 0x43) + ((state2 & 0x43) << 1);
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return config;
    }

    /**
     * Resolves appcustomization.uicustomization once and caches it. When the configuration is
     * missing, or either key is absent or not an object, the field stays null and the lookup
     * repeats on the next call.
     */
    private JSONObject getUiCustomization() {
        int state = AppCustomization.stateIndex;
        int i1 = state + 107;
        AppCustomization.stateAlt = i1 % 128;
        done: {
            if (i1 % 2 == 0) {
                if (this.uiCustomization != null) {
                    break done;
                }
                state += 71;
                AppCustomization.stateAlt = state % 128;
                int i2 = state % 2;
                JSONObject config;
                loaded: {
                    try {
                        if (i2 == 0) {
                            config = getAppConfig();
                            if (config != null) {
                                break loaded;
                            }
                            break done;
                        }
                        getAppConfig();
                    } catch (Exception e) {
                        break done;
                    }
                    ((Object) null).hashCode();
                    throw null;
                }
                int i3 = AppCustomization.stateAlt + 51;
                AppCustomization.stateIndex = i3 % 128;
                int i4 = i3 % 2;
                try {
                    // getJSONObject throws JSONException for a missing or non-object key. The
                    // exception is swallowed, so the caller sees null rather than an error.
                    this.uiCustomization = config.getJSONObject("appcustomization")
                            .getJSONObject("uicustomization");
                } catch (Exception e) {
                }
            } else {
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Exception e) {
                }
            }
        }
        JSONObject customization = this.uiCustomization;
        int state1 = AppCustomization.stateAlt;
        int i2 = (state1 ^ 0x2b) + ((state1 & 0x2b) << 1);
        AppCustomization.stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return customization;
    }

    /**
     * Caches appcustomization.contactdetails. An absent appcustomization makes getJSONObject
     * throw, which is caught and leaves contactDetails null, so a later call tries again.
     */
    private JSONObject getContactDetails() {
        int state = AppCustomization.stateAlt;
        int i1 = (state & 0xd) + (state | 0xd);
        AppCustomization.stateIndex = i1 % 128;
        int i2 = i1 % 2;
        done: {
            if (contactDetails != null) {
                break done;
            }
            int i3 = (state & 0x5f) + (state | 0x5f);
            AppCustomization.stateIndex = i3 % 128;
            int i4 = i3 % 2;
            JSONObject config;
            loaded: {
                try {
                    if (i4 != 0) {
                        config = getAppConfig();
                        if (config != null) {
                            break loaded;
                        }
                        break done;
                    }
                    config = getAppConfig();
                } catch (Exception e) {
                    break done;
                }
                int i5 = 88 / 0;
                if (config == null) {
                    break done;
                }
            }
            int state1 = AppCustomization.stateIndex;
            int i5 = (state1 ^ 0x4f) + ((state1 & 0x4f) << 1);
            AppCustomization.stateAlt = i5 % 128;
            int i6 = i5 % 2;
            JSONObject customization;
            hasContact: {
                boolean has;
                try {
                    if (i6 == 0) {
                        customization = config.getJSONObject("appcustomization");
                        if (customization.has("contactdetails")) {
                            break hasContact;
                        }
                        break done;
                    }
                    // The "has" check comes first, so a missing contactdetails key returns null
                    // without an exception. A present but non-object value still throws below and
                    // is swallowed.
                    customization = config.getJSONObject("appcustomization");
                    has = customization.has("contactdetails");
                } catch (Exception e) {
                    break done;
                }
                try {
                    int i7 = 41 / 0;
                    if (!has) {
                        break done;
                    }
                } catch (Exception e) {
                    break done;
                }
            }
            try {
                // Only an object value is cached. A string or array under contactdetails leaves
                // the field null.
                contactDetails = customization.getJSONObject("contactdetails");
            } catch (Exception e) {
            }
        }
        JSONObject details = contactDetails;
        int state2 = AppCustomization.stateIndex;
        int i3 = (state2 & 0x4d) + (state2 | 0x4d);
        AppCustomization.stateAlt = i3 % 128;
        int i4 = i3 % 2;
        return details;
    }

    /**
     * Reads contactdetails into phoneNumber, websiteUrl, the device flags and the email contact.
     * It returns null in every case. A JSONException at any step, such as a non-boolean
     * "devicesn", jumps to the end and skips the remaining steps, but keeps fields already stored.
     */
    private static Object validateContact(Object[] args) {
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        int i1 = AppCustomization.stateAlt + 121;
        AppCustomization.stateIndex = i1 % 128;
        noDetails: {
            JSONObject details;
            if (i1 % 2 == 0) {
                details = rowDimensionRatio.getContactDetails();
                int i2 = 16 / 0;
                if (details == null) {
                    break noDetails;
                }
            } else {
                details = rowDimensionRatio.getContactDetails();
                if (details == null) {
                    break noDetails;
                }
            }
            int state = AppCustomization.stateAlt;
            int i2 = (state & 0x67) + (state | 0x67);
            AppCustomization.stateIndex = i2 % 128;
            int i3 = i2 % 2;
            jsonFailed: {
                phoneDone: {
                    String phone;
                    phoneFound: {
                        try {
                            if (false) {
                                throw (JSONException) null;
                            }
                            if (i3 != 0) {
                                // optStringOrNull yields null only when the key is absent, in
                                // which case the phone is skipped and the method moves on to the
                                // website.
                                phone = optStringOrNull(details, "phonenumber");
                                if (phone != null) {
                                    break phoneFound;
                                }
                                break phoneDone;
                            }
                            phone = optStringOrNull(details, "phonenumber");
                        } catch (JSONException e) {
                            break jsonFailed;
                        } catch (Exception e) {
                            return null;
                        }
                        int i4 = 60 / 0;
                        if (phone == null) {
                            break phoneDone;
                        }
                    }
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        try {
                            if (false) {
                                throw (ValidationException) null;
                            }
                            // The pattern needs an optional '+', then one digit, '(' , space or
                            // tab, then at least one more digit, space, tab, '-', '(' or ')'. So
                            // "+49 (30) 123-45" matches, "5" fails because the pattern needs at
                            // least two characters, and "call me" fails on letters.
                            rowDimensionRatio.validator.validate(phone,
                                    "^\\+?[\\d\\( \\t]{1}[\\d \\t\\-\\(\\)]+$", 1, 128, false);
                        } catch (ValidationException e) {
                            // A rejected phone leaves phoneNumber null and does not stop the
                            // website, flag and email steps.
                            break phoneDone;
                        }
                    } catch (JSONException e) {
                        break jsonFailed;
                    } catch (Exception e) {
                        return null;
                    }
                    int state1 = AppCustomization.stateIndex;
                    int i4 = state1 + 11;
                    AppCustomization.stateAlt = i4 % 128;
                    int i5 = i4 % 2;
                    rowDimensionRatio.phoneNumber = phone;
                    int i6 = (state1 & 0x45) + (state1 | 0x45);
                    AppCustomization.stateAlt = i6 % 128;
                    int i7 = i6 % 2;
                }
                websiteDone: {
                    String website;
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        // A missing "website" skips only the website step; the device flags and
                        // email are still read.
                        website = optStringOrNull(details, "website");
                        if (website == null) {
                            break websiteDone;
                        }
                    } catch (JSONException e) {
                        break jsonFailed;
                    } catch (Exception e) {
                        return null;
                    }
                    int state1 = AppCustomization.stateIndex;
                    int i4 = ((state1 | 0x37) << 1) - (state1 ^ 0x37);
                    AppCustomization.stateAlt = i4 % 128;
                    int i5 = i4 % 2;
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        try {
                            if (false) {
                                throw (ValidationException) null;
                            }
                            InputValidator inputValidator;
                            String pattern;
                            int maxLength;
                            if (i5 != 0) {
                                inputValidator = rowDimensionRatio.validator;
                                pattern = ValidationPatterns.WEBSITE;
                                maxLength = 30931;
                            } else {
                                inputValidator = rowDimensionRatio.validator;
                                pattern = ValidationPatterns.WEBSITE;
                                // Websites are checked against ValidationPatterns.WEBSITE with
                                // bounds 1 and 1024. A ValidationException leaves websiteUrl null
                                // and parsing continues.
                                maxLength = 1024;
                            }
                            inputValidator.validate(website, pattern, 1, maxLength, false);
                            rowDimensionRatio.websiteUrl = website;
                        } catch (ValidationException e) {
                            break websiteDone;
                        }
                    } catch (JSONException e) {
                        break jsonFailed;
                    } catch (Exception e) {
                        return null;
                    }
                    int state2 = AppCustomization.stateAlt;
                    int i6 = ((state2 | 0x2d) << 1) - (state2 ^ 0x2d);
                    AppCustomization.stateIndex = i6 % 128;
                    int i7 = i6 % 2;
                }
                try {
                    if (false) {
                        throw (JSONException) null;
                    }
                    // The flags are read whatever the outcome of the phone and website checks. A
                    // missing key gives false, and a non-boolean value throws JSONException, which
                    // ends parsing here.
                    rowDimensionRatio.deviceSnEnabled = optBooleanOrFalse(details, "devicesn");
                    rowDimensionRatio.deviceIdEnabled = optBooleanOrFalse(details, "deviceid");
                    // parseEmail rethrows its exceptions unchanged, so its JSONExceptions land in
                    // the handler below with the other JSON failures.
                    rowDimensionRatio.parseEmail(details);
                } catch (JSONException e) {
                    break jsonFailed;
                } catch (Exception e) {
                    return null;
                }
                int state1 = AppCustomization.stateIndex;
                int i4 = ((state1 | 0x11) << 1) - (state1 ^ 0x11);
                AppCustomization.stateAlt = i4 % 128;
                if (i4 % 2 != 0) {
                    throw null;
                }
                return null;
            }
        }
        int i2 = AppCustomization.stateAlt + 31;
        AppCustomization.stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return null;
    }

    // Stores the customization id once, unless branding is already present.
    private static Object loadCustomization(Object[] args) {
        // Does nothing once customizationId is set. Otherwise it copies
        // appcustomization.customizationid into the field and into Customization, but only when
        // Customization has no stored branding and no saved id.
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        int state = AppCustomization.stateIndex;
        int i1 = (state ^ 0x49) + ((state & 0x49) << 1);
        stateAlt = i1 % 128;
        int i2 = i1 % 2;
        Object[] brandingArgs;
        Customization branding;
        create: {
            try {
                if (i2 == 0) {
                    if (rowDimensionRatio.customizationId == null) {
                        brandingArgs = new Object[1];
                        branding = new Customization(rowDimensionRatio.appContext);
                        brandingArgs[0] = branding;
                        break create;
                    }
                    return null;
                }
                String customizationId = rowDimensionRatio.customizationId;
            } catch (Exception e) {
                return null;
            }
            try {
                throw null;
            } catch (Exception e) {
                return null;
            }
        }
        int i3 = AppCustomization.stateIndex + 89;
        stateAlt = i3 % 128;
        int i4 = i3 % 2;
        alreadyStored: {
            JSONObject customization;
            try {
                // When Customization already reports stored branding, the method returns without
                // reading the configuration, matching the branch the constructor took.
                if ((Boolean) Customization.dispatch(brandingArgs, -2009627518, 2009627518,
                        System.identityHashCode(branding))) {
                    break alreadyStored;
                }
                // An id already held by Customization is never overwritten.
                if (branding.getCustomId() != null) {
                    return null;
                }
                // A null configuration, a missing appcustomization (getJSONObject throws) or an
                // absent customizationid key all end the method with the field still null.
                JSONObject config = rowDimensionRatio.getAppConfig();
                if (config == null) {
                    return null;
                }
                customization = config.getJSONObject("appcustomization");
                if (!customization.has("customizationid")) {
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
            int state1 = AppCustomization.stateIndex;
            int i5 = (state1 ^ 0x3d) + ((state1 & 0x3d) << 1);
            stateAlt = i5 % 128;
            int i6 = i5 % 2;
            String id;
            assigned: {
                try {
                    if (i6 == 0) {
                        // getString also accepts numbers, so a numeric id such as 42 is stored as
                        // "42".
                        id = rowDimensionRatio.customizationId = customization.getString("customizationid");
                        break assigned;
                    }
                    rowDimensionRatio.customizationId = customization.getString("customizationid");
                } catch (Exception e) {
                    return null;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Exception e) {
                    return null;
                }
            }
            int i7 = stateAlt + 37;
            AppCustomization.stateIndex = i7 % 128;
            int i8 = i7 % 2;
            try {
                // The field is assigned before saving, so if saveCustomId throws, customizationId
                // is already set and later calls on this instance return at the first check
                // instead of retrying.
                branding.saveCustomId(id);
            } catch (Exception e) {
                return null;
            }
            int hash = System.identityHashCode(rowDimensionRatio);
            int i9 = ~(0xce32c865 & hash | 0xce32c865 ^ hash);
            int i10 = i9 & 0x11850702 | 0x11850702 ^ i9;
            int i11 = ~hash;
            int i12 = i11 ^ 0x13870f66 | i11 & 0x13870f66;
            int i13 = ~(i12 ^ 0x31cd379a | i12 & 0x31cd379a);
            int i14 = -(-((i10 & i13 | i10 ^ i13) * 886));
            int i15 = ~(i11 | 0x31cd379a);
            int i16 = (0x13f46e0c & i14) + (i14 | 0x13f46e0c) - ~((i15 & 0x13870f66 | 0x13870f66 ^ i15) * -1772) - 1;
            int i17 = ~i12 * 886;
            int secondHash = System.identityHashCode(rowDimensionRatio);
            int i18 = ~secondHash;
            int i19 = ~(i18 & 0x3c09d60f | 0x3c09d60f ^ i18);
            int i20 = (i19 & 0x36f913c0 | 0x36f913c0 ^ i19) * 519;
            int i21 = ~secondHash;
            int i22 = i21 & 0x3c09d60f | 0x3c09d60f ^ i21;
            int i23 = ~(i22 & 0x36f913c0 | i22 ^ 0x36f913c0);
            int i24 = ~(0xf7ff3bf0 & secondHash | 0xf7ff3bf0 ^ secondHash);
            if (((i16 | i17) << 1) - (i17 ^ i16) <= (0x3fe92de0 ^ i20) + ((i20 & 0x3fe92de0) << 1)
                    + (i23 & i24 | i23 ^ i24) * -519
                    + (~(secondHash & 0x36f913c0 | 0x36f913c0 ^ secondHash) | 0xc3f629f0) * 519) {
                throw null;
            }
            return null;
        }
        int i5 = AppCustomization.stateIndex + 79;
        stateAlt = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    /**
     * Reads appcustomization.legacywarnings and sets ocrEnabled from it. A null configuration, a
     * missing appcustomization or a missing value leaves ocrEnabled unchanged.
     */
    private static Object parseOcrToggle(Object[] args) {
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        JSONObject config = rowDimensionRatio.getAppConfig();
        if (config != null) {
            int i1 = stateIndex + 49;
            AppCustomization.stateAlt = i1 % 128;
            int i2 = i1 % 2;
            failed: {
                String warnings;
                found: {
                    try {
                        if (i2 == 0) {
                            if (config.has("appcustomization")) {
                                // optStringOrNull returns null for an absent key, which skips the
                                // whole toggle block below.
                                warnings = optStringOrNull(config.getJSONObject("appcustomization"),
                                        "legacywarnings");
                                break found;
                            }
                            return null;
                        }
                        config.has("appcustomization");
                    } catch (Exception e) {
                        break failed;
                    }
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Exception e) {
                        break failed;
                    }
                }
                int state = AppCustomization.stateAlt;
                int i3 = (state ^ 0x61) + ((state & 0x61) << 1);
                stateIndex = i3 % 128;
                if (i3 % 2 == 0) {
                    throw null;
                }
                if (warnings != null) {
                    try {
                        try {
                            if (false) {
                                throw (ValidationException) null;
                            }
                            // The TEXT pattern with bounds 1 and 4 admits "on" (2 characters) and
                            // "off" (3). A rejected value returns without touching ocrEnabled.
                            rowDimensionRatio.validator.validate(warnings, ValidationPatterns.TEXT, 1, 4, false);
                        } catch (ValidationException e) {
                            return null;
                        }
                    } catch (Exception e) {
                        break failed;
                    }
                    int i4 = AppCustomization.stateAlt + 123;
                    stateIndex = i4 % 128;
                    int i5 = i4 % 2;
                    notOff: {
                        off: {
                            boolean isOff;
                            if (i5 != 0) {
                                // The comparison ignores case, so "OFF" and "Off" both clear
                                // ocrEnabled.
                                if (warnings.equalsIgnoreCase("off")) {
                                    break off;
                                }
                                break notOff;
                            }
                            isOff = warnings.equalsIgnoreCase("off");
                            try {
                                int i6 = 48 / 0;
                            } catch (Exception e) {
                                break failed;
                            }
                            if (!isOff) {
                                break notOff;
                            }
                        }
                        rowDimensionRatio.ocrEnabled = false;
                        int i6 = AppCustomization.stateAlt + 115;
                        stateIndex = i6 % 128;
                        int i7 = i6 % 2;
                    }
                    // Any other accepted value, such as "yes", fails both comparisons and leaves
                    // ocrEnabled as it was. "ON" reaches the assignment below and sets it true.
                    if (!warnings.equalsIgnoreCase("on")) {
                        return null;
                    }
                    int state1 = AppCustomization.stateAlt;
                    int i6 = (state1 ^ 0x21) + ((state1 & 0x21) << 1);
                    stateIndex = i6 % 128;
                    int i7 = i6 % 2;
                    if (i7 == 0) {
                        rowDimensionRatio.ocrEnabled = false;
                        return null;
                    }
                    rowDimensionRatio.ocrEnabled = true;
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Reads contactdetails.email. When an address passes validation it builds a DiagnosticReport
     * from that address, the checked subject (or null), the context and the container. Without an
     * "email" key nothing changes. Exceptions, including a JSONException from a non-object email
     * value, are rethrown to validateContact unchanged.
     */
    private void parseEmail(JSONObject details) {
        try {
            int state = AppCustomization.stateAlt;
            int i1 = (state & 0x5d) + (state | 0x5d);
            AppCustomization.stateIndex = i1 % 128;
            if (i1 % 2 == 0) {
                boolean has = details.has("email");
                int i2 = 46 / 0;
                if (!has) {
                    return;
                }
            } else if (!details.has("email")) {
                return;
            }
            JSONObject email = details.getJSONObject("email");
            // Either value may be null when its key is absent. Both are fetched before any
            // validation runs.
            String address = optStringOrNull(email, "address");
            int i2 = AppCustomization.stateAlt + 7;
            AppCustomization.stateIndex = i2 % 128;
            String subject;
            addressChecked: {
                String pattern;
                int maxLength;
                InputValidator inputValidator;
                if (i2 % 2 == 0) {
                    subject = optStringOrNull(email, "subject");
                    inputValidator = this.validator;
                    pattern = ValidationPatterns.EMAIL;
                    maxLength = 18308;
                } else {
                    subject = optStringOrNull(email, "subject");
                    inputValidator = this.validator;
                    pattern = ValidationPatterns.EMAIL;
                    // Addresses are checked against ValidationPatterns.EMAIL with bounds 1 and
                    // 256. A ValidationException turns the address into null, which later prevents
                    // building the contact.
                    maxLength = 256;
                }
                int i4 = AppCustomization.stateAlt + 89;
                AppCustomization.stateIndex = i4 % 128;
                int i5 = i4 % 2;
                try {
                    if (false) {
                        throw (ValidationException) null;
                    }
                    if (i5 == 0) {
                        inputValidator.validate(address, pattern, 1, maxLength, false);
                        break addressChecked;
                    }
                    inputValidator.validate(address, pattern, 1, maxLength, false);
                    break addressChecked;
                } catch (ValidationException e) {
                }
                address = null;
            }
            subjectChecked: {
                subjectInvalid: {
                    try {
                        if (false) {
                            throw (ValidationException) null;
                        }
                        // \p{Print} and \p{Space} are Java's ASCII POSIX classes here, so "Support
                        // request" passes but a subject containing "é" fails. The 80 bound applies
                        // on top of the pattern.
                        this.validator.validate(subject, "^[\\p{Print}\\p{Space}]*$", 1, 80, false);
                    } catch (ValidationException e) {
                        break subjectInvalid;
                    }
                    int state1 = AppCustomization.stateIndex;
                    int i3 = (state1 & 0xb) + (state1 | 0xb);
                    int i4 = i3 % 128;
                    AppCustomization.stateAlt = i4;
                    if (i3 % 2 == 0) {
                        int i5 = ((i4 | 1) << 1) - (i4 ^ 1);
                        AppCustomization.stateIndex = i5 % 128;
                        int i6 = i5 % 2;
                        break subjectChecked;
                    }
                    ((Object) null).hashCode();
                    throw null;
                }
                // A rejected subject does not block the contact; the report is built with a null
                // subject instead.
                subject = null;
            }
            // Only a valid address produces a contact. Otherwise pivotCandidate keeps its previous
            // value, which starts as null.
            if (address != null) {
                DiagnosticReport contact = new DiagnosticReport(address, subject, appContext, serverConfig);
                int state1 = AppCustomization.stateAlt;
                int i3 = (state1 & 0x11) + (state1 | 0x11);
                AppCustomization.stateIndex = i3 % 128;
                if (i3 % 2 == 0) {
                    pivotCandidate = contact;
                    ((Object) null).hashCode();
                    throw null;
                }
                pivotCandidate = contact;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Resets colorValue, color, label and logo to defaults, then overrides each from
     * uicustomization when present and accepted. Afterwards it falls back to the defaults for a
     * null logo, an unaccepted color, or an empty or rejected label. Because of the reset, running
     * it again starts from the defaults rather than from earlier results.
     */
    private static Object loadConfig(Object[] args) {
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        rowDimensionRatio.colorValue = rowDimensionRatio.textColor;
        rowDimensionRatio.color = rowDimensionRatio.defaultColorHex;
        rowDimensionRatio.label = rowDimensionRatio.appContext.getResources()
                .getString(com.fennevio.ia.trustops.R.string.Label);
        rowDimensionRatio.logo = null;
        // Without a uicustomization object, everything below the block keeps the reset defaults,
        // and ocrAllowScan is not touched.
        JSONObject uiCustomization = rowDimensionRatio.getUiCustomization();
        if (uiCustomization != null) {
            int state = AppCustomization.stateIndex;
            int i1 = ((state | 0x6d) << 1) - (state ^ 0x6d);
            AppCustomization.stateAlt = i1 % 128;
            int i2 = i1 % 2;
            failed: {
                colorDone: {
                    colorParsed: {
                        try {
                            if (i2 == 0) {
                                // Keys are read by passing the JSON object and the key name
                                // through dispatch, as readValue does. Among the handlers only
                                // getNestedValue takes those argument types, so each value is
                                // expected in the form {"fontcolor":{"value":"#FFFFFF"}}.
                                String hexColor = (String) dispatch(new Object[]{uiCustomization, "fontcolor"},
                                        -1209817936, 1209817947, (int) System.currentTimeMillis());
                                if (hexColor != null && (Boolean) CommonUtils.dispatch(new Object[]{hexColor},
                                        -314126671, 314126673, (int) System.currentTimeMillis())) {
                                    // Color.parseColor turns "#RRGGBB" or "#AARRGGBB" into an int,
                                    // for example "#FF0000" gives 0xFFFF0000. It only runs once
                                    // the CommonUtils check has accepted the string.
                                    rowDimensionRatio.colorValue = Color.parseColor(hexColor);
                                    break colorParsed;
                                }
                                break colorDone;
                            }
                            String hexColor2 = (String) dispatch(new Object[]{uiCustomization, "fontcolor"},
                                    -1209817936, 1209817947, (int) System.currentTimeMillis());
                        } catch (Exception e) {
                            break failed;
                        }
                        ((Object) null).hashCode();
                        throw null;
                    }
                    int i3 = AppCustomization.stateAlt + 87;
                    AppCustomization.stateIndex = i3 % 128;
                    int i4 = i3 % 2;
                }
                colorRead: {
                    String bg;
                    try {
                        // The background string is stored without checking here. The CommonUtils
                        // check after the block replaces it with defaultColorHex if it is not
                        // accepted.
                        bg = (String) dispatch(new Object[]{uiCustomization, "color"}, -1209817936, 1209817947,
                                (int) System.currentTimeMillis());
                        if (bg == null) {
                            break colorRead;
                        }
                    } catch (Exception e) {
                        break failed;
                    }
                    int state1 = AppCustomization.stateIndex;
                    int i3 = (state1 ^ 0x17) + ((state1 & 0x17) << 1);
                    AppCustomization.stateAlt = i3 % 128;
                    int i4 = i3 % 2;
                    if (i4 == 0) {
                        rowDimensionRatio.color = bg;
                        break colorRead;
                    }
                    rowDimensionRatio.color = bg;
                    try {
                        throw null;
                    } catch (Exception e) {
                        break failed;
                    }
                }
                labelRead: {
                    String customLabel;
                    try {
                        // A present label is stored as is. Emptiness, length and pattern are
                        // enforced after the block.
                        customLabel = (String) dispatch(new Object[]{uiCustomization, "label"}, -1209817936,
                                1209817947, (int) System.currentTimeMillis());
                        if (customLabel == null) {
                            break labelRead;
                        }
                    } catch (Exception e) {
                        break failed;
                    }
                    int i3 = AppCustomization.stateIndex + 95;
                    AppCustomization.stateAlt = i3 % 128;
                    int i4 = i3 % 2;
                    if (i4 == 0) {
                        rowDimensionRatio.label = customLabel;
                        break labelRead;
                    }
                    rowDimensionRatio.label = customLabel;
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Exception e) {
                        break failed;
                    }
                }
                logoRead: {
                    String encodedLogo;
                    try {
                        // When there is no "bitmap" key, logo stays null from the reset and
                        // becomes defaultLogo after the block.
                        encodedLogo = (String) dispatch(new Object[]{uiCustomization, "bitmap"}, -1209817936,
                                1209817947, (int) System.currentTimeMillis());
                        if (encodedLogo == null) {
                            break logoRead;
                        }
                    } catch (Exception e) {
                        break failed;
                    }
                    int state1 = AppCustomization.stateAlt;
                    int i3 = (state1 ^ 0x63) + ((state1 & 0x63) << 1);
                    AppCustomization.stateIndex = i3 % 128;
                    int i4 = i3 % 2;
                    // Logos that are empty or larger than 400 pixels fall back to the default.
                    tooLarge: {
                        try {
                            Bitmap bitmap;
                            if (i4 == 0) {
                                byte[] bytes = Base64.decode(encodedLogo, 1);
                                bitmap = BitmapFactory.decodeByteArray(bytes, 1, bytes.length);
                            } else {
                                byte[] bytes = Base64.decode(encodedLogo, 0);
                                // Flag 0 is Base64.DEFAULT. decodeByteArray returns null for bytes
                                // it cannot decode, and the getWidth call below then throws, which
                                // skips the remaining keys, including ocraallowscan. The null logo
                                // is then replaced by defaultLogo.
                                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            }
                            rowDimensionRatio.logo = bitmap;
                            // An empty string or a width over 400 goes straight to the default.
                            // Otherwise the height is checked next, so a 300x500 image is also
                            // replaced, while 400x400 is kept.
                            if (encodedLogo.isEmpty() || rowDimensionRatio.logo.getWidth() > 400) {
                                break tooLarge;
                            }
                        } catch (Exception e) {
                            break failed;
                        }
                        int state2 = AppCustomization.stateAlt;
                        int i5 = ((state2 | 0x73) << 1) - (state2 ^ 0x73);
                        AppCustomization.stateIndex = i5 % 128;
                        int i6 = i5 % 2;
                        try {
                            if (rowDimensionRatio.logo.getHeight() <= 400) {
                                break logoRead;
                            }
                        } catch (Exception e) {
                            break failed;
                        }
                    }
                    try {
                        rowDimensionRatio.logo.getWidth();
                        rowDimensionRatio.logo.getHeight();
                    } catch (Exception e) {
                        break failed;
                    }
                    int i5 = AppCustomization.stateIndex + 55;
                    AppCustomization.stateAlt = i5 % 128;
                    int i6 = i5 % 2;
                    if (i6 == 0) {
                        // An oversize or empty logo is swapped for defaultLogo, so the stored
                        // bitmap never exceeds 400 pixels in either dimension.
                        rowDimensionRatio.logo = rowDimensionRatio.defaultLogo;
                        break logoRead;
                    }
                    rowDimensionRatio.logo = rowDimensionRatio.defaultLogo;
                    try {
                        throw null;
                    } catch (Exception e) {
                        break failed;
                    }
                }
                try {
                    // Read last, so any failure earlier in the block leaves ocrAllowScan at its
                    // previous value, which starts as false.
                    rowDimensionRatio.ocrAllowScan = optBooleanOrFalse(uiCustomization, "ocraallowscan");
                } catch (Exception e) {
                    break failed;
                }
                int state1 = AppCustomization.stateAlt;
                int i3 = ((state1 | 0x19) << 1) - (state1 ^ 0x19);
                AppCustomization.stateIndex = i3 % 128;
                int i4 = i3 % 2;
            }
        }
        // Covers a missing uicustomization, a missing bitmap key and a failed decode. getLogo then
        // returns defaultLogo, which can itself be null if the resource did not decode.
        if (rowDimensionRatio.logo == null) {
            rowDimensionRatio.logo = rowDimensionRatio.defaultLogo;
            int i1 = AppCustomization.stateIndex + 85;
            AppCustomization.stateAlt = i1 % 128;
            int i2 = i1 % 2;
        }
        // The background is checked even when it came from defaults, and it is reset to
        // defaultColorHex whenever the check fails.
        if (!(Boolean) CommonUtils.dispatch(new Object[]{rowDimensionRatio.color}, -314126671, 314126673,
                (int) System.currentTimeMillis())) {
            rowDimensionRatio.color = rowDimensionRatio.defaultColorHex;
        }
        // A configured label of "" is treated like a missing one.
        if (rowDimensionRatio.label.isEmpty()) {
            rowDimensionRatio.label = rowDimensionRatio.defaultLabel;
        }
        try {
            if (false) {
                throw (ValidationException) null;
            }
            // Long labels are cut rather than rejected: a 60-character label keeps its first 50
            // characters before the pattern check.
            if (rowDimensionRatio.label.length() > 50) {
                int state = AppCustomization.stateIndex;
                int i1 = (state ^ 0x4f) + ((state & 0x4f) << 1);
                AppCustomization.stateAlt = i1 % 128;
                int i2 = i1 % 2;
                rowDimensionRatio.label = i2 != 0 ? rowDimensionRatio.label.substring(0, 0)
                        : rowDimensionRatio.label.substring(0, 50);
            }
            InputValidator inputValidator = rowDimensionRatio.validator;
            String text = rowDimensionRatio.label;
            String pattern = ValidationPatterns.TEXT;
            int state = AppCustomization.stateIndex;
            int i1 = (state & 0x17) + (state | 0x17);
            AppCustomization.stateAlt = i1 % 128;
            int i2 = i1 % 2;
            if (i2 != 0) {
                inputValidator.validate(text, pattern, 1, 119, true);
                return null;
            }
            // The label is checked against the TEXT pattern with bounds 1 and 50. Only
            // ValidationException is caught and restores defaultLabel; other exceptions leave
            // loadConfig.
            inputValidator.validate(text, pattern, 1, 50, false);
            return null;
        } catch (ValidationException e) {
            e.getMessage();
            rowDimensionRatio.label = rowDimensionRatio.defaultLabel;
            return null;
        }
    }

    // Reads the "value" entry of the named nested object.
    private static Object getNestedValue(Object[] args) {
        // Looks up json[name]["value"]. A missing name returns null, but a name whose value is not
        // an object, or has no "value" entry, throws JSONException, which is passed on unchanged
        // through rethrow.
        try {
            JSONObject json = (JSONObject) args[0];
            String name = (String) args[1];
            int i1 = stateIndex + 43;
            stateAlt = i1 % 128;
            int i2 = i1 % 2;
            String value = null;
            if (i2 != 0) {
                json.has(name);
                throw null;
            }
            // An absent key is the only case that yields null without an exception.
            if (json.has(name)) {
                int i3 = stateAlt + 79;
                stateIndex = i3 % 128;
                if (i3 % 2 == 0) {
                    json.getJSONObject(name).getString("value");
                    throw null;
                }
                value = json.getJSONObject(name).getString("value");
                int i4 = stateAlt + 75;
                stateIndex = i4 % 128;
                int i5 = i4 % 2;
            } else {
                int i3 = stateIndex + 23;
                stateAlt = i3 % 128;
                int i4 = i3 % 2;
            }
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns null when the key is absent. A present value goes through getString, which turns
     * numbers into text, so 12345 comes back as "12345". Exceptions are rethrown unchanged.
     */
    private static String optStringOrNull(JSONObject json, String name) {
        try {
            int i1 = stateIndex + 41;
            stateAlt = i1 % 128;
            int i2 = i1 % 2;
            String value = null;
            if (i2 != 0) {
                json.has(name);
                ((Object) null).hashCode();
                throw null;
            }
            int i3;
            if (!json.has(name)) {
                i3 = stateAlt + 21;
                stateIndex = i3 % 128;
            } else {
                value = json.getString(name);
                i3 = stateIndex + 63;
                stateAlt = i3 % 128;
            }
            int i4 = i3 % 2;
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns false for an absent key. A present value must be a boolean or a string that
     * getBoolean accepts; anything else throws JSONException, which rethrow passes up unchanged.
     */
    private static boolean optBooleanOrFalse(JSONObject json, String name) {
        try {
            int state = AppCustomization.stateAlt;
            int i1 = ((state | 0x71) << 1) - (state ^ 0x71);
            AppCustomization.stateIndex = i1 % 128;
            int i2 = i1 % 2;
            boolean value;
            if (json.has(name)) {
                int state1 = AppCustomization.stateIndex;
                int i3 = (state1 & 0x23) + (state1 | 0x23);
                AppCustomization.stateAlt = i3 % 128;
                int i4 = i3 % 2;
                value = json.getBoolean(name);
            } else {
                int state1 = AppCustomization.stateAlt;
                int i3 = (state1 ^ 0x6f) + ((state1 & 0x6f) << 1);
                AppCustomization.stateIndex = i3 % 128;
                int i4 = i3 % 2;
                value = false;
            }
            int state2 = AppCustomization.stateAlt;
            int i3 = (state2 & 0x65) + (state2 | 0x65);
            AppCustomization.stateIndex = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Fills fields from uicustomization.ocrafields, but only while the list is still empty, so
     * once one entry has been added later calls do nothing. Each element's "label" object supplies
     * "id" and "value". For example, [{"label":{"id":"acct","value":"Account"}}] adds one
     * OcraField("acct", "Account").
     */
    private static Object parseOcrFields(Object[] args) {
        int index = 0;
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        int i2 = AppCustomization.stateAlt + 15;
        AppCustomization.stateIndex = i2 % 128;
        int i3 = i2 % 2;
        done: {
            if (rowDimensionRatio.fields.isEmpty()) {
                int i4 = AppCustomization.stateIndex + 3;
                AppCustomization.stateAlt = i4 % 128;
                if (i4 % 2 != 0) {
                    rowDimensionRatio.getUiCustomization();
                    throw null;
                }
                // With no uicustomization the list stays empty, so a later call will try again.
                JSONObject uiCustomization = rowDimensionRatio.getUiCustomization();
                if (uiCustomization != null) {
                    int i5 = AppCustomization.stateAlt + 107;
                    AppCustomization.stateIndex = i5 % 128;
                    int i6 = i5 % 2;
                    failed: {
                        JSONArray jsonArray;
                        try {
                            if (i6 == 0) {
                                jsonArray = uiCustomization.getJSONArray("ocrafields");
                                index = 1;
                            } else {
                                jsonArray = uiCustomization.getJSONArray("ocrafields");
                            }
                        } catch (JSONException e) {
                            // A missing or non-array "ocrafields" throws JSONException and leaves
                            // the list empty.
                            break failed;
                        } catch (Exception e) {
                            return null;
                        }
                        while (true) {
                            // The loop ends normally after the last element. An element without a
                            // "label" object, or a label missing "id" or "value", stops it early
                            // and keeps the entries added so far.
                            if (index >= jsonArray.length()) {
                                break done;
                            }
                            int state = AppCustomization.stateIndex;
                            int i7 = (state ^ 0x6d) + ((state & 0x6d) << 1);
                            AppCustomization.stateAlt = i7 % 128;
                            int i8 = i7 % 2;
                            JSONObject labelJson;
                            try {
                                labelJson = jsonArray.getJSONObject(index).getJSONObject("label");
                            } catch (JSONException e) {
                                break failed;
                            } catch (Exception e) {
                                break;
                            }
                            int state1 = AppCustomization.stateAlt;
                            int i9 = (state1 & 0x57) + (state1 | 0x57);
                            AppCustomization.stateIndex = i9 % 128;
                            int i10 = i9 % 2;
                            added: {
                                try {
                                    if (i10 != 0) {
                                        String value = labelJson.getString("value");
                                        String id = labelJson.getString("id");
                                        // Entries are appended in array order, and the OcraField
                                        // constructor takes the id before the value.
                                        rowDimensionRatio.fields.add(new OcraField(id, value));
                                        break added;
                                    }
                                    labelJson.getString("value");
                                } catch (JSONException e) {
                                    break failed;
                                } catch (Exception e) {
                                    break;
                                }
                                try {
                                    throw null;
                                } catch (Exception e) {
                                    break;
                                }
                            }
                            // (index|1)+(index&1) equals index+1: for 2 it gives 3+0 = 3, and for
                            // 3 it gives 3+1 = 4.
                            index = (index | 1) + (index & 1);
                            int i11 = AppCustomization.stateIndex + 53;
                            AppCustomization.stateAlt = i11 % 128;
                            int i12 = i11 % 2;
                        }
                        return null;
                    }
                }
            }
        }
        int state = AppCustomization.stateIndex;
        int i4 = ((state | 1) << 1) - (state ^ 1);
        AppCustomization.stateAlt = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Returns appcustomization["public-key-pins"], caching it in publicKeyPins. Once the lookup
     * has run, pinsSkipped is set, so a configuration without pins is not searched again;
     * mergePublicKeyPins is the only other writer of publicKeyPins.
     */
    private static Object parsePublicKeyPins(Object[] args) {
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        int state = AppCustomization.stateAlt;
        int i1 = ((state | 0x1b) << 1) - (state ^ 0x1b);
        AppCustomization.stateIndex = i1 % 128;
        int i2 = i1 % 2;
        failed: {
            checked: {
                // Cached pins are returned directly; the later pinsSkipped assignment is then
                // redundant but harmless.
                if (rowDimensionRatio.publicKeyPins != null) {
                    break checked;
                }
                int i3 = state + 91;
                AppCustomization.stateIndex = i3 % 128;
                int i4 = i3 % 2;
                notSkipped: {
                    boolean skipped;
                    if (i4 != 0) {
                        if (!rowDimensionRatio.pinsSkipped) {
                            break notSkipped;
                        }
                        break checked;
                    }
                    skipped = rowDimensionRatio.pinsSkipped;
                    try {
                        int i5 = 41 / 0;
                    } catch (Exception e) {
                        break failed;
                    }
                    if (skipped) {
                        break checked;
                    }
                }
                int i5 = (state ^ 0x4d) + ((state & 0x4d) << 1);
                AppCustomization.stateIndex = i5 % 128;
                int i6 = i5 % 2;
                JSONObject config;
                loaded: {
                    try {
                        if (i6 != 0) {
                            // A null configuration also counts as a finished lookup, so pins will
                            // not be searched for on a later call even if getAppConfig would later
                            // succeed.
                            config = rowDimensionRatio.getAppConfig();
                            if (config != null) {
                                break loaded;
                            }
                            break checked;
                        }
                        rowDimensionRatio.getAppConfig();
                    } catch (Exception e) {
                        break failed;
                    }
                    ((Object) null).hashCode();
                    throw null;
                }
                int state1 = AppCustomization.stateIndex;
                int i7 = (state1 ^ 0x6d) + ((state1 & 0x6d) << 1);
                AppCustomization.stateAlt = i7 % 128;
                int i8 = i7 % 2;
                // A configuration without appcustomization ends the lookup without an exception
                // and marks it finished.
                if (!config.has("appcustomization")) {
                    break checked;
                }
                int i9 = AppCustomization.stateIndex + 77;
                AppCustomization.stateAlt = i9 % 128;
                int i10 = i9 % 2;
                try {
                    if (i10 == 0) {
                        JSONObject customization = config.getJSONObject("appcustomization");
                        // A public-key-pins value that is not an object makes getJSONObject throw.
                        // That skips the pinsSkipped assignment, so the lookup repeats next time.
                        if (customization.has("public-key-pins")) {
                            rowDimensionRatio.publicKeyPins = customization.getJSONObject("public-key-pins");
                        }
                        break checked;
                    }
                    config.getJSONObject("appcustomization").has("public-key-pins");
                } catch (Exception e) {
                    break failed;
                }
                try {
                    throw null;
                } catch (Exception e) {
                    break failed;
                }
            }
            rowDimensionRatio.pinsSkipped = true;
        }
        // This holds the cached pins or null, whichever path was taken.
        JSONObject pins = rowDimensionRatio.publicKeyPins;
        int state2 = AppCustomization.stateAlt;
        int i3 = (state2 & 0x49) + (state2 | 0x49);
        AppCustomization.stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return pins;
    }

    // Replaces the public key pins inside the configuration and returns the updated configuration.
    private static Object mergePublicKeyPins(Object[] args) {
        // Sets publicKeyPins to the given object before touching the configuration, so getPins and
        // getPinsMaxAge return the new pins even if the merge below fails. The cached
        // configuration is edited in place, so later getAppConfig callers see the change.
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        JSONObject pins = (JSONObject) args[1];
        JSONObject config = new JSONObject();
        rowDimensionRatio.publicKeyPins = pins;
        failed: {
            JSONObject newCustomization;
            noConfig: {
                try {
                    newCustomization = new JSONObject();
                    // When no configuration decodes, the empty object from above is replaced by
                    // null here and rebuilt below as
                    // {"appcustomization":{"public-key-pins":pins}}. That object is returned but
                    // not stored in appConfig.
                    config = rowDimensionRatio.getAppConfig();
                    if (config == null) {
                        break noConfig;
                    }
                } catch (Exception e) {
                    break failed;
                }
                int state = AppCustomization.stateIndex;
                int i1 = state + 65;
                stateAlt = i1 % 128;
                if (i1 % 2 == 0) {
                    int i2 = (state & 0x2d) + (state | 0x2d);
                    stateAlt = i2 % 128;
                    int i3 = i2 % 2;
                    JSONObject customization;
                    replaced: {
                        try {
                            // A cached configuration lacking appcustomization takes the same path
                            // as a missing one. The fresh appcustomization holding only the pins
                            // is then put into the cached object itself.
                            if (!config.has("appcustomization")) {
                                break noConfig;
                            }
                            customization = config.getJSONObject("appcustomization");
                            // When no pins exist yet they are simply added. Otherwise the old
                            // object is fetched and removed first, so a non-object value there
                            // throws and aborts the merge.
                            if (!customization.has("public-key-pins")) {
                                customization.put("public-key-pins", pins);
                                break replaced;
                            }
                        } catch (Exception e) {
                            break failed;
                        }
                        int state1 = AppCustomization.stateIndex;
                        int i4 = (state1 & 0x5d) + (state1 | 0x5d);
                        stateAlt = i4 % 128;
                        int i5 = i4 % 2;
                        removed: {
                            try {
                                if (i5 == 0) {
                                    customization.getJSONObject("public-key-pins");
                                    customization.remove("public-key-pins");
                                    break removed;
                                }
                                customization.getJSONObject("public-key-pins");
                            } catch (Exception e) {
                                break failed;
                            }
                            try {
                                ((Object) null).hashCode();
                                throw null;
                            } catch (Exception e) {
                                break failed;
                            }
                        }
                        int state2 = AppCustomization.stateIndex;
                        int i6 = (state2 ^ 0x7d) + ((state2 & 0x7d) << 1);
                        stateAlt = i6 % 128;
                        int i7 = i6 % 2;
                        try {
                            customization.put("public-key-pins", pins);
                        } catch (Exception e) {
                            break failed;
                        }
                    }
                    try {
                        // Re-inserts the edited appcustomization object, which was already the one
                        // stored in the configuration, and returns the same cached configuration.
                        config.remove("appcustomization");
                        config.put("appcustomization", customization);
                        return config;
                    } catch (Exception e) {
                        break failed;
                    }
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Exception e) {
                    break failed;
                }
            }
            try {
                // Here config is either the cached configuration without appcustomization or, when
                // none decoded, a new object created below.
                newCustomization.put("public-key-pins", pins);
                if (config == null) {
                    config = new JSONObject();
                }
                config.put("appcustomization", newCustomization);
            } catch (Exception e) {
                break failed;
            }
            int i1 = AppCustomization.stateIndex + 75;
            stateAlt = i1 % 128;
            int i2 = i1 % 2;
            return config;
        }
        int state = AppCustomization.stateIndex;
        int i1 = (state & 0x6b) + (state | 0x6b);
        stateAlt = i1 % 128;
        int i2 = i1 % 2;
        // On a caught failure the configuration is returned as it stands, possibly already partly
        // edited, and publicKeyPins still holds the new pins.
        return config;
    }

    /**
     * Returns the pins' "max-age" as an Integer, or null when there are no pins or the value is
     * missing or not numeric. It never throws for these cases.
     */
    private static Object getMaxAge(Object[] args) {
        Object[] pinsArgs = new Object[1];
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        pinsArgs[0] = rowDimensionRatio;
        int state = AppCustomization.stateIndex;
        int i1 = (state ^ 0x79) + ((state & 0x79) << 1);
        AppCustomization.stateAlt = i1 % 128;
        int i2 = i1 % 2;
        // Same selector as getPublicKeyPins, so this reuses the cached pin object instead of
        // reading the configuration again.
        JSONObject pins = (JSONObject) dispatch(pinsArgs, 1245900998, -1245900994,
                System.identityHashCode(rowDimensionRatio));
        Integer maxAge;
        found: {
            if (pins != null) {
                int i3 = AppCustomization.stateAlt + 77;
                AppCustomization.stateIndex = i3 % 128;
                int i4 = i3 % 2;
                try {
                    if (i4 != 0) {
                        maxAge = pins.getInt("max-age");
                        break found;
                    }
                    // getInt accepts numbers and numeric strings, so 3600 or "3600" both give
                    // 3600. Anything else throws and is caught, yielding null.
                    maxAge = pins.getInt("max-age");
                    int i5 = 32 / 0;
                    break found;
                } catch (Exception e) {
                }
            }
            int state1 = AppCustomization.stateAlt;
            int i3 = ((state1 | 0x63) << 1) - (state1 ^ 0x63);
            AppCustomization.stateIndex = i3 % 128;
            int i4 = i3 % 2;
            maxAge = null;
        }
        int i3 = AppCustomization.stateAlt + 7;
        AppCustomization.stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return maxAge;
    }

    /**
     * Returns the pins' "known-pins" array, or null when there are no pins or the key is absent or
     * not an array.
     */
    private static Object getKnownPins(Object[] args) {
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        int i1 = stateAlt + 89;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        JSONArray knownPins = null;
        if (i2 == 0) {
            JSONObject pins = (JSONObject) dispatch(new Object[]{rowDimensionRatio}, 1245900998, -1245900994,
                    System.identityHashCode(rowDimensionRatio));
            ((Object) null).hashCode();
            throw null;
        }
        JSONObject pins = (JSONObject) dispatch(new Object[]{rowDimensionRatio}, 1245900998, -1245900994,
                System.identityHashCode(rowDimensionRatio));
        int i3;
        if (pins != null) {
            int i4 = stateAlt + 3;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            found: {
                try {
                    if (i5 != 0) {
                        // A lookup failure is caught and returns the still-null knownPins instead
                        // of throwing.
                        knownPins = pins.getJSONArray("known-pins");
                        break found;
                    }
                    pins.getJSONArray("known-pins");
                } catch (Exception e) {
                    int i6 = stateAlt + 57;
                    stateIndex = i6 % 128;
                    int i7 = i6 % 2;
                    return knownPins;
                }
                try {
                    throw null;
                } catch (Exception e) {
                }
                i3 = stateAlt + 57;
                stateIndex = i3 % 128;
                int i6 = i3 % 2;
                return knownPins;
            }
            i3 = stateIndex + 65;
            stateAlt = i3 % 128;
        } else {
            i3 = stateAlt + 57;
            stateIndex = i3 % 128;
        }
        int i4 = i3 % 2;
        return knownPins;
    }

    /**
     * Clears ocrEnabled unconditionally, overriding whatever the legacy-warnings setting chose.
     * The counters are updated but nothing else changes.
     */
    private static Object resetOcr(Object[] args) {
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        int state = AppCustomization.stateAlt;
        int i1 = (state & 0xd) + (state | 0xd);
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        rowDimensionRatio.ocrEnabled = false;
        return null;
    }

    /**
     * Reflects the legacy-warnings setting read at construction, unless disableOcr has cleared it
     * since.
     */
    public final boolean isOcrEnabled() {
        int i1 = stateAlt + 57;
        int i2 = stateIndex = i1 % 128;
        int i3 = i1 % 2;
        boolean enabled = this.ocrEnabled;
        int i4 = i2 + 31;
        stateAlt = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return enabled;
    }

    /**
     * ARGB font color: either the default text color or the parsed "fontcolor".
     */
    public final int getFontColor() {
        int state = AppCustomization.stateIndex;
        int i1 = (state ^ 0x73) + ((state & 0x73) << 1);
        int i2 = i1 % 128;
        stateAlt = i2;
        int i3 = i1 % 2;
        int value = colorValue;
        // (a&k)+(a|k) is a+k, for example with a = 5 and k = 0x4b: 5&75 = 1 and 5|75 = 79, which
        // sum to 80, the same as 5 + 75.
        int i5 = (i2 & 0x4b) + (i2 | 0x4b);
        AppCustomization.stateIndex = i5 % 128;
        int i6 = i5 % 2;
        return value;
    }

    /**
     * Returns the "#RRGGBB" background string: defaultColorHex unless a configured color passed
     * the CommonUtils check.
     */
    public final String getColor() {
        int i1 = stateIndex + 47;
        stateAlt = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return color;
    }

    /**
     * Returns the label, which is never empty once loadConfig has finished: it is either the
     * configured text of at most 50 characters or the resource default. Offline it is the
     * container's label.
     */
    public final String getLabel() {
        int i1 = stateIndex + 9;
        int i2 = i1 % 128;
        stateAlt = i2;
        int i3 = i1 % 2;
        String value = this.label;
        int i4 = (i2 & 0x51) + (i2 | 0x51);
        stateIndex = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 72 / 0;
        }
        return value;
    }

    /**
     * Returns null when contact details are absent, the number is missing, or it failed the
     * pattern.
     */
    public final String getPhoneNumber() {
        int state = AppCustomization.stateAlt;
        int i1 = ((state | 0x57) << 1) - (state ^ 0x57);
        int i2 = i1 % 128;
        stateIndex = i2;
        int i3 = i1 % 2;
        String value = this.phoneNumber;
        int i4 = (i2 ^ 0x29) + ((i2 & 0x29) << 1);
        AppCustomization.stateAlt = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Returns websiteUrl, which is null unless the website passed ValidationPatterns.WEBSITE with
     * the 1024 bound.
     */
    private static Object getWebsiteUrl(Object[] args) {
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        int i1 = stateAlt + 59;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        String websiteUrl = rowDimensionRatio.websiteUrl;
        if (i2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return websiteUrl;
    }

    /**
     * Returns the DiagnosticReport built by parseEmail, or null when no valid address was
     * configured.
     */
    public final DiagnosticReport getEmailContact() {
        int i1 = stateAlt + 83;
        stateIndex = i1 % 128;
        if (i1 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return pivotCandidate;
    }

    /**
     * Returns the "deviceid" flag boxed as Boolean, so isDeviceIdEnabled can unbox it after the
     * dispatch call.
     */
    private static Object getDeviceIdEnabled(Object[] args) {
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        int i1 = stateAlt + 107;
        int i2 = stateIndex = i1 % 128;
        int i3 = i1 % 2;
        boolean enabled = rowDimensionRatio.deviceIdEnabled;
        int i4 = i2 + 85;
        stateAlt = i4 % 128;
        int i5 = i4 % 2;
        return enabled;
    }

    /**
     * Returns the "devicesn" flag boxed. This is also what dispatch runs for any selector outside
     * 1 through 13.
     */
    private static Object getDeviceSnEnabled(Object[] args) {
        AppCustomization rowDimensionRatio = (AppCustomization) args[0];
        int i1 = stateIndex + 67;
        int i2 = i1 % 128;
        stateAlt = i2;
        int i3 = i1 % 2;
        boolean enabled = rowDimensionRatio.deviceSnEnabled;
        if (i3 != 0) {
            throw null;
        }
        int i4 = ((i2 | 0x2f) << 1) - (i2 ^ 0x2f);
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
        return enabled;
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show up in later calls and
     * affect the emptiness check in parseOcrFields.
     */
    public final List<OcraField> getOcraFields() {
        int state = AppCustomization.stateAlt;
        int i1 = ((state | 0x4d) << 1) - (state ^ 0x4d);
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        List<OcraField> list = fields;
        int i3 = (state ^ 0x45) + ((state & 0x45) << 1);
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return list;
    }

    /**
     * Returns the custom logo if accepted, otherwise defaultLogo. Before loadConfig has run it can
     * be null.
     */
    public final Bitmap getLogo() {
        int state = AppCustomization.stateAlt;
        int i1 = (state ^ 0x4f) + ((state & 0x4f) << 1);
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
        Bitmap bitmap = logo;
        int i3 = state + 35;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
        return bitmap;
    }

    /**
     * Returns the "ocraallowscan" flag, false when it is absent or when an earlier failure in
     * loadConfig skipped it.
     */
    public final boolean isOcrAllowScan() {
        int state = AppCustomization.stateIndex;
        int i1 = ((state | 0x4b) << 1) - (state ^ 0x4b);
        stateAlt = i1 % 128;
        if (i1 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        boolean allowed = ocrAllowScan;
        int i2 = (state ^ 0x25) + ((state & 0x25) << 1);
        stateAlt = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 33 / 0;
        }
        return allowed;
    }

    /**
     * Routes through dispatch with this instance in args[0], and nothing is returned. Once it
     * runs, isOcrEnabled reports false until the object is rebuilt.
     */
    public final void disableOcr() {
        dispatch(new Object[]{this}, 1930493056, -1930493048, System.identityHashCode(this));
    }

    /**
     * The handler returns a boxed Boolean, which is unboxed here; the other public wrappers below
     * cast their results the same way.
     */
    public final boolean isDeviceSnEnabled() {
        return (Boolean) dispatch(new Object[]{this}, 916206958, -916206958, System.identityHashCode(this));
    }

    public final boolean isDeviceIdEnabled() {
        return (Boolean) dispatch(new Object[]{this}, -1541026099, 1541026108, System.identityHashCode(this));
    }

    /**
     * Returns the validated website, or null.
     */
    public final String getWebsite() {
        return (String) dispatch(new Object[]{this}, 116796713, -116796708, System.identityHashCode(this));
    }

    /**
     * Null means there are no pins or no usable max-age, so callers must check for null before
     * unboxing.
     */
    public final Integer getPinsMaxAge() {
        return (Integer) dispatch(new Object[]{this}, -866141663, 866141666, System.identityHashCode(this));
    }

    /**
     * Returns the known-pins array from the current pins, which reflect any earlier
     * updatePublicKeyPins call.
     */
    public final JSONArray getPins() {
        return (JSONArray) dispatch(new Object[]{this}, -2018148232, 2018148239, System.identityHashCode(this));
    }

    /**
     * Passes the new pins as args[1]. The returned object is the cached configuration edited in
     * place, or a freshly built one when none decoded.
     */
    public final JSONObject updatePublicKeyPins(JSONObject pins) {
        return (JSONObject) dispatch(new Object[]{this, pins}, -2102111435, 2102111447,
                System.identityHashCode(this));
    }

    /**
     * Same selector as the constructor's second loader call.
     */
    private void loadOcrFields() {
        dispatch(new Object[]{this}, -1883795403, 1883795413, System.identityHashCode(this));
    }

    /**
     * Same selector as the constructor's version-gated call.
     */
    private void loadLegacyWarnings() {
        dispatch(new Object[]{this}, -1871221625, 1871221638, System.identityHashCode(this));
    }

    /**
     * Same selector as the constructor's first loader call.
     */
    private void loadUiConfig() {
        dispatch(new Object[]{this}, 1811884315, -1811884314, System.identityHashCode(this));
    }

    /**
     * Same selector as the constructor's third loader call.
     */
    private void loadContactDetails() {
        dispatch(new Object[]{this}, -1583606142, 1583606144, System.identityHashCode(this));
    }

    /**
     * Same selector as the constructor's fourth loader call.
     */
    private void loadCustomizationId() {
        dispatch(new Object[]{this}, -1793089059, 1793089065, System.identityHashCode(this));
    }

    /**
     * Reads a key with the same selector arguments loadConfig uses for "fontcolor", "color",
     * "label" and "bitmap", passing the object and the name in args.
     */
    private static String readValue(JSONObject json, String name) {
        return (String) dispatch(new Object[]{json, name}, -1209817936, 1209817947, (int) System.currentTimeMillis());
    }

    /**
     * Same selector as the calls in getMaxAge and getKnownPins, so all three share the cached pin
     * lookup.
     */
    private JSONObject getPublicKeyPins() {
        return (JSONObject) dispatch(new Object[]{this}, 1245900998, -1245900994, System.identityHashCode(this));
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so this unchecked cast lets a
        // checked JSONException leave without being declared or wrapped. Declaring
        // RuntimeException as the return type lets callers write "throw rethrow(e)", which ends
        // the path as far as the compiler is concerned.
        throw (T) thrown;
    }
}
