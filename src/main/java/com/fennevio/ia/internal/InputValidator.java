package com.fennevio.ia.internal;

import java.util.regex.Pattern;

/**
 * Checks a text value against a length range and a regular expression (see ValidationPatterns).
 */
public class InputValidator {
    public static final AppLogger LOGGER = AppLoggers.getLogger(InputValidator.class);

    /**
     * @param emptyAllowed when true, a null or empty value is accepted whatever the bounds
     */
    public void validate(String value, String pattern, int minLength, int maxLength, boolean emptyAllowed)
            throws ValidationException {
        if (value == null || value.isEmpty()) {
            if (emptyAllowed || minLength <= 0) {
                return;
            }
            throw new ValidationException("value is empty");
        }
        if (value.length() < minLength || value.length() > maxLength) {
            throw new ValidationException("value length " + value.length() + " is outside " + minLength + ".." + maxLength);
        }
        if (!Pattern.compile(pattern).matcher(value).matches()) {
            throw new ValidationException("value does not match the expected format");
        }
    }
}
