/*
 * Checks the default palettes. Line colours repeat with a fixed period, and the point painters
 * change once per colour cycle through six painters before they repeat. The severity colours come
 * plain and with a leading black total entry.
 */
package com.lanrivia.swt.graph;

import static org.junit.jupiter.api.Assertions.*;

import com.lanrivia.swt.graph.painter.LineGraphPainter;
import com.lanrivia.swt.graph.util.GraphUtilities;

import org.eclipse.swt.graphics.RGB;
import org.junit.jupiter.api.Test;

/**
 * The default line colours, point painters and severity colours.
 */
class GraphUtilitiesTest {

@Test
void lineColorsRepeatAndPointPaintersAdvanceEachColorCycle() {
	RGB[] colors = GraphUtilities.getLineGraphColors(40);
	// The cycle is the first index whose colour equals colour 0; with eight colours, for example,
	// it is 8, and colours 8 to 39 repeat colours 0 to 31.
	int cycle = 1;
	while (!colors[cycle].equals(colors[0])) cycle++;
	for (int i = cycle; i < 40; i++) assertEquals(colors[i - cycle], colors[i]);

	// Seven cycles cover all six painters and reach the start of the second round, so painter 6 ×
	// cycle is painter 0 again.
	LineGraphPainter.PointPainter[] painters = GraphUtilities.getLineGraphPointPainters(cycle * 7);
	assertEquals(cycle * 7, painters.length);
	assertSame(painters[0], painters[cycle - 1]);
	assertNotSame(painters[0], painters[cycle]);
	assertSame(painters[cycle], painters[2 * cycle - 1]);
	assertSame(painters[0], painters[6 * cycle], "the six painters start again");
}

@Test
void severityColors() {
	RGB[] severities = {new RGB(0xff, 0, 0), new RGB(0xff, 0xff, 0), new RGB(0, 0, 0xff)};
	assertArrayEquals(severities, GraphUtilities.getSeverityColors());
	RGB[] withTotal = GraphUtilities.getSeverityColorsWithTotal();
	assertEquals(new RGB(0, 0, 0), withTotal[0]);
	assertArrayEquals(severities, java.util.Arrays.copyOfRange(withTotal, 1, 4));
}
}
