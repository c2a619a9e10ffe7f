/*
 * Checks the four bar painters by painting them into 400 by 300 images and reading back where each
 * colour lands. The assertions cover bar extents and order, stacked segment positions, 3D faces,
 * the grid, the key's placement and the tool tips a painter answers for points in its bars. The
 * bars and segments fields feed the factory methods, which pair each painter with data and a
 * two-colour palette. Data values are fractions of the chart's value range, so extents are
 * compared as ratios within a few pixels.
 */
package com.lanrivia.swt.graph;

import static com.lanrivia.swt.graph.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.painter.ColumnGraphPainter;
import com.lanrivia.swt.graph.painter.GraphConstants;
import com.lanrivia.swt.graph.painter.GraphPainter;
import com.lanrivia.swt.graph.painter.RowGraphPainter;
import com.lanrivia.swt.graph.painter.SegmentedColumnGraphPainter;
import com.lanrivia.swt.graph.painter.SegmentedRowGraphPainter;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.junit.jupiter.api.Test;

/**
 * The bar painters draw bars and stacked segments from their data, in their colours, with tool tips.
 */
class BarPaintersTest {

// Bar 0 runs from 0 to 0.5 of the chart, bar 1 from 0.25 to 1.0.
private final Bars bars = new Bars(new double[] {0, 0.25}, new double[] {0.5, 1.0});

// One bar of two segments: 0 to 0.25 and 0.25 to 0.75.
private final Segments segments = new Segments(new double[][] {{0.25, 0.75}});

/**
 * Bar colours go by bar index, so bar 0 paints red and bar 1 green.
 */
private ColumnGraphPainter columnPainter() {
	ColumnGraphPainter painter = new ColumnGraphPainter(display());
	painter.setGraphData(bars);
	painter.setBarColors(new RGB[] {RED, GREEN});
	return painter;
}

private RowGraphPainter rowPainter() {
	RowGraphPainter painter = new RowGraphPainter(display());
	painter.setGraphData(bars);
	painter.setBarColors(new RGB[] {RED, GREEN});
	return painter;
}

/**
 * Segment colours go by segment index, so within a bar segment 0 paints red and segment 1 green.
 */
private SegmentedColumnGraphPainter segmentedColumnPainter() {
	SegmentedColumnGraphPainter painter = new SegmentedColumnGraphPainter(display());
	painter.setGraphData(segments);
	painter.setSegmentColors(new RGB[] {RED, GREEN});
	return painter;
}

private SegmentedRowGraphPainter segmentedRowPainter() {
	SegmentedRowGraphPainter painter = new SegmentedRowGraphPainter(display());
	painter.setGraphData(segments);
	painter.setSegmentColors(new RGB[] {RED, GREEN});
	return painter;
}

/**
 * Integer halving: a box at x 10 and 5 wide has its centre at 12.
 */
private static int centerX(Rectangle box) {
	return box.x + box.width / 2;
}

private static int centerY(Rectangle box) {
	return box.y + box.height / 2;
}

@Test
void columnsRunFromLowToHighValueInTheirColoursWithToolTips() {
	ColumnGraphPainter painter = columnPainter();
	// The middle values are set after setGraphData, so the assertion below only holds if the
	// painter reads them from the data object when it paints.
	bars.middleValues = new double[] {0.25, 0.5};
	Image image = painter.toImage(400, 300);
	Rectangle red = box(image, RED), green = box(image, GREEN);
	assertTrue(red.x + red.width < green.x, "bar 0 stands left of bar 1");
	// Bar 0 spans 0.5 of the chart and bar 1 spans 0.75, so green is 1.5 times as tall as red,
	// within 3 pixels.
	assertEquals(1.5 * red.height, green.height, 3);
	// Bar 1 starts at 0.25 where bar 0 starts at 0, and 0.25 is half of bar 0's span, so green's
	// bottom edge lies half of red's height above red's.
	assertEquals(red.height / 2.0, (red.y + red.height) - (green.y + green.height), 3);
	// A strip 1 pixel wide and 5 tall around red's centre, where the middle value 0.25 falls:
	// halfway up a bar that runs from 0 to 0.5.
	assertTrue(darkPixels(image, new Rectangle(centerX(red), centerY(red) - 2, 1, 5)) > 0, "the middle value crosses the bar");
	// Two pixels below the top edge is still inside the bar.
	assertEquals("bar 0", painter.getToolTip(centerX(red), red.y + 2));
	assertEquals("bar 1", painter.getToolTip(centerX(green), centerY(green)));
	// Five pixels above the bar lies in no bar, so there is no tool tip.
	assertNull(painter.getToolTip(centerX(red), red.y - 5));
	// The same data object is set again; this alone must drop the shapes from the last paint, and
	// they come back only with a new paint.
	painter.setGraphData(bars);
	assertNull(painter.getToolTip(centerX(green), centerY(green)), "new data clears the tool tips");
}

@Test
void columnStylesGridAndKey() {
	ColumnGraphPainter painter = columnPainter();
	// The default style is measured first as the reference.
	Rectangle flat = box(painter.toImage(400, 300), RED);
	painter.setBarStyle(GraphConstants.STYLE_3D);
	Rectangle solid = box(painter.toImage(400, 300), RED);
	// The 3D faces extend the red area up and to the right, while the bar's bottom edge stays
	// where the flat bar's was.
	assertTrue(solid.y < flat.y && solid.x + solid.width > flat.x + flat.width, "3D adds a top and a side face");
	assertEquals(flat.y + flat.height, solid.y + solid.height);

	painter.setGridColor(BLUE);
	// Setting a grid colour alone draws no grid; setShowsGrid(true) is what makes blue appear.
	assertNull(box(painter.toImage(400, 300), BLUE));
	painter.setShowsGrid(true);
	assertNotNull(box(painter.toImage(400, 300), BLUE));

	painter.setKeyLocation(GraphConstants.KEY_TOP_RIGHT);
	Image image = painter.toImage(400, 300);
	// The key is searched for in the right quarter of the image and the top 60 rows.
	Rectangle keyArea = new Rectangle(300, 0, 100, 60);
	Rectangle redKey = box(image, RED, keyArea), greenKey = box(image, GREEN, keyArea);
	assertTrue(redKey.y < greenKey.y && redKey.x == greenKey.x, "the key lists the bars in order");
	// The left 300 columns leave out the key's red swatch, so only the bar is measured, and it
	// must be no wider than the 3D bar was without a key.
	assertTrue(box(image, RED, new Rectangle(0, 0, 300, 300)).width < solid.width + 2, "the bar stays beside the key");
}

@Test
void rowsRunFromLowToHighValueInTheirColours() {
	RowGraphPainter painter = rowPainter();
	Image image = painter.toImage(400, 300);
	Rectangle red = box(image, RED), green = box(image, GREEN);
	// Rows stand top to bottom in bar order.
	assertTrue(red.y + red.height < green.y, "bar 0 lies above bar 1");
	// Bar 1 spans 0.75 against bar 0's 0.5, so green is 1.5 times as wide as red.
	assertEquals(1.5 * red.width, green.width, 3);
	// Bar 1 starts at 0.25, half of bar 0's 0.5 span, so green starts half of red's width to the
	// right.
	assertEquals(red.width / 2.0, green.x - red.x, 3);
	assertEquals("bar 1", painter.getToolTip(centerX(green), centerY(green)));
	// Five pixels past the end of bar 0 lies outside every bar.
	assertNull(painter.getToolTip(red.x + red.width + 5, centerY(red)));
}

@Test
void segmentedColumnsStackTheirSegments() {
	SegmentedColumnGraphPainter painter = segmentedColumnPainter();
	Image image = painter.toImage(400, 300);
	Rectangle red = box(image, RED), green = box(image, GREEN);
	// Both segments of the one bar share a column.
	assertEquals(red.x, green.x);
	// Segment 0 spans 0.25 and segment 1 spans 0.25 to 0.75, which is 0.5, so green is twice as
	// tall as red.
	assertEquals(2 * red.height, green.height, 3);
	// Segment 1 stacks on segment 0, so green's bottom meets red's top within 2 pixels.
	assertEquals(red.y, green.y + green.height, 2);
	// Segment tool tips read "segment bar,segment", here bar 0 and segment 1.
	assertEquals("segment 0,1", painter.getToolTip(centerX(green), centerY(green)));
	assertEquals("segment 0,0", painter.getToolTip(centerX(red), centerY(red)));
}

@Test
void segmentedRowsStackTheirSegments() {
	SegmentedRowGraphPainter painter = segmentedRowPainter();
	Image image = painter.toImage(400, 300);
	Rectangle red = box(image, RED), green = box(image, GREEN);
	assertEquals(red.y, green.y);
	assertEquals(2 * red.width, green.width, 3);
	// Rows stack from left to right, so green starts where red ends.
	assertEquals(red.x + red.width, green.x, 2);
	assertEquals("segment 0,1", painter.getToolTip(centerX(green), centerY(green)));
}

@Test
void segmentedKeysAreSizedByTheSegmentLabels() {
	// Long segment labels make the key wide, which tests whether the key is placed far enough left
	// for its text.
	Segments named = new Segments(new double[][] {{0.25, 0.75}}) {
		public String[] getSegmentLabels() { return new String[] {"Completed tasks", "Open tasks"}; }
	};
	for (GraphPainter painter : new GraphPainter[] {segmentedColumnPainter(), segmentedRowPainter()}) {
		painter.setGraphData(named);
		painter.setKeyLocation(GraphConstants.KEY_TOP_RIGHT);
		Image image = painter.toImage(400, 300);
		// The first key swatch is searched for in the top 20 rows of the right half.
		Rectangle redKey = box(image, RED, new Rectangle(200, 0, 200, 20));
		GC context = new GC(image);
		// The label is measured with a fresh GC on the image, and the swatch's right edge plus
		// that width must stay inside the 400 columns.
		int labelWidth = context.stringExtent("Completed tasks").x;
		context.dispose();
		assertTrue(redKey.x + redKey.width + labelWidth < 400, "the label fits in the image");
	}
}

@Test
void barsArePaintedWithEmptyLabelsAndWithNoBarsAtAll() {
	// Three bars, each running from 0 to 0.5, all with empty labels.
	Bars unlabelled = new Bars(new double[3], new double[] {0.5, 0.5, 0.5});
	unlabelled.barLabels = new String[] {"", "", ""};
	ColumnGraphPainter column = columnPainter();
	column.setGraphData(unlabelled);
	assertNotNull(box(column.toImage(400, 300), RED), "three bars with empty labels");

	Bars noBars = new Bars(new double[0], new double[0]);
	// The data is built with one bar so that it has one segment label, and then its values are
	// emptied, leaving no bars at all.
	Segments noSegments = new Segments(new double[][] {{0.5}}) {
		public String[] getSegmentLabels() { return labels(1); }
	};
	noSegments.values = new double[0][];
	GraphPainter[] painters = {columnPainter(), rowPainter(), segmentedColumnPainter(), segmentedRowPainter()};
	Object[] data = {noBars, noBars, noSegments, noSegments};
	for (int i = 0; i < painters.length; i++) {
		painters[i].setGraphData(data[i]);
		Image image = painters[i].toImage(400, 300);
		// Even with no bars, each painter must put dark pixels into the image, which the message
		// calls the empty chart.
		assertTrue(darkPixels(image, image.getBounds()) > 0, painters[i].getClass().getSimpleName() + " draws the empty chart");
	}
}

@Test
void aKeyOnTheLeftMovesTheChartRightByItsWidth() {
	// No titles, so that all the chart moves with its left edge; no bar reaches the key's rows.
	Bars untitled = new Bars(new double[] {0, 0.25}, new double[] {0.5, 0.75}) {
		// Both axis titles are null as well as the graph title, as the comment above requires.
		public String getBarTitle() { return null; }
		public String getValueTitle() { return null; }
	};
	untitled.graphTitle = null;
	// The segments field is changed for this test only, before its painters paint.
	segments.graphTitle = null;
	GraphPainter[] painters = {columnPainter(), rowPainter(), segmentedColumnPainter(), segmentedRowPainter()};
	Object[] data = {untitled, untitled, segments, segments};
	for (int i = 0; i < painters.length; i++) {
		String name = painters[i].getClass().getSimpleName();
		painters[i].setGraphData(data[i]);
		Rectangle plain = box(painters[i].toImage(400, 300), RED);
		painters[i].setKeyLocation(GraphConstants.KEY_TOP_RIGHT);
		Image right = painters[i].toImage(400, 300);
		// With the key on the right, red in the left 300 columns, which is the chart's first bar
		// or segment, stands at the same x as without a key.
		assertEquals(plain.x, box(right, RED, new Rectangle(0, 0, 300, 300)).x, name + ": a key on the right leaves the chart where it was");
		// The key's first colour box lies inside its outline, one pixel right of the key's left edge.
		int keyWidth = 400 - (box(right, RED, new Rectangle(300, 0, 100, 10)).x - 1);
		// The right-key image is the reference: with the key on the left, each chart pixel must
		// appear keyWidth columns further right.
		ImageData expected = right.getImageData();
		for (int location : new int[] {GraphConstants.KEY_TOP_LEFT, GraphConstants.KEY_BOTTOM_LEFT}) {
			painters[i].setKeyLocation(location);
			ImageData actual = painters[i].toImage(400, 300).getImageData();
			// Counts the compared pixels that differ. For a key width of 80, columns 0 to 307 of
			// the reference are compared with columns 80 to 387 of the new image.
			int moved = 0;
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 400 - keyWidth - 12; x++)
					if (expected.getPixel(x, y) != actual.getPixel(x + keyWidth, y)) moved++;
			// Not one pixel may differ, so labels, axes and bars all move by exactly the key's
			// width.
			assertEquals(0, moved, name + ", key at " + location + ": the labels, axis and bars stand right of the key");
		}
	}
}
}
