/*
 * Serializable data for the avatar poster: a background URL, an avatar URL, the QR content URL,
 * and two coordinate arrays read as x, y, width, height.
 */
package cn.altelio.uboss.utils.model;

import java.io.Serializable;
import java.util.Arrays;

public class OldPlaCardData implements Serializable {
    public String share_poster_url;
    public String share_wxhead;
    /**
     * Indexes 0 and 1 place the avatar; 2 and 3 are its scaled size, and index 2 is also the
     * circle mask diameter.
     */
    public int[] share_wxhead_coord;
    public String share_url;
    public int[] share_barcode_coord;

    @Override
    public String toString() {
        return "ShareOldAndNewPlaCardData{" +
                "share_poster_url='" + share_poster_url + '\'' +
                ", share_wxhead='" + share_wxhead + '\'' +
                ", share_wxhead_coord=" + Arrays.toString(share_wxhead_coord) +
                ", share_url='" + share_url + '\'' +
                ", share_barcode_coord=" + Arrays.toString(share_barcode_coord) +
                '}';
    }
}
