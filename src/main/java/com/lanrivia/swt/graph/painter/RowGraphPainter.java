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
 * The RowGraphPainter class draws a row graph image for display in a graph control.
 * The painter provides methods for setting size, color and spacing of the graphed bars.
 * It also provides methods for obtaining the preferred size of the graph.
 */
public class RowGraphPainter extends GriddedGraphPainter {

	/* data */
	protected BarGraphData barGraphData;
	/* colors */
	protected ColorManager	barColorManager;
	/* style */
	private int				barStyle;
	/* sizing */
	protected int barSpacing = 6;
	protected int valueSpacing = 6;

	// color ids
	private static final int	DEFAULT_BAR_COLOR		= 2;
	// sizing
	protected static final int PREFERED_ROW_HEIGHT     = 32;
	protected static final int PREFERED_VALUE_WIDTH    = 12;

/**
 * Constructs a new RowGraphPainter.
 * @param device The device on which the graph exists. Typically this is a display.
 */
public RowGraphPainter(Device device) {
	super(device);
	barColorManager = new ColorManager(device);
}
/**
 * Returns the graph data for this painter
 *
 * @return BarGraphData holds graph data
 */
public BarGraphData getBarGraphData() {
	return barGraphData;
}
/**
 * Sets the graph data for the painter to use in rendering.
 *
 * @param graphData The graph data to render into the graph
 */
public void setGraphData(Object graphData) {
	this.barGraphData = (BarGraphData)graphData;
	clearToolTips();
}
/**
 * Sets the default bar color to use when painting the graph. This is used in place of the
 * bar colors when no explicit bar color is provided for a particular bar.
 *
 * @param defaultBarColor      The base color for bars in the graph
 */
public void setDefaultBarColor(RGB defaultBarColor) {
	setStaticColor(DEFAULT_BAR_COLOR, defaultBarColor);
}
/**
 * Sets the array of colors to use for each set of bars
 *
 * @param rgbValues      The array of colors for bars in the graph.
 */
public void setBarColors(RGB[] rgbValues) {
	barColorManager.setRGBValues(rgbValues);
}
/**
 * Sets the style of the bars. Style 3 draws three-dimensional bars.
 *
 * @param style The bar style
 */
public void setBarStyle(int style) {
	barStyle = style;
}
/**
 * Returns the amount of spacing between each value's set of bars.
 *
 * @return int The number of spaces between value bar sets
 */
public int getBarSpacing() {
	return barSpacing;
}
/**
 * Sets the amount of spacing used between bars in the graphed image. This is the vertical spacing.
 *
 * @param spacing  The amount of spacing rows of bars
 */
public void setBarSpacing(int spacing) {
	barSpacing = spacing;
}
/**
 * Returns the amount of spacing between values.
 *
 * @return int The number of horizontal pixels between values
 */
public int getValueSpacing() {
	return valueSpacing;
}
/**
 * Sets the horizontal spacing between values in pixels.
 *
 * @param spacing  The number of horizontal pixels between values.
 */
public void setValueSpacing(int spacing) {
	valueSpacing = spacing;
}
/**
 * Returns the preferred size of the graph.
 */
public Point computeSize(int wHint, int hHint) {
	if (barGraphData == null) return new Point(wHint, hHint);
	// get bar info
	int barCount = barGraphData.getLowValues().length;
	int barSpacing = getBarSpacing();
	// get value info
	int valueCount = barGraphData.getValueLabels().length;
	int valueSpacing = getValueSpacing();
	// compute size based on optional style
	int width = valueSpacing * (valueCount+1) + (PREFERED_VALUE_WIDTH * valueCount);
	int height = barSpacing * (barCount+1) + (PREFERED_ROW_HEIGHT * barCount) + 30;
	if (wHint != SWT.DEFAULT) width = wHint;
	if (hHint != SWT.DEFAULT) height = hHint;
	return new Point(width, height);
}
/**
 * Releases any system resources associated with this object. The object should not be used
 * after this method is called.
 */
public void dispose() {
	super.dispose();
	barColorManager.dispose();
}
/**
 * Returns the number of static SWT Colors used by this painter.
 *
 * @return int the number of static SWT Colors used by this painter.
 */
protected int getStaticColorCount() {
	return 3;
}
/**
 * Returns the default bar color to use when rendering. If no default color has been set,
 * then the default color specified is returned
 *
 * @param defaultDefaultColor The default default color to use if no default color has been set
 * @return Color the default color to use for rendering bars
 */
private Color getDefaultBarColor(Color defaultDefaultColor) {
	return getStaticColor(DEFAULT_BAR_COLOR, defaultDefaultColor);
}
/**
 * Returns the bar color for the bar with the specified index.
 *
 * @param barIndex The index of the bar being rendered
 * @param defaultColor The default color to use if no bar color has been specified
 * @return Color the color to use for rendering the given bar
 */
private Color getColorForBar(int barIndex, Color defaultColor) {
	return barColorManager.getColor(barIndex, getDefaultBarColor(defaultColor));
}
/**
 * Paints a row graph for the given graph data within the specified bounds.
 *
 * @param context the graphical context to render into
 * @param clientArea the bounds to render within
 */
protected void paintGraph(GC context, Rectangle clientArea) {
	if (barGraphData == null) return;
	Color foreground = context.getForeground();
	Color background = context.getBackground();
	int fontHeight = context.getFontMetrics().getHeight();
	int lineHeight = fontHeight;
	int clientHeight = clientArea.height;
	int clientWidth = clientArea.width;
	int clientTop = clientArea.y;
	int clientLeft = clientArea.x;
	int clientBottom = clientTop + clientHeight;
	String graphTitle = barGraphData.getGraphTitle();
	if (!getShowsGraphTitle()) graphTitle = null;
	String valueTitle = barGraphData.getValueTitle();
	String barTitle = barGraphData.getBarTitle();
	String[] barLabels = barGraphData.getBarLabels();
	String[] tooltips = barGraphData.getBarToolTips();
	int barCount = barLabels.length;
	int[] barLabelWidths = computeLabelWidths(context, barLabels);
	int maxBarLabelWidth = computeMaximum(barLabelWidths);
	// compute height for graph components
	int graphTitleHeight = lineHeight / 2;
	if (graphTitle != null) graphTitleHeight += lineHeight;
	int valueTitleHeight = 0;
	if (valueTitle != null) valueTitleHeight = lineHeight;
	int barTitleWidth = 0;
	if (barTitle != null) barTitleWidth = lineHeight + lineHeight/2;
	int valueLabelHeight = lineHeight;
	// compute the size of the chart and key
	int chartHeight = clientHeight - (graphTitleHeight + valueTitleHeight +valueLabelHeight);
	int chartWidth = clientWidth - (maxBarLabelWidth+3+barTitleWidth);
	Rectangle keyArea = computeKeyArea(clientArea, barLabelWidths, fontHeight);
	if (keyArea != null && keyArea.width> 0) chartWidth -= keyArea.width + 12;
	// compute and add the value labels
	barGraphData.scaleValuesToCount(2);
	String[] valueLabels = barGraphData.getValueLabels();
	int valueCount = valueLabels.length;
	int valueWidth = chartWidth / (valueCount - 1);
	int[] valueLabelWidths = computeLabelWidths(context, valueLabels);
	int maxValueLabelWidth = computeMaximum(valueLabelWidths);
	int previousValueLabelWidth = -1;
	int space = context.getFontMetrics().getHeight()/2;
	while (previousValueLabelWidth < maxValueLabelWidth) {
		previousValueLabelWidth = maxValueLabelWidth;
		int maximumLabelCount = Math.max(chartWidth / (maxValueLabelWidth + space), 2);
		barGraphData.scaleValuesToCount(maximumLabelCount);
		valueLabels = barGraphData.getValueLabels();
		valueCount = valueLabels.length;
		valueWidth = (chartWidth-(maxValueLabelWidth/2)) / (valueCount - 1);
		valueLabelWidths = computeLabelWidths(context, valueLabels);
		maxValueLabelWidth = computeMaximum(valueLabelWidths);
	}
	chartWidth = valueWidth * (valueCount-1);
	// get value info
	double[] highValues = barGraphData.getHighValues();
	double[] middleValues = barGraphData.getMiddleValues();
	double[] lowValues = barGraphData.getLowValues();
	// get bar info
	int barSpacing = getBarSpacing();
	// compute bar height
	int barHeight = (chartHeight - (barSpacing*(barCount+1))) / Math.max(barCount, 1);
	// shrink the spacing while bars are thinner than the spacing
	while (barHeight < barSpacing && barSpacing>1) {
		barSpacing--;
		barHeight = (chartHeight -(barSpacing*(barCount+1))) / Math.max(barCount, 1);
	}
	int chartTop = clientTop + graphTitleHeight;
	int chartLeft = clientLeft + maxBarLabelWidth+3+barTitleWidth;
	if (getKeyLocation() == GraphConstants.KEY_TOP_LEFT || getKeyLocation() == GraphConstants.KEY_BOTTOM_LEFT) chartLeft += keyArea.width;
	int chartBottom = chartTop + chartHeight;
	int chartRight = chartLeft + chartWidth;
	// draw title at top
	if (graphTitle != null) {
		int labelWidth = context.stringExtent(graphTitle).x;
		context.drawString(graphTitle, clientLeft + (clientWidth - labelWidth) / 2, clientTop);
	}
	// draw grid if necessary
	if (getShowsGrid()) {
		context.setForeground(getGridColor(foreground));
		context.setLineStyle(SWT.LINE_DOT); // dotted line
		int currentX = chartLeft;
		for (int i = valueCount - 1; i >= 0; i--) {
			context.drawLine(currentX, chartTop, currentX, chartBottom);
			currentX += valueWidth;
		}
		context.setLineStyle(SWT.LINE_SOLID);
		context.setForeground(foreground);
	}
	// draw the frame
	context.drawLine(chartLeft, chartTop, chartLeft, chartBottom);
	context.drawLine(chartLeft, chartBottom, chartRight, chartBottom);
	// calculate 3-D offset (style 3 is three-dimensional)
	int offset = 0;
	if (barStyle == GraphConstants.STYLE_3D) offset = barHeight / 4;
	// draw the bars
	int currentY = chartTop + barSpacing;
	for (int i = 0; i < barCount; i++) {
		int barCenter = currentY + barHeight/2;
		context.drawString(barLabels[i], chartLeft-3-barLabelWidths[i], barCenter-fontHeight/2);
		int barLeft = chartLeft + (int)(chartWidth*lowValues[i]);
		int barRight = chartLeft + (int)(chartWidth*highValues[i]);
		context.setBackground(getColorForBar(i, background));
		context.fillRectangle(barLeft, currentY, barRight-barLeft, barHeight);
		context.drawRectangle(barLeft, currentY, barRight-barLeft, barHeight);
		if (offset > 0) {
			int[] top = { barLeft, currentY, barRight, currentY,
			                          barRight + offset, currentY - offset,
			                          barLeft + offset, currentY - offset };
   			context.fillPolygon(top);
			context.drawPolygon(top);
			int[] side = { barRight, currentY, barRight + offset,
                                      currentY - offset, barRight + offset,
                                      currentY + barHeight - offset, barRight,
                                      currentY + barHeight };
			context.fillPolygon(side);
			context.drawPolygon(side);
		}
		context.setBackground(background);
		if (middleValues!=null) {
			int barMiddle = chartLeft + (int)(chartWidth*middleValues[i]);
			context.drawLine(barMiddle, currentY, barMiddle, currentY + barHeight);
			if (offset > 0) {
				context.drawLine(barMiddle, currentY, barMiddle + offset, currentY - offset);
			}
		}
		// set tip
		if (tooltips!=null) setToolTip(new GraphRectangle(barLeft, currentY, barRight-barLeft+1, barHeight), tooltips[i]);
		// draw central tick
		context.drawLine(chartLeft-2,barCenter,chartLeft+2,barCenter);
		currentY += (barHeight+barSpacing);
	}
	// draw bar title at left of chart
	if (barTitle != null) {
		Image textImage = ImageUtilities.createImage(getDevice(), context, barTitle);
		Image titleImage = ImageUtilities.rotate(getDevice(), textImage, 90);
		textImage.dispose();
		context.drawImage(titleImage, clientLeft, chartTop + (chartHeight - titleImage.getBounds().height)/2);
		titleImage.dispose();
	}
	// draw ticks and value label
	int currentX = chartLeft;
	for (int i = 0; i < valueCount; i++) {
		context.drawLine(currentX,chartBottom-2,currentX,chartBottom+2);
		context.drawString(valueLabels[i], currentX-valueLabelWidths[i]/2, chartBottom+3);
		currentX += valueWidth;
	}
	// draw value title
	if (valueTitle!=null) {
		int labelWidth = context.stringExtent(valueTitle).x;
		context.drawString(valueTitle, chartLeft+(chartWidth-labelWidth)/2, clientBottom - fontHeight);
	}
	paintKey(context, keyArea, barColorManager, barLabels, background);
}
/**
 * Determine which bar labels are visible according to the containing
 * width, how wide the graph is, how many bars are being graphed,
 * and how much room each label requires.
 *
 * @param maxLabelWidth	The width of the widest label
 * @param barCount	The number of bars/labels being drawn
 * @param chartWidth	The width available for the labels
 */
protected boolean[] computeBarLabelVisible(int maxLabelWidth, int barCount, int chartWidth) {

	boolean[] barLabelVisible = new boolean[barCount];

	// Very small charts can always display all labels
	if (barCount <= 2) {
		for (int i=0; i < barCount; i++) { barLabelVisible[i] = true; }
		return barLabelVisible;
	}

	// Figure out how many labels could fit in the given width
	// In any case, we always show at least first and last
	int visibleCount = Math.min(Math.max(chartWidth / Math.max(maxLabelWidth, 1), 2), barCount);
	int hiddenCount = barCount - visibleCount;

	// Now we have to see how many bars/label sets to skip to fit
	// all of the other ones in. Increment by one just to make
	// sure there is always some blank space left.
	int intervalSize = hiddenCount / (visibleCount - 1);
	while (intervalSize * (visibleCount - 1) < hiddenCount) { intervalSize++; }
	intervalSize++;
	int i;
	for (i=0; i < barCount-intervalSize; i+=intervalSize) { barLabelVisible[i] = true; }
	barLabelVisible[barCount-1] = true;

	return barLabelVisible;
}
}
