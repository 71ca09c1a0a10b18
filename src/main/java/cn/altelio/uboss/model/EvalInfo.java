/*
 * Deprecated response type holding one evaluation: a tag list, a date, a star count and the text
 * content.
 */
package cn.altelio.uboss.model;

import java.util.ArrayList;

@Deprecated
public class EvalInfo extends ApiResponse<EvalInfo> {
    private static final long serialVersionUID = 1L;
    public ArrayList<String> tab_list;
    public String eval_date;
    public int star_num;
    public String eval_content;
}
