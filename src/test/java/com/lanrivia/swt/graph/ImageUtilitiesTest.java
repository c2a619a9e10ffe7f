/*
 * Checks ImageUtilities on four tasks: rendering text into an image the size of its extent,
 * quarter-turn rotation, reducing direct-colour data to a GIF depth, and writing a GIF file. The
 * distinct images give every pixel its own red value, so each pixel can be traced through rotation
 * and conversion.
 */
package com.lanrivia.swt.graph;

import static com.lanrivia.swt.graph.TestData.*;
import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.util.ImageUtilities;

import java.nio.file.Path;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Text images, rotation and GIF export.
 */
class ImageUtilitiesTest {

/**
 * A 24-bit direct palette with red in the high byte.
 */
private static final PaletteData DIRECT = new PaletteData(0xff0000, 0xff00, 0xff);

/** A direct image of the given size whose pixels are all different colours, pixel (x, y) = x * 16 + y. */
private static ImageData distinct(int width, int height) {
	// Pixel (x, y) gets red x * 16 + y, which stays unique while y is below 16 and fits a byte up
	// to x 15; for example, (2, 1) gets 33.
	ImageData data = new ImageData(width, height, 24, DIRECT);
	for (int x = 0; x < width; x++)
		for (int y = 0; y < height; y++) data.setPixel(x, y, DIRECT.getPixel(new RGB(x * 16 + y, 0, 0)));
	return data;
}

private static RGB originalAt(int x, int y) {
	return new RGB(x * 16 + y, 0, 0);
}

@Test
void createImageDrawsTheTextInTheContextsColours() {
	Image canvas = new Image(display(), 50, 50);
	GC context = new GC(canvas);
	Point extent = context.stringExtent("Title");
	Image text = ImageUtilities.createImage(display(), context, "Title");
	// The text image takes the width and height of the context's string extent.
	assertEquals(new Point(extent.x, extent.y), new Point(text.getBounds().width, text.getBounds().height));
	assertEquals(context.getBackground().getRGB(), rgbAt(text, 0, 0));
	assertTrue(darkPixels(text, text.getBounds()) > 0);
	context.setAntialias(SWT.ON);
	// With antialiasing on, the text image comes out 3 pixels wider than the extent.
	assertEquals(extent.x + 3, ImageUtilities.createImage(display(), context, "Title").getBounds().width);
	context.dispose();
}

@Test
void rotateTurnsByQuarters() {
	Image image = new Image(display(), distinct(3, 2));
	// A 3 by 2 image turned 90 becomes 2 by 3, and its top-left pixel is the original's top-right
	// (2, 0).
	Image quarter = ImageUtilities.rotate(display(), image, 90);
	assertEquals(2, quarter.getBounds().width);
	assertEquals(3, quarter.getBounds().height);
	assertEquals(originalAt(2, 0), rgbAt(quarter, 0, 0));
	assertEquals(originalAt(0, 1), rgbAt(quarter, 1, 2));
	Image half = ImageUtilities.rotate(display(), image, 180);
	assertEquals(originalAt(2, 1), rgbAt(half, 0, 0));
	assertEquals(originalAt(0, 0), rgbAt(half, 2, 1));
	Image threeQuarters = ImageUtilities.rotate(display(), image, 270);
	assertEquals(originalAt(0, 1), rgbAt(threeQuarters, 0, 0));
	assertEquals(originalAt(2, 0), rgbAt(threeQuarters, 1, 2));
	// Angles that are not quarter turns give null.
	assertNull(ImageUtilities.rotate(display(), image, 45));
}

@Test
void convertToSupportedDepthForGIFKeepsTheColours() {
	ImageData indexed = new ImageData(4, 4, 8, new PaletteData(new RGB[] {RED, GREEN}));
	// Data that is already indexed at 8 bits comes back as the same object.
	assertSame(indexed, ImageUtilities.convertToSupportedDepthForGIF(indexed));

	// A 3 by 3 image has 9 colours, which fit the 16 of depth 4; a 6 by 3 image has 18, which need
	// depth 8.
	for (int[] sizeAndDepth : new int[][] {{3, 4}, {6, 8}}) {
		ImageData source = distinct(sizeAndDepth[0], 3);
		ImageData target = ImageUtilities.convertToSupportedDepthForGIF(source);
		assertEquals(sizeAndDepth[1], target.depth);
		for (int x = 0; x < source.width; x++)
			for (int y = 0; y < source.height; y++)
				assertEquals(originalAt(x, y), target.palette.getRGB(target.getPixel(x, y)));
	}

	// 17 × 17 gives 289 distinct pixels, more than the 256 that depth 8 can index, so the
	// conversion must throw.
	ImageData tooMany = new ImageData(17, 17, 24, DIRECT);
	for (int x = 0; x < 17; x++)
		for (int y = 0; y < 17; y++) tooMany.setPixel(x, y, x * 17 + y);
	assertThrows(IllegalArgumentException.class, () -> ImageUtilities.convertToSupportedDepthForGIF(tooMany));
}

@Test
void writeImageWritesAGIF(@TempDir Path folder) {
	String path = folder.resolve("graph.gif").toString();
	ImageUtilities.writeImage(new Image(display(), distinct(4, 4)), path);
	ImageLoader loader = new ImageLoader();
	ImageData read = loader.load(path)[0];
	// The file reads back as a GIF, and pixel (3, 2) keeps its red value of 50.
	assertEquals(SWT.IMAGE_GIF, read.type);
	assertEquals(originalAt(3, 2), read.palette.getRGB(read.getPixel(3, 2)));
}
}
