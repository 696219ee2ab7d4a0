/*
 * Pairs a normalised text block with the template field whose name that text contains, or with
 * null for a plain cell, and carries a column order that row sorting assigns later. compareTo
 * looks only at that column order, so the order must be set before cells are sorted by it, and the
 * comparison is meaningful only among cells of one row.
 */
package com.dornemex.openocr.table;

import com.dornemex.openocr.TextBlock;

/**
 * 表格中的一个单元格
 *
 */
public class CellObject implements Comparable<CellObject> {
    /**
     * 单元格的文本块
     */
    private final TextBlock source;

    /**
     * 单元格是字段标题时对应的字段配置，否则为null
     */
    private final CellConfigItem cellConfigItem;

    /**
     * 列次序，排序前为0
     */
    private int orderColumn;

    public CellObject(TextBlock source, CellConfigItem cellConfigItem) {
        this.source = source;
        this.cellConfigItem = cellConfigItem;
    }

    public TextBlock getSource() {
        return source;
    }

    public int getOrderColumn() {
        return orderColumn;
    }

    public void setOrderColumn(int orderColumn) {
        this.orderColumn = orderColumn;
    }

    /**
     * @return true=单元格是某个字段的标题
     */
    public boolean isConfigurable() {
        return cellConfigItem != null;
    }

    public CellConfigItem getCellConfigItem() {
        return cellConfigItem;
    }

    public int getMinValueSize() {
        // Call only when isConfigurable is true, since a plain cell holds no field config.
        return cellConfigItem.getMinValueSize();
    }

    @Override
    public int compareTo(CellObject o) {
        return Integer.compare(orderColumn, o.orderColumn);
    }
}
