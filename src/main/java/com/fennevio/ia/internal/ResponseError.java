package com.fennevio.ia.internal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.jcip.annotations.Immutable;

/**
 * HTTP error response.
 * 
 */
@Immutable
public final class ResponseError extends Response implements Responses.ErrorResponse {


	static {
		Set standardErrors = new HashSet<>();
		standardErrors.add(StandardErrors.FIRST);
		standardErrors.add(StandardErrors.SECOND);
		standardErrors.add(StandardErrors.THIRD);
		standardErrors.add(StandardErrors.FOURTH);
		standardErrors.add(StandardErrors.FIFTH);
		standardErrors.add(StandardErrors.SIXTH);
		Collections.unmodifiableSet(standardErrors);
	}


	/**
	 * The error details.
	 */
	private final ErrorDetails error;


	protected ResponseError() { error = null; }


	private ResponseError(final ErrorDetails error) {

		// Error must be non-null
		if (error == null)
			throw new IllegalArgumentException("The error must not be null");

		this.error = error;
	}


	/**
	 * Returns the error details.
	 *
	 * @return The error details, {@code null} if not specified.
	 */
	public ErrorDetails getErrorDetails() {

		return error;
	}


	/**
	 * Factory method for creating a new instance from the HTTP response.
	 *
	 * @param httpResponse The HTTP response. Must not be {@code null}.
	 *
	 * @return The error response.
	 *
	 * @throws ResponseParseException If the input HTTP response parameter has HTTP 200
	 *                                   status.
	 */
	public static ResponseError fromResponse(final HttpResponse httpResponse)
		throws ResponseParseException {
		
		// Only 200 is rejected; any other status, including other 2xx codes, is parsed as an
		// error.
		if (httpResponse.statusCode == 200)
			throw new ResponseParseException("Unexpected HTTP status code, must not be 200 (OK)");

		// A null result from the parse makes the constructor throw IllegalArgumentException
		// instead of returning an error.
		return new ResponseError(ErrorDetails.parse(httpResponse));
	}


	/**
	 * Always returns {@code false}.
	 *
	 * @return {@code false}
	 */
	@Override
	public final boolean isSuccess() {
		
		return false;
	}

}
