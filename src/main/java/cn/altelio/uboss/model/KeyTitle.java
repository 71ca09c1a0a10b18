/*
 * Serializable pair of a field key and a display title, both marked required.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

/**
 * key-title模式的公用类
 */
public class KeyTitle implements Serializable{
	private static final long serialVersionUID = 1L;
	/*
     * key是key是字段名required
	 */
    public String key;
    /*
     * title是描述名称required
	 */
    public String title;

}
