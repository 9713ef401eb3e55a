package com.gv.card.service.features.verifier.textfieldverifier;

import com.gv.card.service.features.guitools.widgets.TextFieldCell;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

/**
 * Keeps an IPv4 address, four numbers 0-255 joined by dots. Text that does not
 * pass is not kept: the cell goes back to its update value and the focus moves
 * on.
 */
public class IPv4TextFieldVerifier extends InputVerifier {

	private static final Pattern IPV4 = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");

	private final TextFieldCell cell;

	public IPv4TextFieldVerifier(TextFieldCell cell) {
		this.cell = cell;
	}

	@Override
	public boolean verify(JComponent input) {
		final Matcher matcher = IPV4.matcher(cell.getCurrentValue());
		if (!matcher.matches()) {
			return false;
		}
		final int[] numbers = new int[4];
		for (int idx = 0; idx < 4; idx++) {
			numbers[idx] = Integer.parseInt(matcher.group(idx + 1));
			if (numbers[idx] > 255) {
				return false;
			}
		}
		return isAllowed(numbers);
	}

	/**
	 * @param numbers the four numbers of a well formed IPv4 address
	 * @return true if this verifier keeps the address
	 */
	protected boolean isAllowed(int[] numbers) {
		return true;
	}

	@Override
	public boolean shouldYieldFocus(JComponent input) {
		if (!verify(input)) {
			cell.cancel();
		}
		return true;
	}

}
