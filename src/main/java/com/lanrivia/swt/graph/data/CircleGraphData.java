package com.lanrivia.swt.graph.data;

/**
 * Data for a <CODE>CircleGraph</CODE>.  The fundamental structure of a circle
 * graph is as follows:
 * <UL>
 *   <LI>A title for the entire graph.</LI>
 *   <LI>Wedge labels.</LI>
 *   <LI>Wedge values.</LI>
 * </UL>
 * <p>
 * Using the data supplied by this interface, the total circular area of the
 * graph is divided into segments.  Each segment (or wedge) represents the amount
 * of the total that it's value is.
 * <p>
 */
public interface CircleGraphData {
/**
 * Returns the graph title.  This title might be displayed above the circle graph.
 * 
 * @return the graph title
 */
public String getGraphTitle();
/**
 * Returns the wedge labels.  This array might be displayed next to the circle
 * graph.  The wedge order in the wedge label array must be the same as the wedge
 * order in the wedge value array.
 * 
 * @return the wedge label array
 */
public String[] getWedgeLabels();
/**
 * The sizes of the wedges.  Each value in this array corresponds to a wedge in
 * the wedge label array.
 * <p>
 * The representation of this data depends on the concrete widget.  For example,
 * <CODE>CircleGraph</CODE> assumes that the total of the wedge values adds
 * up to 1.0 (100%).
 * 
 * @return the wedge values
 */
public double[] getWedgeValues();
/**
 * The amount of the available panel area that is to be used by the graph.  This
 * must be a value greater than 0.0 and less than 1.0.  Along with the diameter
 * of the circle, this value determines its size.  The total space used by the
 * circle will never exceed this size, but the size will be between the desired
 * percentage and the maximum for the panel the graph is painted on.
 * 
 * @return the circle diameter
 */
public double getCirclePercentage();
}
