/*
 * ApiResponse typed on itself and holding the hotKeyword list. toString prints the list, whose
 * entries use Object's default text because HotKeywordBean defines no toString.
 */
package cn.altelio.uboss.search.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.ArrayList;

/**
 * 功能描述 : 返回的最外层的数据
 */
public class HotWordListData extends ApiResponse<HotWordListData> {

    private static final long serialVersionUID = 1L;

    /**
     * 热门关键字列表
     */
    public ArrayList<HotKeywordBean> hotKeyword;


    @Override
    public String toString() {
        return "HotWordListData{" +
                "hotKeyword=" + hotKeyword +
                '}';
    }
}
