/*
 * Response type holding a title and a list of CityInfo entries.
 */
package cn.altelio.uboss.model;

import java.util.List;

public class CityListResponse extends ApiResponse<CityListResponse> {
    private static final long serialVersionUID = 1L;
    public String title; //  string 标题
    public List<CityInfo> city_list; // 城市列表
}
