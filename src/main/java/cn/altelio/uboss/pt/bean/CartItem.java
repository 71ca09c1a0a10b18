/*
 * Serializable holder for one group-buy cart product, read through public fields; image holds
 * several picture URLs, while price and status stay strings.
 */
package cn.altelio.uboss.pt.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 拼团每款商品信息
 */
public class CartItem implements Serializable{
    private static final long serialVersionUID = 1L;

    public String tuan_id;
	/**
	 * 单品的单行标题
	 */
	public String title1;
    
    /**
     * 商品类型
     */
    public String type;
    
    /**
     * 图片列表
     */
    public ArrayList<String> image;

	/**
	 * 商品价格
	 */
	public String price;

	/**
	 * 商品状态
	 */
	public String status;//状态
}
