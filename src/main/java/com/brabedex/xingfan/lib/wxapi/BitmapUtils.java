/*
 * Encodes a Bitmap as PNG into an in-memory byte array, optionally recycling the source.
 */
package com.brabedex.xingfan.lib.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 压缩到PNG格式
     *
     * @param source    图片
     * @param isRecycle 是否回收原图
     * @return PNG字节数组
     */
    public static byte[] compressToPng(Bitmap source, boolean isRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] byteArray = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recycling only after the bytes are copied keeps the result valid; callers must not reuse
        // source when isRecycle is true.
        if (isRecycle) {
            source.recycle();
        }
        return byteArray;
    }


}
