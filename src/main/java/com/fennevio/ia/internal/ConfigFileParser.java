/*
 * Reads a JSON file at a path, finds the object under apps for the current app's key, and copies
 * its values into a ReferralClient's install parameters. Campaign and partner values go through
 * setInstallParam only when PreferenceStore has no saved value for that key. Every other value,
 * and a campaign or partner that already has a saved value, is put straight into the client's
 * preferences installParams as a string. A read or top-level parse failure ends run without
 * storing anything.
 */
package com.fennevio.ia.internal;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigFileParser implements Runnable {
    private String path;
    private ReferralClient client;
    private Context appContext;

    ConfigFileParser(String str, ReferralClient referralClient, Context context) {
        this.path = str;
        this.client = referralClient;
        this.appContext = context;
    }

    @Override
    public final void run() {
        try {
            StringBuilder sb = new StringBuilder();
            File file = new File(this.path);
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // Lines are joined without newline characters. Line breaks in JSON are only
                // whitespace between tokens, so parsing is unaffected.
                sb.append(readLine);
            }
            bufferedReader.close();
            JSONObject jSONObject = new JSONObject(sb.toString().trim());
            if (TextUtils.isEmpty(jSONObject.toString())) {
                throw new FileNotFoundException();
            }
            ReferralClient referralClient = this.client;
            Context context = this.appContext;
            // Only the top-level apps key is acted on; every other top-level key is passed over.
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String str = (String) keys.next();
                try {
                    // JSONObject.get throws JSONException for a missing key. So an apps object
                    // without this app's key is skipped by the catch below, not by the null test.
                    if (str.equals("apps") && (jSONObject.get(str) instanceof JSONObject)
                            && jSONObject.getJSONObject(str).get(AppInfo.getAppKey(context)) != null) {
                        JSONObject jSONObject2 = jSONObject.getJSONObject(str).getJSONObject(AppInfo.getAppKey(context));
                        Iterator keys2 = jSONObject2.keys();
                        while (keys2.hasNext()) {
                            String str2 = (String) keys2.next();
                            if (str2.equals(KeyDefinitions.JsonKey.campaign.key)) {
                                // The shared PreferenceStore is created on first use with this
                                // context.
                                if (PreferenceStore.instance == null) {
                                    PreferenceStore.instance = new PreferenceStore(context);
                                }
                                // Example: with no saved campaign, the value goes to
                                // setInstallParam and continue skips the generic put. With a saved
                                // campaign, control falls through to the put at the end of the
                                // loop.
                                if (TextUtils.isEmpty(PreferenceStore.instance.getString(KeyDefinitions.JsonKey.campaign.key))) {
                                    referralClient.setInstallParam(KeyDefinitions.JsonKey.campaign.key, jSONObject2.get(str2).toString());
                                    continue;
                                }
                            }
                            if (str2.equals(KeyDefinitions.JsonKey.partner.key)) {
                                if (PreferenceStore.instance == null) {
                                    PreferenceStore.instance = new PreferenceStore(context);
                                }
                                if (TextUtils.isEmpty(PreferenceStore.instance.getString(KeyDefinitions.JsonKey.partner.key))) {
                                    referralClient.setInstallParam(KeyDefinitions.JsonKey.partner.key, jSONObject2.get(str2).toString());
                                    continue;
                                }
                            }
                            // Numbers, booleans and nested objects are stored as their toString
                            // text.
                            String obj = jSONObject2.get(str2).toString();
                            PreferenceStore store = referralClient.preferences;
                            if (str2 != null) {
                                if (store.installParams.has(str2) && obj == null) {
                                    store.installParams.remove(str2);
                                }
                                try {
                                    // put replaces any earlier value under the same key. A
                                    // JSONException here is ignored so the loop moves on to the
                                    // next key.
                                    store.installParams.put(str2, obj);
                                } catch (JSONException unused) {
                                }
                            }
                        }
                    }
                } catch (JSONException unused2) {
                }
            }
        } catch (IOException | JSONException e) {
            return;
        }
    }
}
