/*
 * Checks how ColorManager maps indexes to Colors. Indexes with no RGB value, past the end or below
 * zero answer the caller's fallback, and equal RGB values share one Color. A Color is disposed
 * once no index holds its RGB value any longer, or when the manager itself is disposed.
 */
package com.lanrivia.swt.graph;

import static com.lanrivia.swt.graph.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.util.ColorManager;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.junit.jupiter.api.Test;

/**
 * The colour manager makes a colour for each index and disposes the colours it no longer needs.
 */
class ColorManagerTest {

/**
 * The fallback belongs to the test and is never given to a manager, so no manager may dispose it.
 */
private final Color fallback = new Color(display(), WHITE);

@Test
void colorsByIndexWithTheDefaultWhereThereIsNone() {
	ColorManager manager = new ColorManager(display());
	manager.setRGBValues(new RGB[] {RED, null, RED});
	Color red = manager.getColor(0, fallback);
	assertEquals(RED, red.getRGB());
	// Indexes 0 and 2 hold equal RGB values and so get the very same Color object.
	assertSame(red, manager.getColor(2, fallback), "one colour for one RGB value");
	assertSame(fallback, manager.getColor(1, fallback));
	assertSame(fallback, manager.getColor(3, fallback));
	assertSame(fallback, manager.getColor(-1, fallback));

	// Setting index 5 on a three-entry array grows it to six entries and keeps the entries already
	// there.
	manager.setRGBValue(5, GREEN);
	assertEquals(6, manager.getRGBValues().length);
	assertEquals(GREEN, manager.getColor(5, fallback).getRGB());
	assertEquals(RED, manager.getRGBValue(2));
}

@Test
void colorsNoLongerUsedAreDisposed() {
	ColorManager manager = new ColorManager(display());
	manager.setRGBValues(new RGB[] {RED, RED, GREEN});
	Color red = manager.getColor(0, fallback), green = manager.getColor(2, fallback);
	// Red is still held at index 1, so its Color must survive until that index changes too.
	manager.setRGBValue(0, BLUE);
	assertFalse(red.isDisposed(), "still used at index 1");
	manager.setRGBValue(1, BLUE);
	assertTrue(red.isDisposed());
	manager.setRGBValues(new RGB[] {BLUE});
	assertTrue(green.isDisposed());
	Color blue = manager.getColor(0, fallback);
	manager.dispose();
	assertTrue(blue.isDisposed());
	assertFalse(fallback.isDisposed());
}
}
