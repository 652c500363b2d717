package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.Parameter;

/**
 * Describes parameters for the debug log by name and type; values stay out.
 */
public final class ParameterLogger {
    private ParameterLogger() {
    }

    public static String dump(Parameter[] parameters) {
        if (parameters == null) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < parameters.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(parameters[i] == null ? "null" : parameters[i].name + ":" + parameters[i].type);
        }
        return sb.append(']').toString();
    }
}
