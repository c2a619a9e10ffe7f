/*
 * Presents several CircleGraphData pages as one circle graph data source. Every CircleGraphData
 * getter forwards to the page at currentPageIndex, and setCurrentPageIndex chooses which page that
 * is. The constructor and the setter both keep the index within 0 to pages.length - 1.
 */
package com.lanrivia.swt.graph.data;

/**
 * Data for paged <CODE>CircleGraph</CODE>.
 * <p>
 */
public class PagedCircleGraphData implements CircleGraphData, PagedGraphData {
/**
 * All of the pages.
 */
private CircleGraphData[] pages;
/**
 * The index of the current page.
 */
private int currentPageIndex;
/**
 * Constructs the data for the circle graph.
 * <p>
 */
public PagedCircleGraphData(final CircleGraphData[] pages) {
	// Starts on page 0; the two-argument constructor's checks still apply, so an empty array is
	// rejected.
	this(pages, 0);
}
/**
 * Constructs the data for the circle graph.
 * <p>
 */
public PagedCircleGraphData(final CircleGraphData[] pages, final int initialPageIndex) {
	super();
	if (pages.length == 0)
		throw new IllegalArgumentException("Invalid page count");
	if (initialPageIndex < 0 || initialPageIndex >= pages.length)
		throw new IllegalArgumentException("Invalid page index "+initialPageIndex+": must be between 0 and "+pages.length);
	// The caller's array is kept as is, not copied, so later changes to its elements show through
	// the getters.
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
public String[] getWedgeLabels() {
	return pages[currentPageIndex].getWedgeLabels();
}
public double[] getWedgeValues() {
	return pages[currentPageIndex].getWedgeValues();
}
public double getCirclePercentage() {
	return pages[currentPageIndex].getCirclePercentage();
}
}
