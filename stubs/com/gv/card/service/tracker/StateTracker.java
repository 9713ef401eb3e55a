/*
 * Stand-in for the card service's state tracker (the card service, which loads the features, can't be
 * had here). It holds the card's parameter values in memory and is what the card service hands a
 * feature: the function that makes the feature's StateHandler.
 */
package com.gv.card.service.tracker;

import com.gv.card.service.commons.message.RuntimeMessage;
import com.gv.card.service.tracker.api.state.StateChangeEvent;
import com.gv.card.service.tracker.api.state.UnitOfWork;
import com.gv.card.service.tracker.api.state.client.StateHandler;
import com.gv.card.service.tracker.api.state.client.StateObserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class StateTracker implements Function<StateObserver, StateHandler> {

	private final Map<String, Object> values = new HashMap<>();
	private final Map<StateObserver, Set<UnitOfWork>> interests = new LinkedHashMap<>();
	private final Map<UnitOfWork, StateObserver> owners = new LinkedHashMap<>();

	@Override
	public StateHandler apply(StateObserver observer) {
		return new StateHandler() {

			@Override
			public void requestOwnership(Set<UnitOfWork> units, PushStrategyType pushStrategy) {
				units.forEach(unit -> owners.put(unit, observer));
			}

			@Override
			public void addInterests(Set<UnitOfWork> units) {
				interests.computeIfAbsent(observer, key -> new LinkedHashSet<>()).addAll(units);
				units.forEach(unit -> tell(observer, unit));
			}

			@Override
			public void set(RuntimeMessage message) {
				StateTracker.this.set(message);
			}
		};
	}

	/**
	 * Stores the parameters, then tells each observer of a unit that holds one of
	 * them.
	 */
	public void set(RuntimeMessage message) {
		final Map<String, Object> parameters = message.getAllParameters();
		values.putAll(parameters);
		interests.forEach((observer, units) -> units.stream()
				.filter(unit -> unit.getParameters().stream().anyMatch(parameters::containsKey))
				.forEach(unit -> tell(observer, unit)));
	}

	/**
	 * A client's request for a new value, handed to the owner of the unit that
	 * holds the key.
	 */
	public void request(String key, Object value) {
		final RuntimeMessage state = new RuntimeMessage();
		state.addParameter(key, value);
		owners.forEach((unit, owner) -> {
			if (unit.getParameters().contains(key)) {
				owner.requested(new StateChangeEvent(unit.getId(), state));
			}
		});
	}

	private void tell(StateObserver observer, UnitOfWork unit) {
		final RuntimeMessage state = new RuntimeMessage();
		unit.getParameters().stream().filter(values::containsKey)
				.forEach(parameter -> state.addParameter(parameter, values.get(parameter)));
		if (!state.getAllParameters().isEmpty()) {
			observer.updated(new StateChangeEvent(unit.getId(), state));
		}
	}

}
