// Stand-in for the libwebp JNI wrapper: encodes RGBA pixels to WebP with the platform's Bitmap.compress.
package com.google.webp;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class libwebp {
    private libwebp() {
    }

    /** rgba holds height rows of stride bytes, 4 bytes (R, G, B, A) per pixel. */
    public static byte[] WebPEncodeRGBA(byte[] rgba, int width, int height, int stride, int quality) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (stride == width * 4) {
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba, 0, width * height * 4));
        } else {
            byte[] packed = new byte[width * height * 4];
            for (int y = 0; y < height; y++) {
                System.arraycopy(rgba, y * stride, packed, y * width * 4, width * 4);
            }
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(packed));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The pixels go through the platform's WEBP Bitmap.compress rather than the libwebp
        // encoder, so the output bytes can differ for the same quality.
        bitmap.compress(Bitmap.CompressFormat.WEBP, quality, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
