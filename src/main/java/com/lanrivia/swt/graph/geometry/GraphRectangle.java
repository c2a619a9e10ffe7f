package com.lanrivia.swt.graph.geometry;

/**
 * A rectangle around a bar or a segment of a graph.  Tests to see if a point
 * lies within the rectangle.
 * <p>
 */
public class GraphRectangle implements GraphShape {
/**
 * The left edge of the rectangle.
 */
private int x;
/**
 * The top edge of the rectangle.
 */
private int y;
/**
 * The width of the rectangle.
 */
private int width;
/**
 * The height of the rectangle.
 */
private int height;
/**
 * Constructs a rectangle.
 * <p>
 */
public GraphRectangle(final int x, final int y, final int width, final int height) {
	this.x = x;
	this.y = y;
	this.width = width;
	this.height = height;
}
/**
 * Tests to see if a point is in the rectangle.
 * 
 * @param x	the x location
 * @param y	the y location
 * @return true if the point is inside the rectangle
 */
public boolean contains(final int x, final int y) {
	return (this.x <= x && x < this.x + width && this.y <= y && y < this.y + height);
}
}
