/*
 * Finds the first repeated address among the text field cells registered per group, checking the
 * main group, the redundant group, or both combined, and returns an empty string when nothing
 * repeats.
 */
package com.gv.card.service.features.laneconfig.ui;

import com.gv.card.service.features.guitools.widgets.TextFieldCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class DuplicateAddressValidator {

	public static enum ValidationType {
		MAIN, REDUNDANT, ALL
	};

	private boolean is6HDBandwidth;
	private boolean isRedundancyActive;

	private Map<ValidationType, List<TextFieldCell>> mapGroups = new HashMap<>();

	public void setIs6HDBandwidth(boolean is6hdBandwidth) {
		is6HDBandwidth = is6hdBandwidth;
	}

	public void setRedundancyActive(boolean isRedundancyActive) {
		this.isRedundancyActive = isRedundancyActive;
	}

	public void setList(ValidationType groupType, List<TextFieldCell> textFieldList) {
		mapGroups.put(groupType, textFieldList);
	}

	public String getDuplicateAddress(ValidationType validationType) {
		String duplicateAdddress = "";
		switch (validationType) {
		case MAIN:
			duplicateAdddress = findDuplicates(mapGroups.get(ValidationType.MAIN));
			break;
		case REDUNDANT:
			duplicateAdddress = findDuplicates(mapGroups.get(ValidationType.REDUNDANT));
			break;
		// ALL appends MAIN then REDUNDANT, so an address used once in each group counts as a
		// duplicate; setList must have been called for both types first.
		case ALL:
			List<TextFieldCell> all = new ArrayList<>();
			all.addAll(mapGroups.get(ValidationType.MAIN));
			all.addAll(mapGroups.get(ValidationType.REDUNDANT));
			duplicateAdddress = findDuplicates(all);
			break;
		default:
			break;
		}
		return duplicateAdddress;
	}

	private String findDuplicates(List<TextFieldCell> list) {
		Set<String> uniques = new HashSet<String>();
		List<String> addresses = list.stream().map(cell -> cell.getCurrentValue()).collect(Collectors.toList());
		return addresses.stream().filter(e -> !e.isEmpty() && !uniques.add(e)).findFirst().orElse("");
	}

}
