package com.lanrivia.swt.graph.data;

/**
 * Data for a <CODE>LineGraph</CODE>.  The fundamental structure of a line graph
 * is as follows:
 * <UL>
 *   <LI>A title for the entire graph.</LI>
 *   <LI>A title for the lines.</LI>
 *   <LI>A title for the values along the axis.</LI>
 *   <LI>An array of Strings that label the lines.</LI>
 *   <LI>An array of Strings that label the values.</LI>
 *   <LI>A two dimensional array of doubles that represent the values of the lines.</LI>
 * </UL>
 *
 * The specification for the line value array is somewhat confusing, and probably
 * demands some clarification with an example.  Assume there are two lines, each
 * with five values.  The line value array would look something like this:
 * <PRE><TT>
 *		double[0][0] = 100.0;
 *		double[0][1] = 200.0;
 *		double[0][2] = 300.0;
 *		double[0][3] = 400.0;
 *		double[0][4] = 500.0;
 *		double[1][0] = 50.0;
 *		double[1][1] = 75.0;
 *		double[1][2] = 100.0;
 *		double[1][3] = 125.0;
 *		double[1][4] = 150.0;
 * </TT></PRE>
 * Notice that <TT>double[0]</TT> represents the values for line 0, and
 * <TT>double[1]</TT> represents the values for line 1.  Thus, the "outer layer"
 * of the line value array are the lines.  Then, going down a bit further,
 * <TT>double[lineNumber][valueNumber]</TT> represents the values for a particular
 * line.
 * <p>
 */
public interface LineGraphData {

	/**
	 * Represents a data point that is not to be shown.  This allows
	 * LineGraphs to have differing number of points for each line.
	 * <p>
	 */
	public static final double MISSING_VALUE = Double.NaN;
/**
 * Returns the graph title.  This title might be displayed above the line graph.
 * 
 * @return the graph title
 */
public String getGraphTitle();
/**
 * Returns the line title.  This title might be displayed along one side of the
 * line graph.
 * 
 * @return the line title
 */
public String getIndependentVariableTitle();
/**
 * Returns the value title.  This title might be displayed along the value axis of the line graph.
 * 
 * @return the value title
 */
public String getDependentVariableTitle();
/**
 * Returns the value line label array.  This array represents the labels along the
 * lines, with index <CODE>i</CODE> representing the value for line <CODE>i</CODE>.
 * The line order must be the same as the order in the line value array.  This
 * corresponds to the independent variable in a graph.
 *  
 * @return the line label array
 */
public String[] getIndependentVariableLabels();
/**
 * Ensures that the dependent variable value array has exactly enough elements
 * for each line to be drawn on the display.  This method compresses the line and
 * value plane arrays by averaging the values of adjacent value slots.
 * 
 * @param desiredDependentValueCount The maximum number of values on each line.
 */
public void scaleValuesToCount(int desiredDependentValueCount);
/**
 * Returns the value label array.  This array represents the labels along the axis,
 * with index <CODE>i</CODE> representing the axis value for index <CODE>i</CODE>
 * of each line in the line value array.  The axis found in an array of Strings
 * could represent a time or date value.
 *  
 * @return the value label array
 */
public String[] getDependentVariableLabels();
/**
 * The labels for each line that this line graph is supposed to represent.
 * This array must have the same number of elements as there are lines in this
 * chart.
 * 
 * @return the line labels
 */
public String[] getLineLabels();
/**
 * The values contained in each line.  Each element of the array represents a line
 * in this graph.  Each element of the line arrays corresponds to a label found in
 * the dependent variable label array.  The location of each element indicates its
 * position along the independent variable axis.  The array can have elements that
 * have a value of LineGraphData.MISSING_VALUE.  The line graph treats these values
 * as to be omitted from the graph, but still occupying a location in the line.
 * 
 * @return the line values
 */
public double[][] getValues();
/**
 * The tool tip labels for each line that this line graph is supposed to represent.
 * This array must have the same number of elements as there are lines in this
 * chart.  Each value in this array corresponds to the above line element.
 * 
 * @return the line tool tips
 */
public String[][] getValueToolTips();
/**
 * Returns the distance along the independent variable axis at which the dependent
 * variable axis is located.  This value is a scale pertaining to each data point.
 * 
 * @return the y-axis crossing point
 */
public double getXAxis();
}
