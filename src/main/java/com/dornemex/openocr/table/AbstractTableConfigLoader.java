/*
 * Turns template text into TableConfig objects. A subclass supplies the raw lines, and load walks
 * them once in order: it opens a new config at each [name] header and routes every key=value line
 * to parseProperty, which writes into that config's package-private fields. A line with no header
 * before it, no key before '=', or a property that parseProperty refuses aborts the whole load
 * with IllegalArgumentException quoting the raw line.
 */
package com.dornemex.openocr.table;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 表格模板加载器：读取模板内容的各行，生成表格配置
 * <pre>
 * # 注释与空行跳过；[名称] 开始一个表格模板
 * [机动车保单]
 * tableTypeKeys=大地,保险,机动车   （每行一组关键词）
 * tableTitleNotKey=商业
 * removeColumnsName=盖章,签字
 * lineHeight=30
 * cellTolerance=8
 * splitTitleValue=true
 * cell=住址,twoLine             （可选：twoLine、fullRow、minValueSize=2）
 * </pre>
 *
 */
public abstract class AbstractTableConfigLoader {
    private static final Logger logger = LoggerFactory.getLogger(AbstractTableConfigLoader.class);

    /**
     * 加载模板内容
     *
     * @param option 参数选项
     * @return 模板内容的各行
     */
    protected abstract List<String> doLoadContent(Object option);

    /**
     * 加载表格配置
     *
     * @param option 参数选项
     * @return 表格配置List，按文件中的顺序
     */
    public List<TableConfig> load(Object option) {
        List<TableConfig> configList = new ArrayList<>();
        // Stays null until the first header, so any property line before a [name] is refused.
        TableConfig config = null;
        for (String raw : doLoadContent(option)) {
            // Trimmed so indented or padded lines still match; the error message quotes the
            // untrimmed raw line instead.
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                // The trimmed text between the brackets becomes the name. Duplicate names are not
                // checked, and both configs are kept in file order.
                config = new TableConfig(line.substring(1, line.length() - 1).trim());
                configList.add(config);
                continue;
            }
            // index <= 0 refuses a line with no '=' (-1) and a line that starts with '=' (0, empty
            // key). Everything after the first '=' is the value, so a value may itself contain
            // '='.
            int index = line.indexOf('=');
            if (config == null || index <= 0
                    || !parseProperty(config, line.substring(0, index).trim(), line.substring(index + 1).trim())) {
                throw new IllegalArgumentException("无法识别的模板配置行：" + raw);
            }
        }
        logger.info("加载表格模板：" + configList);
        return configList;
    }

    /**
     * 解析一个属性
     *
     * @return false=属性名或属性值无法识别
     */
    private boolean parseProperty(TableConfig config, String key, String value) {
        if (value.isEmpty()) {
            return false;
        }
        // Commas with any surrounding whitespace split the value, e.g. "盖章, 签字" gives {盖章, 签字}.
        String[] items = value.split("\\s*,\\s*");
        try {
            switch (key) {
                case "tableTypeKeys":
                    // Each tableTypeKeys line adds one more group rather than merging, so two such
                    // lines give two groups.
                    config.tableTypeKeys.add(items);
                    return true;
                case "tableTitleNotKey":
                    for (String item : items) {
                        config.tableTitleNotKey.add(item);
                    }
                    return true;
                case "removeColumnsName":
                    // A later removeColumnsName line replaces the earlier array instead of
                    // extending it.
                    config.removeColumnsName = items;
                    return true;
                case "lineHeight":
                    // The whole value is parsed, not the split items, so "30" is accepted while
                    // "高" throws NumberFormatException, which the catch below turns into a
                    // refusal.
                    config.lineHeight = Integer.parseInt(value);
                    return true;
                case "cellTolerance":
                    config.cellTolerance = Integer.parseInt(value);
                    return true;
                case "splitTitleValue":
                    config.splitTitleValue = "true".equals(value);
                    // Only the exact strings true and false are accepted; for anything else, such
                    // as yes, the field is left false and the line is refused.
                    return config.splitTitleValue || "false".equals(value);
                case "cell":
                    return parseCell(config, items);
                default:
                    return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean parseCell(TableConfig config, String[] items) {
        // The first item is the field name; the remaining items are options in any order.
        CellConfigItem item = new CellConfigItem(items[0]);
        for (int i = 1; i < items.length; i++) {
            if ("twoLine".equals(items[i])) {
                item.twoLine = true;
            } else if ("fullRow".equals(items[i])) {
                item.fullRow = true;
            } else if (items[i].startsWith("minValueSize=")) {
                // For example minValueSize=2 stores 2; non-numeric text throws
                // NumberFormatException, which parseProperty turns into false.
                item.minValueSize = Integer.parseInt(items[i].substring("minValueSize=".length()));
            } else {
                // An unknown option such as threeLine refuses the whole line, and the item is not
                // added.
                return false;
            }
        }
        config.cellConfigItems.add(item);
        return true;
    }
}
