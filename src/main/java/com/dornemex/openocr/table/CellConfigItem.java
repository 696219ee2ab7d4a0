/*
 * Holds one template field: its title text, fixed at construction, and three options that the
 * loader in the same package sets directly, each left at 0 or false when the template omits it.
 */
package com.dornemex.openocr.table;

/**
 * 表格模板中的一个字段
 *
 */
public class CellConfigItem {
    /**
     * 字段标题文字
     */
    private final String name;

    /**
     * 值的最少字数，标题格中剩余文字少于它时不作为值
     */
    int minValueSize;

    /**
     * 值可能换行，续接下一行
     */
    boolean twoLine;

    /**
     * 整行都是该字段的值
     */
    boolean fullRow;

    public CellConfigItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getMinValueSize() {
        return minValueSize;
    }

    public boolean isTwoLine() {
        return twoLine;
    }

    public boolean isFullRow() {
        return fullRow;
    }
}
