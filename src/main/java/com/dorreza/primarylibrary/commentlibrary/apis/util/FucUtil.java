package com.dorreza.primarylibrary.commentlibrary.apis.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * File helpers of the speech evaluation.
 */
public class FucUtil {

    /** The bytes of the file at path, or null when it cannot be read. */
    public static byte[] readStream(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
