/*
 * Base for resolvers that turn recognised text blocks plus a list of configs into one result of
 * type T. resolve dispatches to one of three subclass hooks by the current OcrType. That type
 * starts as Generic, so a subclass must call setOcrType before resolve to reach the ID-card or
 * table hook.
 */
package com.dornemex.openocr;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 识别结果解析器，按识别类型调用对应的解析流程
 *
 * @param <T> 解析结果类型
 * @param <C> 解析配置类型
 */
public abstract class AbstractTextResolver<T, C> {
    /**
     * Created with getClass, so log lines carry the concrete subclass name.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 识别类型，默认通用文字
     */
    private OcrType ocrType = OcrType.Generic;

    protected void setOcrType(OcrType ocrType) {
        this.ocrType = ocrType;
    }

    /**
     * 解析识别结果
     *
     * @param dataList   识别结果数据
     * @param configList 解析配置
     * @return 解析对象
     */
    public T resolve(List<TextBlock> dataList, List<C> configList) {
        // The setter accepts any value, and a null ocrType would make this switch throw
        // NullPointerException.
        switch (ocrType) {
            case IdCard:
                return doResolveIdCard(dataList, configList);
            case TextTable:
                return doResolveTable(dataList, configList);
            // Generic and any other constant without its own case end up here.
            default:
                return doResolveGeneric(dataList, configList);
        }
    }

    protected abstract T doResolveGeneric(List<TextBlock> dataList, List<C> configList);

    protected abstract T doResolveIdCard(List<TextBlock> dataList, List<C> configList);

    protected abstract T doResolveTable(List<TextBlock> dataList, List<C> configList);
}
