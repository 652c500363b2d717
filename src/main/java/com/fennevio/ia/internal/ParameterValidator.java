/*
 * Runs static checks on operation inputs and turns failures from the given InputValidator into the
 * service's parameter exceptions, labelled with the parameter's name. Values are copied into
 * SecureString instances, and the copies are overwritten with zero characters in finally blocks
 * once they have been checked. Length limits start at a shared maximum, two parameter ids get
 * wider maxima, and a per-id ParameterRule overrides all of them when one can be built.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.service.beans.ConnectionConfiguration;
import com.fennevio.ia.service.beans.Identifier;
import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.InvalidParameterException;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Helper class to check the parameters used in the operations.
 *
 */
public class ParameterValidator {

	private static final AppLogger LOG = AppLoggers.getLogger(ParameterValidator.class);

	/*
	 * Parameter length constraints
	 */
	private static int DEFAULT_LENGTH = 128;
	/**
	 * These are the maximum lengths that validateParameters uses for serverSubjectDn and pushid,
	 * matched without regard to case, before any ParameterRule replaces them.
	 */
	private static int SUBJECT_DN_LENGTH = 999999;
	private static int PUSH_ID_LENGTH = 2048;

	/**
	 * A null or empty value passes without any check. Otherwise the length of a copy is checked,
	 * and a ValidationException is reported as InvalidParameterException carrying the label.
	 */
	public static void checkChars(InputValidator validator, String label, char[] chars, int minsize, int maxsize) throws InvalidParameterException {
		getKeyFramePosition.isEmptyValue((Object) chars);
		if (chars != null && !getKeyFramePosition.isEmptyValue((Object) chars)) {
			SecureString value = new SecureString(chars);
			try {
				validator.checkLength(value, minsize, maxsize);
			} catch (ValidationException e) {
				throw new InvalidParameterException(new Parameter(label, null),
                        label + " is not valid " + e.toString());
			}finally{
				// Overwrites the copy rather than the caller's array, because SecureString copies
				// its input, and this runs whether the check passed or failed.
				Arrays.fill(value.chars, '\0');
			}
		}
	}

	/**
	 * values must not be null. Any failure from checkAllowed becomes an
	 * UnsupportedParameterException that carries its message.
	 */
	public static void checkValues(InputValidator validator, String label, String[] values) throws UnsupportedParameterException{
		List<CharSequence> list = new Vector<>(values.length);
		for (String string : values) {
			list.add(string);
		}
		try {
			validator.checkAllowed(label, list);
		} catch (Throwable e) {
			throw new UnsupportedParameterException(new Parameter(label,null), e.getMessage());
		}
	}


	/**
	 *
	 * @param parameters                    - the parameters to check
	 * @param charAllowlist                 - allowlist passed to the check of each parameter id
	 * @param expectedParameterNames        - mandatory list of parameter names
	 * @param listAllowlist                 - ids of parameters whose value may be empty
	 * @param empty                         - set to true if it's acceptable if params is empty.
	 *                                        If true, an exception NOT raise if the parameter
	 *                                        in fact is empty.
	 * @throws InvalidParameterException
     *@throws MissingParameterException
	 */
	public static void validateParameters(InputValidator validator, Parameter[] parameters,
			List<CharSequence> charAllowlist, List<CharSequence> expectedParameterNames, List<CharSequence> listAllowlist, boolean empty) throws InvalidParameterException, MissingParameterException {

		// An empty parameter array is rejected only when empty is false; when empty is true, the
		// loops below find nothing to check.
		if(getKeyFramePosition.isEmptyValue(parameters) && !empty) {
			throw new MissingParameterException(
					new Parameter("Parameter[]",null), "Parameters expected");
		}

		if(expectedParameterNames != null){
			// Each expected name must exactly match, case-sensitively, the id of some non-null
			// parameter. The first name that is not found stops validation with
			// MissingParameterException.
			for(CharSequence name:expectedParameterNames){
				boolean found = false;
				String paramId = name.toString();
				for(int i = 0; parameters != null && i < parameters.length; i++){
					Parameter parameter = parameters[i];
					if(parameter != null){
						String pid = parameter.getId();
						if(paramId.equals(pid)){
							found = true;
							break;
						}
					}
				}
				if(!found){
					throw new MissingParameterException(
							new Parameter(paramId,null),paramId + " Parameter is required");
				}
			}
		}

		// Null entries are skipped. For every other parameter, any failure inside the try,
		// including the allowlist check of its id, is rethrown as InvalidParameterException for
		// that parameter.
		for(int i = 0; parameters != null && i < parameters.length; i++){
			SecureString value = null;
			try {
				Parameter parameter = parameters[i];
				if(parameter != null){
					value = new SecureString(parameter.getValue());
					validator.checkAllowed(parameters[i].getId(), charAllowlist);
					boolean isEmptyAllowed = empty;
					// An id listed in listAllowlist lets that parameter be empty even when empty
					// is false.
					if(!empty && listAllowlist != null && listAllowlist.contains(parameters[i].getId())){
						isEmptyAllowed = true;
						if(LOG.isDebugEnabled()){
                            parameters[i].getId();
						}
					}
					String allowed = AllowedCharacters.DEFAULT;
					int minLength = 1;
					int maxLength = DEFAULT_LENGTH;
					// Example: an id of PushId gets a maximum of 2048 instead of 128, keeping a
					// minimum of 1 and the default character set.
					if (parameters[i].getId().equalsIgnoreCase("serverSubjectDn")) {
						maxLength = SUBJECT_DN_LENGTH;
					} else if (parameters[i].getId().equalsIgnoreCase("pushid")) {
						maxLength = PUSH_ID_LENGTH;
					}
					// If a ParameterRule can be built for the id, its minimum, maximum and
					// character set replace everything chosen above. If its construction throws,
					// those values stay as they are.
					try {
						ParameterRule cksr = new ParameterRule(parameters[i].getId());
						minLength = cksr.minLength;
						maxLength = cksr.maxLength;
						allowed = cksr.allowedChars;
					} catch (Throwable e1) {
						e1.getMessage();
					}

					validator.checkValue(value, allowed, minLength, maxLength, isEmptyAllowed);
				}
			} catch (Throwable e) {
                parameters[i].getId();
				throw new InvalidParameterException(
						parameters[i],e.getMessage());
			}finally {
				if(value != null)Arrays.fill(value.chars, '\0');
			}
		}
	}

