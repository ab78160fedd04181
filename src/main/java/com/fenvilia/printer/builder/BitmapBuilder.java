package com.fenvilia.printer.builder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.fenvilia.printer.PrinterCommand;
import com.fenvilia.util.ArrayUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Builds printer data from an image: scale to the print width, convert to gray, dither, then pack
 * into 1-bit ESC * bands or GS v 0 raster rows.
 */
public final class BitmapBuilder {
    private static final String TAG = "BitmapBuilder";

    public static final int MODE_ESC_8DOT = 8;
    private static final int MODE_ESC_24DOT = 24;
    private static final int MODE_GSV0 = 0;

    /**
     * Gets data for printing image from file.
     * @param fileName File path;
     * @param printWidth Width for print;
     * @param alignment Alignment command put before the image data (-1 left, -2 center, -3 right);
     * @param pageWidth Page Width;
     * @param useCompression Flag of compressing image data;
     * @param printMode Brightness threshold; 10000 is added to enable tone correction;
     * @return The data for printing bitmap of PrinterCommand
     * @throws IllegalArgumentException When image fileName does not exist or alignment was not -3, -2 or -1
     */
    public static byte[] getBitmapData(String fileName, int printWidth, int alignment, int pageWidth, boolean useCompression, int printMode) throws IllegalArgumentException{
        if(fileName == null || fileName.length() == 0)
            throw new IllegalArgumentException("fileName was not found");
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inPreferredConfig = Bitmap.Config.RGB_565;
        // decodeFile returns null when the file can't be read or decoded, and the overload below
        // turns that into IllegalArgumentException.
        Bitmap bitmap = BitmapFactory.decodeFile(fileName, bfo);
        return getBitmapData(bitmap, printWidth, alignment, pageWidth, useCompression, printMode);
    }

    /**
     * Gets data for printing image from bitmap.
     * @param bitmap Image bitmap;
     * @param printWidth Width for print;
     * @param alignment Alignment command put before the image data (-1 left, -2 center, -3 right);
     * @param pageWidth Page Width;
     * @param useCompression Flag of compressing image data;
     * @param printMode Brightness threshold; 10000 is added to enable tone correction;
     * @return The data for printing bitmap of PrinterCommand
     * @throws IllegalArgumentException When bitmap is null or alignment was not -3, -2 or -1
     */
    public static byte[] getBitmapData(Bitmap bitmap, int printWidth, int alignment, int pageWidth, boolean useCompression, int printMode) throws IllegalArgumentException{
        if(bitmap == null)
            throw new IllegalArgumentException("fileName was not found");
        if(printWidth < 0 || printWidth > pageWidth)
            printWidth = pageWidth;
        if(useCompression){
            byte[] runLengthBMPData;
            ByteBuffer buffer = ByteBuffer.allocate(RunLengthEncoder.BUFFER_CAPACITY);
            switch (alignment){
                case -1:
                    buffer.put(PrinterCommand.LEFT_ALIGNMENT);
                    break;
                case -2:
                    buffer.put(PrinterCommand.CENTER_ALIGNMENT);
                    break;
                case -3:
                    buffer.put(PrinterCommand.RIGHT_ALIGNMENT);
                    break;
                default:
                    throw new IllegalArgumentException("Alignment is invalid or too big");
            }
            runLengthBMPData = bitmap2printerData(bitmap, printWidth, printMode, MODE_GSV0);
            RunLengthEncoder.encode(runLengthBMPData,
                    printWidth,
                    getBitmapHeight(bitmap, printWidth),
                    buffer);
            return ArrayUtil.copyOfRange(buffer.array(),0, buffer.position());
        }else{
            byte[] bmpdata = bitmap2printerData(bitmap, printWidth, printMode, MODE_GSV0);
            // The capacity reserves LEFT_ALIGNMENT's length for whichever alignment command is
            // written, plus 4 size bytes. All three alignment commands must therefore be the same
            // length for buffer.array() to be filled exactly.
            ByteBuffer buffer = ByteBuffer.allocate(PrinterCommand.LEFT_ALIGNMENT.length + PrinterCommand.PRINT_RASTER_BIT_IMAGE_NORMAL.length + 4 + bmpdata.length);
            switch (alignment){
                case -1:
                    buffer.put(PrinterCommand.LEFT_ALIGNMENT);
                    break;
                case -2:
                    buffer.put(PrinterCommand.CENTER_ALIGNMENT);
                    break;
                case -3:
                    buffer.put(PrinterCommand.RIGHT_ALIGNMENT);
                    break;
                default:
                    throw new IllegalArgumentException("Alignment is invalid or too big");
            }
            int heightOfImage = getBitmapHeight(bitmap, printWidth);
            int width = bytesOfWidth(printWidth);
            buffer.put(PrinterCommand.PRINT_RASTER_BIT_IMAGE_NORMAL);
            // Sizes are sent low byte first, with the width in bytes and the height in dots. For
            // example, 570 dots wide gives 72 bytes, sent as 72, 0, and a height of 300 is sent as
            // 44, 1.
            buffer.put((byte)(width % 256));
            buffer.put((byte)(width / 256));
            buffer.put((byte)(heightOfImage % 256));
            buffer.put((byte)(heightOfImage / 256));
            buffer.put(bmpdata);
            return buffer.array();
        }
    }

