package com.rensatec.tdce.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ParamConfigDao {
	
	/** The value of the parameter row, or null when there is none. */
	public static String getTxValorParam(Connection conn, String cveParam) throws SQLException {
		try(PreparedStatement ps = conn.prepareStatement("SELECT TX_VALOR_PARAM FROM PARAM_CONFIG WHERE CVE_PARAM = ?")) {
			ps.setString(1, cveParam);
			try(ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

}
