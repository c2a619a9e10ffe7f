package com.lanrivia.swt.graph.painter;

import com.lanrivia.swt.graph.data.LineGraphData;
import com.lanrivia.swt.graph.geometry.GraphCircle;
import com.lanrivia.swt.graph.util.ColorManager;
import com.lanrivia.swt.graph.util.ImageUtilities;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;

public class LineGraphPainter extends GriddedGraphPainter {
    public interface PointPainter {
        /**
         * This method is invoked to paint a data point.
         * @param context The GC to be used for painting.
         * @param lineColor The color used to paint the line connected to the
         *   point. LineGraphPainter sets the foreground color of the context.
         * @param x The x coordinate of the data point to be painted.
         * @param y The y coodinate of the data point to be painted.
         */
        void paintPoint(GC context, Color lineColor, int x, int y);
    }
    /**
     * XPainter paints an "X" mark at data points.
     */
    public static class XPainter implements PointPainter {
        /**
         * This method is invoked to paint a data point.
         * @param context The GC to be used for painting.
         * @param lineColor The color used to paint the line connected to the
         *   point. LineGraphPainter sets the foreground color of the context.
         * @param x The x coordinate of the data point to be painted.
         * @param y The y coodinate of the data point to be painted.
         */
        public void paintPoint(GC context, Color lineColor, int x, int y) {
            Color savedForeground = context.getForeground();
            context.setForeground(lineColor);
            context.drawLine(x - 3, y - 3, x + 3, y + 3);
            context.drawLine(x - 3, y + 3, x + 3, y - 3);
            context.setForeground(savedForeground);
        }
    }
    /**
     * PlusPainter paints a "+" mark at data points.
     */
    public static class PlusPainter implements PointPainter{
        /**
         * This method is invoked to paint a data point.
         * @param context The GC to be used for painting.
         * @param lineColor The color used to paint the line connected to the
         *   point. LineGraphPainter sets the foreground color of the context.
         * @param x The x coordinate of the data point to be painted.
         * @param y The y coodinate of the data point to be painted.
         */
        public void paintPoint(GC context, Color lineColor, int x, int y) {
            Color savedForeground = context.getForeground();
            context.setForeground(lineColor);
            context.drawLine(x - 3, y, x + 3, y);
            context.drawLine(x, y - 3, x, y + 3);
            context.setForeground(savedForeground);
        }
    }
    /**
     * CirclePainter paints a filled circle at data points.
     */
    public static class CirclePainter implements PointPainter{
        /**
         * This method is invoked to paint a data point.
         * @param context The GC to be used for painting.
         * @param lineColor The color used to paint the line connected to the
         *   point. LineGraphPainter sets the foreground color of the context.
         * @param x The x coordinate of the data point to be painted.
         * @param y The y coodinate of the data point to be painted.
         */
        public void paintPoint(GC context, Color lineColor, int x, int y) {
            Color savedBackground = context.getBackground();
            context.setBackground(lineColor);
            context.fillOval(x - 3, y - 3, 7, 7);
            context.setBackground(savedBackground);
        }
    }
    /**
     * SquarePainter paints a filled square at data points.
     */
    public static class SquarePainter implements PointPainter{
        private int size;
        /**
         * Create a SquarePainter for painting 5x5 data points.
         */
        public SquarePainter() {
            this(4);
        }
        /**
         * Create a SquarePainter for painting size x size data points.
         * @param size The size of the square mark for points. The actual painted
         * rectangle will be (size + 1) x (size + 1).
         */
        public SquarePainter(int size) {
            this.size = size;
        }

        /**
         * This method is invoked to paint a data point.
         * @param context The GC to be used for painting.
         * @param lineColor The color used to paint the line connected to the
         *   point. LineGraphPainter sets the foreground color of the context.
         * @param x The x coordinate of the data point to be painted.
         * @param y The y coodinate of the data point to be painted.
         */
        public void paintPoint(GC context, Color lineColor, int x, int y) {
            int offset = size / 2;
            Color savedBackground = context.getBackground();
            context.setBackground(lineColor);
            context.fillRectangle(x - offset, y - offset, size + 1, size + 1);
            context.setBackground(savedBackground);
        }
    }
    /**
     * DiamondPainter paints a filled diamond at data points.
     */
    public static class DiamondPainter implements PointPainter{

