/*
 * CustomException fixed to code "003"; MetadataIngesta throws it when a field has no rule.
 */
package com.rensatec.tdce.exception;

public class OperationNotDefined003 extends CustomException {
	
	private static final long serialVersionUID = 1L;
	
	public OperationNotDefined003(Throwable cause) {
		super("003", cause);
	}

}
