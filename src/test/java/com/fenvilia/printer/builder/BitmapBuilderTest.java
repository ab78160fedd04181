/*
 * Checks that BitmapBuilder.getBitmapData turns a 16 × 2 image, left half black and right half
 * white, into exact byte arrays with the packed flag false and true. It also checks that a third
 * argument of 0 is rejected with IllegalArgumentException.
 */
package com.fenvilia.printer.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // RGB_565 pixels, as a device draws them
public class BitmapBuilderTest {

    @Test
    public void imageBecomesAlignedRasterBytes() {
        // The image is ARGB_8888, and its left eight columns are black in both rows.
        Bitmap image = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 2; y++) image.setPixel(x, y, x < 8 ? Color.BLACK : Color.WHITE);
        }
        byte[] plain = BitmapBuilder.getBitmapData(image, 16, -2, 384, false, 50);
        assertArrayEquals(new byte[] {0x1b, 0x61, 1, 0x1d, 0x76, 0x30, 0, 2, 0, 2, 0, -1, 0, -1, 0}, plain);

        // The same image, called with -1 and the flag true, gives a longer array (19 bytes rather
        // than 15).
        byte[] packed = BitmapBuilder.getBitmapData(image, 16, -1, 384, true, 50);
        assertArrayEquals(new byte[] {0x1b, 0x61, 0, 0x1d, 0x76, 0x30, 0, 2, 0, 2, 0, 1, -1, 1, 0, 1, -1, 1, 0}, packed);

        assertThrows(IllegalArgumentException.class, () -> BitmapBuilder.getBitmapData(image, 16, 0, 384, false, 50));
    }
}
