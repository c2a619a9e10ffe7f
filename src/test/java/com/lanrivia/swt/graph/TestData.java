package com.lanrivia.swt.graph;

import com.lanrivia.swt.graph.data.BarGraphData;
import com.lanrivia.swt.graph.data.CircleGraphData;
import com.lanrivia.swt.graph.data.SegmentedBarGraphData;
import com.lanrivia.swt.graph.data.XYLineGraphData;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * The graph data that a caller hands to the painters, and the helpers the tests share.
 * Values are fractions of the chart, as the painters expect them.
 */
public class TestData {

public static final RGB WHITE = new RGB(255, 255, 255);
public static final RGB RED = new RGB(255, 0, 0);
public static final RGB GREEN = new RGB(0, 255, 0);
public static final RGB BLUE = new RGB(0, 0, 255);

/**
 * Returns the display of the test thread; SWT allows one at a time.
 */
public static Display display() {
	return Display.getDefault();
}

/**
 * Returns the colour of a pixel of the image.
 */
public static RGB rgbAt(Image image, int x, int y) {
	ImageData data = image.getImageData();
	return data.palette.getRGB(data.getPixel(x, y));
}

/**
 * Returns the bounding box of the pixels of exactly the given colour, or null if there are none.
 */
public static Rectangle box(Image image, RGB rgb) {
	return box(image, rgb, image.getBounds());
}

/**
 * Returns the bounding box of the pixels of exactly the given colour in an area, or null.
 */
public static Rectangle box(Image image, RGB rgb, Rectangle area) {
	ImageData data = image.getImageData();
	int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = -1, bottom = -1;
	for (int y = area.y; y < area.y + area.height; y++)
		for (int x = area.x; x < area.x + area.width; x++)
			if (rgb.equals(data.palette.getRGB(data.getPixel(x, y)))) {
				left = Math.min(left, x);
				top = Math.min(top, y);
				right = Math.max(right, x);
				bottom = Math.max(bottom, y);
			}
	return right < 0 ? null : new Rectangle(left, top, right - left + 1, bottom - top + 1);
}

/**
 * Counts the dark pixels (text and outlines) of an area of the image.
 */
public static int darkPixels(Image image, Rectangle area) {
	ImageData data = image.getImageData();
	int count = 0;
	for (int y = area.y; y < area.y + area.height; y++)
		for (int x = area.x; x < area.x + area.width; x++) {
			RGB rgb = data.palette.getRGB(data.getPixel(x, y));
			if (rgb.red < 128 && rgb.green < 128 && rgb.blue < 128) count++;
		}
	return count;
}

/**
 * Returns the labels that scaleValuesToCount makes: count labels, "0" to "count - 1".
 */
static String[] labels(int count) {
	String[] labels = new String[count];
	for (int i = 0; i < count; i++) labels[i] = Integer.toString(i);
	return labels;
}

/** Bars with low and high values, and a title of each kind. */
public static class Bars implements BarGraphData {
	public String graphTitle = "Bars";
	public String[] barLabels;
	public double[] lowValues, highValues, middleValues;
	public String[] toolTips;
	public int scaledCount;
	public Bars(double[] lowValues, double[] highValues) {
		this.lowValues = lowValues;
		this.highValues = highValues;
		barLabels = labels(highValues.length);
		toolTips = new String[highValues.length];
		for (int i = 0; i < toolTips.length; i++) toolTips[i] = "bar " + i;
	}
	public String getGraphTitle() { return graphTitle; }
	public String getBarTitle() { return "Bar title"; }
	public String getValueTitle() { return "Value title"; }
	public String[] getBarLabels() { return barLabels; }
	public void scaleValuesToCount(int count) { scaledCount = count; }
	public String[] getValueLabels() { return labels(scaledCount); }
	public double[] getHighValues() { return highValues; }
	public double[] getMiddleValues() { return middleValues; }
	public double[] getLowValues() { return lowValues; }
	public String[] getBarToolTips() { return toolTips; }
}

/** Bars of stacked segments: values[bar][segment] is the top of the segment. */
public static class Segments implements SegmentedBarGraphData {
	public double[][] values;
	public String[][] toolTips;
	public int scaledCount;
	public Segments(double[][] values) {
		this.values = values;
		toolTips = new String[values.length][values[0].length];
		for (int i = 0; i < values.length; i++)
			for (int j = 0; j < values[i].length; j++) toolTips[i][j] = "segment " + i + "," + j;
	}
	public String graphTitle = "Segments", barTitle, valueTitle;
	public String getGraphTitle() { return graphTitle; }
	public String getBarTitle() { return barTitle; }
	public String getValueTitle() { return valueTitle; }
	public String[] getBarLabels() { return labels(values.length); }
	public String[] getSegmentLabels() { return labels(values[0].length); }
	public void scaleValuesToCount(int count) { scaledCount = count; }
	public String[] getValueLabels() { return labels(scaledCount); }
	public double[][] getSegmentValues() { return values; }
	public String[][] getSegmentToolTips() { return toolTips; }
}

/** Lines for the line painter and, with independent values, the XY line painter. */
public static class Lines implements XYLineGraphData {
	public double[][] values;
	public double[] independentValues;
	public String[][] toolTips;
	public String graphTitle, dependentTitle;
	public int scaledCount;
	public Lines(double[] independentValues, double[][] values) {
		this.independentValues = independentValues;
		this.values = values;
		toolTips = new String[values.length][values[0].length];
		for (int i = 0; i < values.length; i++)
			for (int j = 0; j < values[i].length; j++) toolTips[i][j] = "point " + i + "," + j;
	}
	public String getGraphTitle() { return graphTitle; }
	public String getIndependentVariableTitle() { return null; }
	public String getDependentVariableTitle() { return dependentTitle; }
	public String[] getIndependentVariableLabels() {
		String[] labels = new String[independentValues.length];
		for (int i = 0; i < labels.length; i++) labels[i] = Integer.toString((int) independentValues[i]);
		return labels;
	}
	public void scaleValuesToCount(int count) { scaledCount = count; }
	public String[] getDependentVariableLabels() { return labels(scaledCount); }
	public String[] getLineLabels() { return labels(values.length); }
	public double[][] getValues() { return values; }
	public String[][] getValueToolTips() { return toolTips; }
	public double getXAxis() { return Double.NaN; }
	public double[] getIndependentValues() { return independentValues; }
	public double getYAxis() { return independentValues[0]; }
}

/** Wedges that add up to 1.0. */
public static class Wedges implements CircleGraphData {
	public double[] values;
	public String graphTitle;
	public Wedges(double[] values) { this.values = values; }
	public String getGraphTitle() { return graphTitle; }
	public String[] getWedgeLabels() { return labels(values.length); }
	public double[] getWedgeValues() { return values; }
	public double getCirclePercentage() { return 0.8; }
}
}
