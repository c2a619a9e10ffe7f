package com.lanrivia.swt.graph.data;

/**
 * Data for a graph that contains pages.
 * <p>
 */
public interface PagedGraphData {
/**
 * Returns the number of pages.
 * 
 * @return the page count
 */
public int getPageCount();
/**
 * Returns the index of the currently displayed page.
 * 
 * @return the page index
 */
public int getCurrentPageIndex();
/**
 * Sets the page to be displayed.  This index must be between 0 and
 * getPageCount() - 1, inclusive.
 * 
 * @param index the page index
 */
public void setCurrentPageIndex(int index);
}