	/**
	 *
	 * @param validator
	 * @param label
	 * @param chars
	 * @param charAllowlist      - list of allowed characters
	 * @param minlength
	 * @param maxlength
	 * @param isEmptyAllowed
	 * @throws InvalidParameterException
     * @throws MissingParameterException
	 */
	public static void validateValue(InputValidator validator, String label, char[] chars,
			String charAllowlist, int minlength, int maxlength, boolean isEmptyAllowed)
					throws InvalidParameterException, MissingParameterException {
		SecureString value = null;
		// A null or empty value is rejected unless isEmptyAllowed is true; otherwise the check
		// runs on a copy that is zeroed afterwards.
		if(getKeyFramePosition.isEmptyValue((Object) chars)&& !isEmptyAllowed) {
			throw new MissingParameterException(
					new Parameter(label,null),label + " parameter expected");
		}
		SecureString copyValue = new SecureString(chars);
		try {
			value = new SecureString(chars);
			validator.checkValue(value, charAllowlist, minlength, maxlength, isEmptyAllowed);
		}catch(ValidationException ce) {
			throw new InvalidParameterException(new Parameter(label,null),label + " is not valid : " + ce.toString());
		}finally {
			Arrays.fill(value.chars, '\0');
		}

	}

	/**
	 *
	 * @param parameterName - the name of parameter being checked, used for exception message
	 * @param parameterValue - the value of parameter being checked
	 * @param min - the minimum allowed value
	 * @param max - the maximum allowed value
	 * @throws InvalidParameterException
     * @throws MissingParameterException
	 */
	public static void checkRange(String parameterName, char[] parameterValue, String min, String max) throws InvalidParameterException, MissingParameterException
	{
		if(getKeyFramePosition.isEmptyValue((Object) parameterValue))
		{
			throw new MissingParameterException(
					new Parameter(parameterName,null),parameterName + " parameter expected");
		}
		// Validate numeric range
		try
		{
			// The bounds and the value are parsed as BigInteger, so numbers of any size compare
			// exactly and both bounds are inclusive. With min 1 and max 10, a value of 10 passes
			// and 11 exceeds the maximum.
			BigInteger b_max = new BigInteger(max);
			BigInteger b_min = new BigInteger(min);
			BigInteger b_value = new BigInteger(String.valueOf(parameterValue));

			if (b_value.compareTo(b_max) > 0)
			{
				throw new InvalidParameterException(
						new Parameter(parameterName,null),parameterName + " exceeds maximum value");
			}
			else if (b_value.compareTo(b_min) < 0)
			{
				throw new InvalidParameterException(
						new Parameter(parameterName,null),parameterName + " does not meet minimum value");
			}
		}
		catch (InvalidParameterException e)
		{
			// Passes the range errors above through unchanged, so the catch below does not wrap
			// them again.
			throw e;
		}
		catch (Throwable e)
		{
			// Any parse failure, such as the value 12a or a bound that is not numeric, is reported
			// as the value not being a valid long.
			e.getMessage();
			throw new InvalidParameterException(
					new Parameter(parameterName,null),parameterName + " is not a valid long");
		}
	}

	
	public static void checkStrings(InputValidator validator, String fieldName, List<CharSequence> charAllowlist)throws UnsupportedParameterException {
		try {
			validator.checkAllowed(fieldName, charAllowlist);
		} catch (Throwable e) {
			throw new UnsupportedParameterException(
					new Parameter(fieldName,null),e.getMessage());
		}
	}

	public static void checkIdentifier(InputValidator validator, Identifier value) throws InvalidIdentifierException, MissingParameterException{
		// A null identifier counts as missing. Otherwise its id goes through the length check with
		// bounds 1 and 128, and any failure becomes InvalidIdentifierException.
		if(value == null){
			throw new MissingParameterException(
					new Parameter("Id",null),"Id is expected");
		}
		try {
			validator.checkLength(value.getId(), 1, 128);
		} catch (Throwable e) {
			throw new InvalidIdentifierException(value,e.getMessage());
		}
	}


	/**
	 * Verify configuration values are within expected ranges
	 * @param configuration
	 */
	public static void validateConfiguration(ConnectionConfiguration configuration)
	{
		try {
			if(configuration == null) {
				return;
			}
			// A null configuration returned above without checks. Both ends of each range are
			// inclusive: a timeout of 0 or 3600 passes and 3601 fails, and retry accepts 0 through
			// 100.
			if(configuration.timeout < 0 || configuration.timeout > 3600)
			{
				throw new InvalidParameterException(
						new Parameter("timeout",null),"Timeout must be in range 0 (infinite) to 3600 seconds");
			}
			if(configuration.retry < 0 || configuration.retry > 100)
			{
				throw new InvalidParameterException(
						new Parameter("retry",null),"Number of retries must be in range 0 (no retry) to 100");
			}
		} catch (Throwable e) {
			// Lets the checked InvalidParameterException escape although the method declares no
			// exceptions. The throw keyword only satisfies the compiler, since sneakyThrow never
			// returns.
			throw sneakyThrow(e);
		}
	}

	// rethrows the given exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
