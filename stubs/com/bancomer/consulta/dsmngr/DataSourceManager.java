// Stand-in for the bank's data-source manager: connects to the JDBC URL in the system property tdce.db.url.
package com.bancomer.consulta.dsmngr;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DataSourceManager {
	
	public static Connection getConnectionStatic() throws SQLException {
		return DriverManager.getConnection(System.getProperty("tdce.db.url"));
	}

}
