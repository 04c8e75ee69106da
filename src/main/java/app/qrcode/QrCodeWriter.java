/*
 * Encodes a string into a QR code and renders it as a scaled, centred bit matrix. encode checks
 * its arguments and reads the error-correction level and margin from the hints. It then has the
 * ZXing Encoder build the module grid and passes that grid to renderMatrix. renderMatrix enlarges
 * each module by a whole-number factor to fit the requested size.
 */
package app.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

public final class QrCodeWriter implements Writer {

    public QrCodeWriter() {
    }

    /**
     * Uses the defaults of error-correction level L and a four-module quiet zone.
     */
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        // Three cases are rejected with IllegalArgumentException: empty contents, any format other
        // than QR_CODE, and a negative width or height. A zero size is allowed and yields the
        // smallest output.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        } else if (width >= 0 && height >= 0) {
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            int quietZone = 4;
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    // Hint values are read through toString, so an enum constant or its name both
                    // work. An unknown name makes valueOf throw. A non-numeric margin makes
                    // parseInt throw NumberFormatException.
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                }
            }
            QRCode code = Encoder.encode(contents, errorCorrectionLevel, hints);
            return renderMatrix(code, width, height, quietZone);
        } else {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }
    }

    /**
     * Scales each module to a multiple-by-multiple square and centres the grid; the output is
     * never smaller than the symbol plus its quiet zone. For a 21-module code, quiet zone 4 and a
     * 100 × 100 request: qrWidth is 29, multiple is 100 / 29 = 3, and left padding is (100 − 63) /
     * 2 = 18.
     */
    public static BitMatrix renderMatrix(QRCode code, int width, int height, int quietZone) {
        ByteMatrix input = code.getMatrix();
        // A code whose matrix was never built cannot be rendered.
        if (input == null) {
            throw new IllegalStateException();
        } else {
            int inputWidth = input.getWidth();
            int inputHeight = input.getHeight();
            int qrWidth = inputWidth + (quietZone << 1);
            int qrHeight = inputHeight + (quietZone << 1);
            int outputWidth = Math.max(width, qrWidth);
            int outputHeight = Math.max(height, qrHeight);
            int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
            // Padding centres only the symbol modules. The margin left on each side still comes to
            // at least quietZone × multiple, because the output is at least qrWidth × multiple
            // wide.
            int leftPadding = (outputWidth - inputWidth * multiple) / 2;
            int topPadding = (outputHeight - inputHeight * multiple) / 2;
            // A new BitMatrix starts with every bit clear, so only dark modules need to be set.
            BitMatrix output = new BitMatrix(outputWidth, outputHeight);
            int inputY = 0;

            for (int outputY = topPadding; inputY < inputHeight; ++inputY) {
                int inputX = 0;

                for (int outputX = leftPadding; inputX < inputWidth; ++inputX) {
                    if (input.get(inputX, inputY) == 1) {
                        output.setRegion(outputX, outputY, multiple, multiple);
                    }

                    outputX += multiple;
                }

                outputY += multiple;
            }

            return output;
        }
    }
}
