// Stand-in for the archive server client's exception.
package com.syc.rig.client;

public class RigClientException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public RigClientException(Throwable cause) {
		super(cause);
	}

}
