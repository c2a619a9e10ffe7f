/*
 * Checks the paged data wrappers. Each answers its getters from the current page and passes that
 * page's own arrays through, while scaleValuesToCount reaches every page, not just the current
 * one. A page index outside 0 to pages minus 1, an empty page array or a bad starting index throws
 * IllegalArgumentException.
 */
package com.lanrivia.swt.graph;

import static com.lanrivia.swt.graph.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.data.CircleGraphData;
import com.lanrivia.swt.graph.data.LineGraphData;
import com.lanrivia.swt.graph.data.PagedCircleGraphData;
import com.lanrivia.swt.graph.data.PagedLineGraphData;
import com.lanrivia.swt.graph.data.PagedSegmentedBarGraphData;
import com.lanrivia.swt.graph.data.SegmentedBarGraphData;

import org.junit.jupiter.api.Test;

/**
 * The paged data classes show the current page and scale every page.
 */
class PagedDataTest {

@Test
void pagedCircleDataFollowsTheCurrentPage() {
	Wedges first = new Wedges(new double[] {1.0}), second = new Wedges(new double[] {0.5, 0.5});
	// Without a starting index, the wrapper starts at page 0.
	PagedCircleGraphData paged = new PagedCircleGraphData(new CircleGraphData[] {first, second});
	assertSame(first.values, paged.getWedgeValues());
	paged.setCurrentPageIndex(1);
	assertSame(second.values, paged.getWedgeValues());
	// With two pages, index 2 is past the end.
	assertThrows(IllegalArgumentException.class, () -> paged.setCurrentPageIndex(2));
	assertThrows(IllegalArgumentException.class, () -> new PagedCircleGraphData(new CircleGraphData[0]));
	// A starting index of -1 is rejected in the constructor as well.
	assertThrows(IllegalArgumentException.class, () -> new PagedCircleGraphData(new CircleGraphData[] {first}, -1));
}

@Test
void pagedLineDataFollowsTheCurrentPageAndScalesEveryPage() {
	Lines first = new Lines(new double[] {0}, new double[][] {{0.1}});
	Lines second = new Lines(new double[] {0}, new double[][] {{0.2}});
	// The starting index 1 makes the second page current from the outset.
	PagedLineGraphData paged = new PagedLineGraphData(new LineGraphData[] {first, second}, 1);
	assertSame(second.values, paged.getValues());
	paged.scaleValuesToCount(5);
	// The first page is not current but is still scaled.
	assertEquals(5, first.scaledCount);
	assertEquals(5, second.scaledCount);
	paged.setCurrentPageIndex(0);
	assertSame(first.toolTips, paged.getValueToolTips());
	assertThrows(IllegalArgumentException.class, () -> paged.setCurrentPageIndex(-1));
	assertThrows(IllegalArgumentException.class, () -> new PagedLineGraphData(new LineGraphData[0]));
	// With only one page, starting index 1 is out of range.
	assertThrows(IllegalArgumentException.class, () -> new PagedLineGraphData(new LineGraphData[] {first}, 1));
}

@Test
void pagedSegmentedDataFollowsTheCurrentPageAndScalesEveryPage() {
	Segments first = new Segments(new double[][] {{0.1}}), second = new Segments(new double[][] {{0.2}});
	PagedSegmentedBarGraphData paged = new PagedSegmentedBarGraphData(new SegmentedBarGraphData[] {first, second});
	assertSame(first.values, paged.getSegmentValues());
	paged.scaleValuesToCount(4);
	// The second page is scaled while the first is current.
	assertEquals(4, second.scaledCount);
	paged.setCurrentPageIndex(1);
	assertSame(second.toolTips, paged.getSegmentToolTips());
	// After scaling to 4, the current page's value labels number 4.
	assertEquals(4, paged.getValueLabels().length);
	assertThrows(IllegalArgumentException.class, () -> paged.setCurrentPageIndex(2));
	assertThrows(IllegalArgumentException.class, () -> new PagedSegmentedBarGraphData(new SegmentedBarGraphData[0]));
	// With one page, starting index 3 is rejected.
	assertThrows(IllegalArgumentException.class, () -> new PagedSegmentedBarGraphData(new SegmentedBarGraphData[] {first}, 3));
}
}
