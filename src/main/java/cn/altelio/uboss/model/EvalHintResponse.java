/*
 * Deprecated response type carrying a map of tab names and an evaluation hint message.
 */
package cn.altelio.uboss.model;

import java.util.Map;

/**
 * 用于标签评价列表提示
 */
@Deprecated
public class EvalHintResponse extends ApiResponse<EvalHintResponse> {
    private static final long serialVersionUID = 1L;
    public Map<String, String> tab_list; // 按钮名称
    public String eval_hint_msg;
}
