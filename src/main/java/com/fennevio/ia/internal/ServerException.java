/*
 * An exception wrapping an ErrorDetail with a status code; the shorter constructors chain down to
 * status 500 with a default or given message and optional cause.
 */
package com.fennevio.ia.internal;

public final class ServerException extends BaseException {
   public ServerException() {
      this("Server internal error", null);
   }

   public ServerException(String message, Throwable cause) {
      this(500, message, cause);
   }

   public ServerException(int status, String message, Throwable cause) {
      super(new ErrorDetail(message, status, null), cause);
   }
}
