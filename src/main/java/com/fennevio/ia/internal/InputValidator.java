package com.fennevio.ia.internal;

import java.util.List;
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

    /**
     * Checks a value without copying it into a String: null or empty passes when emptyAllowed,
     * otherwise the length must lie in minLength..maxLength and the whole value match pattern.
     */
    public void checkValue(CharSequence value, String pattern, int minLength, int maxLength, boolean emptyAllowed)
            throws ValidationException {
        if (value == null || value.length() == 0) {
            if (emptyAllowed) {
                return;
            }
            throw new ValidationException("value is empty");
        }
        checkLength(value, minLength, maxLength);
        if (!Pattern.compile(pattern).matcher(value).matches()) {
            throw new ValidationException("value does not match the expected format");
        }
    }

    public void checkLength(CharSequence value, int minLength, int maxLength) throws ValidationException {
        int length = (value == null) ? 0 : value.length();
        if (length < minLength || length > maxLength) {
            throw new ValidationException("value length " + length + " is outside " + minLength + ".." + maxLength);
        }
    }

    /**
     * The value must equal one of the allowed values.
     */
    public void checkAllowed(String value, List<CharSequence> allowed) throws ValidationException {
        if (allowed != null && value != null) {
            for (CharSequence candidate : allowed) {
                if (candidate != null && value.contentEquals(candidate)) {
                    return;
                }
            }
        }
        throw new ValidationException(value + " is not allowed");
    }
}
