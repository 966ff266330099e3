package com.rensatec.tdce.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

// Corre en su propia JVM (surefire reuseForks=false): aqui Configuration nunca llega a cargarse.
class ConfiguracionTest {
	
	@Test
	void aplicacionDesconocidaOFueraDelDirectorioDa003() {
		for(String titulo : new String[] {"Desconocida", "../prueba"}) {
			String respuesta = FlujoController.ingestar(String.format("{\"tituloAplicacion\":\"%s\",\"byteFile\":\"AA==\"}", titulo));
			assertEquals("003", new JSONObject(respuesta).getJSONObject("error").getString("codigo"));
		}
	}

}
