package com.lanrivia.swt.graph.painter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.RGB;

/**
 * This abstract class paints a graph and possibly horizontal grid lines to a GC.
 * Whether the grid is drawn is controlled by a boolean property.
 */
public abstract class GriddedGraphPainter extends GraphPainter {

// Whether or not the grid line is drawn.
private boolean showsGrid = false;

/**
 * The grid color index constant.
 */
private static final int GRID_COLOR = 1;

/**
 * Constructs a new instance of this class given a device.
 * 
 * @param device the device on which the graph will be drawn
 */
public GriddedGraphPainter(Device device) {
	super(device);
}

/**
 * Gets whether or not the grid line is drawn.
 * 
 * @return true if the grid line is drawn, otherwise false
 */
public boolean getShowsGrid() {
	return showsGrid;
}

/**
 * Sets whether or not the grid line is drawn.
 * 
 * @param show true if the grid line is drawn, otherwise false
 */
public void setShowsGrid(boolean show) {
	showsGrid = show;
}

/**
 * Sets the color for the horizontal grid lines.
 * Colors are factory-owned.
 * They will be automatically freed when the painter is disposed.
 * Use this method if you want to give the user control of the color of the grid lines.
 * 
 * @param rgbValue the grid line color to use (may be null)
 */
public void setGridColor(RGB rgbValue) {
	setStaticColor(GRID_COLOR, rgbValue);
}

/**
 * Gets the color to be used for the horizontal grid lines (if any will be drawn).
 * 
 * @param defaultGridColor the color to use if no grid color has been set
 * @return the color to be used for the horizontal grid lines
 */
protected Color getGridColor(Color defaultGridColor) {
	return getStaticColor(GRID_COLOR, defaultGridColor);
}

/**
 * Computes and returns the width in pixels for each of the strings.
 * 
 * @param context the graphics context
 * @param labels the strings whose widths are required
 * @return the widths for the strings specified
 */
protected int[] computeLabelWidths(GC context, String[] labels) {
	int labelCount = labels.length;
	int[] widths = new int[labelCount];
	for (int i = 0; i < labelCount; i++) {
		widths[i] = context.stringExtent(labels[i]).x;
	}
	return widths;
}

/**
 * Computes and returns the maximum value within the given array.
 * 
 * @param values the array
 * @return the maximum value in the array
 */
protected int computeMaximum(int[] values) {
	int valueCount = values.length;
	int maximum = 0;
	for (int i = 0; i < valueCount; i++) {
		maximum = Math.max(maximum, values[i]);
	}
	return maximum;
}

/**
 * Determines which bar labels are visible (and which are not), and 
 * returns an array of booleans with the same size as the bars, where the
 * booleans indicate whether the label at that index is visible.
 * 
 * @param maxLabelWidth the width of the longest bar label
 * @param barCount the number of bars
 * @param chartWidth the width of the chart in pixels
 * @param fontHeight the height of the text
 * @return an array of booleans with the same size as the bars, where the
 * booleans indicate whether the label at that index is visible
 */
protected boolean[] computeBarLabelVisible(int maxLabelWidth, int barCount, int chartWidth, int fontHeight) {
	boolean[] barLabelVisible = new boolean[barCount];
	// It is easy if there are only two or fewer labels; put 'em all in!
	if (barCount <= 2) {
		for (int i = 0; i < barCount; i++) {
			barLabelVisible[i] = true;
		}
	}
	else {
		// Leave a gutter of half a line height between labels.
		int gutter = fontHeight / 2 * (barCount - 1);

		// Compute the number of bar labels we will attempt to render.
		// At least 2, no more than the number of bars.
		int visibleCount = Math.min(Math.max(((chartWidth - gutter) / Math.max(maxLabelWidth, 1)), 2), barCount);
	 	int hiddenCount = barCount - visibleCount;
	 	// How many hidden labels will there be between each visible label?
		int skipCount = hiddenCount / (visibleCount - 1);
		// Is the amount to skip less than the number of hidden labels?
		while (skipCount * (visibleCount - 1) < hiddenCount) skipCount++;
		skipCount++;
		// We will draw bars first and last, then count off every skipCount.
		for (int i = 0; i < barCount - skipCount; i++) {
			barLabelVisible[i] = true;
			i += skipCount - 1;
		}
		barLabelVisible[barCount - 1] = true;
	}
	return barLabelVisible;
}

/**
 * Draws dotted horizontal grid lines in the given graphics context at the specified spacing.
 * 
 * @param context the graphics context
 */
protected void drawGridLines(GC context, int top, int left, int right, int lineCount, int valueSpacing) {
	if (!getShowsGrid()) return;
	
	// Remember the line color.
	Color foreground = context.getForeground();
	
	// Use the grid color for the horizontal lines at each value label.
	context.setForeground(getGridColor(foreground));
	
	// Now draw a dotted line at each value label.
	int y = top;
	context.setLineStyle(SWT.LINE_DOT);
	for (int i = lineCount - 1; i >= 0; i--) {
		context.drawLine(left, y, right, y);
		y += valueSpacing;
	}

	// Restore the line style and color.
	context.setLineStyle(SWT.LINE_SOLID);
	context.setForeground(foreground);
}
}
