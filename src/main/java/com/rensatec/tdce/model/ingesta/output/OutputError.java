package com.rensatec.tdce.model.ingesta.output;

import com.rensatec.tdce.model.JsonContract;

import java.util.Objects;

public class OutputError extends JsonContract {
	
	private String codigo;
	private String mensaje;
	private String causa;
	
	public OutputError setCodigo(String codigo) {
		this.codigo = codigo;
		return this;
	}
	
	public OutputError setMensaje(String mensaje) {
		this.mensaje = mensaje;
		return this;
	}
	
	/** Takes a Throwable or a String; the JSON holds its text. */
	public OutputError setCausa(Object causa) {
		this.causa = Objects.toString(causa, null);
		return this;
	}

}
