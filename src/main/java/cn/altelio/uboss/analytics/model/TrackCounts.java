/*
 * Eight persisted upload counters in two groups: info events, and sysInfo covering login, sysInfo
 * and track. Each group counts requests, successes, server errors and failed calls.
 */
package cn.altelio.uboss.analytics.model;

import java.io.Serializable;

/**
 * 上传日志统计实体类
 */

public class TrackCounts implements Serializable{
    public int sysInfo_request_count;
    public int sysInfo_success_count;
    public int sysInfo_error_count;
    public int sysInfo_failure_count;
    public int info_request_count;
    public int info_success_count;
    public int info_error_count;
    public int info_failure_count;
}
