package com.fenvilia.printer.builder;

import com.fenvilia.printer.PrinterCommand;

import java.nio.ByteBuffer;

/**
 * Writes GS v 0 raster data with each row run-length encoded: the raster command with its
 * width (bytes) and height (dots), then for each row pairs of (count 1..255, byte).
 */
final class RunLengthEncoder {
    /** Room for the alignment, the header and the encoded rows of a receipt-sized image. */
    static final int BUFFER_CAPACITY = 512 * 1024;

    private RunLengthEncoder() {
    }

    /**
     * data must hold width*height bytes, row after row. The buffer must have room: a row with no
     * repeated bytes takes 2*width bytes, or BufferOverflowException is thrown.
     */
    static void encode(byte[] data, int printWidth, int height, ByteBuffer buffer) {
        // Dots are rounded up to whole bytes: 384 gives 48, and 385 gives 49.
        int width = (printWidth / 8) + ((printWidth % 8) != 0 ? 1 : 0);
        buffer.put(PrinterCommand.PRINT_RASTER_BIT_IMAGE_NORMAL);
        // The low byte goes first, then the high one: width 300 is written as 44, 1.
        buffer.put((byte) (width % 256));
        buffer.put((byte) (width / 256));
        buffer.put((byte) (height % 256));
        buffer.put((byte) (height / 256));
        for (int row = 0; row < height; row++) {
            int pos = row * width;
            // Runs stop at each row's end and never span two rows.
            int end = pos + width;
            while (pos < end) {
                byte value = data[pos];
                int count = 1;
                while (pos + count < end && count < 255 && data[pos + count] == value) count++;
                buffer.put((byte) count);
                buffer.put(value);
                pos += count;
            }
        }
    }
}
