package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.Map;

import matrix.BarcodeMatrix;

/**
 * Turns contents into a BarcodeMatrix for the given format; encoding failures are thrown as
 * WriterException.
 */
public interface BarcodeWriter {

    /**
     * @param contents the barcode contents to encode
     * @param format  the barcode format to generate
     * @param hints additional parameters to supply to the encoder
     */
    BarcodeMatrix encode(String contents, BarcodeFormat format, Map hints) throws WriterException;
}
