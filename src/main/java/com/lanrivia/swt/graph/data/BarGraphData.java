package com.lanrivia.swt.graph.data;

/**
 * Data for a <CODE>BarGraph</CODE>.  The fundamental structure of a bar graph
 * is as follows:
 * <UL>
 *   <LI>A title for the entire graph.</LI>
 *   <LI>A title for the bars.</LI>
 *   <LI>A title for the values along the axis.</LI>
 *   <LI>An array of Strings that label the bars.</LI>
 *   <LI>Arrays of doubles that represent the sizes of the bars.</LI>
 * </UL>
 * <p>
 */
public interface BarGraphData {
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
 * The length of the outermost on each bar.  An array index <CODE>i</CODE>
 * corresponds to the bar in the bar label array.
 * 
 * @return the high values
 */
public double[] getHighValues();
/**
 * The length of the middle bar on each bar.  An array index <CODE>i</CODE>
 * corresponds to the bar in the bar label array.  This value cannot be less than
 * the low value.
 * 
 * @return the middle values
 */
public double[] getMiddleValues();
/**
 * The length of the innermost bar on each bar.  An array index <CODE>i</CODE>
 * corresponds to the bar in the bar label array.
 * 
 * @return the low values
 */
public double[] getLowValues();
/**
 * The tool tips for each bar.  An array index <CODE>i</CODE> corresponds to the
 * bar in the bar label array.
 * 
 * @return the tool tips
 */
public String[] getBarToolTips();
}
