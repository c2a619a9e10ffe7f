/*
 * A circle sector with angles in radians that answers whether a point lies inside it, first by the
 * inherited circle test and then by an angle range check.
 */
package com.lanrivia.swt.graph.geometry;

/**
 * A pie slice in a circular figure.  Tests to see if a point lies within the
 * wedge.  Angles are taken around the center, from -PI to PI, 0 at 3 o'clock
 * and growing downwards as screen coordinates do.
 * <p>
 */
public class GraphWedge extends GraphCircle {
/**
 * The angle that begins the wedge in radians.
 */
private double startAngle;
/**
 * The angle that ends the wedge in radians.
 */
private double endAngle;
/**
 * Constructs a wedge.
 * <p>
 */
public GraphWedge(final int centerX, final int centerY, final int radius, final double startAngle, final double endAngle) {
	super(centerX, centerY, radius);
	// Storing the smaller angle as start lets contains test one inclusive range; angles 2.0 and
	// 0.5 become start 0.5 and end 2.0.
	this.startAngle = Math.min(startAngle, endAngle);
	this.endAngle = Math.max(startAngle, endAngle);
}
/**
 * Tests to see if a point is in the wedge.
 * 
 * @param x	the x location
 * @param y	the y location
 * @return true if the point is inside the slice
 */
public boolean contains(final int x, final int y) {
	if (!super.contains(x, y))
		return false;
	final double theta = Math.atan2(y - centerY, x - centerX);
	return (startAngle <= theta && theta <= endAngle);
}
}
