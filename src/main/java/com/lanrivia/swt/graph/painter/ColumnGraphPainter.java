package com.lanrivia.swt.graph.painter;

import com.lanrivia.swt.graph.data.BarGraphData;
import com.lanrivia.swt.graph.geometry.GraphRectangle;
import com.lanrivia.swt.graph.util.ColorManager;
import com.lanrivia.swt.graph.util.ImageUtilities;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;

/**
 * This class is a data- and editor-independent delegate that knows how to paint 
 * bar graphs in 2D or 3D. Its styles include STYLE_2D and STYLE_3D.
 * It accepts a BarGraphData object.
 * Users can override this class to change the appearance of the bar graph.
 */
public class ColumnGraphPainter extends GriddedGraphPainter {

// The data for this painter.
private BarGraphData graphData;

// The object in charge of mapping colors to bar indices.
private ColorManager barColorManager;

// The style flags for this painter.
private int barStyle;

// The space between bars in number of pixels.
private int barSpacing = 6;

// The spacing for values in number of pixels.
private int valueSpacing = 6;

// The static color index of the default bar color.
private static final int DEFAULT_BAR_COLOR = 2;

// The largest width of a bar in number of pixels.
private static final int PREFERED_BAR_WIDTH = 22;

/**
 * Constructs a new instance of this class given a device.
 * 
 * @param device the device on which the graph will be drawn
 */
public ColumnGraphPainter(Device device) {
	super(device);
	
	barColorManager = new ColorManager(device);
}

/**
 * Returns the graph data for this painter.
 * 
 * @return the graph data, which is an instance of BarGraphData
 */
 public BarGraphData getGraphData() {
 	return graphData;
}

/**
 * Sets this painter's graph data to the specified instance.
 * It is expected to be an instance of BarGraphData.
 * 
 * @param graphData the graph data, which is an instance of BarGraphData
 */
 public void setGraphData(Object graphData) {
	this.graphData = (BarGraphData)graphData;
	clearToolTips();
}
 
