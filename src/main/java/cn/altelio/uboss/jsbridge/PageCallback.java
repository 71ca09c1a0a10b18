/*
 * Callbacks for page reset, page switches, load start and load error.
 */
package cn.altelio.uboss.jsbridge;

public interface PageCallback {

    void onReset();

    void onPageChanged(String className);//页面切换

    void onPageStarted(String url);//页面加载

    void onPageError(String url);//页面加载出错
}
