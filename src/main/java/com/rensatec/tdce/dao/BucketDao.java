package com.rensatec.tdce.dao;

import com.rensatec.tdce.config.Configuration;
import com.rensatec.tdce.model.ingesta.input.InputIngesta;
import com.syc.rig.client.RigClient;
import com.syc.rig.client.RigClientException;

import java.util.Base64;

public class BucketDao {
	
	/** Stores the decoded byteFile in the properties' bucket; returns the archive client's JSON answer. */
	public static String upload(RigClient rig, InputIngesta input, Configuration conf) {
		return rig.upload(conf.getProperty("bucket"), Base64.getDecoder().decode(input.getByteFile()));
	}
	
	public static byte[] download(RigClient rig, String bucket, String key) throws RigClientException {
		return rig.download(bucket, key);
	}

}
