/*
 * Checks the line painters. LineGraphPainter spreads points by index, leaves out MISSING_VALUE
 * points and answers "point line,index" tool tips. XYLineGraphPainter places points along the x
 * axis by their independent values. Positions are worked out from the colour boxes of the drawn
 * lines and point markers.
 */
package com.lanrivia.swt.graph;

import static com.lanrivia.swt.graph.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.data.LineGraphData;
import com.lanrivia.swt.graph.painter.LineGraphPainter;
import com.lanrivia.swt.graph.painter.XYLineGraphPainter;
import com.lanrivia.swt.graph.util.GraphUtilities;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.junit.jupiter.api.Test;

/**
 * The line painters draw lines in their colours with their point painters, and place the points.
 */
class LinePaintersTest {

private static final double MISSING = LineGraphData.MISSING_VALUE;

@Test
void linesInTheirColoursWithPointsAndGaps() {
	LineGraphPainter painter = new LineGraphPainter(display());
	// Line 0 has a gap in the middle, so only its two end points are drawn; line 1 is whole.
	Lines lines = new Lines(new double[] {0, 1, 2}, new double[][] {{0.25, MISSING, 0.75}, {0.5, 0.5, 0.5}});
	painter.setGraphData(lines);
	painter.setLineColors(new RGB[] {RED, GREEN});
	painter.setPointPainters(GraphUtilities.getLineGraphPointPainters(2));
	Image image = painter.toImage(400, 300);
	Rectangle green = box(image, GREEN), red = box(image, RED);
	assertEquals(green.x, red.x);
	assertEquals(green.x + green.width, red.x + red.width);
	Rectangle first = box(image, RED, new Rectangle(red.x, 0, 10, 300));
	Rectangle last = box(image, RED, new Rectangle(red.x + red.width - 10, 0, 10, 300));
	assertTrue(last.y < first.y, "0.75 stands above 0.25");
	// Between the end strips no red is drawn at all.
	assertNull(box(image, RED, new Rectangle(red.x + 10, 0, red.width - 20, 300)), "the missing value leaves a gap");
	assertEquals("point 0,0", painter.getToolTip(first.x + first.width / 2, first.y + first.height / 2));
	assertEquals("point 0,2", painter.getToolTip(last.x + last.width / 2, last.y + last.height / 2));
	// Green's middle x at the first point's height hits no point, so there is no tool tip.
	assertNull(painter.getToolTip(green.x + green.width / 2, first.y + first.height / 2));
}

@Test
void xyPointsArePlacedByTheirIndependentValues() {
	XYLineGraphPainter painter = new XYLineGraphPainter(display());
	double[] independent = {0, 1, 2, 10};
	double[] values = {0.2, 0.4, 0.6, 0.8};
	painter.setGraphData(new Lines(independent, new double[][] {values}));
	painter.setLineColors(new RGB[] {GREEN});
	painter.setPointPainters(GraphUtilities.getLineGraphPointPainters(1));
	Image image = painter.toImage(500, 350);
	// The circle points are 7 pixels wide, so their centres lie 3 pixels inside the box.
	Rectangle green = box(image, GREEN);
	int left = green.x + 3, right = green.x + green.width - 4;
	int bottom = green.y + green.height - 4, top = green.y + 3;
	for (int i = 0; i < independent.length; i++) {
		// The largest independent value is 10, so x runs linearly across it: value 1 lands a tenth
		// of the way from left to right.
		int x = left + (int) ((right - left) * independent[i] / 10);
		// The values span 0.2 to 0.8, and the test expects that span to fill the chart: 0.2 sits
		// at the bottom, 0.8 at the top and 0.4 a third of the way up.
		int y = bottom - (int) ((bottom - top) * (values[i] - 0.2) / 0.6);
		assertEquals(GREEN, rgbAt(image, x, y), "point " + i);
		assertEquals("point 0," + i, painter.getToolTip(x, y));
	}
}
}
