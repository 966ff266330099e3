/*
 * Top-level ingest response turned into JSON through JsonContract; callers set exito or error, and
 * because null fields are left out the JSON shows only what was set.
 */
package com.rensatec.tdce.model.ingesta.output;

import com.rensatec.tdce.model.JsonContract;

public class Output extends JsonContract {
	
	private OutputExito exito;
	private OutputError error;
	
	public Output setExito(OutputExito exito) {
		this.exito = exito;
		return this;
	}
	
	public Output setError(OutputError error) {
		this.error = error;
		return this;
	}

}
