/*
 * Ingest request as Gson maps it: the application title, the file content as Base64 text in
 * byteFile, and a map of named attributes.
 */
package com.rensatec.tdce.model.ingesta.input;

import java.util.Map;

public class InputIngesta {
	
	private String tituloAplicacion;
	private String byteFile;
	private Map<String, String> atributos;
	
	public String getTituloAplicacion() {
		return tituloAplicacion;
	}
	
	public String getByteFile() {
		return byteFile;
	}
	
	/**
	 * A request without an atributos object gives null for every name, which validateValor treats
	 * like a blank value.
	 */
	public String getValorAtributo(String nombre) {
		return atributos == null ? null : atributos.get(nombre);
	}

}
