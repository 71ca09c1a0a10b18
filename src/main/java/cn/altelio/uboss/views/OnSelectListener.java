package cn.altelio.uboss.views;

/**
 * WheelView 的选择回调: onSelecting 在拖动中不断回调, onSelected 在松手停在某一项时回调
 */
public interface OnSelectListener {
    void onSelected(int id, String text);

    void onSelecting(int id, String text);
}
