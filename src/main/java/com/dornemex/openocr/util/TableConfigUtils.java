/*
 * Scores how alike two strings are by matching each character of the standard once against the not
 * yet used characters of the text and dividing the matches by the longer length.
 */
package com.dornemex.openocr.util;

/**
 * 表格配置工具类
 *
 */
public class TableConfigUtils {

    /**
     * 简单相似度：standard中在text里也出现的字符数（每个字符只用一次），除以两者中较长的长度
     *
     * @param standard 标准文本
     * @param text     识别文本
     * @return 0到1之间的得分，1=完全相同
     */
    public static final double getSimpleSimilarScore(String standard, String text) {
        StringBuilder rest = new StringBuilder(text);
        int same = 0;
        for (char c : standard.toCharArray()) {
            int index = rest.indexOf(String.valueOf(c));
            if (index >= 0) {
                rest.deleteCharAt(index);
                same++;
            }
        }
        // For example, 小型轿车 against 小型桥车 matches 小, 型 and 车, giving 3 / 4 = 0.75; two empty
        // strings give 0.0 / 0, which is NaN.
        return (double) same / Math.max(standard.length(), text.length());
    }
}
