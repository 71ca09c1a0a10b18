/*
 * Response to an image upload, holding the returned image URLs. toString prints the list through
 * ArrayList's own toString.
 */
package cn.altelio.uboss.refund.bean;

import cn.altelio.uboss.model.ApiResponse;

import java.util.ArrayList;

/**
 * function:图片上传
 */
public class UploadImageData extends ApiResponse<UploadImageData> {

    private static final long serialVersionUID = 1L;

    public ArrayList<String> imgUrl;

    @Override
    public String toString() {
        return "UploadImageData{" +
                "imgUrl=" + imgUrl +
                '}';
    }
}
