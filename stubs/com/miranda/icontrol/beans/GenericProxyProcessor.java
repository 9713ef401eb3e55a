/*
 * Stand-in for iControl's GenericProxyProcessor (iControl can't be had here): hands the new values
 * of one key to its listener.
 */
package com.miranda.icontrol.beans;

public class GenericProxyProcessor {

	private final String key;
	private final ProxyProcessorListener listener;

	public GenericProxyProcessor(String key, ProxyProcessorListener listener) {
		this.key = key;
		this.listener = listener;
	}

	/** The panel host hands the key's new value. */
	public void newVal(Object value) {
		listener.newVal(key, value);
	}

}
