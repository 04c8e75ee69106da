/*
 * Reads a QR code from a binarized image and returns its text, raw bytes, corner points and
 * metadata. decode takes one of two paths. It can sample a pure, axis-aligned symbol directly
 * through extractPureBits, which uses moduleSize to find the pixel pitch of one module. Otherwise
 * it hands the black matrix to the ZXing Detector to locate and sample the symbol. Either way the
 * sampled grid goes to the one Decoder held by the reader. The outcome is wrapped into a ZXing
 * Result, with error-correction, byte-segment, structured-append and symbology metadata attached
 * where the decoder supplied them.
 */
package app.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.qrcode.decoder.Decoder;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;
import com.google.zxing.qrcode.detector.Detector;

import java.util.List;
import java.util.Map;

public class QrCodeReader implements Reader {

    /**
     * Zero-length array shared by all calls and returned as the corner points on the pure path,
     * where no detector ran to find any.
     */
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];
    /**
     * Reused by every decode call on this reader; reset leaves it untouched.
     */
    public final Decoder decoder = new Decoder();

    /**
     * Delegates with null hints, so this overload always takes the detector path.
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return this.decode(image, null);
    }

    /**
     * Does nothing, since the reader keeps no per-call state of its own.
     */
    @Override
    public void reset() {
    }

    /**
     * Assumes the image holds only one straight, unrotated symbol and samples one bit per module
     * into a new matrix. The bounding box comes from the first and last on bits. A missing corner
     * or a box with no width or height is rejected with NotFoundException. So is a non-square box
     * whose implied right edge falls outside the image.
     */
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack != null) {
            if (rightBottomBlack == null) {
                throw NotFoundException.getNotFoundInstance();
            } else {
                float moduleSize = QrCodeReader.moduleSize(leftTopBlack, image);
                int top = leftTopBlack[1];
                int bottom = rightBottomBlack[1];
                int left = leftTopBlack[0];
                int right = rightBottomBlack[0];
                if (left >= right || top >= bottom) {
                    throw NotFoundException.getNotFoundInstance();
                } else if (bottom - top != right - left) {
                    // Treat the symbol as square and take the right edge from its height
                    right = left + (bottom - top);
                    if (right >= image.getWidth()) {
                        throw NotFoundException.getNotFoundInstance();
                    }
                }

                // Module counts across and down. For a 210-pixel-wide box and a 10-pixel module
                // this gives 21; both counts must be positive and equal.
                int dimension = Math.round((float) (right - left + 1) / moduleSize);
                int dimensionY = Math.round((float) (bottom - top + 1) / moduleSize);
                if (dimension > 0 && dimensionY > 0) {
                    if (dimensionY != dimension) {
                        throw NotFoundException.getNotFoundInstance();
                    } else {
                        // Samples fall at the centre of each module. With left at 10 and a
                        // 10-pixel module, the first column is read at x = 15 and the last at 15 +
                        // 20 × 10 = 215.
                        int halfModuleSize = (int) (moduleSize / 2.0F);
                        int extraRight = left + halfModuleSize;
                        int offset = top + halfModuleSize;
                        int sampleRight = (int) ((float) (dimension - 1) * moduleSize) + extraRight;
                        int diff;
                        // If the last sample would land past the box edge by up to half a module,
                        // the whole grid shifts back by that overshoot. Beyond half a module the
                        // pitch is judged wrong and decoding fails.
                        if ((diff = sampleRight - right) > 0) {
                            if (diff > halfModuleSize) {
                                throw NotFoundException.getNotFoundInstance();
                            }

                            extraRight -= diff;
                        }

                        // Same overshoot check and shift, applied to the bottom row.
                        int sampleBottom = (int) ((float) (dimensionY - 1) * moduleSize) + offset;
                        if ((diff = sampleBottom - bottom) > 0) {
                            if (diff > halfModuleSize) {
                                throw NotFoundException.getNotFoundInstance();
                            }

                            offset -= diff;
                        }

                        BitMatrix matrix = new BitMatrix(dimension, dimensionY);

                        // Each position is computed as index times the float pitch rather than by
                        // adding the pitch repeatedly, so rounding error does not build up across
                        // the symbol.
                        for (int y = 0; y < dimensionY; ++y) {
                            int iOffset = offset + (int) ((float) y * moduleSize);

                            for (int x = 0; x < dimension; ++x) {
                                if (image.get(extraRight + (int) ((float) x * moduleSize), iOffset)) {
                                    matrix.set(x, y);
                                }
                            }
                        }

                        return matrix;
                    }
                } else {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    // Walks diagonally from the top-left corner over five color changes, which span seven modules
    public static float moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        int height = image.getHeight();
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;

        // The start pixel is black, so inBlack begins true and only later changes are counted.
        // With 4-pixel modules and a corner pattern of black, white, black, white, black in widths
        // 1, 1, 3, 1, 1, the fifth change is found 28 pixels along, giving 28 / 7 = 4.0.
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                ++transitions;
                if (transitions == 5) {
                    break;
                }

                inBlack = !inBlack;
            }

            ++x;
            ++y;
        }

        // Stopping at the right or bottom edge before the fifth change means no usable pattern was
        // crossed, so no size is returned.
        if (x != width && y != height) {
            return (float) (x - leftTopBlack[0]) / 7.0F;
        } else {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        DetectorResult detectorResult;
        ResultPoint[] points;
        // Only the presence of the PURE_BARCODE key is checked; its value is ignored.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = this.decoder.decode(bits, hints);
            points = EMPTY_POINTS;
        } else {
            // The Detector both samples the symbol and supplies the corner points reported in the
            // result.
            detectorResult = new Detector(image.getBlackMatrix()).detect(hints);
            decoderResult = this.decoder.decode(detectorResult.getBits(), hints);
            points = detectorResult.getPoints();
        }

        // Points are adjusted only when the decoder returned QR-specific metadata; with any other
        // payload they stay as detected.
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
            QRCodeDecoderMetaData qrRawResult = (QRCodeDecoderMetaData) decoderResult.getOther();
            qrRawResult.applyMirroredCorrection(points);
        }

        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        List byteSegments = decoderResult.getByteSegments();
        // Each of these metadata entries is added only when the decoder supplied a value, so users
        // of the result must allow them to be absent.
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }

        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }

        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE, decoderResult.getStructuredAppendSequenceNumber());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY, decoderResult.getStructuredAppendParity());
        }

        // Always set: the decoder's modifier number is appended to the ]Q prefix, for example ]Q1.
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]Q" + decoderResult.getSymbologyModifier());
        return result;
    }
}
