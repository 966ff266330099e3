/*
 * Ingest success payload holding the folio assigned to the stored file, set through a chained
 * setter.
 */
package com.rensatec.tdce.model.ingesta.output;

public class OutputExito {
	
	private String folioDigitalizacion;
	
	public OutputExito setFolioDigitalizacion(String folioDigitalizacion) {
		this.folioDigitalizacion = folioDigitalizacion;
		return this;
	}

}
