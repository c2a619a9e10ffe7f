/*
 * Draws a horizontal stacked-bar chart onto an SWT GC. Each row is one bar label, split into
 * coloured segments whose right edges come from the data's segment values. paintGraph first
 * measures the titles, labels and key to carve a chart rectangle out of the client area. It then
 * rescales the data's value labels until they fit and only after that paints the grid, border,
 * segments, titles and key. Segment colours come from a ColorManager that this painter creates and
 * releases in dispose.
 */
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

public class SegmentedRowGraphPainter extends GriddedGraphPainter {

	/**
	 * Null until setGraphData is called; computeSize and paintGraph both return early while it is
	 * null.
	 */
	private SegmentedBarGraphData graphData;
	private ColorManager segmentColorManager;
	/**
	 * Compared against GraphConstants.STYLE_3D at paint time, where 3D adds a shaded top face and
	 * side face to every segment.
	 */
	private int barStyle;	
	/**
	 * Pixel gap above, between and below rows; paintGraph may shrink a local copy of it down to 1,
	 * but this field keeps its value.
	 */
	private int barSpacing = 6;
	/**
	 * Read only by computeSize, to space the preferred value columns.
	 */
	private int valueSpacing = 6;

	protected final static int PREFERED_ROW_HEIGHT = 32;
	protected final static int PREFERED_VALUE_WIDTH = 12;	
    
	public SegmentedRowGraphPainter(Device device) {
		super(device);
		segmentColorManager = new ColorManager(device);
	}

	public SegmentedBarGraphData getGraphData() {
		return graphData;
	}

	/**
	 * A non-null argument of any other type fails the cast with ClassCastException. Tool-tip
	 * regions registered for the previous data's segments are cleared.
	 */
	public void setGraphData(Object graphData) {
		this.graphData = (SegmentedBarGraphData) graphData;
		clearToolTips();
	}

	public void setSegmentColors(RGB[] rgbValues) {
		segmentColorManager.setRGBValues(rgbValues);
	}

	public void setBarStyle(int style) {
		barStyle = style;
	}

	public int getBarSpacing() {
		return this.barSpacing;
	}
	
	public void setBarSpacing(int spacing) {
		this.barSpacing = spacing; 
	}

	public int getValueSpacing() {
		return this.valueSpacing;
	}
	
	public void setValueSpacing(int spacing) {
		this.valueSpacing = spacing; 
	}

	/**
	 * Example with 3 bars, 5 value labels and default spacings: width = 6*6 + 12*5 = 96 and height
	 * = 6*4 + 32*3 + 30 = 150. The value-label count is whatever the last scaling in paintGraph
	 * left behind.
	 */
	public Point computeSize(int wHint, int hHint) {
	    if (graphData == null)
	        return new Point(wHint, hHint);
	    
        int barCount = graphData.getBarLabels().length;
        int barSpacing = getBarSpacing();
        int valueCount = graphData.getValueLabels().length;
        int valueSpacing = getValueSpacing();

        int width = valueSpacing * (valueCount + 1) + PREFERED_VALUE_WIDTH * valueCount;
        int height = barSpacing * (barCount + 1) + PREFERED_ROW_HEIGHT * barCount + 30;
        
        if (wHint != SWT.DEFAULT)
            width = wHint;
        if (hHint != SWT.DEFAULT)
            height = hHint;

        return new Point(width, height);
	}
	
	public void dispose() {
		super.dispose();
		segmentColorManager.dispose();
	}

	protected int getStaticColorCount() {
		return 2;
	}
	
	private Color getColorForSegment(int segmentIndex, Color defaultColor) {
		return segmentColorManager.getColor(segmentIndex, defaultColor);
	}

