/*
 * Reads an input stream to the end as UTF-8 and returns its lines without line terminators. The
 * stream is closed when reading ends, including on failure, and read errors surface as
 * UncheckedIOException, so callers need no checked-exception handling.
 */
package com.dornemex.openocr.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件读取工具类
 *
 */
public class FileReaderUtils {

    /**
     * 按UTF-8读取流中的所有行，读完后关闭流
     *
     * @param inputStream 文件流
     * @return 所有行
     */
    public static final List<String> getFileLines(InputStream inputStream) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("读取文件流失败", e);
        }
        return lines;
    }
}
