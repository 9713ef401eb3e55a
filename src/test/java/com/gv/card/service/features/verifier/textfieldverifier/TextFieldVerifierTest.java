/*
 * Puts a text into a cell whose update value is a known card value, asks a verifier whether focus
 * may leave, and checks the text afterwards. Focus must always be yielded. The text stays when it
 * passes and goes back to the card value when it fails.
 */
package com.gv.card.service.features.verifier.textfieldverifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gv.card.service.features.guitools.widgets.TextFieldCell;

import java.util.function.Function;

import javax.swing.InputVerifier;

import org.junit.Test;

/**
 * A verifier keeps a valid text; an invalid one goes back to the card's value,
 * and the focus moves on either way.
 */
public class TextFieldVerifierTest {

	private static final String CARD_VALUE = "10.0.0.1";

	private static void assertKept(Function<TextFieldCell, InputVerifier> verifier, String text, boolean kept) {
		TextFieldCell cell = new TextFieldCell("---", "LANE_IP_ADDRESS_1");
		// setUpdateValue also sets the text to the update value, through cancel, so the tested
		// text has to be set after it.
		cell.setUpdateValue(CARD_VALUE);
		cell.setText(text);
		assertTrue(verifier.apply(cell).shouldYieldFocus(cell));
		// The tested text is the failure message, which names the case that broke.
		assertEquals(text, kept ? text : CARD_VALUE, cell.getText());
	}

	@Test
	public void ipv4IsFourNumbersUpTo255() {
		assertKept(IPv4TextFieldVerifier::new, "192.168.1.255", true);
		assertKept(IPv4TextFieldVerifier::new, "192.168.1.256", false);
		assertKept(IPv4TextFieldVerifier::new, "192.168.1", false);
		assertKept(IPv4TextFieldVerifier::new, "192.168.1.x", false);
	}

	@Test
	public void laneIPIsAUnicastHostAddress() {
		assertKept(LaneIPTextFieldVerifier::new, "223.1.1.1", true);
		assertKept(LaneIPTextFieldVerifier::new, "224.1.1.1", false);
		assertKept(LaneIPTextFieldVerifier::new, "127.0.0.1", false);
		assertKept(LaneIPTextFieldVerifier::new, "0.1.1.1", false);
		assertKept(LaneIPTextFieldVerifier::new, "10.1.1.300", false);
	}

	@Test
	public void subnetMaskIsOnesThenZeros() {
		assertKept(SubnetMaskTextFieldVerifier::new, "255.255.252.0", true);
		assertKept(SubnetMaskTextFieldVerifier::new, "255.0.255.0", false);
		assertKept(SubnetMaskTextFieldVerifier::new, "255.255.255.1", false);
		assertKept(SubnetMaskTextFieldVerifier::new, "255.255.256.0", false);
	}

}
