/*
 * Loads a properties file chosen by a drawer name and keeps one instance per drawer in a static
 * concurrent map. The constructor rejects blank drawers and names that do not resolve strictly
 * inside the working directory. It then reads the file from the working directory and falls back
 * to the classpath when that read fails. Callers read values through getProperty, which trims
 * them, or through getFilterProperties, which copies the keys that share a prefix.
 */
package com.rensatec.tdce.config;

import com.rensatec.tdce.exception.CustomException;
import com.rensatec.tdce.exception.OperationNotDefined003;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class Configuration {
	
	private static Logger log = LogManager.getLogger(Configuration.class);
	private final Properties properties = new Properties();
	/**
	 * Keyed by the drawer exactly as passed, untrimmed, so " x" and "x" get separate entries that
	 * both read x.properties.
	 */
	private static final Map<String, Configuration> INSTANCES = new ConcurrentHashMap<>();
	// TIPOS DE DATOS
	public static final String NUMBER = "number";
	public static final String STRING = "string";
	public static final String TITULO_APLICACION = "tituloAplicacion";
	public static final String BYTE_FILE = "byteFile";
	/**
	 * Key prefixes that select groups of entries; FlujoController passes PREFIX_ATRIBUTOS when it
	 * collects attribute metadata.
	 */
	public static final String PREFIX_ATRIBUTOS = "atributos.";
	public static final String PREFIX_METADATA = "metadata.";
	public static final String SI = "si";
	
	
	/**
	 * Created once per drawer; later calls with that drawer return the same instance.
	 */
	public static Configuration getInstance(String drawer) throws CustomException {
		// On a miss, a new instance is built, which reads the file, and is then stored; if the
		// constructor throws, nothing is stored and the exception reaches the caller.
		Configuration instance = INSTANCES.get(drawer);
		if(instance == null) {
			instance = new Configuration(drawer);
			INSTANCES.put(drawer, instance);
		}
		return instance;
	}
	
	

	private Configuration(String drawer) throws CustomException {
		
		// Validate.notBlank throws NullPointerException for null and IllegalArgumentException for
		// an empty or whitespace-only drawer, before any file access.
		Validate.notBlank(drawer, String.format("Parametro de gaveta nulo para la recuperacion de archivo de propiedades: %s", drawer));
		String propertiesName = String.format("%s.properties", StringUtils.trim(drawer));
		log.debug(String.format("Usando %s", propertiesName));
		// Example: drawer "../otro" gives "../otro.properties", which normalizes outside the base
		// directory, so construction fails with OperationNotDefined003.
		if(!isInsideWorkingDir(propertiesName)) {
			log.error("No se encontro archivo de propiedades");
			throw new OperationNotDefined003(new Exception("No se encontro archivo de propiedades"));
		}
		InputStream is = null;
		try {
				is = new FileInputStream(String.format("./%s", propertiesName));
				getProperties().load(is);
		} catch (IOException e1) {
			// Si no existe en el directorio de trabajo se busca en el classpath
			try {
				// A missing resource makes getResourceAsStream return null, so load throws
				// NullPointerException; the broad catch turns that into OperationNotDefined003.
				getProperties().load(Configuration.class.getClassLoader().getResourceAsStream(propertiesName));
			} catch (Exception  e) {
				log.error("No se encontro archivo de propiedades");
				throw new OperationNotDefined003(new Exception("No se encontro archivo de propiedades"));
			}
		} finally {
			try {
				if(is != null) {
					is.close();
				}
			} catch (IOException e1) {
				log.warn("Cerrando inputstream en archivo de configuracion");
			}
		}
		
	}
	
	/**
	 * True only when the name, resolved against the absolute normalized working directory, lands
	 * strictly below it; the file need not exist, and a malformed path counts as false.
	 */
	private static boolean isInsideWorkingDir(String name) {
		try {
			Path base = Paths.get("").toAbsolutePath().normalize();
			Path target = base.resolve(name).normalize();
			return target.startsWith(base) && !target.equals(base);
		} catch (RuntimeException e) {
			return false;
		}
	}
	
	public Properties getProperties() {
		return properties;
	}
	
	/**
	 * Copies each key that starts with prefix into a new Properties, along with its trimmed value;
	 * defaults are included, and an empty prefix copies every key.
	 */
	public Properties getFilterProperties(String prefix) {
		Properties props = new Properties();
		Enumeration<?> keys = getProperties().propertyNames();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			String value = getProperty(key);
			if(key.startsWith(prefix)) {
				props.put(key, value);
			}
		}
		return props;
	}
	
	/**
	 * Returns null for an absent key, because StringUtils.trim passes null through.
	 */
	public String getProperty(String key) {
		return StringUtils.trim(getProperties().getProperty(key));
	}
	
	@Override
	public String toString() {
		return "Configuration [properties=" + properties + "]";
	}

}
