package com.gv.card.service.features.common;

import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.function.Function;

/**
 * A feature of the card service: it observes the card's state through the
 * handler that the card service makes for it.
 */
public abstract class AbstractFeature implements StateObserver {

	private final StateHandler stateHandler;

	/**
	 * The function gets this before any subclass constructor has run, so it must not call back
	 * into the observer.
	 */
	public AbstractFeature(Function<StateObserver, StateHandler> stateHandler) {
		this.stateHandler = stateHandler.apply(this);
	}

	public StateHandler getStateHandler() {
		return stateHandler;
	}

	public abstract String getInfo();

	public abstract void init();

}
