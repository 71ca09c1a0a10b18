/*
 * Response type whose cart field holds a list of return records rather than cart lines.
 */
package cn.altelio.uboss.model;

import java.util.ArrayList;

/**
 * 获取购物车返回的购物车列表
 */
public class CartListResponse extends ApiResponse<CartListResponse> {

    private static final long serialVersionUID = 1L;

    public ArrayList<ReturnRecord> cart;
}
