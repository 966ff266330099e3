/*
 * Turns a rule string from the properties into a field's type and required flag, which the
 * validators then check input values against.
 */
package com.rensatec.tdce.model.ingesta.metadata;

import com.rensatec.tdce.config.Configuration;
import com.rensatec.tdce.exception.CustomException;
import com.rensatec.tdce.exception.OperationNotDefined003;

import org.apache.commons.lang3.StringUtils;

/**
 * One field's rule from the application's properties, "<tipo>,<requerido>", e.g. "string,si".
 */
public class MetadataIngesta {
	
	private final String nombre;
	private final String tipo;
	private final boolean requerido;
	
	public MetadataIngesta(String nombre, String regla) throws CustomException {
		// split drops empty tokens and stripAll trims each part, so " x , y " gives ["x","y"]; a
		// null rule gives null and an empty rule gives no parts, and both raise 003.
		String[] partes = StringUtils.stripAll(StringUtils.split(regla, ','));
		if(partes == null || partes.length == 0) {
			throw new OperationNotDefined003(new Exception(String.format("No se encontro regla para %s", nombre)));
		}
		this.nombre = nombre;
		this.tipo = partes[0];
		// A one-part rule such as "string" is optional; only a second part equal to
		// Configuration.SI, ignoring case, makes the field required.
		this.requerido = partes.length > 1 && Configuration.SI.equalsIgnoreCase(partes[1]);
	}
	
	public String getNombre() {
		return nombre;
	}
	
	public String getTipo() {
		return tipo;
	}
	
	public boolean isRequerido() {
		return requerido;
	}

}
