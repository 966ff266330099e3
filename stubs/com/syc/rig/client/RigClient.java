// Stand-in for the archive server's client: keeps the files in the folder that its URL names.
package com.syc.rig.client;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class RigClient {
	
	private final Path carpeta;
	
	public RigClient(String[] urls) {
		carpeta = Paths.get(urls[0].replaceFirst("^file:", ""));
	}
	
	/** Stores the file under a key derived from its content; a failure is answered in "error". */
	public String upload(String bucket, byte[] archivo) {
		JSONArray success = new JSONArray();
		JSONArray error = new JSONArray();
		try {
			String key = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(archivo));
			Path destino = carpeta.resolve(bucket).resolve(key);
			Files.createDirectories(destino.getParent());
			Files.write(destino, archivo);
			success.put(new JSONObject().put("_s3_key", key));
		} catch (Exception e) {
			error.put(new JSONObject().put("_error_message", String.valueOf(e.getMessage())).put("_error_exception", e.toString()));
		}
		return new JSONObject().put("success", success).put("error", error).toString();
	}
	
	public byte[] download(String bucket, String key) throws RigClientException {
		try {
			return Files.readAllBytes(carpeta.resolve(bucket).resolve(key));
		} catch (Exception e) {
			throw new RigClientException(e);
		}
	}

}
