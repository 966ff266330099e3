/*
 * Validates a query request: mapJsonInputString turns the JSON into InputConsulta, getMetadata
 * reads one field's rule from the application's properties, and the validate methods apply that
 * rule through InputValidationIngesta.validateValor. That call throws ValidationException002 on
 * the first value that fails.
 */
package com.rensatec.tdce.validation;

import com.google.gson.Gson;
import com.rensatec.tdce.config.Configuration;
import com.rensatec.tdce.exception.CustomException;
import com.rensatec.tdce.model.consulta.input.Folio;
import com.rensatec.tdce.model.consulta.input.InputConsulta;
import com.rensatec.tdce.model.consulta.metadata.MetadataConsulta;

public class InputValidationConsulta {
	
	public static InputConsulta mapJsonInputString(String jsonInString) {
		return new Gson().fromJson(jsonInString, InputConsulta.class);
	}
	
	public static MetadataConsulta getMetadata(Configuration conf, String key) throws CustomException {
		// A null property value gives a null rule, which the MetadataConsulta constructor rejects
		// with OperationNotDefined003.
		return new MetadataConsulta(key, conf.getProperty(key));
	}
	
	public static void validateTituloAplicacion(InputConsulta input, MetadataConsulta metadata) throws CustomException {
		InputValidationIngesta.validateValor(input.getTituloAplicacion(), metadata);
	}
	
	/**
	 * One rule covers every folio, checked in array order; the first blank required or non-numeric
	 * folio ends the loop with 002.
	 */
	public static void validateFolios(InputConsulta input, MetadataConsulta metadata) throws CustomException {
		for(Folio folio : input.getFolio()) {
			InputValidationIngesta.validateValor(folio.getFolioDigitalizacion(), metadata);
		}
	}

}
