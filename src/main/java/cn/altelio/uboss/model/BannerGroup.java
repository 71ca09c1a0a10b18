package cn.altelio.uboss.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 配置中一个区域的拼团 banner (AppConfig.pt_banner), key 为 "c" + 区域id
 */
public class BannerGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    public String key;
    public ArrayList<BannerShareInfo> img;
}
