/*
 * Response with a session string and whether an SMS was sent.
 */
package cn.altelio.uboss.model;

public class SmsSendInfo extends ApiResponse<SmsSendInfo> {
    public String session;
    public boolean if_sms_send;
}
