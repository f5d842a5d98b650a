package com.telrerio.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码
 */
public class QRCodeBitmap {

    /**
     * @param content              text to encode
     * @param width                bitmap width in px
     * @param height               bitmap height in px
     * @param characterSet         e.g. "UTF-8" (empty: zxing's default)
     * @param errorCorrectionLevel "L", "M", "Q" or "H" (empty: zxing's default)
     * @param margin               quiet zone in modules, e.g. "1" (empty: zxing's default)
     * @param colorBlack           colour of the dark modules
     * @param colorWhite           colour of the light modules
     * @param logoBitmap           drawn in the middle when not null
     * @param logoPercent          logo width as a part of the code's width, 0..1 (e.g. 0.2F)
     * @return the bitmap, or null when the content is empty or cannot be encoded
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack,
                                            int colorWhite, Bitmap logoBitmap, float logoPercent) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrectionLevel));
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, Integer.parseInt(margin));
            }
            BitMatrix matrix = new QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBitmap != null) {
                return addLogo(bitmap, logoBitmap, logoPercent);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Draws the logo scaled to logoPercent of the code's width in the middle.
    private static Bitmap addLogo(Bitmap src, Bitmap logo, float logoPercent) {
        if (logoPercent < 0F || logoPercent > 1F) {
            logoPercent = 0.2F;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }
        float scale = srcWidth * logoPercent / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((srcWidth - logoWidth * scale) / 2, (srcHeight - logoHeight * scale) / 2);
        canvas.drawBitmap(logo, matrix, null);
        return bitmap;
    }
}
