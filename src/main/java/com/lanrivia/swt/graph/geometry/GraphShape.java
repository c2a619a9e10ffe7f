package com.lanrivia.swt.graph.geometry;

/**
 * A shape on a graph that has a tool tip.  Tests to see if a point lies
 * within the shape.
 * <p>
 */
public interface GraphShape {
/**
 * Tests to see if a point is in the shape.
 * 
 * @param x	the x location
 * @param y	the y location
 * @return true if the point is inside the shape
 */
public boolean contains(int x, int y);
}
