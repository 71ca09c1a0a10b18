/*
 * Serializable icon entry pairing a title with an icon URL.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class IconInfo implements Serializable {
    public String ico_title;
    public String ico_url;
}
