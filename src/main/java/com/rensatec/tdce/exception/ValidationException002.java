/*
 * CustomException fixed to code "002"; validateValor throws it for missing required or non-numeric
 * values.
 */
package com.rensatec.tdce.exception;

public class ValidationException002 extends CustomException {
	
	private static final long serialVersionUID = 1L;
	
	public ValidationException002(Throwable cause) {
		super("002", cause);
	}

}
