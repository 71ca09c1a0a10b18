package cn.altelio.uboss.analytics.model;

/**
 * 接口响应实体类
 */

public class ApiResult {
    /**
     * 标识码
     * 0：成功    其他：失败
     */
    public int returnCode;
    /**
     * 消息内容
     */
    public String message;
}
