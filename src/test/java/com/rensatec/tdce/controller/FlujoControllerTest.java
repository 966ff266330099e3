/*
 * End-to-end tests that drive FlujoController.ingestar and consultar with JSON strings and check
 * the JSON they return. They also use the prueba application's database directly to count rows and
 * change parameters. The helpers build requests for the Prueba application, and nuevoArchivo gives
 * each test its own content. Every test shares one database and one connection, so a test that
 * changes a parameter must restore it.
 */
package com.rensatec.tdce.controller;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rensatec.tdce.config.Configuration;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlujoControllerTest {
	
	static Connection conn;
	
	@BeforeAll
	static void base() throws Exception {
		String url = Configuration.getInstance("prueba").getProperty("db.url");
		// The property lets the query's data-source manager open the same database that prueba's
		// properties name for ingest.
		System.setProperty("tdce.db.url", url);
		conn = DriverManager.getConnection(url);
	}
	
	/**
	 * atributos is pasted raw between the braces, so callers pass JSON members already quoted; the
	 * whole response is parsed, whether it holds success or error.
	 */
	static JSONObject ingestar(byte[] archivo, String atributos) {
		return new JSONObject(FlujoController.ingestar(String.format("{\"tituloAplicacion\":\"Prueba\",\"byteFile\":\"%s\",\"atributos\":{%s}}",
				Base64.getEncoder().encodeToString(archivo), atributos)));
	}
	
	/**
	 * These three attributes pass validation, so the response holds exito and its folio is
	 * returned; an error response would make getJSONObject throw.
	 */
	static String ingestar(byte[] archivo) {
		return ingestar(archivo, "\"nombre_archivo\":\"a.txt\",\"tipo_archivo\":\"txt\",\"numero_cliente\":42").getJSONObject("exito").getString("folioDigitalizacion");
	}
	
	/**
	 * Each folio becomes an object with folioDigitalizacion inside the folio array, and the answer
	 * is parsed as a JSON array.
	 */
	static JSONArray consultar(String... folios) {
		JSONArray lista = new JSONArray();
		for(String folio : folios) {
			lista.put(new JSONObject().put("folioDigitalizacion", folio));
		}
		return new JSONArray(FlujoController.consultar(new JSONObject().put("tituloAplicacion", "Prueba").put("folio", lista).toString()));
	}
	
	static byte[] nuevoArchivo() {
		// A random UUID's bytes make each test's file content different, so no test reuses
		// another's stored file or row.
		return UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
	}
	
	@Test
	void ingestaYConsultaDevuelvenElMismoArchivo() {
		byte[] archivo = nuevoArchivo();
		String folio = ingestar(archivo);
		JSONObject entrada = consultar(folio).getJSONObject(0);
		assertArrayEquals(archivo, Base64.getDecoder().decode(entrada.getString("archivo")));
		assertEquals("http://localhost:8080/visor?folio=" + folio, entrada.getString("url"));
	}
	
	@Test
	void mismoArchivoDosVecesGuardaUnaFila() throws Exception {
		byte[] archivo = nuevoArchivo();
		String folio = ingestar(archivo);
		assertEquals(folio, ingestar(archivo));
		PreparedStatement ps = conn.prepareStatement("SELECT COUNT(*) FROM TDCE_ARCHIVO WHERE FOLIO_DIGITALIZACION = ?");
		ps.setString(1, folio);
		ResultSet rs = ps.executeQuery();
		rs.next();
		assertEquals(1, rs.getInt(1));
	}
	
	@Test
	void atributoRequeridoFaltanteONumeroInvalido() {
		// The first request leaves out attributes and the second sends non-numeric numero_cliente;
		// both must be rejected with validation code 002.
		assertEquals("002", ingestar(nuevoArchivo(), "\"tipo_archivo\":\"txt\"").getJSONObject("error").getString("codigo"));
		assertEquals("002", ingestar(nuevoArchivo(), "\"nombre_archivo\":\"a\",\"tipo_archivo\":\"txt\",\"numero_cliente\":\"abc\"").getJSONObject("error").getString("codigo"));
	}
	
	@Test
	void errorDelArchivoDevuelve005ConSuMensaje() throws Exception {
		// Un archivo en lugar de la carpeta del archivo hace que el almacenamiento falle
		conn.createStatement().executeUpdate("UPDATE PARAM_CONFIG SET TX_VALOR_PARAM = 'file:pom.xml' WHERE CVE_PARAM = 'tdce.rigclient.url'");
		try {
			JSONObject error = ingestar(nuevoArchivo(), "\"nombre_archivo\":\"a\",\"tipo_archivo\":\"txt\"").getJSONObject("error");
			assertEquals("005", error.getString("codigo"));
			assertTrue(error.getString("mensaje").contains("pom.xml"), error.toString());
		} finally {
			// Restoring the folder in finally keeps the later tests able to store files even when
			// an assertion above fails.
			conn.createStatement().executeUpdate("UPDATE PARAM_CONFIG SET TX_VALOR_PARAM = 'file:target/rig' WHERE CVE_PARAM = 'tdce.rigclient.url'");
		}
	}
	
	@Test
	void aplicacionDesconocidaOFueraDelDirectorioDa003() {
		// Prueba ya esta cargada: otra aplicacion no debe recibir sus propiedades
		for(String titulo : new String[] {"Desconocida", "../prueba"}) {
			// Only the title varies, and the expected 003 means no rules were found for either
			// title.
			String respuesta = FlujoController.ingestar(String.format("{\"tituloAplicacion\":\"%s\",\"byteFile\":\"AA==\"}", titulo));
			assertEquals("003", new JSONObject(respuesta).getJSONObject("error").getString("codigo"));
		}
	}
	
	@Test
	void folioDesconocidoTrasUnoBuenoDaLaEntradaYUnError() {
		// A stored folio followed by an unknown one: the first entry still carries its file, and
		// the unknown one becomes an error entry with 005 in its place rather than failing the
		// whole query.
		JSONArray respuesta = consultar(ingestar(nuevoArchivo()), "desconocido");
		assertEquals(2, respuesta.length());
		assertTrue(respuesta.getJSONObject(0).has("archivo"));
		assertEquals("005", respuesta.getJSONObject(1).getString("codigo"));
	}

}
