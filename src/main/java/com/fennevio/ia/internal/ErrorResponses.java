package com.fennevio.ia.internal;

/**
 * Turns a non-200 reply into a response that reports failure.
 */
public final class ErrorResponses {
    private ErrorResponses() {
    }

    public static BaseResponse from(HttpResponse response) throws ServerProtocolException {
        if (response.statusCode == 200) {
            throw new ServerProtocolException("Unexpected HTTP status code, must not be 200 (OK)");
        }
        return new ServerResponse(response.statusCode);
    }
}
