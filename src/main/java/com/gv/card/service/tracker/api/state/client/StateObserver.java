package com.gv.card.service.tracker.api.state.client;

import com.gv.card.service.tracker.api.state.StateChangeEvent;

public interface StateObserver {

	/** A parameter of a unit of interest was set. */
	void updated(StateChangeEvent event);

	/** A client requests a new value for a unit that this observer owns. */
	void requested(StateChangeEvent event);

}
