/*
 * CustomException fixed to code "005"; the cause supplies its message.
 */
package com.rensatec.tdce.exception;

public class TransactionalException005 extends CustomException {
	
	private static final long serialVersionUID = 1L;
	
	public TransactionalException005(Throwable cause) {
		super("005", cause);
	}

}
