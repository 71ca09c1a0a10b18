/*
 * Address list response: the addr entries plus a total carried as an unparsed string.
 */
package cn.altelio.uboss.model;

import java.util.List;

public class AddressListInfo extends ApiResponse<AddressListInfo> {
    private static final long serialVersionUID = 1L;
    public List<AddressInfo> addr;
    public String total;
}
