/*
 * One query result entry, turned into JSON through JsonContract with its url and archivo fields.
 * The setters return this, so an entry can be built in one chained expression.
 */
package com.rensatec.tdce.model.consulta.output;

import com.rensatec.tdce.model.JsonContract;

public class OutputExito extends JsonContract {
	
	private String url;
	private String archivo;
	
	public OutputExito setUrl(String url) {
		this.url = url;
		return this;
	}
	
	public OutputExito setArchivo(String archivo) {
		this.archivo = archivo;
		return this;
	}

}
