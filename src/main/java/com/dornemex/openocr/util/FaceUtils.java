/*
 * Reads a whole file into memory and returns it as a Base64 string, using Spring's FileCopyUtils
 * to read and Commons Codec to encode.
 */
package com.dornemex.openocr.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.codec.binary.Base64;
import org.springframework.util.FileCopyUtils;

/**
 * 人脸工具类
 *
 */
public class FaceUtils {

    /**
     * 获取文件对应的Base64编码
     *
     * @param filePath 文件位址
     * @return 文件的base64表示
     */
    public static final String getImageBase64(String filePath) {
        try {
            byte[] fileBytes = FileCopyUtils.copyToByteArray(new File(filePath));
            byte[] fileBase64 = Base64.encodeBase64(fileBytes);
            return new String(fileBase64);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
