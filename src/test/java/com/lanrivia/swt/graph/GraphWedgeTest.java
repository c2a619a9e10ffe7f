package com.lanrivia.swt.graph;

import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.geometry.GraphWedge;

import org.junit.jupiter.api.Test;

/**
 * A wedge holds the points within its radius and its angle range.
 */
class GraphWedgeTest {

@Test
void containsPointsWithinItsRadiusAndAngles() {
	// contains takes the angle as atan(y / x), so the wedge is centred on the origin; the angles
	// are given end first.
	GraphWedge wedge = new GraphWedge(0, 0, 10, 0.5, 0.0);
	assertTrue(wedge.contains(8, 2), "radius 8.2, angle 0.24");
	assertTrue(wedge.contains(10, 0), "on the radius");
	assertFalse(wedge.contains(8, 6), "angle 0.64");
	assertFalse(wedge.contains(12, 1), "radius 12");
}
}
