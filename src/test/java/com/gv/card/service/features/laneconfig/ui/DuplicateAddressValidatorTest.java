/*
 * Checks DuplicateAddressValidator on lists of text cells for the main and redundant groups. A
 * repeat inside one group is reported for that group, a repeat across the two groups only for ALL,
 * and "" means no duplicate was found.
 */
package com.gv.card.service.features.laneconfig.ui;

import static org.junit.Assert.assertEquals;

import com.gv.card.service.features.guitools.widgets.TextFieldCell;
import com.gv.card.service.features.laneconfig.ui.DuplicateAddressValidator.ValidationType;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class DuplicateAddressValidatorTest {

	private final DuplicateAddressValidator validator = new DuplicateAddressValidator();

	/**
	 * Both lists are replaced on each call, so one validator can be reused within a test.
	 */
	private void setLists(List<String> main, List<String> redundant) {
		validator.setList(ValidationType.MAIN, cells(main));
		validator.setList(ValidationType.REDUNDANT, cells(redundant));
	}

	private static List<TextFieldCell> cells(List<String> values) {
		// The TextFieldCell constructor makes each value the cell's text and also its update
		// value.
		return values.stream().map(value -> new TextFieldCell(value, "LANE_IP_ADDRESS")).collect(Collectors.toList());
	}

	@Test
	public void findsDuplicateWithinEachGroup() {
		setLists(Arrays.asList("10.0.0.1", "10.0.0.1"), Arrays.asList("10.0.0.3", "10.0.0.3"));
		assertEquals("10.0.0.1", validator.getDuplicateAddress(ValidationType.MAIN));
		assertEquals("10.0.0.3", validator.getDuplicateAddress(ValidationType.REDUNDANT));
		setLists(Arrays.asList("", "", "10.0.0.1", "10.0.0.1"), Arrays.asList("10.0.0.3"));
		assertEquals("10.0.0.1", validator.getDuplicateAddress(ValidationType.MAIN));
	}

	@Test
	public void findsDuplicateAcrossGroupsOnlyForAll() {
		setLists(Arrays.asList("10.0.0.1", "10.0.0.2"), Arrays.asList("10.0.0.3", "10.0.0.1"));
		assertEquals("10.0.0.1", validator.getDuplicateAddress(ValidationType.ALL));
		assertEquals("", validator.getDuplicateAddress(ValidationType.MAIN));
		assertEquals("", validator.getDuplicateAddress(ValidationType.REDUNDANT));
		setLists(Arrays.asList("10.0.0.1", "10.0.0.2"), Arrays.asList("10.0.0.3", "10.0.0.4"));
		assertEquals("", validator.getDuplicateAddress(ValidationType.ALL));
	}

}
