/*
 * Stand-in for iControl's panel host (iControl can't be had here). It talks to a StateTracker in this
 * process instead of to the card over the network: a bound key's values come from the tracker, and a
 * panel's request goes to the tracker, which hands it to the owner of the key, the card's feature.
 */
package com.miranda.icontrol.panel;

import com.gv.card.service.tracker.StateTracker;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateObserver;
import com.miranda.icontrol.beans.GenericProxyProcessor;
import com.miranda.icontrol.beans.MTProxyInterface;

import java.util.Collections;

import javax.swing.SwingUtilities;

public class MTGenericPanel implements MTGenericPanelInterface {

	private final StateTracker tracker;

	public MTGenericPanel(StateTracker tracker) {
		this.tracker = tracker;
	}

	/** A "SET" of a key is a client's request to the tracker. */
	@Override
	public MTProxyInterface getProxy() {
		return (key, command, value) -> tracker.request(key, value);
	}

	/** The processor gets each value of the key, the current one first, on the Swing thread. */
	@Override
	public void bindItem(GenericProxyProcessor processor, String key, Object data, boolean flag) {
		tracker.apply(new StateObserver() {
			@Override
			public void updated(StateChangeEvent event) {
				final Object value = event.getState().getParameterAs(key);
				SwingUtilities.invokeLater(() -> processor.newVal(value));
			}

			@Override
			public void requested(StateChangeEvent event) {
			}
		}).addInterests(Collections.singleton(new UnitOfWork(key)));
	}

}
