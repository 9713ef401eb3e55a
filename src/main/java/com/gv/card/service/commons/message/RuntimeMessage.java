/*
 * Holds named parameter values in the order they were added; getAllParameters hands out the live
 * map, so edits made through it change the message.
 */
package com.gv.card.service.commons.message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named parameter values, in the order they were added.
 */
public class RuntimeMessage {

	private final Map<String, Object> parameters = new LinkedHashMap<>();

	public RuntimeMessage() {
	}

	public RuntimeMessage(Map<String, ?> parameters) {
		this.parameters.putAll(parameters);
	}

	public void addParameter(String name, Object value) {
		parameters.put(name, value);
	}

	public Map<String, Object> getAllParameters() {
		return parameters;
	}

	@SuppressWarnings("unchecked")
	public <T> T getParameterAs(String name) {
		return (T) parameters.get(name);
	}

	public boolean getBooleanParameter(String name) {
		// A missing name gives the text "null", which parses to false; only text equal to "true",
		// ignoring case, gives true.
		return Boolean.parseBoolean(String.valueOf(parameters.get(name)));
	}

}