        /**
         * This method is invoked to paint a data point.
         * @param context The GC to be used for painting.
         * @param lineColor The color used to paint the line connected to the
         *   point. LineGraphPainter sets the foreground color of the context.
         * @param x The x coordinate of the data point to be painted.
         * @param y The y coodinate of the data point to be painted.
         */
        public void paintPoint(GC context, Color lineColor, int x, int y) {
            Color savedBackground = context.getBackground();
            context.setBackground(lineColor);
            context.fillPolygon(new int[] { x, y - 3, x + 4, y, x, y + 4, x - 3, y });
            context.setBackground(savedBackground);
        }
    }
    /**
     * TrianglePainter paints a filled triangle at data points.
     */
    public static class TrianglePainter implements PointPainter{

        /**
         * This method is invoked to paint a data point.
         * @param context The GC to be used for painting.
         * @param lineColor The color used to paint the line connected to the
         *   point. LineGraphPainter sets the foreground color of the context.
         * @param x The x coordinate of the data point to be painted.
         * @param y The y coodinate of the data point to be painted.
         */
        public void paintPoint(GC context, Color lineColor, int x, int y) {
            Color savedBackground = context.getBackground();
            context.setBackground(lineColor);
            context.fillPolygon(new int[] { x, y - 3, x + 4, y + 4, x - 3, y + 4 });
            context.setBackground(savedBackground);
        }
    }
    /**
     * ImagePainter paints one image at data points.
     */
    public static class ImagePainter implements PointPainter {
        protected Image image;

        public ImagePainter(Image image) {
            this.image = image;
        }

        /**
         * This method is invoked to paint a data point.
         * @param context The GC to be used for painting.
         * @param lineColor The color used to paint the line connected to the
         *   point. LineGraphPainter sets the foreground color of the context.
         * @param x The x coordinate of the data point to be painted.
         * @param y The y coodinate of the data point to be painted.
         */
        public void paintPoint(GC context, Color lineColor, int x, int y) {
            Rectangle bounds = image.getBounds();
            context.drawImage(image, x - bounds.width / 2, y - bounds.height / 2);
        }
    }
    private LineGraphData lineGraphData;
    protected ColorManager lineColorManager;
    private int lineWidth = 1;
    private boolean showsDependentGrid;
    private boolean showsIndependentGrid;
    private PointPainter[] pointPainters;

    /**
     * Creates a LineGraphPainter for a specified Device.
     * @param device The device for which colors will be allocated.
     */
    public LineGraphPainter(Device device) {
        super(device);
        lineColorManager = new ColorManager(device);
    }
    /**
     * Gets the graph data object for the painter.
     * @return The graph data object for the painter.
     */
    public LineGraphData getLineGraphData() {
        return lineGraphData;
    }
    /**
     * Cast the passed Object to a LineGraphData and assign it to the lineGraphData field
     * @param graphData The object to be cast and assigned
     */
    public void setGraphData(Object graphData) {
        lineGraphData = (LineGraphData)graphData;
        clearToolTips();
    }
    /////////////////////////////////////
    // Line related getters and setters
    /////////////////////////////////////
    /**
     * Set the color used to paint the lines in the graph.
     * @param rgbValues The colors used to paint the lines in the graph. The
     *    RGB values are assigned to the lines in the LineGraphData object in
     *    order.
     */
    public void setLineColors(RGB[] rgbValues) {
        lineColorManager.setRGBValues(rgbValues);
    }

    /**
     * Get the width used to paint the lines in the graph.
     * @return The width used to paint the lines in the graph.
     */
    public int getLineWidth() {
        return lineWidth;
    }

    /**
     * Set the width used to paint the lines in the graph.
     * @param width The width used to paint the lines in the graph.
     */
    public void setLineWidth(int width) {
        lineWidth = width;
    }

    /**
     * Get whether or not this painter shows a grid for the dependent variable values.
     * @return Whether or not this painter shows a grid for the dependent variable values.
     */
    public boolean getShowsDependentGrid() {
        return showsDependentGrid;
    }

    /**
     * Tell this painter whether the dependent variable grid should be shown.
     * @param showsDependentGrid Whether the dependent variable grid should
     * be shown. The grid is still painted if the showsGrid property is true.
     */
    public void setShowsDependentGrid(boolean showsDependentGrid) {
        this.showsDependentGrid = showsDependentGrid;
    }

