package com.lanrivia.swt.graph.data;

/**
 * Data for a <CODE>XYLineGraph</CODE>.  The fundamental structure of a xy line graph
 * is as follows:
 * <UL>
 *   <LI>A title for the entire graph.</LI>
 *   <LI>A title for the lines.</LI>
 *   <LI>A title for the independent values along the x-axis (bottom).</LI>
 *   <LI>A title for the dependent values along the y-axis (left).</LI>
 *   <LI>An array of Strings that label the lines.</LI>
 *   <LI>An array of Doubles that represent the values of the lines along the independent axis.</LI>
 *   <LI>An array of Strings that represent the labels for the dependent axis.</LI>
 *   <LI>A two dimensional array of doubles that represent the values of the lines along the dependent axis.</LI>
 * </UL>
 *
 * The specification for the line value array is somewhat confusing, and probably
 * demands some clarification with an example.  Assume there are two lines, each
 * with five values.  The line value array would look something like this:
 * <PRE><TT>
 *
 *	xData[0] = 6.0;
 *	xData[1] = 13.0;
 *	xData[2] = 14.0;
 *	xData[3] = 15.0;
 *	xData[4] = 17.0;
 *
 *	double[0][0] = 5.44;
 *	double[0][1] = 6.21;
 *	... some more data
 *	double[1][0] = 2.76;
 *	double[1][1] = 1.97;
 *	... some more data
 *
 * </TT></PRE>
 * Notice that <TT>double[0]</TT> represents the values for line 0, and
 * <TT>double[1]</TT> represents the values for line 1.  Thus, the "outer layer"
 * of the line value array are the lines.  Then, going down a bit further,
 * <TT>double[lineNumber][independentValueNumber]</TT> represents the values for
 * a particular line.
 * <p>
 */
public interface XYLineGraphData extends LineGraphData {
/**
 * The values along the independent axis.  This array must have the same number
 * of elements as there are values in each line.
 * 
 * @return the independent values
 */
public double[] getIndependentValues();
/**
 * Returns the y-axis line position.  A vertical line will be drawn at this
 * location.
 * 
 * @return the y-axis location
 */
public double getYAxis();
}
