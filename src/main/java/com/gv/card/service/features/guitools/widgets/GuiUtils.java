/*
 * Makes centred Swing labels in a small plain dialog font; a column header is built as a plain
 * label and then switched to the bold form.
 */
package com.gv.card.service.features.guitools.widgets;

import java.awt.Font;

import javax.swing.JLabel;

public final class GuiUtils {

	public static final Font FONT_PLAIN = new Font(Font.DIALOG, Font.PLAIN, 10);

	/**
	 * Derived from the plain font, so headers keep its family and size.
	 */
	private static final Font FONT_BOLD = FONT_PLAIN.deriveFont(Font.BOLD);

	private GuiUtils() {
	}

	public static JLabel createColumnHeader(String text) {
		JLabel label = createLabelField(text);
		label.setFont(FONT_BOLD);
		return label;
	}

	public static JLabel createLabelField(String text) {
		JLabel label = new JLabel(text, JLabel.CENTER);
		label.setFont(FONT_PLAIN);
		return label;
	}

}
