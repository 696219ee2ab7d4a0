/*
 * JUnit tests for template loading and table resolution, driven by an in-memory text holding two
 * templates and a hand-placed policy layout. They check parsed settings and defaults, and that bad
 * options or lines raise IllegalArgumentException naming the line. They also check values found
 * inline, to the right, over two lines and across a full row. Template choice is covered: an
 * exclusion key, fallback to the last template, null for an empty template list,
 * UnsupportedOperationException for two key groups, and a value found one line below its title.
 */
package com.dornemex.openocr.table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dornemex.openocr.TextBlock;
import com.dornemex.openocr.table.config.StreamConfigLoader;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class TableTemplateTest {

    /**
     * The first template sets every option and the second omits most of them, so defaults can be
     * checked; the comment line and the blank line before the second header are skipped.
     */
    private static final String TEMPLATE = "# 保单模板\n"
            + "[机动车保单]\n"
            + "tableTypeKeys=保险,机动车\n"
            + "tableTitleNotKey=商业\n"
            + "removeColumnsName=盖章, 签字\n"
            + "lineHeight=30\n"
            + "cellTolerance=8\n"
            + "splitTitleValue=true\n"
            + "cell=被保险人\n"
            + "cell=号牌号码,minValueSize=2\n"
            + "cell=住址,twoLine\n"
            + "cell=特别约定,fullRow,twoLine\n"
            + "\n"
            + "[商业保单]\n"
            + "tableTypeKeys=保险\n"
            + "lineHeight=30\n"
            + "cellTolerance=8\n"
            + "cell=号牌号码\n";

    /**
     * Encodes the text as UTF-8 bytes and hands the stream to the stream-based loader.
     */
    private static List<TableConfig> load(String text) {
        return new StreamConfigLoader().load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static TextBlock block(String text, float x1, float y1, float x2, float y2) {
        return new TextBlock(text, new float[]{x1, y1}, new float[]{x2, y2});
    }

    /**
     * Returns a mutable list so a test can append blocks. The second row lists 京A12345 before its
     * title 号牌号码, so finding that value depends on column sorting. 盖章 at y 152 lies within
     * tolerance 8 of the 特别约定 row at y 150.
     */
    private static List<TextBlock> policy() {
        return new ArrayList<>(Arrays.asList(
                block("机动车保险单", 0, 0, 200, 30),
                block("被保险人：张三", 0, 40, 150, 70),
                block("京A12345", 300, 40, 400, 70),
                block("号牌号码", 200, 40, 280, 70),
                block("住址", 0, 80, 60, 110),
                block("北京市海淀区", 100, 80, 250, 110),
                block("中关村大街1号", 100, 112, 250, 140),
                block("特别约定", 0, 150, 80, 180),
                block("无其他约定", 100, 150, 300, 180),
                block("盖章", 320, 152, 380, 182),
                block("以下空白", 100, 185, 300, 215)));
    }

    @Test
    public void loadTemplates() {
        List<TableConfig> configs = load(TEMPLATE);
        assertEquals(2, configs.size());
        TableConfig first = configs.get(0);
        assertEquals("机动车保单", first.getName());
        // One tableTypeKeys line forms one group, so get(0) holds both split keys.
        assertArrayEquals(new String[]{"保险", "机动车"}, first.getTableTypeKeys().get(0));
        assertEquals(Collections.singletonList("商业"), first.getTableTitleNotKey());
        assertArrayEquals(new String[]{"盖章", "签字"}, first.getRemoveColumnsName());
        assertEquals(30, first.getLineHeight());
        assertEquals(8, first.getCellTolerance());
        assertTrue(first.isSplitTitleValue());
        List<CellConfigItem> cells = first.getCellConfigItems();
        assertEquals(4, cells.size());
        // Cell lines keep file order: index 1 is 号牌号码, 2 is 住址 and 3 is 特别约定.
        assertEquals(2, cells.get(1).getMinValueSize());
        assertTrue(cells.get(2).isTwoLine());
        assertFalse(cells.get(2).isFullRow());
        assertTrue(cells.get(3).isFullRow() && cells.get(3).isTwoLine());
        TableConfig second = configs.get(1);
        assertTrue(second.getTableTitleNotKey().isEmpty());
        // Omitted options keep Java defaults: null for the array and false for the flag.
        assertNull(second.getRemoveColumnsName());
        assertFalse(second.isSplitTitleValue());
    }

    @Test
    public void loadRefusesWhatItCannotRead() {
        // The stream loader refuses both a null option and a non-stream option with
        // IllegalArgumentException.
        for (Object option : new Object[]{null, "not a stream"}) {
            try {
                new StreamConfigLoader().load(option);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        // Each case fails for a different reason: a property before any header, a non-numeric
        // number, an unknown cell option, a non-boolean flag, an unknown key, and an empty value.
        for (String bad : new String[]{"lineHeight=30", "[A]\nlineHeight=高", "[A]\ncell=住址,threeLine",
                "[A]\nsplitTitleValue=yes", "[A]\ncolor=red", "[A]\ncell="}) {
            try {
                load(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
                // The message must quote the offending line; for the header-less case indexOf
                // returns -1, so substring(0) checks the whole text.
                assertTrue(expected.getMessage().contains(bad.substring(bad.indexOf('\n') + 1)));
            }
        }
    }

    @Test
    public void resolveTable() {
        // The first template is the one used here, since only it defines 被保险人.
        TableObject table = new TableTextResolver().resolve(policy(), load(TEMPLATE));
        Map<String, String> values = table.getValues();
        assertEquals("张三", values.get("被保险人"));
        assertEquals("京A12345", values.get("号牌号码"));
        // twoLine joins the right-hand cell and the cell below it with no separator.
        assertEquals("北京市海淀区中关村大街1号", values.get("住址"));
        // The expected full-row text wraps each piece in ';' and leaves out 盖章, a name listed in
        // removeColumnsName, although that block shares the row.
        assertEquals(";无其他约定;以下空白;", values.get("特别约定"));
    }

    @Test
    public void templateChoice() {
        List<TableConfig> configs = load(TEMPLATE);
        List<TextBlock> blocks = policy();
        // The added block at y 300 contains 商业, the first template's exclusion key.
        blocks.add(block("商业险", 0, 300, 60, 330));
        // 命中排除关键词，跳过第一个模板
        assertEquals(Collections.singleton("号牌号码"), new TableTextResolver().resolve(blocks, configs).getValues().keySet());
        // 没有模板命中时用最后一个兜底
        List<TextBlock> unknown = Collections.singletonList(block("号牌号码京A12345", 0, 0, 200, 30));
        // This block contains neither 保险 nor 机动车, and the expected value is the text left after
        // the field name in the same block.
        assertEquals(Collections.singletonMap("号牌号码", "京A12345"), new TableTextResolver().resolve(unknown, configs).getValues());
        // An empty template list yields null rather than a table.
        assertNull(new TableTextResolver().resolve(blocks, new ArrayList<>()));
        try {
            // Two tableTypeKeys lines make two key groups, which the resolver refuses.
            new TableTextResolver().resolve(blocks, load("[A]\ntableTypeKeys=保险\ntableTypeKeys=机动车\n"));
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void valueOnTheNextLine() {
        // The title has nothing inside it and nothing to its right. The second block starts at y
        // 30, which is 30 below the title and beyond tolerance 8, so it forms its own row and is
        // found as the cell below.
        List<TableConfig> configs = load("[A]\ntableTypeKeys=车\nlineHeight=30\ncellTolerance=8\ncell=车主\n");
        List<TextBlock> blocks = Arrays.asList(block("车主", 0, 0, 60, 30), block("李四", 80, 30, 160, 60));
        assertEquals("李四", new TableTextResolver().resolve(blocks, configs).getValues().get("车主"));
    }
}
