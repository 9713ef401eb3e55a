package com.gv.card.service.features.verifier.textfieldverifier;

import com.gv.card.service.features.guitools.widgets.TextFieldCell;

/**
 * Keeps the IP address of a lane: an IPv4 unicast host address, whose first
 * number is 1-223 and not 127.
 */
public class LaneIPTextFieldVerifier extends IPv4TextFieldVerifier {

	public LaneIPTextFieldVerifier(TextFieldCell cell) {
		super(cell);
	}

	@Override
	protected boolean isAllowed(int[] numbers) {
		return numbers[0] >= 1 && numbers[0] <= 223 && numbers[0] != 127;
	}

}
