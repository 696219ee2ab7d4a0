package com.dornemex.openocr;

/**
 * 一个识别出的文本块：文字内容及其在图片上的坐标
 *
 */
public class TextBlock {
    /**
     * 识别出的文字
     */
    private final String text;

    /**
     * 左上角坐标 {x, y}
     */
    private final float[] startPosition;

    /**
     * 右下角坐标 {x, y}
     */
    private final float[] endPosition;

    /**
     * 创建文本块
     *
     * @param text          文字内容
     * @param startPosition 左上角坐标 {x, y}
     * @param endPosition   右下角坐标 {x, y}
     */
    public TextBlock(String text, float[] startPosition, float[] endPosition) {
        this.text = text;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public String getText() {
        return text;
    }

    public float[] getStartPosition() {
        return startPosition;
    }

    public float[] getEndPosition() {
        return endPosition;
    }
}
