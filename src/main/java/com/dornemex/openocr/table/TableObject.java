/*
 * Holds the cells of one table and finds field values in three steps that must run in this order:
 * addTextBlock for every block, sortCellObjectList to group cells into rows and order each row,
 * and then calculateValue to read the rows and fill the name-to-value map. Rows are rebuilt only
 * by sorting, so blocks added afterwards are ignored until it runs again. Keys keep the order in
 * which they were first found, and a field seen in several title cells keeps the value of the last
 * one.
 */
package com.dornemex.openocr.table;

import com.dornemex.openocr.TextBlock;
import com.dornemex.openocr.util.TableObjectUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 表格对象：按模板把文本块排成行列，并找出每个字段的值
 *
 */
public class TableObject {
    private static final Logger logger = LoggerFactory.getLogger(TableObject.class);

    private final TableConfig tableConfig;

    /**
     * 所有单元格
     */
    private final List<CellObject> cellObjectList = new ArrayList<>();

    /**
     * 行缓存：从上到下的各行，每行按列次序排列
     */
    private final List<List<CellObject>> rowCache = new ArrayList<>();

    /**
     * 字段名称 -> 值
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public TableObject(TableConfig tableConfig) {
        this.tableConfig = tableConfig;
    }

    /**
     * 添加文本块，文字包含字段名称的为该字段的标题格
     *
     * @param textBlock 文本块
     */
    public void addTextBlock(TextBlock textBlock) {
        // The text is normalised first; the copy shares the caller's coordinate arrays, and the
        // title match below runs on the normalised text.
        TextBlock block = new TextBlock(TableObjectUtils.formatText(textBlock.getText()),
                textBlock.getStartPosition(), textBlock.getEndPosition());
        CellConfigItem title = null;
        // The first config item whose name occurs in the text wins, so template order decides
        // which field a block that contains two names belongs to; a block containing no name
        // becomes a plain cell.
        for (CellConfigItem item : tableConfig.getCellConfigItems()) {
            if (block.getText().contains(item.getName())) {
                title = item;
                break;
            }
        }
        cellObjectList.add(new CellObject(block, title));
    }

    /**
     * 从上到下分行，再给每行的单元格排列次序
     */
    public void sortCellObjectList() {
        List<CellObject> sorted = new ArrayList<>(cellObjectList);
        // Sorts a copy by top y, which leaves cellObjectList in insertion order.
        sorted.sort(Comparator.comparingDouble(co -> co.getSource().getStartPosition()[1]));
        // Cleared so that a repeated call rebuilds the rows instead of appending duplicates.
        rowCache.clear();
        List<CellObject> row = null;
        for (CellObject co : sorted) {
            // Each cell is compared with the first cell of the current row, not the last one
            // added, so a chain of slightly lower blocks cannot pull the row steadily downward.
            if (row == null || !TableObjectUtils.isInSameRow(row.get(0), co, tableConfig.getCellTolerance())) {
                row = new ArrayList<>();
                rowCache.add(row);
            }
            row.add(co);
        }
        for (List<CellObject> rowCells : rowCache) {
            TableObjectUtils.sortColumnCellList(rowCells);
        }
    }

    /**
     * 计算每个字段标题格对应的值
     */
    public void calculateValue() {
        int lineHeight = tableConfig.getLineHeight();
        int cellTolerance = tableConfig.getCellTolerance();
        boolean split = tableConfig.isSplitTitleValue();
        for (int r = 0; r < rowCache.size(); r++) {
            List<CellObject> row = rowCache.get(r);
            // Gathers the cells of every row below the current one; values on another line are
            // searched only there, never in the rows above.
            List<CellObject> others = new ArrayList<>();
            for (List<CellObject> below : rowCache.subList(r + 1, rowCache.size())) {
                others.addAll(below);
            }
            for (int c = 0; c < row.size(); c++) {
                CellObject title = row.get(c);
                if (!title.isConfigurable()) {
                    continue;
                }
                CellConfigItem item = title.getCellConfigItem();
                String value;
                // For a full-row field the value comes from the rest of the title's row, plus the
                // next row when twoLine is set; the test expects ";无其他约定;以下空白;" for 特别约定.
                if (item.isFullRow()) {
                    List<CellObject> nextLine = item.isTwoLine()
                            ? TableObjectUtils.findNextRowInfo(title, others, lineHeight, cellTolerance) : null;
                    value = TableObjectUtils.parseFullRowTwoLineValue(row, title, nextLine);
                } else {
                    // First try text inside the title cell itself, as with the test block 被保险人：…
                    // whose text after the colon becomes the value.
                    value = TableObjectUtils.parseSplitTitleAndValue(title, split);
                    // When the title cell is empty, the cell to its right holds the value, joined
                    // with the cell below it when twoLine is set; e.g. 住址, then 北京市海淀区 to its
                    // right and 中关村大街1号 below, gives 北京市海淀区中关村大街1号.
                    if (value.isEmpty() && c + 1 < row.size()) {
                        CellObject cell = row.get(c + 1);
                        CellObject nextLine = item.isTwoLine()
                                ? TableObjectUtils.findNextRowCell(cell, others, lineHeight, cellTolerance) : null;
                        value = TableObjectUtils.parseCellTwoLineValue(cell, nextLine, split);
                    } else if (value.isEmpty()) {
                        CellObject cell = TableObjectUtils.findNextRowCell(title, others, lineHeight, cellTolerance);
                        if (cell != null) {
                            value = TableObjectUtils.parseSplitTitleAndValue(cell, split);
                        }
                    }
                }
                logger.debug("字段:" + item.getName() + ", 值:" + value);
                // Stored even when empty, so a field's key is present whenever a title cell for it
                // was found.
                values.put(item.getName(), value);
            }
        }
    }

    /**
     * 打印行缓存，每行按列次序
     */
    public void printRowCache() {
        for (int r = 0; r < rowCache.size(); r++) {
            StringBuilder sb = new StringBuilder();
            for (CellObject co : rowCache.get(r)) {
                sb.append(co.getSource().getText()).append(" | ");
            }
            // Rows are numbered from 1 in the log.
            logger.info("第" + (r + 1) + "行: " + sb);
        }
    }

    /**
     * @return 字段名称 -> 找到的值
     */
    public Map<String, String> getValues() {
        return values;
    }
}
