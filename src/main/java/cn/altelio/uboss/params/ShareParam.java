/*
 * Share settings, with type holding one of the four string constants. Each constant has a holder
 * class and field with a matching name. Nothing here ties type to a field, so the caller must fill
 * the holder that matches it.
 */
package cn.altelio.uboss.params;

import java.io.Serializable;

public class ShareParam implements Serializable {

    public final static String IMAGE = "image";
    public final static String MEDIA = "media";
    public final static String TEXT = "text";
    public final static String TEXTIMAGE = "textImage";

    // 公共参数
    public String type;

    /**
     * These nested classes are inner (non-static), so each instance needs an enclosing ShareParam,
     * and serializing one also serializes that enclosing object.
     */
    public class ShareTextImageParam implements Serializable{
        public int[] share_wxhead_coord;
        public String share_wxhead;
        public String text;
        public String share_poster_url;
        public int[] share_barcode_coord;
        public String share_url;
    }

    public ShareParam.ShareTextImageParam textImageParam;

    public class ShareImageParam implements Serializable {
        public String image;
    }

    public ShareParam.ShareImageParam imageParam;


    public class ShareTextParam implements Serializable {
        public String text;
    }

    public ShareParam.ShareTextParam textParam;

    public class ShareMediaParam implements Serializable {
        public String description;
        public String shareImage;
        public String title;
        public String objectID;
        public String webpageUrl;
    }

    public ShareParam.ShareMediaParam mediaParam;

}
