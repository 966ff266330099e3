/*
 * Validates an ingest request against rules kept in the application's properties. The JSON is
 * mapped to InputIngesta, and rules become MetadataIngesta objects, either for one key or for
 * every key under a prefix. Each value then goes through validateValor, which throws
 * ValidationException002 on the first failure, so the rules must be built before any validate
 * call.
 */
package com.rensatec.tdce.validation;

import com.google.gson.Gson;
import com.rensatec.tdce.config.Configuration;
import com.rensatec.tdce.exception.CustomException;
import com.rensatec.tdce.exception.ValidationException002;
import com.rensatec.tdce.model.ingesta.input.InputIngesta;
import com.rensatec.tdce.model.ingesta.metadata.MetadataIngesta;

import java.util.ArrayList;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class InputValidationIngesta {
	
	public static InputIngesta mapJsonInputString(String jsonInString) {
		// Gson leaves fields missing from the JSON null; a malformed document makes fromJson throw
		// JsonSyntaxException instead of returning.
		return new Gson().fromJson(jsonInString, InputIngesta.class);
	}
	
	public static MetadataIngesta getMetadata(Configuration conf, String key) throws CustomException {
		return new MetadataIngesta(key, conf.getProperty(key));
	}
	
	public static ArrayList<MetadataIngesta> getMetadataArrayList(Configuration conf, String prefix) throws CustomException {
		ArrayList<MetadataIngesta> metadata = new ArrayList<>();
		Properties reglas = conf.getFilterProperties(prefix);
		// stringPropertyNames has no fixed order, so when several attributes fail, which one is
		// reported can vary.
		for(String key : reglas.stringPropertyNames()) {
			// Removing the prefix makes the rule's name match the attribute map's key, for example
			// prefix p. turns key p.numero_cliente into numero_cliente; a key without the prefix
			// is kept whole.
			metadata.add(new MetadataIngesta(StringUtils.removeStart(key, prefix), reglas.getProperty(key)));
		}
		return metadata;
	}
	
	public static void validateTituloAplicacion(InputIngesta input, MetadataIngesta metadata) throws CustomException {
		validateValor(input.getTituloAplicacion(), metadata);
	}
	
	public static void validateByteFile(InputIngesta input, MetadataIngesta metadata) throws CustomException {
		validateValor(input.getByteFile(), metadata);
	}
	
	public static void validateAtributos(InputIngesta input, ArrayList<MetadataIngesta> atributos) throws CustomException {
		for(MetadataIngesta atributo : atributos) {
			validateValor(input.getValorAtributo(atributo.getNombre()), atributo);
		}
	}
	
	/**
	 * A required value must be present and not blank; a value of type number must be numeric.
	 */
	static void validateValor(String valor, MetadataIngesta metadata) throws CustomException {
		// isBlank covers null, empty and whitespace-only text; a blank optional value passes and
		// skips the type check entirely.
		if(StringUtils.isBlank(valor)) {
			if(metadata.isRequerido()) {
				throw new ValidationException002(new Exception(String.format("El campo %s es requerido", metadata.getNombre())));
			}
		} else if(Configuration.NUMBER.equals(metadata.getTipo()) && !NumberUtils.isParsable(valor)) {
			throw new ValidationException002(new Exception(String.format("El campo %s debe ser numerico", metadata.getNombre())));
		}
	}

}