    /**
     *  Calculates the height of the bitmap scaled to the given print width.
     */
    private static int getBitmapHeight(Bitmap bitmap, int printWidth){
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        // The height scales with the width and is truncated. For example, a 1000 x 500 image
        // printed 576 wide is 288 rows.
        return (int)((((double)printWidth) / sourceWidth) * sourceHeight);
    }

    /**
     * Converts bitmap image data to byte array for printing
     * @param bitmap  Bitmap image data from a file.
     * @param printWidth Width of printable image.
     * @param mode Brightness threshold; values from 10000 on also enable tone correction.
     * @param type Output format: 8 or 24 for ESC * bit image data, anything else for GS v 0 raster data.
     * @return byte array to be sent to the printer.
     */
    public static byte[] bitmap2printerData(Bitmap bitmap, int printWidth, int mode, int type) {
        int ditheringMode = 2;
        boolean gammaCorrection = false;
        int gsvThreshold = 1;
        // Values from 10000 on enable tone correction and plain black/white dithering
        if(mode >= 10000) {
            gammaCorrection = true;
            mode -= 10000;
            ditheringMode = 1;
        }
        if(mode != 0){
            gsvThreshold = mode;
        }
        int heightOfImage = getBitmapHeight(bitmap, printWidth);
        byte[] bmpdata = bitmap2Bytes(bitmap, printWidth, heightOfImage);
        convertToGray(bmpdata, printWidth, heightOfImage, gammaCorrection);
        makeDiffusionImageData(bmpdata, printWidth, heightOfImage, ditheringMode);
        if(type == MODE_ESC_24DOT || type == MODE_ESC_8DOT){
            // ESC mode
            return makeMonoImageData(bmpdata, printWidth, heightOfImage, gsvThreshold, type);
        }else{
            //GSV mode
            return makeMonoGsvData(bmpdata, printWidth, heightOfImage, gsvThreshold, false);
        }
    }

