/*
 * Serves as the JSON string entry point for two flows, ingestion and lookup. Each flow parses the
 * input, loads the Configuration for the lowercased application title, and reads the metadata for
 * that drawer. It then validates the input against that metadata before delegating to
 * AltaArchivoController or ConsultaArchivoController. Exceptions are turned into error JSON, using
 * the exception's own code for CustomException and "005" otherwise, so neither method throws to
 * its caller.
 */
package com.rensatec.tdce.controller;

import com.rensatec.tdce.config.Configuration;
import com.rensatec.tdce.exception.CustomException;
import com.rensatec.tdce.model.JsonContract;
import com.rensatec.tdce.model.consulta.input.InputConsulta;
import com.rensatec.tdce.model.consulta.metadata.MetadataConsulta;
import com.rensatec.tdce.model.consulta.output.OutputErrorConsulta;
import com.rensatec.tdce.model.ingesta.input.InputIngesta;
import com.rensatec.tdce.model.ingesta.metadata.MetadataIngesta;
import com.rensatec.tdce.model.ingesta.output.Output;
import com.rensatec.tdce.model.ingesta.output.OutputError;
import com.rensatec.tdce.validation.InputValidationConsulta;
import com.rensatec.tdce.validation.InputValidationIngesta;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FlujoController {
	
	private static final Logger log = LogManager.getLogger(FlujoController.class);
	
	
	public static String ingestar(String jsonInString) {
		log.info("*********************INICIA INGESTA**************************");
		try {
			InputIngesta input = InputValidationIngesta.mapJsonInputString(jsonInString);
			log.info("Mapea json input string");
			// Lowercasing means "App" and "APP" share app.properties and one cached Configuration;
			// a null title throws NullPointerException, which ends as code 005.
			Configuration conf = Configuration.getInstance(input.getTituloAplicacion().toLowerCase());
			log.info("Obtiene metadata del archivo properties");
			MetadataIngesta tituloAplicacion = InputValidationIngesta.getMetadata(conf, Configuration.TITULO_APLICACION);
			MetadataIngesta byteFile = InputValidationIngesta.getMetadata(conf, Configuration.BYTE_FILE);
			ArrayList<MetadataIngesta> atributos = InputValidationIngesta.getMetadataArrayList(conf, Configuration.PREFIX_ATRIBUTOS);
			log.info("Valida tituloAplicacion");
			// Every validation runs before AltaArchivoController opens a connection, so rejected
			// input never reaches the database or storage.
			InputValidationIngesta.validateTituloAplicacion(input, tituloAplicacion);
			log.info("Valida byteFile");
			InputValidationIngesta.validateByteFile(input, byteFile);
			log.info("Valida atributos");
			InputValidationIngesta.validateAtributos(input, atributos);
			log.info("Ejecuta Controller Alta Controller");
			return AltaArchivoController.processRequest(input, conf).toJsonString();
		} catch (CustomException e) {
			log.error(e);
			// In ingestion, the error cause is the exception's getCause(), whereas the lookup path
			// below stores e.toString().
			return new Output().setError(new OutputError().setCodigo(e.getCodigo_error())
					.setMensaje(e.getMessage())
					.setCausa(e.getCause()))
					.toJsonString();
		} catch (Exception e) {
			log.error(e);
			return new Output().setError(new OutputError().setCodigo("005")
					.setMensaje(e.getMessage())
					.setCausa(e.getCause()))
					.toJsonString();
		}
	}

	
	public static String consultar(String jsonInString) {
		log.info("*********************INICIA CONSULTA**************************");
		List<JsonContract> output = new ArrayList<>();
		try {
			InputConsulta input = InputValidationConsulta.mapJsonInputString(jsonInString);
			log.info("Mapea json input string");
			Configuration conf = Configuration.getInstance(input.getTituloAplicacion().toLowerCase());
			log.info("Obtiene metadata del archivo properties");
			MetadataConsulta tituloAplicacion = InputValidationConsulta.getMetadata(conf, Configuration.TITULO_APLICACION);
			// Folio rules are read under the literal key "folio" rather than a Configuration
			// constant.
			MetadataConsulta folio = InputValidationConsulta.getMetadata(conf, "folio");
			InputValidationConsulta.validateTituloAplicacion(input, tituloAplicacion);
			log.info("Valida tituloAplicacion");
			InputValidationConsulta.validateFolios(input, folio);
			log.info("Valida folios");
			// The list is rendered with List.toString, so the result looks like "[a, b]" and
			// depends on each element's toString.
			return ConsultaArchivoController.processRequest(input, conf).toString();
		} catch (CustomException e) {
			log.error(e);
			output.add(new OutputErrorConsulta().setCodigo(e.getCodigo_error())
					.setMensaje(e.getMessage())
					.setCausa(e.toString()));
			// On an error before delegation, the list holds exactly one error entry.
			return output.toString();
		} catch (Exception e) {
			log.error(e);
			output.add(new OutputErrorConsulta().setCodigo("005")
					.setMensaje(e.getMessage())
					.setCausa(e.toString()));
			return output.toString();
		}
	}
	
}
