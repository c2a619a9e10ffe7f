package com.lanrivia.swt.graph.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.RGB;

/**
 * Manages the keyed colors of a {@link com.lanrivia.swt.graph.LineGraph}.
 * A key is an array index of an RGB value, and the color for the RGB value will be looked
 * up if it has already been created and registered with the specified device; otherwise,
 * the device will be required to create a new color. The {@link #dispose} method should
 * always be called after use to dispose of the created colors.
 */
public class ColorManager {

    private Device device;
    private RGB[] rgbValues = EMPTY_RGB_VALUES;
    private HashMap colorMap = new HashMap();

    /**
     * Constructs a new <code>ColorManager</code> instance.
     *
     * @param   device   the device that will be registered with a color
     */
    public ColorManager(Device device) {
        this.device = device;
    }

    /**
     * Gets the RGB values keyed by this <code>ColorManager</code>.
     *
     * @return  the RGB values
     */
    public RGB[] getRGBValues() {
        return rgbValues;
    }

    /**
     * Gets the RGB value at the specified index.
     *
     * @param   index   the index of an RGB value
     * @return  the RGB value
     */
    public RGB getRGBValue(int index) {
        if (index < 0 || index >= rgbValues.length) {
            return null;
        } else {
            return rgbValues[index];
        }
    }

    /**
	 * Sets the RGB value at the specified index.
	 * <p>
	 * @param   index   the index of an RGB value
	 * @param   rgb     the RGB value
	 */
	public void setRGBValue(int index, RGB rgb) {
		growArrayIfNecessary(index);
		if (rgbValues[index] != null) {
			// If old RGB value is not used elsewhere, then get rid of the corresponding color
			RGB oldRGB = rgbValues[index];
			rgbValues[index] = rgb;
			if (firstIndexOf(oldRGB) < 0) {
				Color oldColor = (Color)colorMap.get(oldRGB);
				if (oldColor != null) {
					oldColor.dispose();
					colorMap.remove(oldRGB);
				}
			}
		} else {
			rgbValues[index] = rgb;
		}
	}

    /**
     * Sets the specified RGB values.
     * <p>
     * The number of indexes that exist for the keyed colors is equal to the number
     * of specified RGB values. Colors whose RGB values are no longer among the
     * specified RGB values are disposed.
     *
     * @param   rgbValues   the RGB values to be set
     */
    public void setRGBValues(RGB[] rgbValues) {
        HashSet oldRGBValues = new HashSet(colorMap.keySet());

        this.rgbValues = rgbValues;

        // Don't dispose colors that are still being used
        for (int i = 0; i < rgbValues.length; i++) {
            oldRGBValues.remove(rgbValues[i]);
        }

        // Get rid of the colors that are no longer going to be used
        Iterator unusedValues = oldRGBValues.iterator();
        while (unusedValues.hasNext()) {
            RGB unusedValue = (RGB)unusedValues.next();
            ((Color)colorMap.get(unusedValue)).dispose();
			colorMap.remove(unusedValue);
        }
    }

    /**
     * Gets the color keyed to the specified index, or the specified default color when
     * an RGB value is not available for the index.
     *
	 * @param   index          the index of a keyed RGB value that possibly has a keyed color
	 * @param   defaultColor   the default color
     * @return  the keyed color, or the default color when an RGB value does not exist at the specified index
     */
    public Color getColor(int index, Color defaultColor) {
        Color color;

        int length = rgbValues.length;
        if (index < 0 || index >= length || rgbValues[index] == null) {
            color = defaultColor;

        } else {
            RGB rgb = rgbValues[index];

            // Find the registered color
            color = (Color)colorMap.get(rgb);
            if (color == null) {
                // Register the color
                color = new Color(device, rgb);
                colorMap.put(rgb, color);
            }
        }

        return color;
    }

    /**
	 * Disposes the colors that were created.
	 */
	public void dispose() {
        Iterator colors = colorMap.values().iterator();
        while (colors.hasNext()) {
            ((Color)colors.next()).dispose();
        }
        colorMap.clear();
    }

	private void growArrayIfNecessary(int index) {
		int oldLength = rgbValues.length;

		if (index < oldLength) {
			return;
		}

		RGB[] newValues = new RGB[index + 1];

		System.arraycopy(rgbValues, 0, newValues, 0, oldLength);

		rgbValues = newValues;
	}

	private int firstIndexOf(RGB rgb) {
		if (rgb == null) {
			return -1;
		}

		for (int i = 0; i < rgbValues.length; i++) {
			if (rgb.equals(rgbValues[i])) {
				return i;
			}
		}
		return -1;
	}

	private static final RGB[] EMPTY_RGB_VALUES = new RGB[0];
}