    /**
     * Converts bitmap image data to rgb565 byteArray.
     *
     * @param bitmap Bitmap image data from a file.
     * @param width  Width of image data.
     * @param height Height of image data.
     * @return byte array of rgb565.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    private static byte[] bitmap2Bytes(Bitmap bitmap, int width, int height) {
        int drawWidth = width;
        int drawHeight = height;
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, drawWidth, drawHeight, true);
        Bitmap bm = Bitmap.createBitmap(resizedBitmap.getWidth(), resizedBitmap.getHeight(), Bitmap.Config.RGB_565);
        Paint lndPaint = new Paint();
        lndPaint.setDither(false);
        Paint color = new Paint();
        color.setColor(Color.WHITE);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bm);
        // Filling white first makes transparent areas print blank.
        canvas.drawRect(0, 0, drawWidth, drawHeight, color);
        canvas.drawBitmap(resizedBitmap, 0, 0, lndPaint);
        // createScaledBitmap can return the source itself when no scaling is needed, and this
        // check keeps the caller's bitmap from being recycled.
        if (resizedBitmap.hashCode() != bitmap.hashCode()) {
            resizedBitmap.recycle();
        }
        ByteBuffer buffer = ByteBuffer.allocate(drawWidth * drawHeight * 2);
        bm.copyPixelsToBuffer(buffer);
        if (bitmap.hashCode() != bm.hashCode()) {
            bm.recycle();
        }
        ((Buffer) buffer).position(0);
        byte[] bytes = byteBuffer2Bytes(buffer, buffer.remaining(), drawWidth, drawHeight);
        ((Buffer) buffer).clear();
        return bytes;
    }

    @SuppressWarnings("PointlessArithmeticExpression")
    private static int extractRedFromRgb565(int a) {
        // Moves the 5 red bits to the top of a byte and adds half a step, so 0..31 maps to 4..252.
        // Green maps 0..63 to 2..254, and blue works like red.
        return 4 + ((a & 0xf800) >> 8);
    }

    private static int extractGreenFromRgb565(int a) {
        return 2 + ((a & 0x7e0) >> 3);
    }

    @SuppressWarnings({"PointlessArithmeticExpression"})
    private static int extractBlueFromRgb565(int a) {
        return 4 + ((a & 0x1f) << 3);
    }

    private static int word(byte b2, byte b1) {
        return (b2 & 0xff) << 8 | (b1 & 0xff);
    }

    private static byte[] byteBuffer2Bytes(ByteBuffer buffer, int remaining, int drawWidth, int drawHeight) {
        byte[] result = new byte[drawWidth * drawHeight * 4];
        int i = 0, j = 0;
        while (j < remaining) {
            // Each pixel is read with the byte at j as its low half and widened to 4 bytes: R, G,
            // B, 0xff. All later stages step through this array 4 bytes per pixel and use only the
            // first three.
            int color = word(buffer.get(j + 1), buffer.get(j));
            int r = extractRedFromRgb565(color);
            int g = extractGreenFromRgb565(color);
            int b = extractBlueFromRgb565(color);
            result[i++] = (byte) r;
            result[i++] = (byte) g;
            result[i++] = (byte) b;
            result[i++] = (byte) 0xff;
            j += 2;
        }
        return result;
    }

    /**
     * Converts 32-bit pixel data to gray levels in place, optionally spreading
     * the gray levels over the full range by histogram equalization.
     */
    private static void convertToGray(byte[] bitmapdata, int printWidth, int heightOfImage, boolean equalize) {
        int[] histogram = new int[256];
        for (int y = 0; y < heightOfImage; y++) {
            for (int x = 0; x < printWidth; x++) {
                int pos = (printWidth * y + x) * 4;
                int r = byte2Int(bitmapdata[pos]);
                int g = byte2Int(bitmapdata[pos + 1]);
                int b = byte2Int(bitmapdata[pos + 2]);
                // The weights add to 1, so white stays near 255. For example, the RGB_565 white of
                // 252, 254, 252 gives 253.
                int gray = (int) (r * 0.2125 + g * 0.7154 + b * 0.0721);
                bitmapdata[pos] = (byte) gray;
                bitmapdata[pos + 1] = bitmapdata[pos];
                bitmapdata[pos + 2] = bitmapdata[pos];
                histogram[gray & 0xff]++;
            }
        }
        if (equalize) {
            // Each gray level becomes its cumulative count scaled to 0..255, so the brightest
            // level present always maps to 255. If half the pixels are at or below 100, level 100
            // becomes 128.
            float scale = (float) (255.0 / (double) (printWidth * heightOfImage));
            for (int i = 1; i < 256; i++) {
                histogram[i] += histogram[i - 1];
            }
            for (int y = 0; y < heightOfImage; y++) {
                for (int x = 0; x < printWidth; x++) {
                    int pos = (printWidth * y + x) * 4;
                    int level = Math.round(histogram[bitmapdata[pos] & 0xff] * scale);
                    byte value = (byte) (level > 255 ? 255 : level);
                    bitmapdata[pos] = value;
                    bitmapdata[pos + 1] = value;
                    bitmapdata[pos + 2] = bitmapdata[pos];
                }
            }
        }
    }

    /**
     * Quantizes a gray level: mode 2 to 4 levels, mode 3 to 8 levels, otherwise to black or white.
     */
    private static int getNearest(int value, int mode) {
        switch (mode) {
            case 2:
                // Mode 2 keeps 4 levels at 32, 96, 160 and 224. Mode 3 keeps 8 levels from 16 to
                // 240 in steps of 32.
                return (byte) (value / 64) * 64 + 32;
            case 3:
                return (byte) (value / 32) * 32 + 16;
            default:
                return value >= 128 ? 255 : 0;
        }
    }

