/*
 * Checks what all seven painters share. paint fills only its given rectangle and leaves the
 * context's background as it was, and a hidden graph title takes neither pixels nor space. toImage
 * disposes the images it makes along the way and gives null for a zero area, while computeSize
 * keeps the hints it is given and grows with the data. paintersWithTitles gives each painter data
 * with a graph title, adding axis titles where the data type has them.
 */
package com.lanrivia.swt.graph;

import static com.lanrivia.swt.graph.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.painter.CircleGraphPainter;
import com.lanrivia.swt.graph.painter.ColumnGraphPainter;
import com.lanrivia.swt.graph.painter.GraphPainter;
import com.lanrivia.swt.graph.painter.LineGraphPainter;
import com.lanrivia.swt.graph.painter.RowGraphPainter;
import com.lanrivia.swt.graph.painter.SegmentedColumnGraphPainter;
import com.lanrivia.swt.graph.painter.SegmentedRowGraphPainter;
import com.lanrivia.swt.graph.painter.XYLineGraphPainter;

import java.util.Arrays;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.junit.jupiter.api.Test;

/**
 * What all painters share: the background, the graph title and the preferred size.
 */
class PainterTest {

/**
 * Count bars whose low and high values are all 0.
 */
private static Bars bars(int count) {
	return new Bars(new double[count], new double[count]);
}

/** Each painter with data that has a graph title, and the titles drawn rotated. */
private static GraphPainter[] paintersWithTitles() {
	Lines lines = new Lines(new double[] {0, 1, 2}, new double[][] {{0.2, 0.4, 0.6}});
	lines.graphTitle = "Bars";
	lines.dependentTitle = "Value title";
	Wedges wedges = new Wedges(new double[] {0.5, 0.5});
	wedges.graphTitle = "Bars";
	Segments segments = new Segments(new double[][] {{0.5}});
	segments.graphTitle = "Bars";
	segments.barTitle = "Bar title";
	segments.valueTitle = "Value title";
	GraphPainter[] painters = {new ColumnGraphPainter(display()), new RowGraphPainter(display()),
		new SegmentedColumnGraphPainter(display()), new SegmentedRowGraphPainter(display()),
		new LineGraphPainter(display()), new XYLineGraphPainter(display()), new CircleGraphPainter(display())};
	// Each entry matches the painter at the same index; the bar painters get data built without
	// setting any titles.
	Object[] data = {bars(2), bars(2), segments, segments, lines, lines, wedges};
	for (int i = 0; i < painters.length; i++) painters[i].setGraphData(data[i]);
	return painters;
}

@Test
void paintFillsItsAreaWithTheBackgroundAndRestoresTheContext() {
	ColumnGraphPainter painter = new ColumnGraphPainter(display());
	painter.setGraphData(bars(2));
	Image image = new Image(display(), 100, 100);
	GC context = new GC(image);
	// The whole image is filled red first, so any pixel that paint leaves alone stays red.
	Color red = new Color(display(), RED), green = new Color(display(), GREEN);
	context.setBackground(red);
	context.fillRectangle(0, 0, 100, 100);
	context.setBackground(green);
	// The right half, painted with no background colour set on the painter.
	painter.paint(context, new Rectangle(50, 0, 50, 100));
	// After paint, the context still has the green background it had before.
	assertEquals(GREEN, context.getBackground().getRGB());
	painter.setBackgroundColor(BLUE);
	painter.paint(context, new Rectangle(0, 50, 50, 50));
	context.dispose();
	// (10, 10) lies in neither painted area and keeps the red fill.
	assertEquals(RED, rgbAt(image, 10, 10));
	// The pixel in the first area reads green, the context's background at the time of that call.
	assertEquals(GREEN, rgbAt(image, 99, 0));
	assertEquals(BLUE, rgbAt(image, 0, 99));
	// toImage also fills with the background set on the painter.
	assertEquals(BLUE, rgbAt(painter.toImage(100, 100), 99, 99));
}

@Test
void hiddenGraphTitleIsNeitherDrawnNorGivenSpace() {
	// A 40 by 8 area at the top centre of a 400-wide image, where the title must draw dark pixels.
	Rectangle titleArea = new Rectangle(180, 0, 40, 8);
	for (GraphPainter painter : paintersWithTitles()) {
		String name = painter.getClass().getSimpleName();
		assertTrue(darkPixels(painter.toImage(400, 300), titleArea) > 0, name);
		painter.setShowsGraphTitle(false);
		assertEquals(0, darkPixels(painter.toImage(400, 300), titleArea), name);
	}
	ColumnGraphPainter painter = new ColumnGraphPainter(display());
	painter.setGraphData(new Bars(new double[1], new double[] {1.0}));
	painter.setBarColors(new RGB[] {GREEN});
	int titledTop = box(painter.toImage(400, 300), GREEN).y;
	painter.setShowsGraphTitle(false);
	// Without the title, the bar's top rises more than 10 pixels, so the title's space is given
	// back to the chart.
	assertTrue(box(painter.toImage(400, 300), GREEN).y < titledTop - 10);
}

/** Counts the images made on the display since tracking began that are not yet disposed. */
private static long images() {
	// The device's object list is only filled while tracking is on.
	return Arrays.stream(display().getDeviceData().objects).filter(object -> object instanceof Image).count();
}

@Test
void toImageLeavesNoOtherImageBehindAndAnswersNullForNoArea() {
	// Tracking counts every image made from here on; the finally block turns it off even when an
	// assertion fails.
	display().setTracking(true);
	try {
		for (GraphPainter painter : paintersWithTitles()) {
			long before = images();
			// The result is disposed at once, so the count must return to its starting value, and
			// any title image left undisposed would show up.
			painter.toImage(400, 300).dispose();
			assertEquals(before, images(), painter.getClass().getSimpleName() + " frees its title images");
		}
		// A width of 0 gives no image.
		assertNull(new ColumnGraphPainter(display()).toImage(0, 300));
	}
	finally {
		display().setTracking(false);
	}
}

@Test
void computeSizeTakesHintsAsGivenAndDerivesTheRest() {
	for (GraphPainter painter : paintersWithTitles())
		assertEquals(new Point(300, 200), painter.computeSize(300, 200), painter.getClass().getSimpleName());
	ColumnGraphPainter column = new ColumnGraphPainter(display());
	// With no data, an unset width stays SWT.DEFAULT, and the height hint is returned as given.
	assertEquals(new Point(SWT.DEFAULT, 200), column.computeSize(SWT.DEFAULT, 200), "no data, no size");
	column.setGraphData(bars(2));
	Point two = column.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	column.setGraphData(bars(4));
	Point four = column.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	assertTrue(four.x > two.x && four.y > two.y);
	// A height hint of 50 is kept, and the width is the same as without any hint.
	assertEquals(new Point(four.x, 50), column.computeSize(SWT.DEFAULT, 50));

	RowGraphPainter row = new RowGraphPainter(display());
	row.setGraphData(bars(2));
	int twoRows = row.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
	row.setGraphData(bars(4));
	assertTrue(row.computeSize(SWT.DEFAULT, SWT.DEFAULT).y > twoRows);

	LineGraphPainter line = new LineGraphPainter(display());
	line.setGraphData(new Lines(new double[] {0, 1}, new double[][] {{0, 0}}));
	int twoPoints = line.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
	line.setGraphData(new Lines(new double[] {0, 1, 2, 3}, new double[][] {{0, 0, 0, 0}}));
	assertTrue(line.computeSize(SWT.DEFAULT, SWT.DEFAULT).x > twoPoints);

	// A circle painter with no data prefers 240 by 240.
	assertEquals(new Point(240, 240), new CircleGraphPainter(display()).computeSize(SWT.DEFAULT, SWT.DEFAULT));
}
}
