/*
 * Serializable subtitle entry: label image, sub image, subtitle text and its id.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class SubTitleInfo implements Serializable {
    public String labImage;
    public String subImage;
    public String subTitle;
    public String subTitleID;
}
