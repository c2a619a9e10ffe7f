package com.lanrivia.swt.graph.example;

import com.lanrivia.swt.graph.data.BarGraphData;
import com.lanrivia.swt.graph.painter.ColumnGraphPainter;
import com.lanrivia.swt.graph.painter.GraphConstants;
import com.lanrivia.swt.graph.util.ImageUtilities;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Does a caller's part: hands a small BarGraphData to a ColumnGraphPainter and
 * writes the painted graph to the GIF path given as the only argument.
 */
public class ColumnGraphExample implements BarGraphData {

// The largest value on the value axis.
private static final double MAXIMUM = 40.0;

// The bars and their values.
private static final String[] BAR_LABELS = { "North", "South", "East", "West" };
private static final double[] VALUES = { 12.0, 31.0, 24.0, 38.0 };

// The labels along the value axis, made by scaleValuesToCount.
private String[] valueLabels = new String[0];

public String getGraphTitle() {
	return "Sales by region";
}
public String getBarTitle() {
	return "Region";
}
public String getValueTitle() {
	return "Units";
}
public String[] getBarLabels() {
	return BAR_LABELS;
}
/**
 * Makes desiredValueCount labels evenly spaced from 0 to the maximum.
 */
public void scaleValuesToCount(int desiredValueCount) {
	valueLabels = new String[desiredValueCount];
	for (int i = 0; i < desiredValueCount; i++)
		valueLabels[i] = Integer.toString((int) (MAXIMUM * i / (desiredValueCount - 1)));
}
public String[] getValueLabels() {
	return valueLabels;
}
/**
 * The values as fractions of the maximum, which is the chart height.
 */
public double[] getHighValues() {
	double[] highValues = new double[VALUES.length];
	for (int i = 0; i < VALUES.length; i++)
		highValues[i] = VALUES[i] / MAXIMUM;
	return highValues;
}
public double[] getMiddleValues() {
	return null;
}
public double[] getLowValues() {
	return new double[VALUES.length];
}
public String[] getBarToolTips() {
	String[] toolTips = new String[VALUES.length];
	for (int i = 0; i < VALUES.length; i++)
		toolTips[i] = BAR_LABELS[i] + ": " + (int) VALUES[i];
	return toolTips;
}
/**
 * Paints the example graph and writes it as a GIF.
 * 
 * @param args the path of the GIF to write
 */
public static void main(String[] args) {
	Display display = new Display();
	ColumnGraphPainter painter = new ColumnGraphPainter(display);
	try {
		painter.setGraphData(new ColumnGraphExample());
		painter.setBarColors(new RGB[] { new RGB(0xc0, 0x40, 0x40), new RGB(0x40, 0x80, 0xc0), new RGB(0x40, 0xa0, 0x40), new RGB(0xe0, 0xa0, 0x20) });
		painter.setShowsGrid(true);
		painter.setKeyLocation(GraphConstants.KEY_TOP_RIGHT);
		Image image = painter.toImage(500, 350);
		ImageUtilities.writeImage(image, args[0]);
		image.dispose();
		System.out.println("Wrote " + args[0]);
	}
	finally {
		painter.dispose();
		display.dispose();
	}
}
}
