package com.gv.card.service.features.verifier.textfieldverifier;

import com.gv.card.service.features.guitools.widgets.TextFieldCell;

/**
 * Keeps a subnet mask: an IPv4 address whose bits are ones then zeros.
 */
public class SubnetMaskTextFieldVerifier extends IPv4TextFieldVerifier {

	public SubnetMaskTextFieldVerifier(TextFieldCell cell) {
		super(cell);
	}

	@Override
	protected boolean isAllowed(int[] numbers) {
		final int hostBits = ~(numbers[0] << 24 | numbers[1] << 16 | numbers[2] << 8 | numbers[3]);
		return (hostBits & (hostBits + 1)) == 0;
	}

}
