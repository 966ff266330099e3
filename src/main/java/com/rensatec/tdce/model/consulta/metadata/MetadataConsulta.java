/*
 * A query field's rule, parsed exactly as MetadataIngesta does, so query validation can reuse
 * InputValidationIngesta.validateValor unchanged.
 */
package com.rensatec.tdce.model.consulta.metadata;

import com.rensatec.tdce.exception.CustomException;
import com.rensatec.tdce.model.ingesta.metadata.MetadataIngesta;

public class MetadataConsulta extends MetadataIngesta {
	
	public MetadataConsulta(String nombre, String regla) throws CustomException {
		super(nombre, regla);
	}

}
