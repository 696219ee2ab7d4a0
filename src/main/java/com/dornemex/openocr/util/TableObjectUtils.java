/*
 * Static helpers over OCR text blocks wrapped as CellObjects. They use each block's start and end
 * coordinates, where index 0 is X and index 1 is Y. Row tests and next-line searches compare Y
 * distances against a line height and a tolerance. Column order comes from repeatedly picking the
 * next larger start X. The parse methods turn a cell and its neighbours into a value string by
 * splitting on a colon, by stripping the configured title name, or by joining texts from the same
 * row and the next line.
 */
package com.dornemex.openocr.util;

import com.dornemex.openocr.TextBlock;
import com.dornemex.openocr.table.CellObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableObjectUtils {
    private static final transient Logger logger = LoggerFactory.getLogger(TableObjectUtils.class);

    /**
     * 计算是否以排除的关键词，如果包含了，返回true
     *
     * @param dataList     序列数据
     * @param tableKeysNot 表格标题排除的关键词
     * @return true=包含有排除的关键词
     */
    public static final boolean containTableKeyNot(List<TextBlock> dataList, List<String> tableKeysNot) {
        // Returns true as soon as any exclusion keyword is a substring of any block's text; an
        // empty keyword list always gives false.
        for (TextBlock textBlock : dataList) {
            for (String notKey : tableKeysNot) {
                if (textBlock.getText().indexOf(notKey) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 字符转换
     *
     * @param text 内容
     * @return 格式化中文的标点符号
     */
    public static final String formatText(String text) {
        // replaceAll takes a regex, but these full-width characters have no regex meaning, so each
        // is replaced literally. For example, " 金额（元）：" becomes "金额(元):" after the final trim.
        text = text.replaceAll("（", "(");
        text = text.replaceAll("）", ")");
        text = text.replaceAll("：", ":");
        return text.trim();
    }

    /**
     * 判断两个单元格是否在同一行
     *
     * @param source        源CellObject
     * @param target        目标CellObject
     * @param cellTolerance 单元格互通（常用来配置多出来的空格，或者文字换行后误判行）
     * @return true=两者在同一行
     */
    public static final boolean isInSameRow(CellObject source, CellObject target, int cellTolerance) {
        // Two cells share a row if either their top Y values or their bottom Y values differ by at
        // most cellTolerance. With tolerance 5, tops at 100 and 106 fail, but bottoms at 120 and
        // 123 still give true.
        float sourceY = source.getSource().getStartPosition()[1];
        float targetY = target.getSource().getStartPosition()[1];
        if (Math.abs(sourceY - targetY) <= cellTolerance) {
            return true;
        }
        sourceY = source.getSource().getEndPosition()[1];
        targetY = target.getSource().getEndPosition()[1];
        if (Math.abs(sourceY - targetY) <= cellTolerance) {
            return true;
        }
        return false;
    }

    /**
     * 根据X的值，来获取对应的列次序，注意：执行该结果后CellObject的内部次序会发生变化
     *
     * @param list CellObject集合
     */
    public static final void sortColumnCellList(List<CellObject> list) {
        // Requires a non-empty list, since min is null when there are no cells. The smallest start
        // X gets column 1, and each pass then numbers the cell with the smallest X strictly
        // greater than the previous pick. The loop runs list.size() times, so its final call finds
        // nothing, returns null and is skipped. The sort then uses CellObject's natural ordering.
        int columnSort = 1;
        CellObject min = findMinColumnCellObject(list, null);
        min.setOrderColumn(columnSort);
        CellObject currentMin = min;
        for (CellObject cellObject : list) {
            columnSort++;
            currentMin = findMinColumnCellObject(list, currentMin);
            if (currentMin != null) {
                currentMin.setOrderColumn(columnSort);
            }
        }
        Collections.sort(list);
    }

    /**
     * Returns the cell with the smallest start X among those strictly right of minCell, or among
     * all cells when minCell is null. When X values are equal, the earlier cell in the list is
     * kept. Returns null when no cell qualifies.
     */
    private static CellObject findMinColumnCellObject(List<CellObject> list, CellObject minCell) {
        CellObject find = null;
        for (CellObject co : list) {
            if (minCell != null && co.getSource().getStartPosition()[0] <= minCell.getSource().getStartPosition()[0]) {
                continue;
            }
            if (find == null) {
                find = co;
                continue;
            }
            if (co.getSource().getStartPosition()[0] < find.getSource().getStartPosition()[0]) {
                find = co;
            }
        }
        return find;
    }

    /**
     * 找到下面一行信息
     *
     * @param current       当前行信息
     * @param others        其它行信息
     * @param lineHeight    行高
     * @param cellTolerance 单元格互通（常用来配置多出来的空格，或者文字换行后误判行）
     * @return 返回下一行的数据集，找不到返回null
     */
    public static List<CellObject> findNextRowInfo(CellObject current, List<CellObject> others, int lineHeight, int cellTolerance) {
        if (others == null || others.size() == 0) {
            return null;
        }
        List<CellObject> resultList = new ArrayList<>(4);
        // Only top Y values are compared here; bottom edges are ignored.
        float currentY = current.getSource().getStartPosition()[1];
        // 其它行找一下距离行
        // 是否大概相差一行
        float nextRowY = 0;
        float distance = 0;
        for (CellObject co : others) {
            nextRowY = co.getSource().getStartPosition()[1];
            distance = Math.abs(currentY - nextRowY);
            // 考虑多出来的空格，或者文字换行后误判行，所以加上这个容错单元格
            if ((distance + cellTolerance) >= lineHeight && distance <= (lineHeight * 2)) {
                logger.debug("distance=" + distance + ", lineHeight=" + lineHeight + ", text=" + co.getSource().getText());
                resultList.add(co);
            }
        }
        return resultList;
    }

    /**
     * 找到下面一行当前单元格，如果是标题的下一行最后的单元格，则找到
     *
     * @param current       当前行信息
     * @param others        其它行信息
     * @param lineHeight    行高
     * @param cellTolerance 单元格互通（常用来配置多出来的空格，或者文字换行后误判行）
     * @return 返回下一行的相同信息
     */
    public static final CellObject findNextRowCell(CellObject current, List<CellObject> others, int lineHeight, int cellTolerance) {
        List<CellObject> rowCellList = findNextRowInfo(current, others, lineHeight, cellTolerance);
        if (rowCellList == null || rowCellList.size() == 0) {
            return null;
        }
        // 如果当前的是标题位，那么需要找到标题位下面的X, Y最接近的值
        if (current.isConfigurable()) {
            // X要在它的右边，找到Y最接近的
            float currentX = current.getSource().getEndPosition()[0];
            float currentY = current.getSource().getEndPosition()[1];
            float targetX = 0;
            CellObject topCell = null;
            for (CellObject co : rowCellList) {
                targetX = co.getSource().getStartPosition()[0];
                if (targetX < currentX) {
                    continue;
                }
                if (co.getSource().getStartPosition()[1] <= currentY) {
                    logger.debug("标题格 右侧 找到多行值单元格靠上一个:" + co.getSource().getText());
                    topCell = co;
                    break;
                }
            }
            return topCell;
        } else {
            // A plain cell's continuation must start within cellTolerance of the same X; for
            // example, X 300 and 303 match with tolerance 5.
            float currentX = current.getSource().getStartPosition()[0];
            float targetX = 0;
            for (CellObject co : rowCellList) {
                targetX = co.getSource().getStartPosition()[0];
                if (Math.abs(currentX - targetX) <= cellTolerance) {
                    logger.debug("找到匹配的下一行单元格:" + co.getSource().getText());
                    return co;
                }
            }
        }
        return null;
    }

    /**
     * 单行解析标识：通过:分隔，如果splitTitleValue=true，也是按照:分隔
     * <p>
     * 解析标题对应的单元格坐标系内容<br>
     *
     * @param cellObject      单元格对象
     * @param splitTitleValue 是否分割标题和值
     * @return 返回对应的值
     */
    public static final String parseSplitTitleAndValue(CellObject cellObject, boolean splitTitleValue) {
        String text = cellObject.getSource().getText();
        // The colon must come after position 0, and exactly two parts are required. "姓名:张三" gives
        // "张三", while "a:b:c" gives "". So does "姓名:", because split drops the trailing empty
        // part.
        if (splitTitleValue && text.indexOf(":") > 0) {
            String[] titleValue = text.split(":");
            if (titleValue.length != 2) {
                logger.error("内容通过:分隔为空=" + text);
                return "";
            }
            return titleValue[1];
        }
        // The first occurrence of the configured name is removed. If the name sat at the very end,
        // the leftover text is not treated as a value: for "张三姓名" with name "姓名", the index is 2
        // and the remainder "张三" has length 2, so the result is "". Remainders shorter than
        // getMinValueSize also give "".
        if (cellObject.isConfigurable()) {
            // 在标题后面，去掉标题，获取后面的信息
            int titleIndexStart = text.indexOf(cellObject.getCellConfigItem().getName());
            String perhapsValue = text.replaceFirst(Pattern.quote(cellObject.getCellConfigItem().getName()), "");
            if (titleIndexStart > 0 && (perhapsValue.length() == titleIndexStart)) {
                logger.debug("未检索到值：匹配的标题在后面，说明值可能不正确:" + text);
                return "";
            }
            if (perhapsValue.length() >= cellObject.getMinValueSize()) {
                logger.debug("在标题格找到可能的值:" + perhapsValue + ", title=" + cellObject.getCellConfigItem().getName());
                return perhapsValue;
            }
        } else {
            return text;
        }
        return "";
    }

    /**
     * 解析一行的内容，获取到可能的值，如果它就是单个单元格的情况，直接返回对应的结果<br>
     *
     * @param rowData       当前行的数据
     * @param nextLineCells 下一行对应的单元格
     * @param current       当前解析的单元格
     * @return 返回对应的结果
     */
    public static final String parseFullRowTwoLineValue(List<CellObject> rowData, CellObject current, List<CellObject> nextLineCells) {
        // Joins texts with ";". It starts with the current cell's value without colon splitting.
        // If rowData is given, it adds a separator and each non-title cell with a positive column
        // order. It then adds each non-title cell of the next line. Value X, row cells A and B,
        // and next-line cell C give "X;A;B;C;".
        String result = parseSplitTitleAndValue(current, false);
        StringBuilder sb = new StringBuilder(result);
        // 解析同一行其它的内容
        if (rowData != null) {
            sb.append(";");
            for (CellObject co : rowData) {
                if (!co.isConfigurable() && co.getOrderColumn() > 0) {
                    sb.append(co.getSource().getText()).append(";");
                }
            }
        }

        if (nextLineCells != null) {
            for (CellObject co : nextLineCells) {
                if (!co.isConfigurable()) {
                    sb.append(co.getSource().getText()).append(";");
                }
            }
        }
        return sb.toString();
    }

    /**
     * 计算CellData返回对应的值
     * <pre>
     * 如果：单元格内容的标识符是:冒号，splitTitleValue=true才有效
     * 如果有nextLineValue表明，可能是2行的数据。相同的X，一个相差一行坐标的数据
     * </pre>
     *
     * @param currentValue    当前单元格的值
     * @param nextLineValue   下一个行对应的值
     * @param splitTitleValue 是否通过:分割标题和值
     * @return 计算后的值
     */
    public static final String parseCellTwoLineValue(CellObject currentValue, CellObject nextLineValue, boolean splitTitleValue) {
        if (nextLineValue == null) {
            return parseSplitTitleAndValue(currentValue, splitTitleValue);
        }
        // X在同一个位置，2个行Y差一行
        StringBuilder sb = new StringBuilder();
        // 通过Y定位顺序问题
        if (currentValue.getSource().getStartPosition()[1] < nextLineValue.getSource().getStartPosition()[1]) {
            sb.append(parseSplitTitleAndValue(currentValue, splitTitleValue));
            sb.append(nextLineValue.getSource().getText());
        } else {
            sb.append(nextLineValue.getSource().getText());
            sb.append(parseSplitTitleAndValue(currentValue, splitTitleValue));
        }
        return sb.toString();
    }
}
