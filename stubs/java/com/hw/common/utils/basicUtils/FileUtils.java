// Replacement for the hw common library's utilities (not served by any registry).
package com.hw.common.utils.basicUtils;

import java.io.File;

public class FileUtils {
    public static boolean mkdirs(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }
}
