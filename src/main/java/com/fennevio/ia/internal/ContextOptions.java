/*
 * Holds an Android Context and an enabled flag, and its static helper turns the first
 * "authentication" entry of a JSON response into an AuthenticationResult; loading the class
 * registers it with ClassRegistry.
 */
package com.fennevio.ia.internal;

import android.content.Context;

public class ContextOptions {
    static {
        ClassRegistry.register(ContextOptions.class);
    }

    // Reads the first entry of the "authentication" list, or returns null when there is none
    public static AuthenticationResult parseAuthentication(JsonMap response) {
        AuthenticationResult result;
        result = null;
        // The response is prepared before any key is read.
        response.prepare();

        JsonList authentications = (JsonList)response.get("authentication");
        if(authentications != null) {
            // Elements are converted first, so the first entry can then be cast to JsonMap.
            JsonList.convert(authentications, ElementConverters.DEFAULT);
            // An empty list yields null, just like a missing key.
            if(authentications.size() > 0) {
                JsonMap first = (JsonMap)authentications.get(0);
                AuthenticationResult firstResult = new AuthenticationResult();
                String outcome = (String)first.get("outcome");

                Number bioClass = JsonValues.getLong(first, "bioclass");
                Long ruleId = JsonValues.getLong(first, "ruleid");

                firstResult.outcome = outcome;
                firstResult.bioClass = bioClass.longValue();
                firstResult.ruleId = ruleId;
                result = firstResult;
            }
        }
        return result;
    }
    public Context context;
    public boolean enabled;

    public ContextOptions(Context context1, boolean flag) {
        context = context1;
        enabled = flag;
    }
}
