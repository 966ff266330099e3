/*
 * Query error entry with the same codigo, mensaje and causa fields and JSON form as OutputError.
 */
package com.rensatec.tdce.model.consulta.output;

import com.rensatec.tdce.model.ingesta.output.OutputError;

public class OutputErrorConsulta extends OutputError {
}
