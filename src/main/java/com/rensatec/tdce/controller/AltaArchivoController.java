/*
 * Uploads an ingestion request to storage through a RigClient and records the resulting key in the
 * database. The client URL comes from the parameter table over a connection from DBUtils. That
 * same connection is then used for the existence check, the insert and the commit. Every outcome,
 * including any exception, becomes an Output carrying either a success folio or an error with code
 * 005. The connection is closed in all cases.
 */
package com.rensatec.tdce.controller;

import com.bancomer.pia.dsmngr.DataSourceManager;
import com.rensatec.tdce.config.Configuration;
import com.rensatec.tdce.dao.BucketDao;
import com.rensatec.tdce.dao.DataBaseDao;
import com.rensatec.tdce.dao.ParamConfigDao;
import com.rensatec.tdce.model.ingesta.input.InputIngesta;
import com.rensatec.tdce.model.ingesta.output.Output;
import com.rensatec.tdce.model.ingesta.output.OutputError;
import com.rensatec.tdce.model.ingesta.output.OutputExito;
import com.rensatec.tdce.utils.DBUtils;
import com.syc.rig.client.RigClient;

import java.sql.Connection;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class AltaArchivoController extends DataSourceManager {
	
	private static Logger log = LogManager.getLogger(AltaArchivoController.class);
	
	
	public static Output processRequest(InputIngesta input, Configuration configuration) {
		Connection conn = null;
		Output output = new Output();
		try {
			conn = DBUtils.getDSConnection(configuration);
			String rigclient_url = ParamConfigDao.getTxValorParam(conn, "tdce.rigclient.url");
			
			log.info("Conecta a Rig Client");
			RigClient rig = new RigClient(new String[] {rigclient_url});
			log.debug(String.format("rigclient_url: %s", rigclient_url));
			
			log.info("Rig client upload request");
			String response_archiving = BucketDao.upload(rig, input, configuration);
			// The upload response must hold both "success" and "error" arrays; if either is
			// missing, getJSONArray throws and the request ends in the 005 catch path.
			JSONObject json = new JSONObject(response_archiving);
			JSONArray success = json.getJSONArray("success");
			JSONArray error = json.getJSONArray("error");
			
			if(success.length() > 0) {
				log.info("response success");
				// Only the first success entry is read, and its "_s3_key" becomes the folio
				// returned to the caller.
				String folioDigitalizacion = success.getJSONObject(0).getString("_s3_key");
				
				// Verifica la existencia del archivo en base de datos
				boolean existe = DataBaseDao.existeFolioDigitalizacion(conn, folioDigitalizacion);
				
				log.info(String.format("Consulta si el archivo existe en la base de datos con \"folioDigitalizacion\": %s", folioDigitalizacion));
				// When the folio already exists, the insert and commit are skipped, but the
				// response still reports success with that folio.
				if(!existe) {
					// Hace la insercion en base de datos
					log.info("Inserta folioDigitalizacion en la base de datos");
					DataBaseDao.insertFolioDigitalizacion(conn, folioDigitalizacion, input.getValorAtributo("nombre_archivo"), input.getValorAtributo("tipo_archivo"));
					DBUtils.commit(conn);
				}
				
				output.setExito(new OutputExito().setFolioDigitalizacion(folioDigitalizacion));
			} else {
				log.info("response error");
				// If both arrays are empty, getJSONObject(0) throws, which also lands in the catch
				// with code 005.
				JSONObject errorJSONObject = error.getJSONObject(0);
				log.info(String.format("error: %s", error));
				
				output.setError(new OutputError().setCodigo("005")
						.setMensaje(errorJSONObject.getString("_error_message"))
						.setCausa(errorJSONObject.getString("_error_exception")));
			}
			
			log.info(output);
		} catch (Exception e) {
			log.error("Error al procesar request", e);
			output.setError(new OutputError().setCodigo("005")
					.setMensaje(e.getMessage())
					.setCausa(e.toString()));
			// Rolls back any insert that was not yet committed before the connection is closed.
			DBUtils.rollback(conn);
		} finally {
			DBUtils.close(conn);
		}
		
		return output;
	}

}
