package com.gv.card.service.commons.key;

/**
 * The name of a parameter of the card's state.
 */
public interface Key {

	String name();

}
