/*
 * Turns a list of recognized text blocks into a TableObject. It first picks the first TableConfig
 * whose title keywords all appear in the blocks, and falls back to the last config when none
 * match. Generic and ID-card resolution always throw, so only the table path does work. The chosen
 * config then drops blocks whose text equals a configured remove name. The remaining blocks are
 * added to the TableObject, which is then sorted, calculated and printed, in that order.
 */
package com.dornemex.openocr.table;

import com.dornemex.openocr.AbstractTextResolver;
import com.dornemex.openocr.OcrType;
import com.dornemex.openocr.TextBlock;
import com.dornemex.openocr.util.TableObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格识别解析器
 *
 */
public class TableTextResolver extends AbstractTextResolver<TableObject, TableConfig> {

    /**
     * 表格识别解析器
     */
    public TableTextResolver() {
        super();
        this.setOcrType(OcrType.TextTable);
    }

    @Override
    protected TableObject doResolveGeneric(List<TextBlock> dataList, List<TableConfig> configList) {
        throw new UnsupportedOperationException("不支持该方法");
    }

    @Override
    protected TableObject doResolveIdCard(List<TextBlock> dataList, List<TableConfig> configList) {
        throw new UnsupportedOperationException("不支持该方法");
    }

    /**
     * 表格识别结果解析
     *
     * @param dataList   识别结果数据
     * @param configList Config
     * @return 解析对象
     */
    @Override
    protected TableObject doResolveTable(List<TextBlock> dataList, List<TableConfig> configList) {
        // A missing or empty config list yields null rather than an exception, so callers must
        // handle a null TableObject.
        if (configList == null || configList.size() == 0) {
            logger.error("table configList 未设置，无法解析表格对象");
            return null;
        }
        TableConfig tableConfig = getTableType(dataList, configList);
        if (tableConfig == null) {
            // Because of this fallback, the order of configList matters: the last entry acts as
            // the default template whenever no keyword set matches.
            logger.error("未找到：tableConfig，尝试使用最后一个作为兜底模板配置");
            tableConfig = configList.get(configList.size() - 1);
        }
        TableObject tableObject = new TableObject(tableConfig);
        flowTableObject(tableObject, tableConfig, dataList);
        return tableObject;
    }

    /**
     * 表格对象流程流转
     *
     * @param tableObject 表格对象
     * @param tableConfig 表格配置
     * @param dataList    数据集
     */
    protected void flowTableObject(TableObject tableObject, TableConfig tableConfig, List<TextBlock> dataList) {
        // The null check matters when no remove names are configured, because dataList is then
        // passed through unchanged.
        List<TextBlock> availableList = this.filterRemovedNames(tableConfig, dataList);
        if (availableList != null) {
            for (TextBlock tb : availableList) {
                tableObject.addTextBlock(tb);
            }
        }
        // All blocks are added before these three steps, so sorting and calculation run once over
        // the complete set.
        tableObject.sortCellObjectList();
        tableObject.calculateValue();
        tableObject.printRowCache();
    }

    /**
     * Matching uses whole-text equality, not substring: a remove name "合计" drops a block reading
     * "合计" but keeps "合计金额". With no names configured it returns the same list; otherwise it
     * returns a new one.
     */
    private List<TextBlock> filterRemovedNames(TableConfig tableConfig, List<TextBlock> dataList) {
        String[] removeNames = tableConfig.getRemoveColumnsName();
        if (removeNames == null || removeNames.length == 0) {
            logger.info("tableConfig:未配置移除关键词");
            return dataList;
        }
        List<TextBlock> availableList = new ArrayList<TextBlock>();
        for (TextBlock textBlock : dataList) {
            boolean exist = false;
            for (String name : removeNames) {
                if (textBlock.getText().equals(name)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                availableList.add(textBlock);
            } else {
                logger.debug("移除数据: " + textBlock.getText());
            }
        }
        return availableList;
    }

    /**
     * 获取对应的表格类型
     * 使用关键词命中处理的方式
     *
     * @param dataList   识别数据集
     * @param configList 表格配置
     * @return 返回表格配置模板
     */
    private TableConfig getTableType(List<TextBlock> dataList, List<TableConfig> configList) {
        // Configs are tried in list order and the first full match wins, so earlier configs take
        // precedence.
        List<String[]> tableKeysList = null;
        for (TableConfig tableConfig : configList) {
            // A config is skipped before its own keys are checked if any exclusion keyword occurs
            // as a substring of any block.
            if (tableConfig.getTableTitleNotKey().size() > 0) {
                if (TableObjectUtils.containTableKeyNot(dataList, tableConfig.getTableTitleNotKey())) {
                    logger.debug("继续下一个，标题包含了排除关键词：{}", tableConfig.getTableTitleNotKey());
                    continue;
                }
            }
            tableKeysList = tableConfig.getTableTypeKeys();
            if (tableKeysList == null || tableKeysList.size() == 0) {
                throw new IllegalArgumentException("TableConfig中未配置：tableTypeKeys属性, table=" + tableConfig);
            }
            if (tableKeysList.size() > 1) {
                throw new UnsupportedOperationException("暂时没实现多组关键词并列代码，请使用单组，如：大地,保险,机动车");
            }
            int successSize = 0;
            // The break counts each keyword at most once, so successSize is the number of distinct
            // keywords found inside some block. For keys {A,B,C} with only A and C present, it is
            // 2, which is not a match.
            for (String s : tableKeysList.get(0)) {
                for (TextBlock textBlock : dataList) {
                    if (textBlock.getText().contains(s)) {
                        successSize++;
                        break;
                    }
                }
            }
            // successSize > 0 stops an empty keyword array from matching trivially.
            if (successSize > 0 && successSize == tableKeysList.get(0).length) {
                logger.info("搜索到表格类型：" + tableConfig);
                return tableConfig;
            }
        }
        return null;
    }
}
