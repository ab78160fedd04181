package com.fenvilia.printer;

/**
 * ESC/POS command bytes used when building printer data.
 */
public final class PrinterCommand {
    /** ESC a 0: left justification. */
    public static final byte[] LEFT_ALIGNMENT = {0x1b, 0x61, 0x00};
    /** ESC a 1: centering. */
    public static final byte[] CENTER_ALIGNMENT = {0x1b, 0x61, 0x01};
    /** ESC a 2: right justification. */
    public static final byte[] RIGHT_ALIGNMENT = {0x1b, 0x61, 0x02};
    /** GS v 0 0: raster bit image, normal size; followed by xL xH yL yH and the data. */
    public static final byte[] PRINT_RASTER_BIT_IMAGE_NORMAL = {0x1d, 0x76, 0x30, 0x00};

    /**
     * No instances. The arrays are public and mutable, so a write to one changes every later
     * command that uses it.
     */
    private PrinterCommand() {
    }
}
