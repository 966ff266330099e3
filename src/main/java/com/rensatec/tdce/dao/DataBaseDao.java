/*
 * Reads and writes rows of TDCE_ARCHIVO through the caller's connection: existeFolioDigitalizacion
 * checks whether a folio already has a row, and insertFolioDigitalizacion adds one. Neither method
 * commits or closes the connection, so the caller owns the transaction and its end.
 */
package com.rensatec.tdce.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DataBaseDao {
	
	public static boolean existeFolioDigitalizacion(Connection conn, String folioDigitalizacion) throws SQLException {
		try(PreparedStatement ps = conn.prepareStatement("SELECT 1 FROM TDCE_ARCHIVO WHERE FOLIO_DIGITALIZACION = ?")) {
			ps.setString(1, folioDigitalizacion);
			try(ResultSet rs = ps.executeQuery()) {
				// True as soon as any row matches; the row's contents are never read.
				return rs.next();
			}
		}
	}
	
	public static void insertFolioDigitalizacion(Connection conn, String folioDigitalizacion, String nombreArchivo, String tipoArchivo) throws SQLException {
		try(PreparedStatement ps = conn.prepareStatement("INSERT INTO TDCE_ARCHIVO (FOLIO_DIGITALIZACION, NOMBRE_ARCHIVO, TIPO_ARCHIVO) VALUES (?, ?, ?)")) {
			ps.setString(1, folioDigitalizacion);
			ps.setString(2, nombreArchivo);
			ps.setString(3, tipoArchivo);
			ps.executeUpdate();
		}
	}

}
