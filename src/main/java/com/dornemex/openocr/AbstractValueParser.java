package com.dornemex.openocr;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 字段值解析器：判断文本是否为某类字段的值，并给出规整后的值
 *
 * @param <T> 值类型
 */
public abstract class AbstractValueParser<T> {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 获取规整后的值
     *
     * @param value 识别出的文本
     * @return 不是该类字段的值时返回null
     */
    public abstract T getValue(Object value);

    /**
     * 判断是否为该类字段的值
     *
     * @param value 识别出的文本
     * @return true=是该类字段的值
     */
    public abstract boolean isTypeValue(Object value);
}
