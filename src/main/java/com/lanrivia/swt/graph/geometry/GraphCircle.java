package com.lanrivia.swt.graph.geometry;

/**
 * A circle around a point of a graph.  Tests to see if a point lies within
 * the circle.
 * <p>
 */
public class GraphCircle implements GraphShape {
/**
 * The x location of the center.
 */
protected int centerX;
/**
 * The y location of the center.
 */
protected int centerY;
/**
 * The radius of the circle.
 */
private int radius;
/**
 * Constructs a circle.
 * <p>
 */
public GraphCircle(final int centerX, final int centerY, final int radius) {
	this.centerX = centerX;
	this.centerY = centerY;
	this.radius = radius;
}
/**
 * Tests to see if a point is in the circle.
 * 
 * @param x	the x location
 * @param y	the y location
 * @return true if the point is within the radius of the center
 */
public boolean contains(final int x, final int y) {
	final int deltaX = x - centerX;
	final int deltaY = y - centerY;
	return (deltaX * deltaX + deltaY * deltaY <= radius * radius);
}
}
