/*
 * Query request as Gson maps it: the application title and an array of folios to fetch, each left
 * null when absent from the JSON.
 */
package com.rensatec.tdce.model.consulta.input;

public class InputConsulta {
	
	private String tituloAplicacion;
	private Folio[] folio;
	
	public String getTituloAplicacion() {
		return tituloAplicacion;
	}
	
	public Folio[] getFolio() {
		return folio;
	}

}
