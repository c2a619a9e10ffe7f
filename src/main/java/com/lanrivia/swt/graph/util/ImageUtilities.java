package com.lanrivia.swt.graph.util;

import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;

/**
 * Utility methods for images.
 *
 */
public class ImageUtilities {

    private ImageUtilities() {
    }

    /**
     * Creates an image from the specified text.
     *
     * @param   device   the device on which the image will be created
     * @param   context  the graphic context containing the format of the drawn text
     * @param   text     the text
     *
     * @return  the created sized image; the caller is responsible for disposing the image
     */
    public static Image createImage(Device device, GC context, String text) {
        Point size = context.stringExtent(text);

        if (context.getAntialias() == SWT.ON) {
            size.x += 3;
        }

        Image image = new Image(device, size.x, size.y);

        image.setBackground(context.getBackground());

        GC imageContext = new GC(image);

        try {
            imageContext.setFont(context.getFont());
            imageContext.setForeground(context.getForeground());
            imageContext.setBackground(context.getBackground());
            imageContext.fillRectangle(0, 0, size.x, size.y);
            imageContext.drawString(text, 0, 0);

        } finally {
            imageContext.dispose();
        }

        return image;
    }

    /**
     * Writes an image in GIF format.
     *
     * @param   image       the image to be exported
     * @param   filePath    the output filePath
     */
    public static void writeImage(Image image, String filePath) {
        ImageLoader loader = new ImageLoader();
        loader.data = new ImageData[] { convertToSupportedDepthForGIF(image.getImageData()) };

        loader.save(filePath, SWT.IMAGE_GIF);
    }

    /**
     * Converts the specified image with a depth other than 1, 4, or 8 to a depth of
     * 1, 4, or 8.
     *
     * @param   source  the source image data
     * @return  the converted image data; the source data if a conversion is not necessary
     * @throws  IllegalArgumentException if a conversion is necessary but not possible;
     *          the number of source colors exceeds 256 or a pixel value is outside the palette
     */
    public static ImageData convertToSupportedDepthForGIF(ImageData source) throws IllegalArgumentException {
        if (source.depth == 1 || source.depth == 4 || source.depth == 8) {
            return source;

        } else if (source.palette.isDirect) {
            HashSet usedColors = new HashSet();

            for (int x = 0; x < source.width; x++) {
                for (int y = 0; y < source.height; y++) {
                    usedColors.add(source.palette.getRGB(source.getPixel(x, y)));
                }
            }

            int colorCount = usedColors.size();

            int targetDepth;
            if (colorCount <= 2) {
                targetDepth = 1;
            } else if (colorCount <= 16) {
                targetDepth = 4;
            } else if (colorCount <= 256) {
                targetDepth = 8;
            } else {
                throw new IllegalArgumentException();
            }

            int targetPaletteSize = (int)Math.pow(2, targetDepth);
            RGB[] targetPalette = new RGB[targetPaletteSize];
            int newIndex = 0;

            Iterator colors = usedColors.iterator();
            while (colors.hasNext()) {
                targetPalette[newIndex++] = (RGB)colors.next();
            }

            // Fill the remaining indexes with black

            while (newIndex < targetPaletteSize) {
                targetPalette[newIndex++] = new RGB(0, 0, 0);
            }

            ImageData target = (ImageData)source.clone();

            target.depth = targetDepth;
            target.palette = new PaletteData(targetPalette);

            for (int x = 0; x < source.width; x++) {
                for (int y = 0; y < source.height; y++) {
                    target.setPixel(x, y, target.palette.getPixel(source.palette.getRGB(source.getPixel(x, y))));
                }
            }

            return target;

        } else {
            RGB[] sourcePalette = source.getRGBs();
            int sourcePaletteSize = sourcePalette.length;

            boolean[] used = new boolean[sourcePaletteSize];
            for (int x = 0; x < source.width; x++) {
                for (int y = 0; y < source.height; y++) {
                    int pixel = source.getPixel(x, y);
                    if (pixel < 0 || pixel >= sourcePaletteSize) {
                        throw new IllegalArgumentException();
                    }
                    used[pixel] = true;
                }
            }

            // Map each used palette index to its index in the compacted palette
            int[] newValues = new int[sourcePaletteSize];
            int newIndex = 0;
            for (int i = 0; i < sourcePaletteSize; i++) {
                if (used[i]) {
                    newValues[i] = newIndex++;
                }
            }

            int targetDepth;
            if (newIndex <= 2) {
                targetDepth = 1;
            } else if (newIndex <= 16) {
                targetDepth = 4;
            } else if (newIndex <= 256) {
                targetDepth = 8;
            } else {
                throw new IllegalArgumentException();
            }

            int targetPaletteSize = (int)Math.pow(2, targetDepth);
            RGB[] targetPalette = new RGB[targetPaletteSize];

            newIndex = 0;
            for (int i = 0; i < sourcePaletteSize; i++) {
                if (used[i]) {
                    targetPalette[newIndex++] = sourcePalette[i];
                }
            }

            // Fill the remaining indexes with black

            while (newIndex < targetPaletteSize) {
                targetPalette[newIndex++] = new RGB(0, 0, 0);
            }

            ImageData target = new ImageData(source.width, source.height, targetDepth, new PaletteData(targetPalette));

            for (int x = 0; x < source.width; x++) {
                for (int y = 0; y < source.height; y++) {
                    target.setPixel(x, y, newValues[source.getPixel(x, y)]);
                }
            }

            return target;
        }
    }

    /**
     * Rotates the specified image.
     *
     * @param   device      the device on which the image will be created
     * @param   image       the image to be rotated
     * @param   angle       the angle in degrees; can be 90, 180, or 270 (any other angle returns null)
     * @return  the created image; the caller is responsible for disposing the image
     */
    public static Image rotate(Device device, Image image, int angle) {
        ImageData original = image.getImageData();

        int width = original.width;
        int height = original.height;

        Image rotatedImage = null;

        if (angle == 90) {
            int rotatedWidth = height;
            int rotatedHeight = width;

            ImageData rotatedData = new ImageData(rotatedWidth, rotatedHeight,
                                                  original.depth, original.palette);

            for (int x = 0; x < rotatedWidth; x++) {
                for (int y = 0; y < rotatedHeight; y++) {
                    rotatedData.setPixel(x, y, original.getPixel(width - y - 1, x));
                }
            }

            rotatedImage = new Image(device, rotatedData);

        } else if (angle == 180) {
            int rotatedWidth = width;
            int rotatedHeight = height;

            ImageData rotatedData = new ImageData(rotatedWidth, rotatedHeight,
                                                  original.depth, original.palette);

            for (int x = 0; x < rotatedWidth; x++) {
                for (int y = 0; y < rotatedHeight; y++) {
                    rotatedData.setPixel(x, y, original.getPixel(width - x - 1, height - y - 1));
                }
            }

            rotatedImage = new Image(device, rotatedData);

        } else if (angle == 270) {
            int rotatedWidth = height;
            int rotatedHeight = width;

            ImageData rotatedData = new ImageData(rotatedWidth, rotatedHeight,
                                                  original.depth, original.palette);

            for (int x = 0; x < rotatedWidth; x++) {
                for (int y = 0; y < rotatedHeight; y++) {
                    rotatedData.setPixel(x, y, original.getPixel(y, height - x - 1));
                }
            }

            rotatedImage = new Image(device, rotatedData);
        }

        return rotatedImage;
    }
}
