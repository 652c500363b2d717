/*
 * Generates counter-based one-time passwords: configured attributes fill an HOTPParameters object,
 * and getOTP turns the stored counter and secret key into a numeric code. The constructor runs
 * applyAttributes on the configuration, so hotpParameters exists before getOTP reads it. getOTP
 * unlocks the credentials with the password, encodes the stored counter as eight bytes, hashes
 * them with HMAC-SHA-1 through hmac, and hands the hash to write for truncation and zero-padding.
 * It then stores the counter plus one in a storage transaction and returns the code, wiping the
 * key, hash and credential secrets on the way out. Key-source failures are translated into the
 * service exception types.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import com.fennevio.ia.service.beans.Parameter;
import com.fennevio.ia.service.exception.AuthenticationException;
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException;
import com.fennevio.ia.service.exception.InternalException;
import com.fennevio.ia.service.exception.InvalidParameterException;
import com.fennevio.ia.service.exception.PasswordExpiredException;
import com.fennevio.ia.service.exception.PasswordRequiredException;
import com.fennevio.ia.service.otp.parameters.AlgorithmParameters;
import com.fennevio.ia.service.otp.parameters.HOTPParameters;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Date;

/**
 * This class is responsible for functionalities of HOTP
 */
public class HotpAlgorithm extends BaseOtp {

	/** Holds HOTP parameters */
	private HOTPParameters hotpParameters;

	static {
		// Runs once, when the class is first initialised.
		ClassRegistry.register(HotpAlgorithm.class);
	}

	@Override
	public void applyAttributes(Attribute[] attributes) {
		// The parameters object is created even when no attributes are given, so
		// getAlgorithmParameters and getOTP always have one after construction.
		if (hotpParameters == null) {
			hotpParameters = new HOTPParameters();
		}
		if (attributes == null) {
			return;
		}

		// Names match case-insensitively, and the attribute names must be spelled exactly as
		// written here. Unknown names are skipped. A repeated name overwrites the value set by the
		// earlier one.
		for (int index = 0; index < attributes.length; ++index) {
			Attribute currentAttribute = attributes[index];
			if (currentAttribute.name.equalsIgnoreCase("StandardVersion")) {
				Long standardVersion = (Long) Attributes.valueOf(
						currentAttribute);
				hotpParameters.setStandardVersion(standardVersion.intValue());
			} else if (currentAttribute.name.equalsIgnoreCase("Counter")) {
				// A counter may be stored either as a Long or as decimal characters. Text that is
				// not a valid long makes Long.parseLong throw NumberFormatException.
				if (currentAttribute.type.equalsIgnoreCase("long")) {
					hotpParameters.setCounter(((Long) Attributes.valueOf(
							currentAttribute)).longValue());
				} else {
					char[] chars = (char[]) Attributes.valueOf(
							currentAttribute);
					hotpParameters.setCounter(Long.parseLong(String
							.valueOf(chars)));
				}
			} else if (currentAttribute.name
					.equalsIgnoreCase("AddCheckSum")) {
				char[] chars = (char[]) Attributes.valueOf(
						currentAttribute);
				// Boolean.valueOf on the text yields true only for "true" in any letter case; any
				// other text turns the checksum off.
				hotpParameters.useCheckSum(Boolean.valueOf(String
						.valueOf(chars)));
			} else if (currentAttribute.name.equalsIgnoreCase("CodeDigits")) {
				Long codeDigits = (Long) Attributes.valueOf(currentAttribute);
				hotpParameters.setCodeDigits(codeDigits.intValue());
			} else if (currentAttribute.name.equalsIgnoreCase("TrucationOffset")) {
				Long TrucationOffset = (Long) Attributes.valueOf(
						currentAttribute);
				hotpParameters.setTruncationOffsets(TrucationOffset.intValue());
			} else if (currentAttribute.name.equalsIgnoreCase("MACAlgo")) {
				char[] chars = (char[]) Attributes.valueOf(
						currentAttribute);
				hotpParameters.setMACAlgo(String.valueOf(chars));
			} else if (currentAttribute.name.equalsIgnoreCase("OTPAuthenticationModes")) {
				hotpParameters
						.setModes(parseModes((char[]) Attributes.valueOf(currentAttribute)));
			}
		}
	}

