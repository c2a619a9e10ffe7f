package com.lanrivia.swt.graph.util;

import com.lanrivia.swt.graph.painter.LineGraphPainter;

import org.eclipse.swt.graphics.RGB;

/**
 * Utility methods for graphs.
 *
 */
public class GraphUtilities {

    private GraphUtilities() {
    }

    /**
     * Gets an array of point painters that is primarily for lines on a
     * {@link com.lanrivia.swt.graph.LineGraph LineGraph}.
     * <p>
     * Following are the painters that can be returned: <ul>
     * <li>{@link com.lanrivia.swt.graph.painter.LineGraphPainter.CirclePainter CirclePainter}</li>
     * <li>{@link com.lanrivia.swt.graph.painter.LineGraphPainter.TrianglePainter TrianglePainter}</li>
     * <li>{@link com.lanrivia.swt.graph.painter.LineGraphPainter.DiamondPainter DiamondPainter}</li>
     * <li>{@link com.lanrivia.swt.graph.painter.LineGraphPainter.SquarePainter SquarePainter}</li>
     * <li>{@link com.lanrivia.swt.graph.painter.LineGraphPainter.PlusPainter PlusPainter}</li>
     * <li>{@link com.lanrivia.swt.graph.painter.LineGraphPainter.XPainter XPainter}</li></ul>
     * The painter advances each time the line colors (see {@link #getLineGraphColors(int)})
     * complete a cycle; the painters themselves cycle after all of them have been used.
     * </p>
     *
     * @param lineCount
     *            the number of lines for which there will be painters
     * @return A non-null array of {@link com.lanrivia.swt.graph.painter.LineGraphPainter.PointPainter PointPainter}s.
     *         This array will have the size specified.
     */
    public static LineGraphPainter.PointPainter[] getLineGraphPointPainters(int lineCount) {
        int rgbCount = BASIC_RGB_VALUES.length;
        int painterCount = BASIC_POINT_PAINTERS.length;

        LineGraphPainter.PointPainter[] painters = new LineGraphPainter.PointPainter[lineCount];

        for (int i = 0; i < lineCount; i++) {
            // Painters cycle on the number of colors (instead of the number painters)
            painters[i] = BASIC_POINT_PAINTERS[(i / rgbCount) % painterCount];
        }

        return painters;
    }

    /**
     * Gets the RGB values for colorizing the colors used to represent the
     * following severities: Error, Warning, and Info.
     * <p>
     * Following are the RGB values:
     * <pre>
     *   Error:   Red(0xff, 0, 0)
     *   Warning: Yellow(0xff, 0xff, 0)
     *   Info:    Blue(0, 0, 0xff)
     * </pre>
     *
     * @return a non-empty array of RGB values corresponding to severities
     */
    public static RGB[] getSeverityColors() {
        return SEVERITY_COLORS;
    }

    /**
     * Gets the RGB values for colorizing the colors used to represent the
     * following severities: Total, Error, Warning, and Info.
     * <p>
     * Following are the RGB values:
     * <pre>
     *   Total:   Black(0, 0, 0)
     *   Error:   Red(0xff, 0, 0)
     *   Warning: Yellow(0xff, 0xff, 0)
     *   Info:    Blue(0, 0, 0xff)
     * </pre>
     *
     * @return a non-empty array of RGB values corresponding to severities,
     * with Total first, followed by Error, Warning, and Info
     */
    public static RGB[] getSeverityColorsWithTotal() {
        return SEVERITY_COLORS_WITH_TOTAL;
    }

    /**
     * Gets the RGB values for colorizing lines on a {@link com.lanrivia.swt.graph.LineGraph LineGraph}.
     * When the number of lines exceeds the standard number of colors, the sequence will
     * repeat starting with the first index of the colors.
     *
     * @param lineCount the number of lines for which there will be colors
     *
     * @return a non-null array of RGB values, of the size specified
     */
    public static RGB[] getLineGraphColors(int lineCount) {
        int basicCount = BASIC_RGB_VALUES.length;

        RGB[] rgbs = new RGB[lineCount];

        for (int i = 0; i < lineCount; i++) {
            rgbs[i] = BASIC_RGB_VALUES[i % basicCount];
        }

        return rgbs;
    }

    private static final LineGraphPainter.PointPainter[] BASIC_POINT_PAINTERS = new LineGraphPainter.PointPainter[] {
        new LineGraphPainter.CirclePainter(),
        new LineGraphPainter.TrianglePainter(),
        new LineGraphPainter.DiamondPainter(),
        new LineGraphPainter.SquarePainter(),
        new LineGraphPainter.PlusPainter(),
        new LineGraphPainter.XPainter(),
    };

    private static final RGB[] SEVERITY_COLORS = new RGB[] {
            new RGB(0xff, 0, 0),
            new RGB(0xff, 0xff, 0),
            new RGB(0, 0, 0xff),
    };

    private static final RGB[] SEVERITY_COLORS_WITH_TOTAL = new RGB[] {
        new RGB(0, 0, 0),
        new RGB(0xff, 0, 0),
        new RGB(0xff, 0xff, 0),
        new RGB(0, 0, 0xff),
    };

	private static final RGB[] BASIC_RGB_VALUES = new RGB[] {

		new RGB(0x80, 0x80, 0x00),
		new RGB(0x00, 0x80, 0x80),
		new RGB(0xc0, 0x40, 0x80),
		new RGB(0x80, 0xc0, 0xff),
		new RGB(0x80, 0x80, 0xff),
		new RGB(0x80, 0x40, 0x00),
		new RGB(0x80, 0x00, 0x78),
		new RGB(0x40, 0x80, 0x00),
		new RGB(0xff, 0x80, 0x40),
		new RGB(0x80, 0xff, 0x40),
		new RGB(0x00, 0x00, 0xc0),
		new RGB(0xff, 0x00, 0x80),
		new RGB(0x80, 0x00, 0x40),
		new RGB(0x00, 0xff, 0xff),
		new RGB(0xff, 0x00, 0xff),
		new RGB(0xff, 0xff, 0x00),
		new RGB(0x00, 0x00, 0x80),
		new RGB(0x00, 0x80, 0x00),
		new RGB(0x80, 0x00, 0x00),
	};
}
