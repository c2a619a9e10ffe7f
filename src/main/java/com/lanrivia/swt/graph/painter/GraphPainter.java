package com.lanrivia.swt.graph.painter;

import com.lanrivia.swt.graph.geometry.GraphShape;
import com.lanrivia.swt.graph.util.ColorManager;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;

/**
 * This abstract class paints a graph on a GC.
 * Descendants of GraphPainter know how to display
 * particular types of graphs.
 */
public abstract class GraphPainter {

// The device on which the graph will be drawn.
private Device device;

// The object in charge of mapping colors to static colors.
private ColorManager staticColorManager;

// The location of the key.
private int keyLocation = GraphConstants.KEY_NONE;

// The map of a graph shape to tool tip.
private HashMap toolTipMap = new HashMap();

// Whether or not the graph title (if any) is shown.
private boolean showsGraphTitle = true;

/**
 * The background color index constant.
 */
private static final int BACKGROUND_COLOR = 0;

/**
 * Constructs a new instance of this class given a device.
 * 
 * @param device the device on which the graph will be drawn
 */
public GraphPainter(Device device) {
	this.device = device;
	staticColorManager = new ColorManager(device);
	staticColorManager.setRGBValues(new RGB[getStaticColorCount()]);
}

/**
 * Returns the device for this painter.
 * 
 * @return the device
 */
public Device getDevice() {
	return this.device;
}

/**
 * Sets this painter's graph data to the specified instance.
 * 
 * @param graphData the data to use (subclass-specific)
 */
 abstract public void setGraphData(Object graphData);

/**
 * Returns the tool tip associated with the location specified.
 * 
 * @param x the x position of the mouse
 * @param y the y position of the mouse
 * @return the text of the tool tip to display, or null if none
 */
public String getToolTip(int x, int y) {
	Iterator graphShapes = toolTipMap.keySet().iterator();
	while (graphShapes.hasNext()) {
		GraphShape graphShape = (GraphShape)graphShapes.next();
		if (graphShape.contains(x, y)) return (String)toolTipMap.get(graphShape);
	}
	return null;
}

/**
 * Computes and returns the preferred size of the graph,
 * taking the given width and height hints into account.
 * 
 * @param wHint the width hint (can be SWT.DEFAULT)
 * @param hHint the height hint (can be SWT.DEFAULT)
 * @return a point containing the size
 */
 abstract public Point computeSize(int wHint, int hHint);

/**
 * Returns the color to be used for the rectangle in which the graph is drawn.
 * 
 * @return the color to be used for the rectangle in which the graph is drawn
 */
public RGB getBackgroundColor() {
	return staticColorManager.getRGBValue(BACKGROUND_COLOR);
}

/**
 * Sets the color to be used for the rectangle in which the graph is drawn.
 * Colors are factory-owned.
 * They will be automatically freed when the painter is disposed.
 * Use this method if you want to give the user control of the color of the background.
 * 
 * @param backgroundColor the background color to use
 */
public void setBackgroundColor(RGB backgroundColor) {
	setStaticColor(BACKGROUND_COLOR, backgroundColor);
}

/**
 * Gets whether or not the graph title (if any) is shown.
 * 
 * @return value true if the graph title (if any) is shown
 */
public boolean getShowsGraphTitle() {
	return showsGraphTitle;
}

/**
 * Sets whether or not to show the graph title in the graph
 * if there is one.
 * 
 * @param value whether or not the graph title (if any) should be shown
 */
public void setShowsGraphTitle(boolean value) {
	showsGraphTitle = value;
}

/**
 * Gets the location of the key.
 * 
 * @return one of KEY_NONE, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, or BOTTOM_RIGHT
 */
public int getKeyLocation() {
	return keyLocation;
}

/**
 * Sets the location of the key (if any).
 * 
 * @param location one of KEY_NONE, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, or BOTTOM_RIGHT
 */
public void setKeyLocation(int location) {
	keyLocation = location;
}

/**
 * Paints the graph and the key in the given GC (if any).
 * This default implementation handles the antialiasing.
 * 
 * @param context the graphics context
 * @param clientArea the dimensions of the graph
 */
public void paint(GC context, Rectangle clientArea) {
	// First save the style-related settings of the GC.
	int oldAntialias = context.getAntialias();
	context.setAntialias(SWT.ON);
	Color foreground = context.getForeground();
	Color background = context.getBackground();
	try {
		// Fill the whole rectangle with the background color.
		context.setBackground(getBackgroundColor(background));
		context.fillRectangle(clientArea);
		
		// Now let the concrete subclass paint the graph.
		paintGraph(context, clientArea);
	}
	finally {
		// Restore the styles.
		context.setForeground(foreground);
		context.setBackground(background);
		context.setAntialias(oldAntialias);
	}
}

/**
 * Paints the graph onto an Image with a white background,
 * and returns the image.  
 * Returns null if the image could not be created or painted.
 * You will have to dispose of the image yourself.
 * 
 * @param width the width of the image (in pixels)
 * @param height the height of the image (in pixels)
 * @return the image created, or null if it could not be created.
 */
public Image toImage(int width, int height) {
	Image image = null;
	try {
		image = new Image(device, width, height);
		image.setBackground(device.getSystemColor(SWT.COLOR_WHITE));
		GC context = new GC(image);
		try {
			paint(context, new Rectangle(0, 0, width, height));
		}
		finally {
			context.dispose();
		}
		return image;
	}
	catch (SWTError | SWTException | IllegalArgumentException exception) {
		if (image != null) image.dispose();
		return null;
	}
}

/**
 * Disposes of the operating system resources associated with
 * this painter and all its descendents.
 *
 */
public void dispose() {
	staticColorManager.dispose();
}

/**
 * Returns the number of static colors (determined by index).
 * Subclasses must override this method if they define more static colors.
 */
protected int getStaticColorCount() {
	return 1;
}

/**
 * Returns the static color at the given index (or the specified default color if none).
 * 
 * @param colorIndex the color index for this painter
 * @param defaultColor the user-specified default color
 * @return the color at the given index (if any)
 */
protected Color getStaticColor(int colorIndex, Color defaultColor) {
	return staticColorManager.getColor(colorIndex, defaultColor);
}

/**
 * Sets the static color at the given index.
 * 
 * @param colorIndex the color index for this painter
 * @param rgbValue the rgb value to set the color to (may be null)
 */
protected void setStaticColor(int colorIndex, RGB rgbValue) {
	staticColorManager.setRGBValue(colorIndex, rgbValue);
}

/**
 * Returns the color to use for the background of the graph by default.
 * 
 * @param defaultColor the user-specified default color
 * @return the color to use for the background of the graph by default.
 */
protected Color getBackgroundColor(Color defaultColor) {
	return getStaticColor(BACKGROUND_COLOR, defaultColor);
}

/**
 * Sets the tool tip for the given shape.
 * 
 * @param shape the shape with which to associate a tool tip
 * @param toolTip the tool tip text
 */
protected void setToolTip(GraphShape shape, String toolTip) {
	toolTipMap.put(shape, toolTip);
}

/**
 * Empties the toolTipMap.
 */
protected void clearToolTips() {
	toolTipMap.clear();
}

/**
 * Subclasses override this to handle the graph itself.
 * 
 * @param context the graphics context
 * @param clientArea the dimensions of the graph
 */
abstract protected void paintGraph(GC context, Rectangle clientArea);

/**
 * Paints the key in the given GC, or does nothing if there is no key area.
 * 
 * @param context the graphics context
 * @param keyArea the location where the key will go
 * @param colorManager the object that maps from a label index to a color
 * @param labels the labels, whose indices are the indices of the colors
 * @param defaultColor the color to use by default (from the widget palette)
 */
protected void paintKey(GC context, Rectangle keyArea, ColorManager colorManager, String[] labels, Color defaultColor) {
	// If there is no place to put the key, do nothing.
	if (keyArea == null) return;
	
	// Start with some basic measurements.
    int lineHeight = context.getFontMetrics().getHeight();
	
    // Where will we put the key?
	int y = keyArea.y;
	int x = keyArea.x;
	int width = lineHeight * 3 / 2;
	int height = (lineHeight - 2);
	int labelAnchor = x + lineHeight * 2;
	
	// Cycle through all the labels, printing them along with a rectangle with the associated color.
	int labelCount = labels.length;
	Color background = context.getBackground();
	context.fillRectangle(keyArea.x, keyArea.y, keyArea.width, keyArea.height);
	for (int i = 0; i < labelCount; i++) {
		context.setBackground(colorManager.getColor(i, defaultColor));
		context.fillRectangle(x, y + 1, width, height);
		context.drawRectangle(x, y + 1, width, height);
		context.setBackground(background);
		context.drawString(labels[i], labelAnchor, y);
		y += lineHeight + 2;
	}
}

/**
 * Computes and returns the width in pixels for each of the strings.
 * 
 * @param context the graphics context
 * @param strings the strings whose widths are required
 * @return the widths for the strings specified
 */
protected int[] computeWidths(GC context, String[] strings) {
	int stringCount = strings.length;
	int[] widths = new int[stringCount];
	for (int i = 0; i < stringCount; i++) {
		widths[i] = context.stringExtent(strings[i]).x;
	}
	return widths;
}

/**
 * Computes and returns the maximum value within the given array.
 * 
 * @param values the array
 * @return the maximum value in the array
 */
protected int maximum(int[] values) {
	int maximum = Integer.MIN_VALUE;
	for (int i = 0; i < values.length; i++) {
		maximum = Math.max(maximum, values[i]);
	}
	return maximum;
}

/**
 * Computes and returns the location and size of the key (or null if none)
 * 
 * @param clientArea the client area of the canvas in which the key will graph
 * @param labelWidths the widths of the labels, whose indices are the indices of the colors
 * @param lineHeight the height of a line
 * @return the location of the key (or null if none)
 */
protected Rectangle computeKeyArea(Rectangle clientArea, int[] labelWidths, int lineHeight) {
	// Where might we put the key?
	int keyLocation = getKeyLocation();
	if (keyLocation == GraphConstants.KEY_NONE) return null;

	int labelWidth = maximum(labelWidths) + lineHeight * 2 + 2;
	int labelHeight = labelWidths.length * (lineHeight + 2);
	
    // Where do we put the key (if any)?
    int x, y;
    switch (keyLocation) {
    	case GraphConstants.KEY_TOP_LEFT:
    		x = clientArea.x;
    		y = clientArea.y;
    		break;
    	case GraphConstants.KEY_TOP_RIGHT:
    		x = clientArea.x + clientArea.width - labelWidth;
    		y = clientArea.y;
    		break;
    	case GraphConstants.KEY_BOTTOM_LEFT:
    		x = clientArea.x;
    		y = clientArea.y + clientArea.height - labelHeight - 3;
    		break;
    	case GraphConstants.KEY_BOTTOM_RIGHT:
    		x = clientArea.x + clientArea.width - labelWidth;
    		y = clientArea.y + clientArea.height - labelHeight - 3;
    		break;
   		default:
   			return null;
    }
    
    return new Rectangle(x, y, labelWidth, labelHeight);
	
}
}
