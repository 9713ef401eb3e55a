/*
 * Stand-in for iControl's MTGridLayout (iControl can't be had here): divides the container into
 * rows x columns equal cells and lays each child on the block that its MTGridLayoutConstraint names.
 */
package com.miranda.icontrol.beans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class MTGridLayout implements LayoutManager2 {

	private final int rows;
	private final int columns;
	private final Map<Component, MTGridLayoutConstraint> constraints = new HashMap<>();

	public MTGridLayout(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
	}

	@Override
	public void addLayoutComponent(Component component, Object constraint) {
		constraints.put(component, (MTGridLayoutConstraint) constraint);
	}

	@Override
	public void addLayoutComponent(String name, Component component) {
	}

	@Override
	public void removeLayoutComponent(Component component) {
		constraints.remove(component);
	}

	@Override
	public void layoutContainer(Container parent) {
		final Insets insets = parent.getInsets();
		final double cellWidth = (parent.getWidth() - insets.left - insets.right) / (double) columns;
		final double cellHeight = (parent.getHeight() - insets.top - insets.bottom) / (double) rows;
		constraints.forEach((component, block) -> component.setBounds(insets.left + (int) (block.column * cellWidth),
				insets.top + (int) (block.row * cellHeight), (int) (block.columnSpan * cellWidth),
				(int) (block.rowSpan * cellHeight)));
	}

	/** The grid whose cells are big enough for each child's preferred size. */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
		double cellWidth = 0;
		double cellHeight = 0;
		for (Map.Entry<Component, MTGridLayoutConstraint> entry : constraints.entrySet()) {
			final Dimension size = entry.getKey().getPreferredSize();
			cellWidth = Math.max(cellWidth, size.getWidth() / entry.getValue().columnSpan);
			cellHeight = Math.max(cellHeight, size.getHeight() / entry.getValue().rowSpan);
		}
		final Insets insets = parent.getInsets();
		return new Dimension(insets.left + insets.right + (int) Math.ceil(cellWidth * columns),
				insets.top + insets.bottom + (int) Math.ceil(cellHeight * rows));
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	@Override
	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	@Override
	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	@Override
	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	@Override
	public void invalidateLayout(Container target) {
	}

}
