/*
 * Draws a pie chart from CircleGraphData onto an SWT GC: an optional centred title, filled wedges
 * coloured through a ColorManager, optional percentage labels, an outline and a key. paintGraph
 * reads the data each time it runs and sizes the circle from the panel, the key area and the
 * data's circle percentage. It then walks the wedge values twice with the same cumulative angle
 * arithmetic, once to fill the wedges and once to place their labels. Nothing is drawn until
 * setGraphData has been given data, and dispose passes on to the wedge colour manager as well as
 * the superclass.
 */
package com.lanrivia.swt.graph.painter;

import com.lanrivia.swt.graph.data.CircleGraphData;
import com.lanrivia.swt.graph.util.ColorManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;

/**
 * A pie graph that displays percentages of a whole.
 * <p>
 */
//	|# # # |# #|
//	|#  @  | O |
//	|  @ @ |  #|
//	| @   @| # |
//	| @@@@@|#  |
//	|        #@|
//	 @@@@@@@@@@@
public class CircleGraphPainter extends GraphPainter {
/**
 * The data model for this pie graph.
 */
private CircleGraphData graphData;
/**
 * The color manager for the wedge colors.
 */
private ColorManager wedgeColorManager;
/**
 * A flag for displaying the wedge value percentages.
 */
private boolean showWedgeValues = false;
/**
 * Constructs the circle graph painter on the display.
 * <p>				 
 */
public CircleGraphPainter(final Device device) {
	super(device);
	wedgeColorManager = new ColorManager(device);
	setKeyLocation(GraphConstants.KEY_BOTTOM_RIGHT);
}
/**
 * Gets the circle graph data representation.
 * 
 * @return the circle data
 */
public CircleGraphData getGraphData() {
	return graphData;
}
/**
 * Sets the circle graph data representation.
 * 
 * @param graphData	the circle data
 */
public void setGraphData(final Object graphData) {
	// The cast throws ClassCastException for any other type, and existing tool tips are cleared
	// whenever the data changes.
	this.graphData = (CircleGraphData) graphData;
	clearToolTips();
}
/**
 * Sets the colors of the wedges.
 * 
 * @param rgbValues	the color array
 * @see				ColorManager#setRGBValues
 */
public void setWedgeColors(final RGB[] rgbValues) {
	wedgeColorManager.setRGBValues(rgbValues);
}
/**
 * Returns true if the wedge values are displayed by the graph; false otherwise.
 * 
 * @return true if the wedge values are displayed
 */
public boolean getShowWedgeValues() {
	return showWedgeValues;
}
/**
 * Sets the flag that indicates whether to display the wedge values.
 * The graph is not marked as dirty.
 * 
 * @param showValues true if the wedge values should be displayed; false otherwise
 */
public void setShowWedgeValues(final boolean showValues) {
	this.showWedgeValues = showValues;
}
/**
 * Computes the size that this widget should use to display it's contents.  If
 * the given hints are SWT.DEFAULT (-1), then it is up to the widget
 * to compute it's own size.  Otherwise, the values represent how much space
 * the parent user interface object has available for this widget.
 * 
 * @param wHint	if SWT.DEFAULT, the width hint; otherwise, the width
 * @param hHint	if SWT.DEFAULT, the height hint; otherwise, the height
 * @return		the preferred width and height
 */
public Point computeSize(final int wHint, final int hHint) {
	int width = 240;
	int height = 240;
	if (wHint != SWT.DEFAULT)
		width = wHint;
	if (hHint != SWT.DEFAULT)
		height = hHint;
	return new Point(width, height);
}
/**
 * Preforms the necessary cleanup to make a pie graph collectable.
 */
public void dispose() {
	super.dispose();
	wedgeColorManager.dispose();
}
/**
 * Obtains the color for the wedge at the specified index from the
 * ColorManager, falling back to the given default color.
 * 
 * @param wedgeIndex		the color index
 * @param defaultColor	color to use if no wedge color is available
 * @return				the color for the value
 * @see					ColorManager
 */
private Color getColorForWedge(final int wedgeIndex, final Color defaultColor) {
	return wedgeColorManager.getColor(wedgeIndex, defaultColor);
}
/**
 * Paints the graph using the current contents of the graph model.
 * <p>
 * @param gc			the graphics context to paint the graph on
 * @param panelArea	the area to paint the graph in
 */
protected void paintGraph(final GC gc, final Rectangle panelArea) {
	
	if (graphData == null)									// We need something
		return;
	final Color background = gc.getBackground();
	final FontMetrics fontMetrics = gc.getFontMetrics();
	final int fontHeight = fontMetrics.getHeight();
	int lineHeight = fontHeight;
	
	int panelHeight = panelArea.height;				// helpful shorthands
	int panelWidth = panelArea.width;
	int panelTop = panelArea.y;
	int panelLeft = panelArea.x;

	final String graphTitle = getShowsGraphTitle() ? graphData.getGraphTitle() : null;// determine space needed to
	final String[] wedgeLabels = graphData.getWedgeLabels();	// display this data
	final double[] wedgeValues = graphData.getWedgeValues();
	final double circlePercentage = graphData.getCirclePercentage();
	final int wedgeCount = wedgeLabels.length;
	// With a title, one and a half line heights are reserved above the chart; for a 14 pixel font
	// that is 14 + 7 = 21 pixels.
	int graphTitleHeight = (graphTitle == null) ? 0 : (lineHeight + lineHeight / 2);
	
	final int[] labelWidths = new int[wedgeCount];					// width of each label
	int maxLabelWidth = 0;									// width of longest wedge label
	int nonZeroWedgeCount = 0;
	for (int i = 0; i < wedgeCount; i++) {
		labelWidths[i] = gc.stringExtent(wedgeLabels[i]).x;
		maxLabelWidth = Math.max(maxLabelWidth, labelWidths[i]);
		// Only strictly positive values count, so zero or negative wedges do not stop a lone
		// positive wedge from having its label centred.
		if (wedgeValues[i] > 0)
			nonZeroWedgeCount++;
	}
	final Rectangle keyArea = computeKeyArea(panelArea, labelWidths, fontHeight);
	final int chartHeight = panelHeight - graphTitleHeight;	// subtract space for top strings
	final int chartWidth = panelWidth;						// no 'y axis' value strings
	final int maxDiameter = Math.min(chartHeight, chartWidth);
	int bestDiameter;
	// Without a key, the larger chart dimension is the candidate, so the min below reduces to
	// maxDiameter. With a key, the candidate is the larger of chart height less key height and
	// chart width less key width.
	if (keyArea == null)
		bestDiameter = Math.max(chartHeight, chartWidth);
	else
		bestDiameter = Math.max(chartHeight - keyArea.height, chartWidth - keyArea.width);
	int diameter = Math.min(maxDiameter, bestDiameter);
	diameter = Math.max((int)(diameter * circlePercentage), 8);
	int radius = diameter / 2;
	// Rounds the diameter down to an even number so that circleLeft + radius and circleTop + radius
	// fall exactly on the middle; 241 becomes 120 + 120 = 240.
	diameter = radius + radius; 							// originally truncated
	int insetRadius = diameter * 3 / 8;
	
	// circleLeft and circleTop are the top-left corner of the circle's bounding square, as fillArc
	// and drawOval expect, centred in the space below the title.
	int circleTop = panelTop + graphTitleHeight + (panelHeight - diameter - graphTitleHeight) / 2;
	int circleLeft = panelLeft + (panelWidth - diameter) / 2;
	if (graphTitle != null) {
		final int textWidth = gc.stringExtent(graphTitle).x;
		gc.drawString(graphTitle, panelLeft + (panelWidth - textWidth) / 2, panelTop);
	}
	int startAngle = 90;										// start at 12 o'clock
	double value = 0.0;
	for (int i = 0; i < wedgeCount; i++) {				// DRAW THE SEGMENTS
		value += wedgeValues[i];						// NOTE: percentage as decimal fraction
		// The end angle comes from the running total rather than from the single wedge, so
		// truncation never accumulates. Values 0.25 and 0.75 give end angles 0 and -270 and arcs
		// -90 and -270, drawn clockwise from 12 o'clock.
		final int endAngle = (int)(-360.0 * value) + 90;	// wrap around to 12 o'clock
		final int arcAngle = endAngle - startAngle;
		if (arcAngle != 0) {
			gc.setBackground(getColorForWedge(i, background));
			gc.fillArc(circleLeft, circleTop, diameter, diameter, startAngle, arcAngle);
		}
		startAngle = endAngle;
	}
	if (getShowWedgeValues()) {
		startAngle = 90;										// start at 12 o'clock
		value = 0.0;
		for (int i = 0; i < wedgeCount; i++) {				// PLACE VALUES IN WEDGES
			value += wedgeValues[i];						// NOTE: percentage as decimal fraction
			final int endAngle = (int)(-360.0 * value) + 90;	// wrap around to 12 o'clock
			final int arcAngle = endAngle - startAngle;
			if (arcAngle != 0) {
				// midAngle is the wedge's middle direction converted from degrees to radians; for
				// an arc from 90 down to 0 it is 45 degrees, about 0.785.
				final double midAngle = (startAngle + arcAngle / 2.0) / 360.0 * 2.0 * Math.PI;
				final int offsetX = (int)(insetRadius * Math.cos(midAngle));
				final int offsetY = (int)(insetRadius * Math.sin(midAngle));
				final String valueString = printPercentage(wedgeValues[i]);
				final Point stringSize = gc.stringExtent(valueString);
				// With one positive wedge the label goes in the exact middle. Otherwise it is
				// placed along midAngle, with offsetY subtracted because screen y grows downward;
				// the final true draws the text without filling its background.
				if (nonZeroWedgeCount == 1)					// a single wedge does not interact with others in center
					gc.drawString(valueString, circleLeft + radius - stringSize.x / 2, circleTop + radius - stringSize.y / 2, true);
				else
					gc.drawString(valueString, circleLeft + radius + offsetX - stringSize.x / 2, circleTop + radius - offsetY - stringSize.y / 2, true);
			}
			startAngle = endAngle;
		}
	}
	// A size of diameter - 1 makes the outline cover the same diameter pixels as the filled arcs,
	// since drawOval spans one pixel more than its size.
	gc.drawOval(circleLeft, circleTop, diameter - 1, diameter - 1);		// Draw outline

	// The GC background was changed for each wedge, so it is reset before the key is drawn, and
	// the key is passed the same original colour.
	gc.setBackground(background);									// restore background
	paintKey(gc, keyArea, wedgeColorManager, wedgeLabels, background);
}
protected String printPercentage(final double value) {
	// Truncates to tenths of a percent: 0.12345 gives 123, shown as 12.3%.
	int percent = (int) (value * 1000);
	return Double.toString(percent / 10.0) + "%";
}
}
