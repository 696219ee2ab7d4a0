/*
 * Runs the table pipeline end to end on nine hand-placed text blocks laid out as a two-column
 * form. It resolves them against the templates read from example/templates.conf, prints every
 * field name with its value in the order found, and checks the value under 号牌号码 with the plate
 * parser.
 */
import com.dornemex.openocr.TextBlock;
import com.dornemex.openocr.table.TableObject;
import com.dornemex.openocr.table.TableTextResolver;
import com.dornemex.openocr.table.config.StreamConfigLoader;
import com.dornemex.openocr.vehicle.PlateValueParser;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 示例：加载模板，解析几个文本块，打印各字段的值，并校验车牌号
 */
public class TableExample {

    /**
     * Builds a block from its top-left and bottom-right corners as {x, y} arrays; y grows
     * downward, so the later rows sit at larger y.
     */
    private static TextBlock block(String text, float x1, float y1, float x2, float y2) {
        return new TextBlock(text, new float[]{x1, y1}, new float[]{x2, y2});
    }

    public static void main(String[] args) throws Exception {
        List<TextBlock> blocks = Arrays.asList(
                block("中华人民共和国机动车行驶证", 0, 0, 400, 30),
                block("号牌号码：京A12345", 0, 40, 180, 70),
                block("车辆类型", 200, 40, 280, 70),
                block("小型轿车", 300, 40, 400, 70),
                block("所有人", 0, 80, 80, 110),
                block("张三", 100, 80, 200, 110),
                block("住址", 0, 120, 60, 150),
                block("北京市海淀区", 100, 120, 250, 150),
                block("中关村大街1号", 100, 152, 250, 180));
        // The template path is relative, so the example only finds the file when run from the
        // project root; the loader takes the open stream as its option.
        TableObject table = new TableTextResolver().resolve(blocks,
                new StreamConfigLoader().load(new FileInputStream("example/templates.conf")));
        for (Map.Entry<String, String> entry : table.getValues().entrySet()) {
            System.out.println(entry.getKey() + " = " + entry.getValue());
        }
        // This is null when no template field 号牌号码 produced a value; the parser test expects
        // isTypeValue(null) to be false, so the check line still prints.
        String plate = table.getValues().get("号牌号码");
        System.out.println("车牌号校验：" + plate + " -> " + new PlateValueParser().isTypeValue(plate));
    }
}
