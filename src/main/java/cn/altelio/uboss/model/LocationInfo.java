/*
 * Serializable location with latitude and longitude as doubles, plus city, address and place name
 * strings.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class LocationInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	public double latitude;
	public double longitude;
	public String city;
	public String address;
	public String name;
}
