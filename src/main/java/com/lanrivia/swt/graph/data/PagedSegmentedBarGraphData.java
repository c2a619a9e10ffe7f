/*
 * Wraps several SegmentedBarGraphData pages so a segmented bar graph can show them one at a time.
 * Titles, labels, values and tool tips all come from pages[currentPageIndex]. setCurrentPageIndex
 * changes that index, and scaleValuesToCount is passed to every page. The array is kept without
 * copying, and the index stays within 0 to pages.length - 1.
 */
package com.lanrivia.swt.graph.data;

/**
 * Data for paged <CODE>SegmentedBarGraph</CODE>.
 * <p>
 */
public class PagedSegmentedBarGraphData implements PagedGraphData, SegmentedBarGraphData {
/**
 * All of the pages.
 */
private SegmentedBarGraphData[] pages;
/**
 * The index of the current page.
 */
private int currentPageIndex;
/**
 * Constructs the data for the segmented bar graph.
 * <p>
 */
public PagedSegmentedBarGraphData(final SegmentedBarGraphData[] pages) {
	this(pages, 0);
}
/**
 * Constructs the data for the segmented bar graph.
 * <p>
 */
public PagedSegmentedBarGraphData(final SegmentedBarGraphData[] pages, final int initialPageIndex) {
	super();
	if (pages.length == 0)
		throw new IllegalArgumentException("Invalid page count");
	// Valid indexes run from 0 to pages.length - 1; with three pages, both -1 and 3 throw
	// IllegalArgumentException.
	if (initialPageIndex < 0 || initialPageIndex >= pages.length)
		throw new IllegalArgumentException("Invalid page index "+initialPageIndex+": must be between 0 and "+pages.length);
	this.pages = pages;
	currentPageIndex = initialPageIndex;
}
public int getPageCount() {
	return pages.length;
}
public int getCurrentPageIndex() {
	return currentPageIndex;
}
public void setCurrentPageIndex(final int index) {
	if (index < 0 || index >= pages.length)
		throw new IllegalArgumentException("Invalid page index "+index+": must be between 0 and "+pages.length);
	currentPageIndex = index;
}
public String getGraphTitle() {
	return pages[currentPageIndex].getGraphTitle();
}
public String getBarTitle() {
	return pages[currentPageIndex].getBarTitle();
}
public String getValueTitle() {
	return pages[currentPageIndex].getValueTitle();
}
public String[] getBarLabels() {
	return pages[currentPageIndex].getBarLabels();
}
public String[] getSegmentLabels() {
	return pages[currentPageIndex].getSegmentLabels();
}
/**
 * Applied to all pages so that every page, including ones not shown yet, is compressed to the same
 * desiredValueCount before drawing.
 */
public void scaleValuesToCount(final int desiredValueCount) {
	for (int page = 0, pageCount = pages.length; page < pageCount; page++)
		pages[page].scaleValuesToCount(desiredValueCount);
}
public String[] getValueLabels() {
	return pages[currentPageIndex].getValueLabels();
}
public double[][] getSegmentValues() {
	return pages[currentPageIndex].getSegmentValues();
}
public String[][] getSegmentToolTips() {
	return pages[currentPageIndex].getSegmentToolTips();
}
}
