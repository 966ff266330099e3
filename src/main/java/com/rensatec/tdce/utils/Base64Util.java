/*
 * Encodes bytes as standard Base64 text; the encoder's output is ASCII, so reading it back as
 * UTF-8 keeps every character unchanged.
 */
package com.rensatec.tdce.utils;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class Base64Util {
	
	public static String encodeFileToBase64Binary(byte[] buffer) throws UnsupportedEncodingException {
		return new String(Base64.getEncoder().encode(buffer), "UTF-8");
	}

}
