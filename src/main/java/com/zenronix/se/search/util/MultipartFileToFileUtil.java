/*
 * Deletes a local temporary file when one is given.
 */
package com.zenronix.se.search.util;

import java.io.File;

/**
 * 临时文件工具
 */
public class MultipartFileToFileUtil {

    private MultipartFileToFileUtil() {
    }

    /**
     * 删除本地临时文件
     *
     * @param file 临时文件
     */
    public static void delteTempFile(File file) {
        // A null file is skipped without error.
        if (file != null) {
            file.delete();
        }
    }
}
