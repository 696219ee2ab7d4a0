package com.dornemex.openocr;

/**
 * 识别结果类型，决定解析器走哪一条解析流程
 *
 */
public enum OcrType {
    /**
     * 通用文字
     */
    Generic,
    /**
     * 身份证
     */
    IdCard,
    /**
     * 表格
     */
    TextTable
}
