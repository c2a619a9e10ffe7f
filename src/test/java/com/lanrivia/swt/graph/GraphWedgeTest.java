package com.lanrivia.swt.graph;

import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.geometry.GraphWedge;

import org.junit.jupiter.api.Test;

/**
 * A wedge holds the points within its radius and its angle range, measured around its centre.
 */
class GraphWedgeTest {

@Test
void containsPointsWithinItsRadiusAndAnglesAroundItsCentre() {
	// From 3 o'clock to half past 4, given end first.
	GraphWedge wedge = new GraphWedge(200, 150, 50, Math.PI / 4, 0.0);
	assertTrue(wedge.contains(230, 160), "radius 31.6, angle 0.32");
	assertTrue(wedge.contains(250, 150), "on the radius at 3 o'clock");
	assertFalse(wedge.contains(210, 180), "angle 1.25, past the end angle");
	assertFalse(wedge.contains(230, 140), "angle -0.32, above 3 o'clock");
	assertFalse(wedge.contains(170, 140), "left of the centre, mirrored from (230, 160)");
	assertFalse(wedge.contains(240, 190), "angle PI / 4, radius 56.6");
	// From 6 to 9 o'clock, in the left half.
	assertTrue(new GraphWedge(200, 150, 50, Math.PI / 2, Math.PI).contains(180, 170), "angle 2.36");
}
}
