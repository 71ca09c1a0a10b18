/*
 * Serializable address record whose public fields come either from parsed data or from four form
 * inputs through setData. The selection flag can be read and written directly or through its
 * accessor pair.
 */
package cn.altelio.uboss.model;

import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name; // 姓名
    public String tel; // 手机号码
    public String addr; // 详细地址
    public String tick; //
    public String title; // 收货人
    public String detail; // 收货地址
    public String loc; // 坐标
    public String city; // 城市
    /**
     * Starts true on every new instance, and nothing in this class changes it.
     */
    public boolean if_old2 = true;
    public String msg;
    public String addr_type; // 0：家，1：公司，2：学校，3：其它
    public String detail_addr; // 家庭
    public String detail_addr2;
    /**
     * Public and also exposed through isChecked/setChecked, so both paths read and write the same
     * value.
     */
    public boolean isChecked = false; // 地址是否选中

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public AddressInfo() {

    }

    /**
     * Copies the trimmed text of the contact, phone, region and address inputs into name, tel,
     * city and addr. All other fields keep their values, and each view passed in must be non-null.
     */
    public void setData(EditText tvContact, EditText tvPhone, TextView tvRegion,
                        TextView tvAddress) {
        name = tvContact.getText().toString().trim();
        tel = tvPhone.getText().toString().trim();
        city = tvRegion.getText().toString().trim();
        addr = tvAddress.getText().toString().trim();
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out if_old2, addr_type and both detail_addr fields, so
        // those never show in this text.
        return "Addr{" + "id='" + id + '\'' + ", name='" + name + '\'' + ", tel='" + tel + '\''
                + ", addr='" + addr + '\'' + ", tick='" + tick + '\'' + ", title='" + title + '\''
                + ", detail='" + detail + '\'' + ", loc='" + loc + '\'' + ", city='" + city + '\''
                + ", msg='" + msg + '\'' + ", isChecked=" + isChecked + '}';
    }

}
