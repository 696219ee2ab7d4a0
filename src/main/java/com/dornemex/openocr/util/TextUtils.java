package com.dornemex.openocr.util;

/**
 * 文本工具类
 *
 */
public class TextUtils {

    /**
     * 判断是否为空文本
     *
     * @param value 值
     * @return true=null或空字符串
     */
    public static final boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }
}
