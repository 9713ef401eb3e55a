/*
 * Stand-in for iControl's ProxyProcessorListener (iControl can't be had here): what a panel is told
 * of a bound key.
 */
package com.miranda.icontrol.beans;

public interface ProxyProcessorListener {

	void newVal(String key, Object value);

	void newInfo(String key, Object info);

}
