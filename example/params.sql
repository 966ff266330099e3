MERGE INTO PARAM_CONFIG P USING (VALUES ('tdce.rigclient.url', 'file:target/rig'), ('tdce.visor', 'http://localhost:8080/visor?folio=%s')) V(CVE, VALOR)
ON P.CVE_PARAM = V.CVE WHEN NOT MATCHED THEN INSERT VALUES (V.CVE, V.VALOR);
