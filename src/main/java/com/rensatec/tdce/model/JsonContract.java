package com.rensatec.tdce.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * A response object whose text is its JSON; null fields are left out.
 */
public abstract class JsonContract {
	
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	
	public String toJsonString() {
		return GSON.toJson(this);
	}
	
	@Override
	public String toString() {
		return toJsonString();
	}

}
