/*
 * Intent extra names for a web page's address and title, plus the page to open when no address is
 * given.
 */
package cn.altelio.uboss.config;

/**
 * WebSiteActivity 的启动参数: 网页地址与标题的 extra 名, 以及没有地址时打开的默认网页
 */
public class AppConstants {

    public static final String KEY_WEB_URL = "web_site_url";

    public static final String KEY_WEB_TITLE = "web_site_title";

    public static final String DEFAULT_WEB_URL = "http://www.grocer.example";
}
