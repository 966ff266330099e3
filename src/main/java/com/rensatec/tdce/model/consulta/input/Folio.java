/*
 * One entry of a query's folio list, filled by Gson from the JSON member folioDigitalizacion.
 */
package com.rensatec.tdce.model.consulta.input;

public class Folio {
	
	private String folioDigitalizacion;
	
	public String getFolioDigitalizacion() {
		return folioDigitalizacion;
	}

}
