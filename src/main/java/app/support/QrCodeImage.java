/*
 * Encodes text into a QR bit matrix with ZXing and copies it into an ARGB bitmap, one pixel per
 * matrix cell.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.EnumMap;
import java.util.Map;

/** Draws the UPI payment link as a QR code bitmap. */
public final class QrCodeImage {
    private QrCodeImage() {
    }

    // A square QR code of the text, 240dp wide, black on white with a one-module quiet zone.
    public static Bitmap create(Context context, String text) throws WriterException {
        // Size in pixels comes from the density: at density 2.0 the code is 480 by 480 px.
        int size = (int) (240 * context.getResources().getDisplayMetrics().density);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 1);
        // WriterException is passed on to the caller; the bitmap takes the matrix's own width and
        // height.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: cell (x, y) lands at y * width + x, with set cells opaque black
                // and the others opaque white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
