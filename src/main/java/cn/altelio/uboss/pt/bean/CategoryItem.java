package cn.altelio.uboss.pt.bean;

import java.io.Serializable;

/**
 * 拼团分类
 */
public class CategoryItem implements Serializable{

	/**
	 * 分类名称
	 */

	public String title;
	/**
	 * 分类Code
	 */
	public String code;

	/**
	 * 分类图片
	 */
	public String img;
}
