/*
 * Stand-in for iControl's MTGridLayoutConstraint (iControl can't be had here): the block of cells
 * of an MTGridLayout that a child takes.
 */
package com.miranda.icontrol.beans;

public class MTGridLayoutConstraint {

	final int row;
	final int column;
	final int rowSpan;
	final int columnSpan;

	public MTGridLayoutConstraint(int row, int column, int rowSpan, int columnSpan) {
		this.row = row;
		this.column = column;
		this.rowSpan = rowSpan;
		this.columnSpan = columnSpan;
	}

}
