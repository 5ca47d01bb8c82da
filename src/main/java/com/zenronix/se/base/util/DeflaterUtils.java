/*
 * Static-only compression helper; the private constructor blocks instantiation. Reversing the
 * output takes Base64 decoding followed by an Inflater. A null input throws NullPointerException
 * at getBytes.
 */
package com.zenronix.se.base.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.Deflater;

/**
 * 字符串压缩工具
 */
public class DeflaterUtils {

    private DeflaterUtils() {
    }

    /**
     * 压缩字符串：UTF-8字节经Deflater压缩后转为Base64文本
     */
    public static String zipString(String unzipString) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        deflater.setInput(unzipString.getBytes(StandardCharsets.UTF_8));
        // Marks the input complete. Without it, deflate keeps returning 0 once the input is
        // consumed, and finished() never turns true, so the loop would never end.
        deflater.finish();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(256);
        byte[] buffer = new byte[256];
        while (!deflater.finished()) {
            int length = deflater.deflate(buffer);
            outputStream.write(buffer, 0, length);
        }
        // Frees the native zlib memory at once instead of waiting for garbage collection.
        deflater.end();
        return Base64.getEncoder().encodeToString(outputStream.toByteArray());
    }
}
