/*
 * Combines several LineGraphData pages into one line graph data source that shows one page at a
 * time. Each LineGraphData getter reads from pages[currentPageIndex], while scaleValuesToCount is
 * the one call that reaches every page. The constructor and setCurrentPageIndex keep the index
 * within 0 to pages.length - 1, so the getters never index out of range.
 */
package com.lanrivia.swt.graph.data;

/**
 * Data for paged <CODE>LineGraph</CODE>.
 * <p>
 */
public class PagedLineGraphData implements LineGraphData, PagedGraphData {
/**
 * All of the pages.
 */
private LineGraphData[] pages;
/**
 * The index of the current page.
 */
private int currentPageIndex;
/**
 * Constructs the data for the line graph.
 * <p>
 */
public PagedLineGraphData(final LineGraphData[] pages) {
	this(pages, 0);
}
/**
 * Constructs the data for the line graph.
 * <p>
 */
public PagedLineGraphData(final LineGraphData[] pages, final int initialPageIndex) {
	super();
	// A null array fails here with a NullPointerException on length; an empty one is refused
	// because there would be no current page to forward to.
	if (pages.length == 0)
		throw new IllegalArgumentException("Invalid page count");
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
public String getIndependentVariableTitle() {
	return pages[currentPageIndex].getIndependentVariableTitle();
}
public String getDependentVariableTitle() {
	return pages[currentPageIndex].getDependentVariableTitle();
}
public String[] getIndependentVariableLabels() {
	return pages[currentPageIndex].getIndependentVariableLabels();
}
/**
 * Scales every page, not just the current one, so a page switched to later already has the
 * requested value count without another call.
 */
public void scaleValuesToCount(final int desiredDependentValueCount) {
	for (int page = 0, pageCount = pages.length; page < pageCount; page++)
		pages[page].scaleValuesToCount(desiredDependentValueCount);
}
public String[] getDependentVariableLabels() {
	return pages[currentPageIndex].getDependentVariableLabels();
}
public String[] getLineLabels() {
	return pages[currentPageIndex].getLineLabels();
}
public double[][] getValues() {
	return pages[currentPageIndex].getValues();
}
public String[][] getValueToolTips() {
	return pages[currentPageIndex].getValueToolTips();
}
public double getXAxis() {
	return pages[currentPageIndex].getXAxis();
}
}
