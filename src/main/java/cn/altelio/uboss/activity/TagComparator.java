/*
 * Orders tag entries by key with String.compareTo, which compares character by character, so key
 * "10" sorts before key "2".
 */
package cn.altelio.uboss.activity;

import java.util.Comparator;
import java.util.Map;

/**
 * OrderEvaluateActivity: 评价标签按 key 排序, 显示顺序不随 Map 的遍历顺序变化
 */
class TagComparator implements Comparator<Map.Entry<String, String>> {
    final OrderEvaluateActivity activity;

    TagComparator(OrderEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Map.Entry<String, String> a, Map.Entry<String, String> b) {
        return a.getKey().compareTo(b.getKey());
    }
}
