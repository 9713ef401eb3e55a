/*
 * Lets an observer claim ownership of units, register interest in units, and set state values
 * through a runtime message.
 */
package com.gv.card.service.tracker.api.state.client;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.api.state.UnitOfWork;

import java.util.Set;

/**
 * What the state tracker offers an observer.
 */
public interface StateHandler {

	/**
	 * FORCE_SET is the only push strategy offered.
	 */
	enum PushStrategyType {
		FORCE_SET
	}

	void requestOwnership(Set<UnitOfWork> units, PushStrategyType pushStrategy);

	void addInterests(Set<UnitOfWork> units);

	void set(RuntimeMessage message);

}