    /**
     * Quantizes gray pixel data in place and diffuses the quantization error to the neighbouring pixels.
     */
    private static void makeDiffusionImageData(byte[] bitmapdata, int printWidth, int heightOfImage, int mode) {
        for (int y = 0; y < heightOfImage; y++) {
            for (int x = 0; x < printWidth; x++) {
                int rowStart = printWidth * y;
                int pos = (x + rowStart) * 4;
                int oldValue = byte2Int(bitmapdata[pos]);
                int newValue = getNearest(oldValue, mode);
                int error = oldValue - newValue;
                byte quantized = (byte) newValue;
                bitmapdata[pos] = quantized;
                int nextX = x + 1;
                int nextY = y + 1;
                // Pixels are visited left to right and top to bottom, so the error only goes to
                // pixels not yet quantized: right, lower left, below and lower right. Only the
                // first byte of a neighbour takes the error, because its other two bytes are
                // rewritten from it when it is visited.
                if (nextX < printWidth) {
                    addDiffusedError(bitmapdata, (rowStart + nextX) * 4, error * 0.4375);
                }
                if (nextY < heightOfImage) {
                    int prevX = x - 1;
                    if (prevX > 0) {
                        addDiffusedError(bitmapdata, (prevX + printWidth * nextY) * 4, error * 0.1875);
                    }
                }
                if (nextY < heightOfImage) {
                    addDiffusedError(bitmapdata, (x + printWidth * nextY) * 4, error * 0.3125);
                }
                if (nextY < heightOfImage && nextX < printWidth) {
                    addDiffusedError(bitmapdata, (printWidth * nextY + nextX) * 4, error * 0.0625);
                }
                bitmapdata[pos] = quantized;
                bitmapdata[pos + 1] = quantized;
                bitmapdata[pos + 2] = quantized;
            }
        }
    }

    /**
     * Adds a share of the quantization error to a pixel, clamped to 0..255.
     */
    private static void addDiffusedError(byte[] bitmapdata, int pos, double share) {
        double value = byte2Int(bitmapdata[pos]) + share;
        if (value < 0.0) {
            bitmapdata[pos] = 0;
        } else if (value >= 0.0 && value < 255.0) {
            bitmapdata[pos] = (byte) (int) Math.round(value);
        } else {
            // -1 is stored as 0xFF, which byte2Int reads back as 255.
            bitmapdata[pos] = -1;
        }
    }

    static int byte2Int(byte b) {
        return b & 0xFF;
    }

    private static byte getMonoDot(byte r, byte g, byte b, int threshold){
        // The threshold is a percentage of 255, so 50 becomes 127. A dot prints unless all three
        // channels are above it.
        threshold = threshold * 255/100;
        return (byte)((byte2Int(r) > threshold && byte2Int(g) > threshold && byte2Int(b) > threshold) ? 0 : 1);
    }

    /**
     * Converts 32-bit pixel data to monochromatic data(ESC * bit image)
     * @param bitmapdata Pixel data.
     * @param printWidth Printed image width.
     * @param heightOfImage Printed image height.
     * @param threshold Value of brightness to turn dot on.
     * @param nL Height of one band in dots (8 or 24).
     * @return Monochromatic data(each bit in the byte represents a dot).
     */
    private static byte[] makeMonoImageData(byte[] bitmapdata, int printWidth, int heightOfImage, int threshold, int nL){

        byte[] monoImageData;
        int colorRGB;
        byte r, g, b;
        byte printData;
        // There is one band per nL rows, rounded up. Each band is 5 header bytes, nL/8 bytes per
        // column and a 3-byte feed. For example, 24-dot mode with 576 columns and 50 rows gives 3
        // bands of 1736 bytes.
        int lineCount = (heightOfImage / nL) + ((heightOfImage % nL) != 0 ? 1 : 0);
        byte n1, n2;
        // The ESC * width counts dots, not bytes as in GS v 0.
        n1 = (byte)(printWidth % 256);
        n2 = (byte)(printWidth / 256);
        // This size holds only for nL of 8 or 24, since the mode and feed bytes are written only
        // for those values, the only ones bitmap2printerData passes.
        int length = 5 + nL / 8 * printWidth + 3;
        byte[] linebuff = new byte[nL];
        monoImageData = new byte[length * lineCount];
        int indata_pos = 0;
        int outdata_pos = 0;
        for(int linecnt = 0; linecnt < heightOfImage; linecnt+=nL){

            monoImageData[outdata_pos++] = 0x1b;
            monoImageData[outdata_pos++] = 0x2a;
            if(nL == 24){
                monoImageData[outdata_pos++] = 33;
            }else if(nL == 8){
                monoImageData[outdata_pos++] = 1;
            }
            monoImageData[outdata_pos++] = n1;
            monoImageData[outdata_pos++] = n2;
            for(int x=0; x < printWidth; x++){
                for(int i = 0; i < nL; i++){
                    int dataHeight = i+linecnt;
                    if(dataHeight < heightOfImage){
                        indata_pos = (printWidth*dataHeight + x) * 4;
                        r = bitmapdata[indata_pos++];
                        g = bitmapdata[indata_pos++];
                        b = bitmapdata[indata_pos++];
                        printData = getMonoDot(r, g, b, threshold);
                    }else{
                        // Rows past the image bottom in the last band print blank.
                        printData = 0;
                    }
                    linebuff[i] = printData;
                }
                for(int i = 0; i < nL; i += 8){
                    colorRGB = linebuff[i+0] == 1 ? 0x80 : 0x00;
                    colorRGB += linebuff[i+1] == 1 ? 0x40 : 0x00;
                    colorRGB += linebuff[i+2] == 1 ? 0x20 : 0x00;
                    colorRGB += linebuff[i+3] == 1 ? 0x10 : 0x00;
                    colorRGB += linebuff[i+4] == 1 ? 0x08 : 0x00;
                    colorRGB += linebuff[i+5] == 1 ? 0x04 : 0x00;
                    colorRGB += linebuff[i+6] == 1 ? 0x02 : 0x00;
                    colorRGB += linebuff[i+7] == 1 ? 0x01 : 0x00;
                    monoImageData[outdata_pos++] = (byte)colorRGB;
                }
            }

            monoImageData[outdata_pos++] = 27;
            monoImageData[outdata_pos++] = 74;
            // Feed the paper by the band height
            if(nL == 24){
                monoImageData[outdata_pos++] = 24;
            }else if(nL == 8){
                monoImageData[outdata_pos++] = 8;
            }

        }
        return monoImageData;
    }