	@Override
	public char[] getOTP(char[] password)throws AuthenticationException, FingerprintAuthenticationRequiredException, InternalException, PasswordExpiredException, PasswordRequiredException {
		OtpState state = null;
		CredentialsSource credentials = null;
		byte[] secretKey = null;
		try {
			// The password unlocks the key source; the resulting state and credentials are
			// released in the finally block.
			state = createState(password);
			credentials = loadCredentials(state);
			if (credentials != null) {
				if (credentials.secretKey != null) {
					secretKey = credentials.secretKey.getEncoded();
				}
			}
			long counter;
			// The counter used is the one stored with the credentials, not the one from
			// configuration. It is parsed with the same two-format rule as in applyAttributes.
			Attribute counterAttribute = Attributes
					.find(credentials.getAttributes(), "Counter");
			if (counterAttribute.type.equalsIgnoreCase("long")) {
				counter = ((Long) Attributes.valueOf(counterAttribute))
						.longValue();
			} else {
				counter = Long.parseLong(String
						.valueOf((char[]) Attributes
								.valueOf(counterAttribute)));
			}
			// Copying the stored counter into the parameters lets getAlgorithmParameters report
			// the counter this code was built from.
			hotpParameters.setCounter(counter);
			int codeDigits = hotpParameters.getCodeDigits();
			boolean addCheckSum = hotpParameters.isCheckSumUsed();
			int truncOffsets = hotpParameters.getTruncationOffsets();

			// The 0 to 8 range is checked here, before write uses codeDigits as an index into
			// POWERS_OF_TEN.
			if (codeDigits < 0 || codeDigits > 8) {
				throw new InvalidParameterException(new Parameter(
						"codeDigits", String.valueOf(codeDigits)
								.toCharArray()),
						"OTP length must be in range 0 to 8"); //$NON-NLS-1$
			}
			// Writes the counter big-endian from the last byte backwards. For example, counter 258
			// becomes 00 00 00 00 00 00 01 02. Negative counters yield their two's-complement
			// bytes.
			byte[] counterArray = new byte[8];
			long value = counter;
			for (int index = counterArray.length - 1; index >= 0; --index) {
				counterArray[index] = (byte) (value & 0xFF);
				value >>= 8;
			}

			byte[] hash = hmac(secretKey, counterArray);
			char[] hotp = write(hash, codeDigits, truncOffsets,
					addCheckSum);

			// The hash is wiped once the code digits have been derived from it.
			Arrays.fill(hash, (byte) 0);
			// The next counter is written back and committed before the OTP is returned; if storing
			// fails, no OTP is returned.
			Transaction trans = CredentialStorage.beginTransaction(storageName,
					keySource);
			// The next counter is stored as decimal characters rather than a Long. At
			// Long.MAX_VALUE, counter + 1 wraps to Long.MIN_VALUE.
			Attribute counterVal = Attributes
					.create("Counter", Long.toString(counter + 1)
							.toCharArray());
			credentials.setAttributes(Attributes.put(
					credentials.getAttributes(), counterVal));
			trans.commit(credentials);
			return hotp;
		} catch (OtpKeySource.KeyAuthenticationException afe) {
			throw new AuthenticationException(afe.getMessage(), afe.reason);
		} catch (OtpKeySource.ExpiredPasswordException pee) {
			// Wrapping the expiry time in a Date and calling getTime passes through the same
			// millisecond value.
			throw new PasswordExpiredException(pee.getMessage(),
					new Date(pee.expiryTime).getTime());
		} catch (OtpKeySource.InternalFailureException ife) {
			throw new InternalException(ife.getMessage());
		}catch (OtpKeySource.UserAuthRequiredException fpre) {
			throw new FingerprintAuthenticationRequiredException(fpre.getMessage());
		}catch (OtpKeySource.MissingPasswordException pme) {
			throw new PasswordRequiredException(pme.getMessage());
		} catch (Exception e) {
			throw new InternalException(e.getMessage());
		} finally {
			// Runs on success and on every failure, so key bytes, unlock state and credential
			// secrets are cleared after each call.
			if (secretKey != null) {
				Arrays.fill(secretKey, (byte) 0);
			}
			if (state != null) {
				state.clearState();
			}
			if (credentials != null) {
				credentials.clearSecret();
			}
		}
	}

