/*
 * ApiResponse typed on itself, carrying a public list of FuzzyWordGoodsBean entries under skus,
 * which is null until assigned.
 */
package cn.altelio.uboss.search.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.ArrayList;

/**
 * 功能描述 : 根据模糊关键字，查询商品ID和商品名称
 */
public class FuzzyWordGoodsListData extends ApiResponse<FuzzyWordGoodsListData> {

    private static final long serialVersionUID = 1L;
    /*
     * 商品的ID和标题
     */
    public ArrayList<FuzzyWordGoodsBean> skus;
}
