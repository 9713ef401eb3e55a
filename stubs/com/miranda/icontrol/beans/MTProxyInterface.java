/*
 * Stand-in for iControl's MTProxyInterface (iControl can't be had here): the panel's way to the card.
 */
package com.miranda.icontrol.beans;

public interface MTProxyInterface {

	void setParameter(String key, String command, Object value) throws Exception;

}
