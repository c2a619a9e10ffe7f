/*
 * Draws an XY line chart in which x positions come from numeric independent values rather than
 * evenly spaced slots. paintGraph reads the data through getLineGraphData and rescales the
 * dependent labels to what the chart height can hold. It lays out the chart around titles, labels
 * and the key. It then walks the independent values left to right, drawing each line from its
 * previous point to the current one. A point's marker and tool-tip are painted once the next
 * column is reached, and NaN values break a line. The border, x axis, dependent ticks, rotated
 * title and key follow.
 */
package com.lanrivia.swt.graph.painter;

import com.lanrivia.swt.graph.data.XYLineGraphData;
import com.lanrivia.swt.graph.geometry.GraphCircle;
import com.lanrivia.swt.graph.util.ImageUtilities;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;

public class XYLineGraphPainter extends LineGraphPainter {

	public XYLineGraphPainter(Device device) {
		super(device);
	}

	/**
	 * Any non-null argument other than XYLineGraphData fails the cast with ClassCastException.
	 */
	public void setGraphData(Object graphData) {
		super.setGraphData((XYLineGraphData) graphData);
	}

	protected void paintGraph(GC context, Rectangle clientArea) {
		int clientHeight = clientArea.height;
		int clientWidth = clientArea.width;
		int clientTop = clientArea.y;
		int clientLeft = clientArea.x;
		int clientBottom = clientTop + clientHeight;
		int fontHeight = context.getFontMetrics().getHeight();
		int lineHeight = fontHeight;
		Color foreground = context.getForeground();
		Color background = context.getBackground();

		XYLineGraphData lineGraphData = (XYLineGraphData) getLineGraphData();        
		if (lineGraphData == null)
		    return;
		
		String graphTitle = lineGraphData.getGraphTitle(); 
		String dependentTitle = lineGraphData.getDependentVariableTitle();
		String independentTitle = lineGraphData.getIndependentVariableTitle();
		String[] independentLabels = lineGraphData.getIndependentVariableLabels();
		String[] lineLabels = lineGraphData.getLineLabels();
		
		if (!getShowsGraphTitle())
			graphTitle = null;
		
		int graphTitleHeight;
		if (graphTitle == null)
			graphTitleHeight = lineHeight / 2;
		else
			graphTitleHeight = lineHeight + (lineHeight / 2);

		int dependentTitleWidth;
		if (dependentTitle == null)
			dependentTitleWidth = 0;
		else
			dependentTitleWidth = lineHeight + (lineHeight / 2);

		int independentTitleHeight;
		if (independentTitle == null)
			independentTitleHeight = 0;
		else
			independentTitleHeight = lineHeight;
		
		// Label rows get one and a half lines because independent labels are drawn at least half a
		// line below the axis.
		int independentLabelHeight = (int) (lineHeight * 1.5);		
		
		int chartHeight = clientHeight - (graphTitleHeight + independentTitleHeight + independentLabelHeight);

		// Example: chartHeight 200 and line height 15 request 13 dependent labels, and at least 2
		// are always requested.
		int maximumLabelCount = Math.max((chartHeight / lineHeight), 2);
		lineGraphData.scaleValuesToCount(maximumLabelCount);
		
		String[] dependentLabels = lineGraphData.getDependentVariableLabels();
		double[][] values = lineGraphData.getValues();
		String[][] toolTips = lineGraphData.getValueToolTips();
		double xAxis = lineGraphData.getXAxis();
		// In the x mapping below, this value is placed at chartLeft and the last independent value
		// at chartRight. With no independent values, both ends are equal.
		double yAxisOrigin = lineGraphData.getYAxis();
		double[] independentValues = lineGraphData.getIndependentValues();
		double yAxisMax;
		if (independentValues.length > 0)
			yAxisMax = independentValues[independentValues.length - 1];
		else
			yAxisMax = yAxisOrigin;
		
		int[] lineLabelWidths = new int[lineLabels.length];
		for (int i=0; i<lineLabels.length; i++)
			lineLabelWidths[i] = context.stringExtent(lineLabels[i]).x;
		Rectangle keyArea = computeKeyArea(clientArea, lineLabelWidths, fontHeight);
		
		int dependentValueCount = dependentLabels.length;
		
		int dependentValueHeight;
		if (dependentValueCount <= 1) {
		    dependentValueHeight = chartHeight;
		} else {
		    // Round the chart height down to a whole number of value rows.
		    dependentValueHeight = chartHeight / (dependentValueCount - 1);
		    chartHeight = dependentValueHeight * (dependentValueCount - 1);
		}
		
		int[] dependentLabelWidths = new int[dependentValueCount];
		
		int maxDependentLabelWidth = 0;
		for(int i=0; i<dependentValueCount; i++) {	
			dependentLabelWidths[i] = context.stringExtent(dependentLabels[i]).x;
			maxDependentLabelWidth = Math.max(maxDependentLabelWidth, dependentLabelWidths[i]);
		}
		
		int chartWidth = clientWidth - (maxDependentLabelWidth + 3 + dependentTitleWidth);
		if (keyArea != null && keyArea.width > 0)
			chartWidth -= (keyArea.width + 12);

		int independentValueCount = independentLabels.length;
		int[] independentLabelWidths = new int[independentValueCount];
		int maxLabelWidth = 0;
		for (int i=0; i < independentValueCount; i++) {
			independentLabelWidths[i] = context.stringExtent(independentLabels[i]).x;
			maxLabelWidth = Math.max(maxLabelWidth, independentLabelWidths[i]);
		}
		
		int chartTop = clientTop + graphTitleHeight;
		int chartLeft = clientLeft + maxDependentLabelWidth + 3 + dependentTitleWidth;
		if (getKeyLocation() == GraphConstants.KEY_TOP_LEFT || getKeyLocation() == GraphConstants.KEY_BOTTOM_LEFT)
			chartLeft += keyArea.width;
		
		int chartBottom = chartTop + chartHeight;
		int chartRight = chartLeft + chartWidth;
		
		// Pulls the right edge in by half the last label plus 1, so that label stays centred
		// inside the client area.
		if (independentLabelWidths.length >= 2)
			chartRight -= (independentLabelWidths[independentLabelWidths.length - 1]) / 2 + 1; 
		
		// Paint the graph title.
		if (graphTitle != null) {
			int labelWidth = context.stringExtent(graphTitle).x;
			context.drawString(graphTitle, clientLeft + (clientWidth - labelWidth) / 2, clientTop);
		}		

		// Paint the grid if needed.
		if (getShowsDependentGrid() || getShowsIndependentGrid() || getShowsGrid()) {
			Color gridColor = getGridColor(foreground);
			if (gridColor != null)
				context.setForeground(gridColor);
			context.setLineStyle(SWT.LINE_DOT);
			if (getShowsDependentGrid() || getShowsGrid()) {
				int currentY = chartTop;
				for(int i = dependentValueCount - 1; i>=0; i--) {
					context.drawLine(chartLeft, currentY, chartRight, currentY);
					currentY += dependentValueHeight;
				}
			}
			context.setLineStyle(SWT.LINE_SOLID);
			context.setForeground(foreground);
		}
		
		// Paint the lines.
		int[] previousValues = new int[values.length];
		for (int j=0; j<previousValues.length; j++)
			previousValues[j] = -1;
		
		int previousX = -1;
		int currentX;
		int lastLabelX = Integer.MIN_VALUE;
		for (int i=0; i<independentValueCount; i++) {
			// Example: origin 0, last value 10, value 2.5 and a 400 px span place the point at
			// chartLeft + 100.
			currentX = chartLeft + (int) ((chartRight - chartLeft) * ((independentValues[i] - yAxisOrigin) / (yAxisMax - yAxisOrigin)));
			
			context.setLineWidth(getLineWidth());
			
			for(int j=0; j<values.length; j++) {
				int currentValue;
				// NaN ends the line's current run. The previous point, if any, still gets its
				// marker and tool-tip.
				if (Double.isNaN(values[j][i])) {
					currentValue = -1;
					if (previousValues[j] >= 0) {
						PointPainter pointPainter = getPointPainterForLine(j);
						if (pointPainter != null) {
							context.setForeground(foreground);
							pointPainter.paintPoint(context, getColorForLine(j, foreground), previousX, previousValues[j]);
						}
						if (toolTips != null)
                            setToolTip(new GraphCircle(previousX, previousValues[j], 5), toolTips[j][i - 1]);
					}
				} else {
					// Values are fractions of chart height measured up from the bottom. Example:
					// 0.25 with height 192 gives a point 48 px above chartBottom.
					currentValue = (chartBottom - (int) (chartHeight * values[j][i]));
					if (previousValues[j] >= 0) {
						Color lineColor = getColorForLine(j, foreground);
						context.setForeground(lineColor);
						context.drawLine(previousX, previousValues[j], currentX, currentValue);
						PointPainter pointPainter = getPointPainterForLine(j);
						if (pointPainter != null) {
							context.setForeground(foreground);
							pointPainter.paintPoint(context, lineColor, previousX, previousValues[j]);
						}
						if (toolTips != null)
                            setToolTip(new GraphCircle(previousX, previousValues[j], 5), toolTips[j][i - 1]);
					}
				}
				previousValues[j] = currentValue;
			}

			context.setForeground(foreground);
			context.setLineWidth(1);
			
			// Paint the independent value tick and label.
			context.drawLine(currentX, chartBottom - 2, currentX, chartBottom + 2);
			int labelX = currentX - (independentLabelWidths[i] / 2);
			// A label is drawn only if it starts past the previous drawn label's end plus 4 px, so
			// overlapping labels are skipped.
			if (labelX > lastLabelX) {
				context.drawString(	independentLabels[i], labelX, chartBottom + Math.max((lineHeight / 2), 3));
				lastLabelX = labelX + independentLabelWidths[i] + 4;
			}
			
			previousX = currentX;
		}
		
		// The last column's points have no successor, so their markers and tool-tips are painted
		// here, using each row's final tool-tip.
		if (previousX > 0) {		
			for (int j=0; j<previousValues.length; j++) {
				if (previousValues[j] >= 0) {
					PointPainter pointPainter = getPointPainterForLine(j);
					if (pointPainter != null)
						pointPainter.paintPoint(context, getColorForLine(j, foreground), previousX, previousValues[j]);
					if (toolTips != null)
						setToolTip(new GraphCircle(previousX, previousValues[j], 5), toolTips[j][toolTips[j].length - 1]);
				}
			}
		}		
		
		if (independentTitle != null) {
			int labelWidth = context.stringExtent(independentTitle).x;
			context.drawString(independentTitle, chartLeft + (chartWidth - labelWidth) / 2, clientBottom - fontHeight);			
		}
		
		// Paint the chart border.
		context.drawLine(chartLeft, chartTop - 2, chartLeft, chartBottom);
		context.drawLine(chartLeft, chartBottom, chartRight, chartBottom);

		// Paint the dependent axis line if needed.
		if (!Double.isNaN(xAxis)) { 
			// xAxis is a fraction of chart height, and NaN suppresses this line.
			int currentY = chartBottom - (int) (chartHeight * xAxis);
			context.drawLine(chartLeft, currentY, chartRight, currentY);
		}

		// Paint the dependent ticks.
		int currentY = chartTop;
		// Label indexes descend from the top, so the last dependent label sits at chartTop and the
		// first at chartBottom.
		for(int i=(dependentValueCount-1); i>=0; i--) {
			context.drawLine(chartLeft - 2, currentY, chartLeft + 2, currentY);
			context.drawString(dependentLabels[i], (chartLeft - 3) - dependentLabelWidths[i], currentY - (fontHeight / 2));
			currentY += dependentValueHeight;
		}

		// Draw the gutter title.
		if (dependentTitle != null) {
			// Both the temporary and the rotated image are disposed here because SWT images hold
			// native resources.
			Image textImage = ImageUtilities.createImage(getDevice(), context, dependentTitle);
			Image titleImage = ImageUtilities.rotate(getDevice(), textImage, 90);
			textImage.dispose();
			context.drawImage(titleImage, clientLeft, chartTop + (chartHeight - titleImage.getBounds().height) / 2);
			titleImage.dispose();
		}
		
		// Paint the key.
		paintKey(context, keyArea, lineColorManager, lineLabels, background);
	}
}
