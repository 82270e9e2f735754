/*
 * Reads a whole file from the app's assets into a UTF-8 string, and returns null when opening or
 * reading the file throws IOException.
 */
package com.ym.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SDKTools {

    /**
     * 读取assets下的配置文件，读取失败返回null
     */
    public static String getAssetConfigs(Context context, String name) {
        // try-with-resources closes the asset stream on both the return path and the exception
        // path.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The chunks collect in the byte stream and are decoded only once at the end, so a
            // multi-byte character split across two 1024-byte reads stays intact.
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
