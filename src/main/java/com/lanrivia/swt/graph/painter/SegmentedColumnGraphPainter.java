package com.lanrivia.swt.graph.painter;

import com.lanrivia.swt.graph.data.SegmentedBarGraphData;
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
 * The SegmentedColumnGraphPainter class draws a segmented column graph image for display in a graph control.
 * The painter provides methods for setting size, color and spacing of the graphed segmented bars.
 * It also provides methods for obtaining the preferred size of the graph.
 */
public class SegmentedColumnGraphPainter extends GriddedGraphPainter {
	/* data */
	private SegmentedBarGraphData  graphData;
	/* colors */
	private ColorManager segmentColorManager;
	/* style */
	private int barStyle;
	/* sizing */
	private int barSpacing = 6;
	private int valueSpacing = 6;
	/* preferred sizes */
	private static final int PREFERED_BAR_WIDTH = 32;
/**
 * Constructs a new SegmentedColumnGraphPainter.
 * @param device The device on which the graph exists. Typically this is a display.
 */
public SegmentedColumnGraphPainter(Device device) {
	super(device);
	segmentColorManager = new ColorManager(device);
}
/**
 * Returns the graph data for this painter
 *
 * @return SegmentedBarGraphData holds graph data
 */
public SegmentedBarGraphData getGraphData() {
	return graphData;
}
/**
 * Sets the graph data for the painter to use in rendering.
 *
 * @param graphData The graph data to render into the graph
 */
public void setGraphData(Object graphData) {
	this.graphData = (SegmentedBarGraphData)graphData;
	clearToolTips();
}
/**
 * Sets the array of colors to use for each set of segmented bars
 *
 * @param rgbValues      The array of colors for segmented bars in the graph.
 */
public void setSegmentColors(RGB[] rgbValues) {
	segmentColorManager.setRGBValues(rgbValues);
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
 * Returns the amount of spacing between each set of bars.
 *
 * @return int The number of horizontal pixels between bar sets
 */
public int getBarSpacing() {
	return barSpacing;
}
/**
 * Sets the amount of spacing used between bars in the graphed image. This is the horizontal spacing.
 *
 * @param spacing  The horizontal pixel spacing between bars.
 */
public void setBarSpacing(int spacing) {
	barSpacing = spacing;
}
/**
 * Returns the amount of spacing between each row of values.
 *
 * @return int The number of vertical pixels between value rows
 */
public int getValueSpacing() {
	return valueSpacing;
}
/**
 * Sets the vertical spacing between values in pixels.
 *
 * @param spacing  The number of vertical pixels between values.
 */
public void setValueSpacing(int spacing) {
	valueSpacing = spacing;
}
/**
 * Returns the preferred size of the graph.
 */
public Point computeSize(int wHint, int hHint) {
	if (graphData == null) return new Point(wHint, hHint);
	// get bar info
	String[] barLabels = graphData.getBarLabels();
	int  barCount = barLabels.length;
	int barSpacing = getBarSpacing();
	// get value info
	String[] valueLabels = graphData.getValueLabels();
	int  valueCount = valueLabels.length;
	valueSpacing = getValueSpacing();
	int maxValueWidth = 0;
	for (int i = 0; i < valueCount; i++) maxValueWidth = Math.max(maxValueWidth, valueLabels[i].length()*12);
	// compute size based on optional style
	int width =  barSpacing * (barCount+1) +  maxValueWidth;
	for (int i = 0; i < barCount; i++) width += barLabels[i].length()*12;
	int height = (int)(width / 1.6);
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
	segmentColorManager.dispose();
}
/**
 * Returns the number of static SWT Colors used by this painter.
 *
 * @return int the number of static SWT Colors used by this painter.
 */
protected int getStaticColorCount() {
	return 2;
}
/**
 * Returns the color for the segment with the specified index.
 *
 * @param segmentIndex The index of the segment being rendered
 * @param defaultColor The default color to use if no segment color has been specified
 * @return Color the color to use for rendering the given segment
 */
private Color getColorForSegment(int segmentIndex, Color defaultColor) {
	return segmentColorManager.getColor(segmentIndex, defaultColor);
}
/**
 * Paints a segmented column graph for the given graph data within the specified bounds.
 *
 * @param context the graphical context to render into
 * @param clientArea the bounds to render within
 */
protected void paintGraph(GC context, Rectangle clientArea) {
	if (graphData == null) return;
	Color background = context.getBackground();
	int fontHeight = context.getFontMetrics().getHeight();
	int lineHeight = fontHeight;
	int clientHeight = clientArea.height;
	int clientWidth = clientArea.width;
	int clientTop = clientArea.y;
	int clientLeft = clientArea.x;
	int clientBottom = clientTop + clientHeight;
	String graphTitle = graphData.getGraphTitle();
	if (!getShowsGraphTitle()) graphTitle = null;
	String valueTitle = graphData.getValueTitle();
	String barTitle = graphData.getBarTitle();
	String[] barLabels = graphData.getBarLabels();
	String[] segmentLabels = graphData.getSegmentLabels();
	String[][] tooltips = graphData.getSegmentToolTips();
	// compute height for graph components
	int graphTitleHeight = lineHeight / 2;
	if (graphTitle != null) graphTitleHeight += lineHeight;
	int valueTitleWidth = 0;
	if (valueTitle!=null) valueTitleWidth = lineHeight + lineHeight/2;
	int barTitleHeight= 0;
	if (barTitle!=null) barTitleHeight = lineHeight;
	int barLabelHeight= lineHeight;
	// compute the height of the chart
	int chartHeight = clientHeight - (graphTitleHeight + barTitleHeight +barLabelHeight);
	// compute and add the value labels
	int maximumLabelCount = Math.max(chartHeight / lineHeight,2);
	graphData.scaleValuesToCount(maximumLabelCount);
	String[] valueLabels = graphData.getValueLabels();
	// get segment info
	double[][] values = graphData.getSegmentValues();
	// get bar info
	int barCount = barLabels.length;
	int segmentCount = (values.length == 0) ? 0 : values[0].length;
	// compute the bars
	int[] barLabelWidths = computeLabelWidths(context, barLabels);
	int maxLabelWidth = computeMaximum(barLabelWidths);
	Rectangle keyArea = computeKeyArea(clientArea, computeLabelWidths(context, segmentLabels), fontHeight);
	// compute the height of each value row
	int valueCount = valueLabels.length;
	int valueHeight = chartHeight / (valueCount-1);
	chartHeight = valueHeight*(valueCount-1);
	// the width and height of value labels
	int[] valueLabelWidths = computeLabelWidths(context, valueLabels);
	int maxValueLabelWidth = computeMaximum(valueLabelWidths);
	// compute the width of the graph area
	int chartWidth = clientWidth - (maxValueLabelWidth+3+valueTitleWidth);
	if (keyArea != null && keyArea.width> 0) chartWidth -= keyArea.width + 12;
	// compute the initial width of each bar
	int barSpacing = getBarSpacing();
	int barWidth = (chartWidth - (barSpacing*(barCount+1))) / Math.max(barCount, 1);
	// shrink the spacing while bars are narrower than the spacing
	while (barWidth < barSpacing && barSpacing>1) {
		barSpacing--;
		barWidth = (chartWidth -(barSpacing*(barCount+1))) / Math.max(barCount, 1);
	}
	// limit the bar width to the preferred width
	if (barWidth>PREFERED_BAR_WIDTH) barWidth = PREFERED_BAR_WIDTH;
	// determine which of the bars will get labels
	boolean[] barLabelVisible = computeBarLabelVisible(maxLabelWidth, barCount, (barWidth+barSpacing)*barCount, context.getFontMetrics().getHeight());
	// draw bounds
	int chartTop = clientTop + graphTitleHeight;
	int chartLeft = clientLeft + maxValueLabelWidth+3+valueTitleWidth;
	if (getKeyLocation() == GraphConstants.KEY_TOP_LEFT || getKeyLocation() == GraphConstants.KEY_BOTTOM_LEFT) chartLeft += keyArea.width;
	int chartBottom = chartTop + chartHeight;
	int chartRight = chartLeft + chartWidth;
	// draw title at top
	if (graphTitle!=null) {
		int labelWidth = context.stringExtent(graphTitle).x;
		context.drawString(graphTitle, clientLeft + (clientWidth - labelWidth) / 2, clientTop);
	}
	// draw grid
	drawGridLines(context, chartTop, chartLeft, chartRight, valueCount, valueHeight);
	// draw frame
	context.drawLine(chartLeft, chartTop, chartLeft, chartBottom);
	context.drawLine(chartLeft, chartBottom, chartRight, chartBottom);
	// draw value ticks and labels
	int currentY = chartTop;
	for (int i = valueCount-1; i >=0; i--) {
		context.drawLine(chartLeft - 2, currentY, chartLeft + 2, currentY);
		context.drawString(valueLabels[i], chartLeft-3-valueLabelWidths[i], currentY - fontHeight / 2);
		currentY += valueHeight;
	}
	// draw value title at left
	if (valueTitle!=null) {
		Image textImage = ImageUtilities.createImage(getDevice(), context, valueTitle);
		Image titleImage = ImageUtilities.rotate(getDevice(), textImage, 90);
		textImage.dispose();
		context.drawImage(titleImage, clientLeft, chartTop + (chartHeight - titleImage.getBounds().height)/2);
		titleImage.dispose();
	}
	// calculate 3-D offset (style 3 is three-dimensional)
	int offset = 0;
	if (barStyle==GraphConstants.STYLE_3D) offset = barWidth / 4;
	// draw bars
	int currentX = chartLeft + barSpacing;
	for (int i = 0; i < barCount; i++) {
		int barBottom = chartBottom;
		for (int j = 0; j < segmentCount; j++) {
			int barTop = chartBottom - (int)(chartHeight*values[i][j]);
			context.setBackground(getColorForSegment(j, background));
			context.fillRectangle(currentX, barTop, barWidth, barBottom-barTop);
			context.drawRectangle(currentX, barTop, barWidth, barBottom-barTop);
			if (offset>0) {
				int[] top = new int[] {
						currentX, barTop,
						currentX + barWidth, barTop,
						currentX + barWidth + offset, barTop - offset,
						currentX + offset, barTop - offset,};
					context.fillPolygon(top);
					context.drawPolygon(top);
				int[] side = new int[] {
					currentX + barWidth, barTop,
					currentX + barWidth + offset, barTop - offset,
					currentX + barWidth + offset, barBottom - offset,
					currentX + barWidth, barBottom,};
				context.fillPolygon(side);
				context.drawPolygon(side);
			}
			if (tooltips!=null) setToolTip(new GraphRectangle(currentX, barTop, barWidth, barBottom-barTop), tooltips[i][j]);
			barBottom = barTop;
		}
		context.setBackground(background);
		// draw central tick
		int barCenter = currentX + (barWidth / 2);
		context.drawLine(barCenter, chartBottom-2, barCenter, chartBottom+2);
		// draw the labels if visible
		if (barLabelVisible[i]) context.drawString(barLabels[i], barCenter-barLabelWidths[i]/2, chartBottom+3);
		currentX += barWidth+barSpacing;
	}
	// draw bar title
	if (barTitle!=null) {
		int labelWidth = context.stringExtent(barTitle).x;
		context.drawString(barTitle, chartLeft+(chartWidth-labelWidth)/2, clientBottom - lineHeight);
	}
	paintKey(context, keyArea, segmentColorManager, segmentLabels, background);
}
}
