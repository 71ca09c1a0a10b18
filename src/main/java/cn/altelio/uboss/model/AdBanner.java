/*
 * Serializable pair of strings, an image reference and a link, carried as one banner entry.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class AdBanner implements Serializable {
    private static final long serialVersionUID = 1L;
    public String adImg;
    public String adUrl;
}
