/*
 * An immutable pair of indices marking one highlighted span. The constructor does not check that
 * start is at most end or that either lies within any text.
 */
package cn.altelio.uboss.model;

/**
 * 文本中一段高亮的位置: 起点包含, 终点不包含
 */
public class HighlightRange {
    private final int startIndex;
    private final int endIndex;

    public HighlightRange(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
