/*
 * Holds an audit error as an optional Integer code and a message that Bean Validation requires to
 * be non-null and at most 1000 characters.
 */
package com.fennevio.ia.scim.ftress.audit;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 
 * Custom Audit Error interface contract
 *
 */
public class Error {
	private Integer code;

	@NotNull
    @Size(max = 1000)
	private String message;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
