/*
 * ApiResponse typed on itself, exposing a public list of GiftItem entries under skus that is null
 * until assigned.
 */
package cn.altelio.uboss.search.bean;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.GiftItem;

import java.util.ArrayList;

/**
 * 功能描述 : 选择的产品的ID查询产品规格
 */
public class SkuListData extends ApiResponse<SkuListData> {

    private static final long serialVersionUID = 1L;
    public ArrayList<GiftItem> skus;

}
