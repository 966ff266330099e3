/*
 * Opens and ends JDBC connections: getDSConnection hands out a manual-commit connection, and the
 * caller must commit, or roll back on failure, and then close it.
 */
package com.rensatec.tdce.utils;

import com.rensatec.tdce.config.Configuration;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class DBUtils {
	
	private static Logger log = LogManager.getLogger(DBUtils.class);
	
	/** A connection from the properties' db.url, db.user and db.password, not auto-committing. */
	public static Connection getDSConnection(Configuration conf) throws SQLException {
		Connection conn = DriverManager.getConnection(conf.getProperty("db.url"), conf.getProperty("db.user"), conf.getProperty("db.password"));
		// With auto-commit off, statements stay uncommitted until commit, so rollback can undo all
		// of them together.
		conn.setAutoCommit(false);
		return conn;
	}
	
	public static void commit(Connection conn) throws SQLException {
		conn.commit();
	}
	
	/**
	 * Accepts null and only logs a failed rollback, so it can run in a catch block even when the
	 * connection was never opened.
	 */
	public static void rollback(Connection conn) {
		try {
			if(conn != null) {
				conn.rollback();
			}
		} catch (SQLException e) {
			log.warn("Error en rollback", e);
		}
	}
	
	/**
	 * Accepts null and only logs a failed close, so it can run in a finally block without hiding
	 * an earlier exception.
	 */
	public static void close(Connection conn) {
		try {
			if(conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			log.warn("Error cerrando conexion", e);
		}
	}

}
