/*
 * Template settings that the loader in the same package writes through the package-private fields
 * and that the table code reads through the getters. The three lists start empty and each matching
 * line appends to them. When the template omits an option, removeColumnsName stays null and the
 * two numbers and the flag stay 0 or false, as the test's second template shows.
 */
package com.dornemex.openocr.table;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格模板配置
 *
 */
public class TableConfig {
    /**
     * 模板名称
     */
    private final String name;

    /**
     * 表格类型关键词组，一组中的关键词全部命中才选用该模板
     */
    final List<String[]> tableTypeKeys = new ArrayList<>();

    /**
     * 标题排除关键词，命中任意一个则不选用该模板
     */
    final List<String> tableTitleNotKey = new ArrayList<>();

    /**
     * 需要移除的单元格文字
     */
    String[] removeColumnsName;

    /**
     * 字段配置
     */
    final List<CellConfigItem> cellConfigItems = new ArrayList<>();

    /**
     * 行高
     */
    int lineHeight;

    /**
     * 单元格互通（常用来配置多出来的空格，或者文字换行后误判行）
     */
    int cellTolerance;

    /**
     * 是否通过:分割标题和值
     */
    boolean splitTitleValue;

    public TableConfig(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String[]> getTableTypeKeys() {
        return tableTypeKeys;
    }

    public List<String> getTableTitleNotKey() {
        return tableTitleNotKey;
    }

    public String[] getRemoveColumnsName() {
        return removeColumnsName;
    }

    public List<CellConfigItem> getCellConfigItems() {
        return cellConfigItems;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getCellTolerance() {
        return cellTolerance;
    }

    public boolean isSplitTitleValue() {
        return splitTitleValue;
    }

    @Override
    public String toString() {
        // Shows only the name, so the loader's log line lists the templates by name.
        return "TableConfig[" + name + "]";
    }
}
