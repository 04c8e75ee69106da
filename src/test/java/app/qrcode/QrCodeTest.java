/*
 * Checks the QR code writer and reader against each other. A string is encoded into a bit matrix,
 * drawn as black and white pixels, binarised with ZXing and decoded back. The writer also refuses
 * formats other than QR, and a blank image gives NotFoundException.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import org.junit.Test;

public class QrCodeTest {

    /**
     * Turns the matrix into ARGB pixels row by row at index y * w + x, with set modules black and
     * all others white, then wraps them in a HybridBinarizer so the reader can decode them.
     */
    private static BinaryBitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        return new BinaryBitmap(new HybridBinarizer(source));
    }

    @Test
    public void writtenCodeReadsBack() throws Exception {
        // The code is requested at 200 by 200 pixels, and the text must come back unchanged.
        BitMatrix matrix = new QrCodeWriter().encode("try-on:sku/42", BarcodeFormat.QR_CODE, 200, 200);
        assertEquals("try-on:sku/42", new QrCodeReader().decode(toBitmap(matrix)).getText());
    }

    @Test
    public void writerRefusesOtherFormats() {
        assertThrows(IllegalArgumentException.class,
                () -> new QrCodeWriter().encode("x", BarcodeFormat.EAN_13, 10, 10));
    }

    @Test
    public void blankImageHasNoCode() {
        // An all-white 100 by 100 image has no finder patterns, so decoding throws
        // NotFoundException.
        assertThrows(NotFoundException.class,
                () -> new QrCodeReader().decode(toBitmap(new BitMatrix(100, 100))));
    }
}