 /**
  * Sets the default color for bars.
  * The bar color will be this color where no color
  * has been set for a particular bar.
  * Colors are factory-owned.
  * They will be automatically freed when the painter is disposed.
  * Use this method if you want to give the user control of the color of the bar.
  * 
  * @param defaultBarColor the default color for any bar.
  */
public void setDefaultBarColor(RGB defaultBarColor) {
	setStaticColor(DEFAULT_BAR_COLOR, defaultBarColor);
}  

/**
 * Sets the array of colors for dealing with bars of individual colors.
 * Colors are factory-owned: the painter will free its previous set of colors (if any),
 * then store this set for later freeing.
 * 
 * @param rgbValues the array of RGB colors specified by number, or null
 */
 public void setBarColors(RGB[] rgbValues) {
	barColorManager.setRGBValues(rgbValues);
}

/**
 * Sets the style of this painter to be STYLE_2D or STYLE_3D.
 * 
 * @param style the new style.
 */
 public void setBarStyle(int style) {
	barStyle = style;
}

/**
 * Gets the space in pixels to be used between bars.
 * The larger the value, the greater the spacing between bars.
 * 
 * @return barSpacing the space in pixels between bars horizontally.
 */
 public int getBarSpacing() {
	return this.barSpacing;
}

/**
 * Sets the space in pixels to be used between bars.
 * The larger the value, the greater the spacing between bars.
 * 
 * @param spacing the space in pixels between bars horizontally.
 */
 public void setBarSpacing(int spacing) {
	barSpacing = spacing;
}

/**
 * Gets the value spacing in pixels.
 * 
 * @return valueSpacing the value spacing.
 */
 public int getValueSpacing() {
	return this.valueSpacing;
}

/**
 * Sets the value spacing in pixels.
 * 
 * @param spacing the value spacing.
 */
 public void setValueSpacing(int spacing) {
	valueSpacing = spacing;
}

/**
 * Computes and returns the preferred size of the graph.
 * A hint that is not SWT.DEFAULT is used as the size in that direction.
 * 
 * @param wHint the width hint (can be SWT.DEFAULT)
 * @param hHint the height hint (can be SWT.DEFAULT)
 * @return a point containing the size
 */
 public Point computeSize(int wHint, int hHint) {
	if (graphData == null) return new Point(wHint, hHint);
	String[] barLabels = graphData.getBarLabels();
	int barCount = barLabels.length;
 	int barSpacing = getBarSpacing();
 	String[] valueLabels =  graphData.getValueLabels();
	int valueCount = valueLabels.length;
 	valueSpacing = getValueSpacing();
 	// We'll compute this in pixels.  Assume that the average character is 12 pixels wide.
	int AVERAGE_CHARACTER_WIDTH = 12;
 	// First compute the value label extent (the width for the y axis).
	int maxValueWidth = 0;
	for (int i = 0; i < valueCount; i++)
		maxValueWidth = Math.max(maxValueWidth, valueLabels[i].length() * AVERAGE_CHARACTER_WIDTH);
 	// Now we need space for the chart itself, which will include the space for the bars and their labels.
	int width = barSpacing * (barCount + 1) + maxValueWidth;
	for (int i = 0; i < barCount; i++)
		width += barLabels[i].length() * AVERAGE_CHARACTER_WIDTH;
 	// Derive the height from the width using a ratio of 1.6.
	int height = (int)(width / 1.6);
	// Finally, account for any hints.
	if (wHint != SWT.DEFAULT) width = wHint;
	if (hHint != SWT.DEFAULT) height = hHint;
 	return new Point(width, height);
}

/**
 * Disposes of the operating system resources associated with
 * this painter and all its descendents.
 *
 */
public void dispose() {
	super.dispose();
	barColorManager.dispose();
}

/**
 * Returns the number of static colors (determined by index).
 * Subclasses must override this method if they define more static colors.
 */
protected int getStaticColorCount() {
	return 3;
}

/**
 * Returns the color to use for bars by default.
 * 
 * @param defaultDefaultColor the user-specified default - a system color that appears in the widget palette
 * @return the color to use for bars by default.
 */
private Color getDefaultBarColor(Color defaultDefaultColor) {
	return getStaticColor(DEFAULT_BAR_COLOR, defaultDefaultColor);
}

/**
 * Returns the color to use for a given bar index
 * 
 * @param barIndex the bar index of the graph data
 * @param defaultColor the user-specified default color
 * @return The color to use for a given bar index
 */
private Color getColorForBar(int barIndex, Color defaultColor) {
	return barColorManager.getColor(barIndex, getDefaultBarColor(defaultColor));
}

/**
 * Paints the bar graph in the given GC.  If the style is STYLE_3D, it's faked.
 * 
 * @param context the graphics context
 * @param clientArea the dimensions of the graph
 */
protected void paintGraph(GC context, Rectangle clientArea) {
	// If the data hasn't been set yet, return.
	if (graphData == null) return;

 	// The background is the current background color of the GC before starting drawing.
	Color background = context.getBackground();
    
    // Start with some basic measurements.
	// The lineHeight is the height of a line of text.
    int lineHeight = context.getFontMetrics().getHeight();
    int availableHeight = clientArea.height;
    int availableWidth = clientArea.width;
    int top = clientArea.y;
	int left = clientArea.x;

    // Get the titles, the bar labels, and the tool tips.
	String graphTitle = graphData.getGraphTitle();
	if (!getShowsGraphTitle()) graphTitle = null;
	String valueTitle = graphData.getValueTitle();
	String barTitle = graphData.getBarTitle();
	String[] barLabels = graphData.getBarLabels();
	String[] barToolTips = graphData.getBarToolTips();

	// How high will the title of the graph be?
	int graphTitleHeight = (graphTitle == null) ? lineHeight / 2 : lineHeight + lineHeight / 2;
	
	// How wide will the rotated value title be?
	int valueTitleWidth = (valueTitle == null) ? 0 : lineHeight + lineHeight / 2;
	
	// How high will the title of the bars be?
	int barTitleHeight = (barTitle == null) ? 0 : lineHeight;
	
	// How high will the bar labels (at the bottom of the graph) be?
	int barLabelHeight = lineHeight;

	// How much actual chart space do we have for the bar graph?
	availableHeight -= (graphTitleHeight + barTitleHeight + barLabelHeight);
	
	// How many value labels can we have?  Allow one line per label, and at least 2.
	int totalValueCount = Math.max(availableHeight / lineHeight, 2);
	
	// Scale the values to the number of labels available.
	graphData.scaleValuesToCount(totalValueCount);
	String[] valueLabels = graphData.getValueLabels();
	double[] highValues = graphData.getHighValues();
	double[] middleValues = graphData.getMiddleValues();
	double[] lowValues = graphData.getLowValues();
	
	// How many bars will we be graphing, and how wide can we make them?
	int barCount = barLabels.length;
	int[] widths = computeLabelWidths(context, barLabels);
	int maximumLabelWidth = computeMaximum(widths);
	Rectangle keyArea = computeKeyArea(clientArea, widths, lineHeight);
	
	// In the end, we will have valueCount - 1 spaces between the value labels.
	int valueCount = valueLabels.length;
	
	// How many pixels will each of the spaces between value labels be?
	int valueSpacing = availableHeight / (valueCount - 1);

	// So now we know how high the chart can be holding all the value labels.
	availableHeight = valueSpacing * (valueCount - 1);
	
	// How wide do the value labels need to be?
	int[] valueLabelWidths = computeLabelWidths(context, valueLabels);
	int maximumValueLabelWidth = computeMaximum(valueLabelWidths);
	
	// How much actual chart space do we have...
	availableWidth -= maximumValueLabelWidth + 3 + valueTitleWidth;
	
	// Take away the space for the Key (if any) and its spacer.
	if (keyArea!= null && keyArea.width > 0) {
		availableWidth -= keyArea.width + 12;
	}
	
	// How wide should the bars be?
	int barSpacing = getBarSpacing();
	int barWidth = (availableWidth - barSpacing * (barCount + 1)) / Math.max(barCount, 1);
	while (barWidth < barSpacing && barSpacing > 1) {
		--barSpacing;
		barWidth = (availableWidth - barSpacing * (barCount + 1)) / Math.max(barCount, 1);
	}
	
	// Only allow the bars to be this wide.
	if (barWidth > PREFERED_BAR_WIDTH) barWidth = PREFERED_BAR_WIDTH;

	// Now do we have enough room to put all the labels in?
	boolean[] barVisible = computeBarLabelVisible(maximumLabelWidth, barCount, (barWidth + barSpacing) * barCount, context.getFontMetrics().getHeight());
    
    // top, left, top + availableHeight, left + availableWidth is the main part of the graph.
	top += graphTitleHeight;
	left += maximumValueLabelWidth + 3 + valueTitleWidth;
	if (getKeyLocation() == GraphConstants.KEY_TOP_LEFT || getKeyLocation() == GraphConstants.KEY_BOTTOM_LEFT) left += keyArea.width;
	int bottom = top + availableHeight;
	int right = left + availableWidth;
	
	// Print the graph title centered.
	if (graphTitle != null) {
		int graphTitleWidth = context.stringExtent(graphTitle).x;
		context.drawString(graphTitle, clientArea.x + (clientArea.width - graphTitleWidth) / 2, clientArea.y);
	}
	
	// Draw the grid lines, and the chart boundaries.
	drawGridLines(context, top, left, right, valueCount, valueSpacing);
	// Draw a reference border for the graph.
	context.drawLine(left, top, left, bottom);
	context.drawLine(left, bottom, right, bottom);
	
	// Draw the value labels and the tic marks along the left the chart.
	int y = top;
	for (int i = valueCount - 1; i >= 0; i--) {
		context.drawLine(left - 2, y, left + 2, y);
		context.drawString(valueLabels[i], left - 3 - valueLabelWidths[i], y - lineHeight / 2);
		y += valueSpacing;
	}
	
	// Draw the value title rotated along the left
	if (valueTitle != null) {
		Image textImage = ImageUtilities.createImage(getDevice(), context, valueTitle);
		Image titleImage = ImageUtilities.rotate(getDevice(), textImage, 90);
		textImage.dispose();
		context.drawImage(titleImage, clientArea.x, top + (availableHeight - titleImage.getBounds().height) / 2);
		titleImage.dispose();
	}
	
	// Compute the depth of the 3D effect (if any).
	int depth = (barStyle == GraphConstants.STYLE_3D) ? (barWidth / 4) : 0;
	
	// Paint all the bars a Rectangle at a time.
	int x = left + barSpacing;
	for (int i = 0; i < barCount; i++) {
		int barTop = bottom - (int)(availableHeight * highValues[i]);
		int barBottom = bottom - (int)(availableHeight * lowValues[i]);
		
		// Fill the bar with its color.
		context.setBackground(getColorForBar(i, background));
		context.fillRectangle(x, barTop, barWidth, barBottom - barTop);

		// Outline the bar.
		context.drawRectangle(x, barTop, barWidth, barBottom - barTop);

		// If it's 3D, draw the top face and one side face.
		if (depth > 0) {
			int[] points = new int[] {x, barTop, x + barWidth, barTop, x + barWidth + depth, barTop - depth, x + depth, barTop - depth};
			context.fillPolygon(points);
			context.drawPolygon(points);
			points = new int[] {x + barWidth, barTop, x + barWidth + depth, barTop - depth, x + barWidth + depth, barBottom - depth, x + barWidth, barBottom};
			context.fillPolygon(points);
			context.drawPolygon(points);
		}
		
		// Draw the middle value if there is one.
		context.setBackground(background);
		if (middleValues != null) {
			int middle = bottom - (int)(availableHeight * middleValues[i]);
			context.drawLine(x, middle, x + barWidth, middle);
			// If this is STYLE_3D we've also got to draw a line across the side face.
			if (depth > 0)
				context.drawLine(x + barWidth, middle, x + barWidth + depth, middle - depth);
		}
		
		// Set the tool tip text for hover help.
		if (barToolTips != null) setToolTip(new GraphRectangle(x, barTop, barWidth, barBottom - barTop), barToolTips[i]);
		
		// Draw the tic mark on the axis below the center of the bar.
		int barCenter = x + barWidth / 2;
		context.drawLine(barCenter, bottom - 2, barCenter, bottom + 2);
		
		// The bar labels appear centered on the tic mark.  If they won't fit, they are not visible.
		if (barVisible[i]) context.drawString(barLabels[i], barCenter - widths[i] / 2, bottom + 3);
		
		// Move to next bar.
		x = x + barWidth + barSpacing;
	}
	
	// Center the bar title along the bottom of the client area.
	if (barTitle != null) {
		int barTitleWidth = context.stringExtent(barTitle).x;
		context.drawString(barTitle, left + (availableWidth - barTitleWidth) / 2, clientArea.y + clientArea.height - lineHeight);
	}
	
	// Paint the key (if there is one).
	paintKey(context, keyArea, barColorManager, barLabels, background);
}
}
