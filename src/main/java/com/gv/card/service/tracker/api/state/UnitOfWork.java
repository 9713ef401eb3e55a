package com.gv.card.service.tracker.api.state;

import java.util.Collections;
import java.util.List;

/**
 * A named unit of the card's state and the parameters it holds.
 */
public class UnitOfWork {

	private final String id;
	private final List<String> parameters;

	/**
	 * @param id the unit's id, which is also the name of its one parameter
	 */
	public UnitOfWork(String id) {
		this(id, Collections.singletonList(id));
	}

	public UnitOfWork(String id, List<String> parameters) {
		this.id = id;
		this.parameters = parameters;
	}

	public String getId() {
		return id;
	}

	public List<String> getParameters() {
		return parameters;
	}

}
