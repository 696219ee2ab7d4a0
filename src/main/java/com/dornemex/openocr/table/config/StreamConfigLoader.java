/*
 * Supplies table config text lines to the abstract loader by reading them from an InputStream
 * passed as the untyped option. A null option, or any object that is not an InputStream, throws
 * IllegalArgumentException instead of returning an empty list.
 */
package com.dornemex.openocr.table.config;

import com.dornemex.openocr.table.AbstractTableConfigLoader;
import com.dornemex.openocr.util.FileReaderUtils;

import java.io.InputStream;
import java.util.List;

/**
 * 从文件流中加载config，读取其中的内容
 *
 */
public class StreamConfigLoader extends AbstractTableConfigLoader {

    /**
     * 实现config的加载过程
     *
     * @param option 参数选项 {@code InputStream}
     * @return 表格配置内容List
     */
    @Override
    protected List<String> doLoadContent(Object option) {
        if (option == null) {
            throw new IllegalArgumentException("没有文件流，无法加载表格解析配置");
        }
        if (!(option instanceof InputStream)) {
            throw new IllegalArgumentException("option必须是<code>InputStream</code>对象");
        }
        InputStream inputStream = (InputStream) option;
        return FileReaderUtils.getFileLines(inputStream);
    }
}
