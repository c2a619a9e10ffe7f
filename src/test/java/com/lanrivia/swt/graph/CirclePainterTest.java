package com.lanrivia.swt.graph;

import static com.lanrivia.swt.graph.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.painter.CircleGraphPainter;
import com.lanrivia.swt.graph.painter.GraphConstants;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.junit.jupiter.api.Test;

/**
 * The circle painter draws wedges in proportion to their values, clockwise from 12 o'clock.
 */
class CirclePainterTest {

@Test
void wedgesRunClockwiseFromTwelveWithPercentages() {
	CircleGraphPainter painter = new CircleGraphPainter(display());
	painter.setGraphData(new Wedges(new double[] {0.25, 0.5, 0.25}));
	painter.setWedgeColors(new RGB[] {RED, GREEN, BLUE});
	painter.setKeyLocation(GraphConstants.KEY_NONE);
	Image image = painter.toImage(400, 300);
	Rectangle red = box(image, RED), green = box(image, GREEN), blue = box(image, BLUE);
	int centerX = green.x + green.width / 2, top = red.y;
	// Red fills 12 to 3 o'clock, green 3 to 9 through 6, blue 9 to 12.
	assertEquals(centerX, red.x, 2);
	assertEquals(centerX, blue.x + blue.width, 2);
	assertEquals(top, blue.y);
	assertEquals(red.y + red.height, green.y, 2);
	assertEquals(red.width + blue.width, green.width, 3);
	assertEquals(red.height, green.height, 3);

	// The percentage labels lie in their wedges, 3/8 of the diameter out from the centre.
	int radius = red.width, centerY = red.y + red.height, inset = radius * 3 / 4;
	int diagonal = (int) (inset * Math.sqrt(0.5));
	Rectangle redLabel = new Rectangle(centerX + diagonal - 20, centerY - diagonal - 8, 40, 16);
	Rectangle greenLabel = new Rectangle(centerX - 20, centerY + inset - 8, 40, 16);
	assertEquals(0, darkPixels(image, redLabel) + darkPixels(image, greenLabel));
	painter.setShowWedgeValues(true);
	image = painter.toImage(400, 300);
	assertTrue(darkPixels(image, redLabel) > 0);
	assertTrue(darkPixels(image, greenLabel) > 0);
}
}
