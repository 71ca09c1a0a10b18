/*
 * Deprecated response describing an evaluation activity: an on/off flag, message, image, rule text
 * and reminder message.
 */
package cn.altelio.uboss.model;

@Deprecated
public class EvalActivityInfo extends ApiResponse<EvalActivityInfo> {
    private static final long serialVersionUID = 1L;

    public boolean eval_act_flag;
    public String eval_act_msg;
    public String eval_act_img;
    public String eval_act_rule;
    public String remind_msg;
}
