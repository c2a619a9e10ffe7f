package com.lanrivia.swt.graph.data;

/**
 * Data for a <CODE>SegmentedBarGraph</CODE>.  The fundamental structure of a
 * segmented bar graph is as follows:
 * <UL>
 *   <LI>A title for the entire graph.</LI>
 *   <LI>A title for the segmentedBars.</LI>
 *   <LI>A title for the values along the axis.</LI>
 *   <LI>An array of Strings that label the segmentedBars.</LI>
 *   <LI>An array of Strings that label the values.</LI>
 *   <LI>A two dimensional array of doubles that represent the values of the segmentedBars.</LI>
 * </UL>
 *
 * The specification for the segmentedBar value array is somewhat confusing, and probably
 * demands some clarification with an example.  Assume there are two segmentedBars, each
 * with five values.  The segmentedBar value array would look something like this:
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
 * Notice that <TT>double[0]</TT> represents the values for segmentedBar 0, and
 * <TT>double[1]</TT> represents the values for segmentedBar 1.  Thus, the "outer layer"
 * of the segmentedBar value array are the segmentedBars.  Then, going down a bit further,
 * <TT>double[segmentedBarNumber][valueNumber]</TT> represents the values for a particular
 * segmentedBar.
 * <p>
 */
public interface SegmentedBarGraphData {
/**
 * Returns the graph title.  This title might be displayed above the bar graph.
 * 
 * @return the graph title
 */
public String getGraphTitle();
/**
 * Returns the bar title.  This title might be displayed along one side of the
 * bar graph.
 * 
 * @return the bar title
 */
public String getBarTitle();
/**
 * Returns the value title.  This title might be displayed along the value axis of the bar graph.
 * 
 * @return the value title
 */
public String getValueTitle();
/**
 * Returns the value bar label array.  This array represents the labels along the
 * bars, with index <CODE>i</CODE> representing the value for bar <CODE>i</CODE>.
 * The bar order must be the same as the order in the bar value array.
 *  
 * @return the bar label array
 */
public String[] getBarLabels();
/**
 * The labels for each segment that this segmented bar graph is supposed to represent.
 * This array must have the same number of elements as there are segments in this
 * chart.  Each value in this array corresponds to the above segment element.
 * 
 * @return the segment labels
 */
public String[] getSegmentLabels();
/**
 * Ensures that the value arrays have exactly enough values to be drawn on the
 * display.  This method compresses the bar and value plane arrays by averaging
 * the values of adjacent value slots.
 * 
 * @param desiredValueCount The maximum number of values to be displayed.
 */
public void scaleValuesToCount(int desiredValueCount);
/**
 * Returns the value label array.  This array represents the labels along the axis,
 * with index <CODE>i</CODE> representing the axis value for index <CODE>i</CODE>
 * of each bar in the bar value array.  The axis found in an array of Strings could
 * represent a time or date value.
 *  
 * @return the value label array
 */
public String[] getValueLabels();
/**
 * The lengths of each segment on each bar.  An array index <CODE>i</CODE>
 * corresponds to the bar in the bar label array.  An array index <CODE>j</CODE>
 * (or segment) corresponds to the segment in the segment label array.
 * 
 * @return the segment values
 */
public double[][] getSegmentValues();
/**
 * The tool tips for each segment.  An array index <CODE>i</CODE> corresponds to the
 * bar in the bar label array.  An array index <CODE>j</CODE> (or segment)
 * corresponds to the tool tip for the value of the segment in the value array.
 * 
 * @return the tool tips
 */
public String[][] getSegmentToolTips();
}