    /**
     * Get whether or not this painter shows a grid for the independent variable values.
     * @return Whether or not this painter shows a grid for the independent variable values.
     */
    public boolean getShowsIndependentGrid() {
        return showsIndependentGrid;
    }
    /**
     * Tell this painter whether the independent variable grid should be shown.
     * @param showsIndependentGrid Whether the independent variable grid should
     * be shown. The grid is still painted if the showsGrid property is true.
     */
    public void setShowsIndependentGrid(boolean showsIndependentGrid) {
        this.showsIndependentGrid = showsIndependentGrid;
    }
    /**
     * Gets the PointPainter objects for the painter.
     * @return The PointPainter objects for the painter.
     */
    public PointPainter[] getPointPainters() {
        return pointPainters;
    }

    /**
     * Sets the PointPainter objects for the painter. There should be one PointPainter
     * for each line - see the LineGraphData getValues().length method.
     * @param painters The PointPainter objects for the painter, one painter for each
     * line.
     */
    public void setPointPainters(PointPainter[] painters) {
        pointPainters = painters;
    }

    //////////////////////////////
    // GraphPainter APIs
    //////////////////////////////
    /**
     * A default implementation of preferred size for GraphPainter.
     */
    public Point computeSize(int wHint, int hHint){
        if (lineGraphData == null) {
            return new Point(wHint, hHint);
        }
        String[] labels = lineGraphData.getIndependentVariableLabels();
        int labelCount = labels.length;
        int charCount = 0;
        for (int i = 0; i < labelCount; i++) {
            charCount += labels[i].length();
        }
        labels = lineGraphData.getDependentVariableLabels();
        labelCount = labels.length;
        int maxLength = 0;
        for (int i = 0; i < labelCount; i++) {
            maxLength = Math.max(maxLength, labels[i].length());
        }

        int fontHeight = 12;
        int width = (int) ((charCount + maxLength) * (fontHeight * 1.25));
        int height = (int) (width / 1.6);
        if (wHint != SWT.DEFAULT)
            width = wHint;
        if (hHint != SWT.DEFAULT)
            height = hHint;
        return new Point(width, height);
    }

    /**
     * Get the color for a particular line.
     * @param lineIndex The index of the line.
     * @param defaultColor The default color for the line. The default color
     * is used if no RGB data was passed for the line.
     * @return The color for the line in the LineGraphData object.
     */
    protected Color getColorForLine(int lineIndex, Color defaultColor) {
        return lineColorManager.getColor(lineIndex, defaultColor);
    }
    /**
     * Get the PointPainter for a particular line.
     * @param lineIndex The index of the line.
     * @return The PointPainter for the line in the LineGraphData object, or
     * null if there is none.
     */
    protected PointPainter getPointPainterForLine(int lineIndex) {
        if(pointPainters != null && lineIndex < pointPainters.length) {
            return pointPainters[lineIndex];
        }
        return null;
    }
    /**
     * Dispose of allocated objects. Subclasses must call super.dispose() to
     * dispose of objects allocated by this class.
     */
    public void dispose() {
        super.dispose();
        lineColorManager.dispose();
    }