	protected void paintGraph(GC context, Rectangle clientArea) {
        if (graphData == null)
            return;
        
        Color foreground = context.getForeground();
		Color background = context.getBackground();
		int fontHeight = context.getFontMetrics().getHeight();
		int lineHeight = fontHeight;
		int clientHeight = clientArea.height;
		int clientWidth = clientArea.width;
		int clientTop = clientArea.y;
		int clientLeft = clientArea.x;
		int clientBottom = clientTop + clientHeight;

		String graphTitle = graphData.getGraphTitle(); 
		if (!getShowsGraphTitle())
			graphTitle = null;
		String valueTitle = graphData.getValueTitle();
		String barTitle = graphData.getBarTitle();
		String[] barLabels = graphData.getBarLabels();
		String[] segmentLabels = graphData.getSegmentLabels();
		String[][] tooltips = graphData.getSegmentToolTips();
		
		int barCount = barLabels.length;
		
		int[] barLabelWidths = computeLabelWidths(context, barLabels);
		int maxBarLabelWidth = computeMaximum(barLabelWidths);
		
		int graphTitleHeight;
		if (graphTitle == null)
			graphTitleHeight = lineHeight / 2;
		else
			graphTitleHeight = lineHeight + (lineHeight / 2);

		int valueTitleHeight;
		if (valueTitle == null)
			valueTitleHeight = 0;
		else
			valueTitleHeight = lineHeight;
		
		int barTitleWidth;
		if (barTitle == null)
			barTitleWidth = 0;
		else
			barTitleWidth = lineHeight + (lineHeight / 2);

		int valueLabelHeight = lineHeight;
		
		int chartHeight = clientHeight - (graphTitleHeight + valueTitleHeight + valueLabelHeight);
		int chartWidth = clientWidth - (maxBarLabelWidth + 3 + barTitleWidth);
		
		// When the key has width, the chart loses that width plus a 12 px gap.
		Rectangle keyArea = computeKeyArea(clientArea, computeLabelWidths(context, segmentLabels), fontHeight);
		if (keyArea != null && keyArea.width > 0)
			chartWidth -= (keyArea.width + 12);

		// Scale to 2 labels so there is as much room as possible for the chart.
		graphData.scaleValuesToCount(2);
		String[] valueLabels = graphData.getValueLabels();
		int valueCount = valueLabels.length;
		int valueWidth = chartWidth / (valueCount - 1);
		
		int[] valueLabelWidths = computeLabelWidths(context, valueLabels);
		int maxValueLabelWidth = computeMaximum(valueLabelWidths);
		int previousValueLabelWidth = -1;
				
		// Rescale until the widest value label no longer grows.
		int space = context.getFontMetrics().getHeight() / 2;
		// Each pass asks for as many labels as fit at the widest current label plus half a line of
		// space, then measures the new labels. Example: chartWidth 300, widest 40, space 7 gives
		// 300/47 = 6 labels. The loop stops once the widest label no longer grows.
		while (previousValueLabelWidth < maxValueLabelWidth) {
			previousValueLabelWidth = maxValueLabelWidth;
			int maximumLabelCount = Math.max((chartWidth / (maxValueLabelWidth + space)), 2);
			graphData.scaleValuesToCount(maximumLabelCount);
			valueLabels = graphData.getValueLabels();
			valueCount = valueLabels.length;
			// Half the widest label is held back so the last label, centred on the right edge,
			// stays inside the chart.
			valueWidth = (chartWidth - (maxValueLabelWidth / 2)) / (valueCount - 1);
			valueLabelWidths = computeLabelWidths(context, valueLabels);
			maxValueLabelWidth = computeMaximum(valueLabelWidths);
		}
		// Example: valueWidth 60 with 5 labels gives chartWidth 240, so every grid line lands on a
		// whole pixel step.
		chartWidth = valueWidth * (valueCount - 1); // Round width down to nearest whole value width.
		
		double[][] values = graphData.getSegmentValues();		
		int segmentCount = (values.length == 0) ? 0 : values[0].length;
		
		int barSpacing = getBarSpacing();
		// Example: chartHeight 200, 3 bars, spacing 6 gives (200 - 24) / 3 = 58. Math.max keeps
		// the divisor at 1 or more when there are no bars.
		int barHeight = (chartHeight - (barSpacing * (barCount + 1))) / Math.max(barCount, 1);
		
		// Make sure the the bars fit, reduce bar spacing if needed but always leave at least 1.
		while (barHeight < barSpacing && barSpacing > 1) {
			barSpacing--;
			barHeight = (chartHeight - (barSpacing * (barCount + 1))) / Math.max(barCount, 1);
		}

		int chartTop = clientTop + graphTitleHeight;
		int chartLeft = clientLeft + maxBarLabelWidth + 3 + barTitleWidth;
		// A key on the left pushes the chart right by the key's width.
		if (getKeyLocation() == GraphConstants.KEY_TOP_LEFT || getKeyLocation() == GraphConstants.KEY_BOTTOM_LEFT) chartLeft += keyArea.width;
		int chartBottom = chartTop + chartHeight;
		int chartRight = chartLeft + chartWidth;

		// Paint the graph title.
		if (graphTitle != null) {
			int labelWidth = context.stringExtent(graphTitle).x;
			context.drawString(graphTitle, clientLeft + (clientWidth - labelWidth) / 2, clientTop);
		}
		
		// Paint the grid.		
		if (getShowsGrid()) {
			context.setForeground(getGridColor(foreground));
			context.setLineStyle(SWT.LINE_DOT);
			int currentX = chartLeft;
			// Draws valueCount dotted verticals, starting at chartLeft and stepping by valueWidth.
			for(int i=valueCount-1; i>=0; i--) {
				context.drawLine(currentX, chartTop, currentX, chartBottom);
				currentX += valueWidth;
			}
			context.setLineStyle(SWT.LINE_SOLID);
			context.setForeground(foreground);
		}

		// Paint the chart border.
		context.drawLine(chartLeft, chartTop, chartLeft, chartBottom);	
		context.drawLine(chartLeft, chartBottom, chartRight, chartBottom);
		
		int offset;
		// The 3D depth is a quarter of the bar height, so 58 px bars get a 14 px shadow.
		if (barStyle == GraphConstants.STYLE_3D)
			offset = barHeight / 4;
		else
			offset = 0;
		
		// Paint the bars.
		int currentY = chartTop + barSpacing;
		
		for(int i=0; i<barCount; i++) {	
			int barCenter = currentY + (barHeight / 2);
			context.drawString(barLabels[i], (chartLeft - 3) - barLabelWidths[i], barCenter - (fontHeight / 2));
			int barLeft = chartLeft;
			for(int j=0; j<segmentCount; j++) {
				// Each value is the fraction of chart width where segment j ends, measured from
				// chartLeft. The segment spans from the previous segment's end to this position.
				int barRight = chartLeft + (int) (chartWidth * values[i][j]);
				
				// Falls back to the GC's original background when the manager has no colour for
				// this segment index.
				Color segmentColor = getColorForSegment(j, background);
				context.setBackground(segmentColor);
				
				context.fillRectangle(barLeft, currentY, barRight - barLeft, barHeight);
				context.drawRectangle(barLeft, currentY, barRight - barLeft, barHeight);

				// Paint the bar shadow if needed
				if (offset > 0) {
					// The top face is a parallelogram raised offset pixels up and to the right of
					// the segment's top edge.
					int[] top = {
					    barLeft, currentY, 
						barRight, currentY,
						barRight + offset, currentY - offset,
						barLeft + offset, currentY - offset
					};					
					context.fillPolygon(top);
					context.drawPolygon(top);

					int[] side = {
					    barRight, currentY, 
						barRight + offset, currentY - offset,
						barRight + offset, currentY + barHeight - offset,
						barRight, currentY + barHeight
					};					
					context.fillPolygon(side);
					context.drawPolygon(side);
				}
				
				// Restores the original background so later fills and text do not use the segment
				// colour.
				context.setBackground(background);
				
				if (tooltips != null)
					setToolTip(new GraphRectangle(barLeft, currentY, barRight - barLeft + 1, barHeight), tooltips[i][j]);
				barLeft = barRight;
			}			
			// Small tick on the left axis at the row's centre, beside its label.
			context.drawLine(chartLeft - 2, barCenter, chartLeft + 2, barCenter);
			currentY += barHeight + barSpacing;
		}
		
		// Draw the gutter title.
		if (barTitle != null) {
			// The temporary text image is disposed straight after rotation, and the rotated one
			// after drawing, because SWT images hold native resources.
			Image textImage = ImageUtilities.createImage(getDevice(), context, barTitle);
			Image titleImage = ImageUtilities.rotate(getDevice(), textImage, 90);
			textImage.dispose();
			context.drawImage(titleImage, clientLeft, chartTop + (chartHeight - titleImage.getBounds().height) / 2);
			titleImage.dispose();
		}
		
		// Paint the value labels
		int currentX = chartLeft;
		for (int i = 0; i < valueCount; i++) {
			context.drawLine(currentX, chartBottom - 2, currentX, chartBottom + 2);
			// Each label is centred horizontally on its tick.
			context.drawString(valueLabels[i], currentX - (valueLabelWidths[i] / 2), chartBottom + 3);
			currentX += valueWidth;
		}

		// Paint the label title.
		if (valueTitle != null) {
			int labelWidth = context.stringExtent(valueTitle).x;
			context.drawString(valueTitle, chartLeft + (chartWidth - labelWidth) / 2, clientBottom - fontHeight);
		}
		
		// Paint the key if needed.
		paintKey(context, keyArea, segmentColorManager, segmentLabels, background);
	}
}