	@Override
	public String getVersion() {
		return "v1";
	}

	@Override
	public String getStandardVersion() {
		return "RFC4226";
	}

	@Override
	public String getName() {
		return "HOTP";
	}

	@Override
	public AlgorithmParameters getAlgorithmParameters() {
		return hotpParameters;
	}

	/**
	 * Calculates HOTP value from HMAC values
	 *
	 * @param hmac
	 *            HMAC value used for calculating OTP value
	 * @param codeDigits
	 *            length of the OTP value
	 * @param offsets
	 *            Offsets used for calculating OTP
	 * @param addCheckSum
	 *            <code>true</code> if checksum need to added to OTP else
	 *            <code>false</code>
	 * @return calculated OTP value
	 */
	protected static char[] write(byte[] hmac, int codeDigits, int offsets,
			boolean addCheckSum) {
		// When a checksum is added, the output is one character longer than codeDigits.
		int length = codeDigits;
		if (addCheckSum) {
			length++;
		}

		byte last = hmac[hmac.length - 1];
		final int off;
		// An offset outside 0 to hmac.length - 5 falls back to dynamic truncation from the low
		// four bits of the last byte. For a 20-byte SHA-1 hash, a last byte of 0x5A gives off =
		// 10, and off + 3 never passes index 18.
		if (offsets < 0 || offsets >= hmac.length - 4) {
			off = last & 0x0F;
		} else {
			off = offsets;
		}

		int binary;
		{
			// These byte-to-int conversions sign-extend. The 0xFF masks remove that, and 0x7F on
			// b1 clears the top bit so the result is a non-negative 31-bit value. For example,
			// bytes 81 00 00 2A give 0x0100002A = 16777258.
			int b1 = hmac[off];
			int b2 = hmac[off + 1];
			int b3 = hmac[off + 2];
			int b4 = hmac[off + 3];
			binary = ((b1 & 0x7F) << 24) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 8) | (b4 & 0xFF);
		}

		int modulus = POWERS_OF_TEN[codeDigits];
		int code = binary % modulus;

		if (addCheckSum) {
			// Shifts the code one decimal place and appends the checksum digit. For example, 42
			// becomes 420 plus that digit.
			code = (code * 10) + OcraUtils.checksum(code, codeDigits);
		}

		char[] temp = Integer.toString(code).toCharArray();
		// Left-pads with zeros. For example, code 42 with length 6: delta is 4, so indexes 0 to 3
		// get '0', then index 4 takes temp[0] = '4' and index 5 takes temp[1] = '2', giving
		// "000042".
		if (temp.length < length) {
			int delta = length - temp.length;
			char[] otp = new char[length];
			for (int index = 0; index < length; ++index) {
				if (delta > 0) {
					otp[index] = '0';
					--delta;
				} else {
					otp[index] = temp[(index - (length - temp.length))];
				}
			}
			// The unpadded copy is blanked before being replaced, so its digits do not stay in
			// memory.
			Arrays.fill(temp, ' ');
			temp = otp;
		}

		return temp;
	}

	/** Returns HMAC-SHA-1 hash value */
	private static byte[] hmac(byte[] key, byte[] value) throws NoSuchAlgorithmException {
		try {
			// The standard JCA name is tried first, and "HMAC-SHA-1" is the fallback. If both
			// names are unavailable, NoSuchAlgorithmException reaches getOTP.
			return OcraUtils.hmac("HmacSHA1", key, value);
		} catch (NoSuchAlgorithmException e) {
			return OcraUtils.hmac("HMAC-SHA-1", key, value);
		}
	}

	/**
	 * Creates the HOTP algorithm and applies its configured attributes
	 */
	public HotpAlgorithm(Context appContext, String userName,
			OtpKeySource keySource) {
		// The base class must be initialised first, because getConfiguration is read from it.
		super(appContext, userName, keySource);

		applyAttributes(getConfiguration());
	}
}