    protected void paintGraph(GC context, Rectangle clientArea) {
        int clientHeight = clientArea.height;
        int clientWidth = clientArea.width;
        int clientTop = clientArea.y;
        int clientLeft = clientArea.x;
        int clientBottom = clientTop + clientHeight;
        int fontHeight = context.getFontMetrics().getHeight();
        int lineHeight = fontHeight;

        Color foreground = context.getForeground();
        Color background = context.getBackground();

        if (lineGraphData == null) {
            return;
        }

        String graphTitle = lineGraphData.getGraphTitle();

        String dependentTitle = lineGraphData.getDependentVariableTitle();
        String independentTitle = lineGraphData.getIndependentVariableTitle();
        String[] independentLabels = lineGraphData.getIndependentVariableLabels();
        String[] lineLabels = lineGraphData.getLineLabels();

        if (!getShowsGraphTitle()) {
            graphTitle = null;
        }

        int graphTitleHeight;
        if (graphTitle == null) {
            graphTitleHeight = lineHeight / 2;
        }
        else {
            graphTitleHeight = lineHeight + (lineHeight / 2);
        }
        int dependentTitleWidth;
        if (dependentTitle == null) {
            dependentTitleWidth = 0;
        }
        else {
            dependentTitleWidth = lineHeight + (lineHeight / 2);
        }
        int independentTitleHeight;
        if (independentTitle == null) {
            independentTitleHeight = 0;
        }
        else {
            independentTitleHeight = lineHeight;
        }
        int independentLabelHeight = (int) (1.5 * lineHeight);
        int chartHeight = clientHeight
            - (graphTitleHeight + independentTitleHeight + independentLabelHeight);
        int maximumLabelCount = Math.max(chartHeight / lineHeight, 2);
        lineGraphData.scaleValuesToCount(maximumLabelCount);

        String[] dependentLabels = lineGraphData.getDependentVariableLabels();
        double[][] values = lineGraphData.getValues();
        String[][] toolTips = lineGraphData.getValueToolTips();
        double xAxis = lineGraphData.getXAxis();

        int[] lineLabelWidths = new int[lineLabels.length];
        for (int i = 0; i < lineLabels.length; i++) {
            lineLabelWidths[i] = context.stringExtent(lineLabels[i]).x;
        }

        Rectangle keyArea = computeKeyArea(clientArea, lineLabelWidths, fontHeight);

        int dependentValueCount = dependentLabels.length;
        int dependentValueHeight;
        if (dependentValueCount <= 1) {
            dependentValueHeight = chartHeight;
        }
        else {
            dependentValueHeight = chartHeight / (dependentValueCount - 1);
            chartHeight = dependentValueHeight * (dependentValueCount - 1);
        }
        int[] dependentLabelWidths = new int[dependentValueCount];
        int maxDependentLabelWidth = 0;
        for (int i = 0; i < dependentValueCount; i++) {
            dependentLabelWidths[i] = context.stringExtent(dependentLabels[i]).x;
            maxDependentLabelWidth = Math.max(maxDependentLabelWidth, dependentLabelWidths[i]);
        }

        int chartWidth = (clientWidth - (maxDependentLabelWidth + 3 + dependentTitleWidth));

        if (keyArea != null && keyArea.width > 0)
            chartWidth -= keyArea.width + 12;

        int independentValueCount = independentLabels.length;
        int independentValueWidth = (int) (chartWidth / (independentValueCount - .5));
        chartWidth = independentValueWidth * (independentValueCount - 1);
        int[] independentLabelWidths = new int[independentValueCount];
        int maxLabelWidth = 0;
        for (int i = 0; i < independentValueCount; i++) {
            independentLabelWidths[i] = context.stringExtent(independentLabels[i]).x;
            maxLabelWidth = Math.max(maxLabelWidth, independentLabelWidths[i]);
        }
        boolean[] independentLabelVisible = computeBarLabelVisible(maxLabelWidth,
            independentValueCount,
            chartWidth,
            context.getFontMetrics().getHeight());

        int chartTop = clientTop + graphTitleHeight;
        int chartLeft = clientLeft + maxDependentLabelWidth + 3 + dependentTitleWidth;

        if (getKeyLocation() == GraphConstants.KEY_TOP_LEFT || getKeyLocation() == GraphConstants.KEY_BOTTOM_LEFT)
            chartLeft += keyArea.width;

        int chartBottom = chartTop + chartHeight;
        int chartRight = chartLeft + chartWidth;

        if (graphTitle != null) {
            int labelWidth = context.stringExtent(graphTitle).x;
            context.drawString(graphTitle, clientLeft + ((clientWidth - labelWidth) / 2), clientTop);
        }

        // Paint Grid
        if (getShowsDependentGrid() || getShowsIndependentGrid() || getShowsGrid()) {
            Color gridColor = getGridColor(foreground);
            if (gridColor != null) {
                context.setForeground(gridColor);
            }

            context.setLineStyle(SWT.LINE_DOT);
            if (getShowsDependentGrid() || getShowsGrid()) {
                int currentY = chartTop;
                for (int i = dependentValueCount - 1; i >= 0; i--) {
                    context.drawLine(chartLeft, currentY, chartRight, currentY);
                    currentY += dependentValueHeight;
                }
            }
            if (getShowsIndependentGrid() || getShowsGrid()) {
                int currentX = chartLeft;
                for (int i = 0; i < independentValueCount; i++) {
                    context.drawLine(currentX, chartTop, currentX, chartBottom);
                    currentX += independentValueWidth;
                }
            }
            context.setLineStyle(SWT.LINE_SOLID);
            context.setForeground(foreground);
        }

        int[] previousValues = new int[values.length];
        for (int j = 0; j < previousValues.length; j++) {
            previousValues[j] = - 1;
        }
        int previousX = -1;
        int currentX = chartLeft;
        for (int i = 0; i < independentValueCount; i++) {
            context.setLineWidth(getLineWidth());
            for (int j = 0; j < values.length; j++) {
                int currentValue;
                if (Double.isNaN(values[j][i])) {
                    currentValue = -1;
                    if (previousValues[j] >= 0) {
                        PointPainter pointPainter = getPointPainterForLine(j);
                        if (pointPainter != null) {
                            context.setForeground(foreground);
                            pointPainter.paintPoint(context, getColorForLine(j, foreground), previousX, previousValues[j]);
                        }
                        if (toolTips != null) {
                            setToolTip(new GraphCircle(previousX, previousValues[j], 5), toolTips[j][i - 1]);
                        }
                    }
                }
                else {
                    currentValue = chartBottom - (int) ((chartHeight) * values[j][i]);
                    if (previousValues[j] >= 0) {
                        Color lineColor = getColorForLine(j, foreground);
                        context.setForeground(lineColor);
                        context.drawLine(previousX, previousValues[j], currentX, currentValue);
                        PointPainter pointPainter = getPointPainterForLine(j);
                        if (pointPainter != null) {
                            context.setForeground(foreground);
                            pointPainter.paintPoint(context, lineColor, previousX, previousValues[j]);
                        }
                        if (toolTips != null) {
                            setToolTip(new GraphCircle(previousX, previousValues[j], 5), toolTips[j][i - 1]);
                        }
                    }
                }

                previousValues[j] = currentValue;
            }

            context.setForeground(foreground);
            context.setLineWidth(1);
            context.drawLine(currentX,
                chartBottom - 2,
                currentX,
                chartBottom + 2);

            if (independentLabelVisible[i]) {
                context.drawString(independentLabels[i],
                    currentX - (independentLabelWidths[i] / 2),
                    chartBottom + Math.max(lineHeight / 2, 3));
            }
            previousX = currentX;
            currentX += independentValueWidth;
        }
        if (previousX > 0) {
            for (int j = 0; j < previousValues.length; j++) {
                if (previousValues[j] >= 0) {
                    PointPainter pointPainter = getPointPainterForLine(j);
                    if (pointPainter != null) {
                        pointPainter.paintPoint(context, getColorForLine(j, foreground), previousX, previousValues[j]);
                    }
                    if (toolTips != null) {
                        setToolTip(new GraphCircle(previousX, previousValues[j], 5), toolTips[j][toolTips[j].length - 1]);
                    }
                }
            }
        }

        if (independentTitle != null) {
            int labelWidth = context.stringExtent(independentTitle).x;
            context.drawString(independentTitle, chartLeft + ((chartWidth - labelWidth) / 2), clientBottom - fontHeight);
        }

        context.drawLine(chartLeft, chartTop - 2, chartLeft, chartBottom);
        context.drawLine(chartLeft, chartBottom, chartRight, chartBottom);

        if (!Double.isNaN(xAxis)) {
            int currentY = chartBottom - (int) ((chartHeight) * xAxis);
            context.drawLine(chartLeft, currentY, chartRight, currentY);
        }
        int currentY = chartTop;
        for (int i = dependentValueCount - 1; i >= 0; i--) {
            context.drawLine(chartLeft - 2, currentY, chartLeft + 2, currentY);
            context.drawString(dependentLabels[i],
                chartLeft - 3 - dependentLabelWidths[i],
                currentY - fontHeight / 2);
            currentY += dependentValueHeight;
        }

        if (dependentTitle != null) {
            Image textImage = ImageUtilities.createImage(getDevice(), context, dependentTitle);
            Image titleImage = ImageUtilities.rotate(getDevice(), textImage, 90);
            textImage.dispose();
            context.drawImage(titleImage, clientLeft, chartTop + (chartHeight - titleImage.getBounds().height)/2);
            titleImage.dispose();
        }

        paintKey(context, keyArea, lineColorManager, lineLabels, background);
    }
}
