/*
 * Checked error that carries a code string for the response, with its message taken from the
 * cause, so the cause must not be null.
 */
package com.rensatec.tdce.exception;

public class CustomException extends Exception {
	
	private static final long serialVersionUID = 1L;
	private final String codigo_error;
	
	public CustomException(String codigo_error, Throwable cause) {
		super(cause.getMessage(), cause);
		this.codigo_error = codigo_error;
	}
	
	public String getCodigo_error() {
		return codigo_error;
	}

}
