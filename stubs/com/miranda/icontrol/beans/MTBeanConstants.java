/*
 * Stand-in for iControl's MTBeanConstants (iControl, the host that shows this panel, can't be had here):
 * only the constant that the panel uses.
 */
package com.miranda.icontrol.beans;

import java.awt.Font;

public final class MTBeanConstants {

	public static final Font fnt10 = new Font(Font.DIALOG, Font.PLAIN, 10);

	private MTBeanConstants() {
	}

}