    /**
     * Calculate bytes of width with printWidth
     * @param printWidth Width of printable image.
     * @return The number of bytes for printing image.
     */
    private static int bytesOfWidth(int printWidth){
        // This rounds up, so 570 dots need 72 bytes, the last one partly used.
        return (printWidth / 8) + (((printWidth % 8) != 0) ? 1 : 0);
    }

    /**
     * Converts 32-bit pixel data to monochromatic data(GS v 0 format)
     * @param bitmapdata Pixel data.
     * @param printWidth Printed image width.
     * @param heightOfImage Printed image height.
     * @param threshold Value of brightness to turn dot on.
     * @param isLine true to put the GS v 0 command header before the data.
     * @return Monochromatic data(each bit in the byte represents a dot).
     */
    private static byte[] makeMonoGsvData(byte[] bitmapdata, int printWidth, int heightOfImage, int threshold, boolean isLine){

        int bytesOfWidth = bytesOfWidth(printWidth);
        // With isLine false the header is left to the caller, as getBitmapData does with
        // PRINT_RASTER_BIT_IMAGE_NORMAL.
        byte[] monoImageData = new byte[bytesOfWidth * heightOfImage + ((isLine) ? 8 : 0)];

        if(isLine){
            monoImageData[0] = 0x1d;
            monoImageData[1] = 0x76;
            monoImageData[2] = 0x30;
            monoImageData[3] = 0;
            monoImageData[4] = (byte)(bytesOfWidth % 256);
            monoImageData[5] = (byte)(bytesOfWidth / 256);
            monoImageData[6] = (byte) (heightOfImage % 256);
            monoImageData[7] = (byte) (heightOfImage / 256);
        }

        int index = (isLine ? 8 : 0);

        for (int y = 0; y < heightOfImage; y++) {
            int shift =7;
            for (int x = 0; x < printWidth; x++) {
                int indata_pos = (printWidth * y + x) * 4;
                int r = byte2Int(bitmapdata[indata_pos++]);
                int g = byte2Int(bitmapdata[indata_pos++]);
                int b = byte2Int(bitmapdata[indata_pos++]);
                int thresholdColor = (int) (threshold * 255.0 / 100.0);
                // A dot prints when any channel is below the threshold, and threshold 0 prints
                // every dot. After two-level dithering the levels are 0 or 255, so at threshold 50
                // (127) only black prints.
                int dot = (threshold == 0 || r < thresholdColor || g < thresholdColor || b < thresholdColor) ? 1 : 0;
                // The leftmost dot goes in the top bit. The array starts zeroed and each bit is
                // set once, so adding acts as OR.
                monoImageData[index] = (byte) (byte2Int(monoImageData[index]) + (dot << shift));
                if(shift == 0){
                    shift = 7;
                    index++;
                }else{
                    shift--;
                }
            }
            // Each row starts on a new byte, and the unused low bits of a partial last byte stay
            // 0.
            if(shift != 7){
                index++;
            }
        }
        return monoImageData;
    }
}
