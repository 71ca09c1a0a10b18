/*
 * Serializable city entry with a name, an id and a skip_type string, listed in CityListResponse.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class CityInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String city_name; //  string 城市名称
    public String city_id; //  string 城市Id
    public String skip_type;
}
