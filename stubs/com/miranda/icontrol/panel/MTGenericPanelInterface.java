/*
 * Stand-in for iControl's MTGenericPanelInterface (iControl can't be had here): the panel host as a
 * panel sees it.
 */
package com.miranda.icontrol.panel;

import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTProxyInterface;

public interface MTGenericPanelInterface {

	MTProxyInterface getProxy();

	/** The processor gets the key's values, the current one first. */
	void bindItem(GenericProxyProcessor processor, String key, Object data, boolean flag);

}
