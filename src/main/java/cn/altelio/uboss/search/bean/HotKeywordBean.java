/*
 * Serializable record of a keyword with colour strings, a url and an integer click type. It has
 * public fields and no behaviour.
 */
package cn.altelio.uboss.search.bean;

import java.io.Serializable;

/**
 * 功能描述 : 热门关键字
 */
public class HotKeywordBean implements Serializable {
    private static final long serialVersionUID = 1L;

    // 关键字
    public String keyword;

    public String backgroundColor;
    public String textColor;
    public String url;
    // 点击类型
    public int clickType;

}
