/*
 * Downloads each requested folio from storage and returns one entry per folio. Each entry carries
 * the file as Base64 together with a viewer URL built from the "tdce.visor" parameter. The
 * connection comes from the static DataSourceManager and is used only to read the client URL and
 * the viewer format. The first failing folio stops the loop. Any exception becomes an
 * OutputErrorConsulta appended to the list, and the connection is closed in finally.
 */
package com.rensatec.tdce.controller;

import com.bancomer.consulta.dsmngr.DataSourceManager;
import com.rensatec.tdce.config.Configuration;
import com.rensatec.tdce.dao.BucketDao;
import com.rensatec.tdce.dao.ParamConfigDao;
import com.rensatec.tdce.exception.CustomException;
import com.rensatec.tdce.exception.TransactionalException005;
import com.rensatec.tdce.model.JsonContract;
import com.rensatec.tdce.model.consulta.input.Folio;
import com.rensatec.tdce.model.consulta.input.InputConsulta;
import com.rensatec.tdce.model.consulta.output.OutputErrorConsulta;
import com.rensatec.tdce.model.consulta.output.OutputExito;
import com.rensatec.tdce.utils.Base64Util;
import com.rensatec.tdce.utils.DBUtils;
import com.syc.rig.client.RigClient;
import com.syc.rig.client.RigClientException;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ConsultaArchivoController {
	
	private static Logger log = LogManager.getLogger(ConsultaArchivoController.class);
	
	public static List<JsonContract> processRequest(InputConsulta input, Configuration configuration) {
		Connection conn = null;
		List<JsonContract> output = new ArrayList<>();
		try {
			conn = DataSourceManager.getConnectionStatic();
			String rigclient_url = ParamConfigDao.getTxValorParam(conn, "tdce.rigclient.url");
			
			log.info("Conecta a Rig Client");
			RigClient rig = new RigClient(new String[] {rigclient_url});
			log.debug(String.format("rigclient_url: %s", rigclient_url));
			
			log.info("Rig client download request");
			
			Folio[] folios = input.getFolio();
			// The viewer value is a format string filled with the folio; for example, "visor?f=%s"
			// with folio "A1" gives "visor?f=A1".
			String visor = ParamConfigDao.getTxValorParam(conn, "tdce.visor");
			
			for (Folio folio : folios) {
				try {
					// The bucket name comes from the drawer's properties file, not from the
					// parameter table.
					byte[] buffer = BucketDao.download(rig, configuration.getProperty("bucket"), folio.getFolioDigitalizacion());
					String byte_file = Base64Util.encodeFileToBase64Binary(buffer);
					output.add(new OutputExito()
							.setUrl(String.format(visor, folio.getFolioDigitalizacion()))
							.setArchivo(byte_file));
					
				} catch (RigClientException e) {
					// Every failure for a folio is wrapped as TransactionalException005 and
					// rethrown, which ends the loop. Entries already added for earlier folios stay
					// in the list, ahead of the error entry.
					throw new TransactionalException005(e);
				} catch (UnsupportedEncodingException e) {
					throw new TransactionalException005(e);
				} catch (Exception e) {
					throw new TransactionalException005(e);
				}
			}

		} catch (CustomException e) {
			// A CustomException keeps its own error code, while other exceptions get "005"; each
			// case stores the cause object, not its text.
			output.add(new OutputErrorConsulta()
					.setCodigo(e.getCodigo_error())
					.setMensaje(e.getMessage())
					.setCausa(e.getCause()));
		} catch (SQLException e) {
			output.add(new OutputErrorConsulta()
					.setCodigo("005")
					.setMensaje(e.getMessage())
					.setCausa(e.getCause()));
		} catch (Exception e) {
			output.add(new OutputErrorConsulta()
					.setCodigo("005")
					.setMensaje(e.getMessage())
					.setCausa(e.getCause()));
		} finally {
			DBUtils.close(conn);
		}
		
		return output;
	}
	
	

}
