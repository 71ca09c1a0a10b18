// Stand-in for the xiaoneng page-trail record, which is not served: plain fields.
package cn.xiaoneng.coreapi;

public class TrailActionBody {

    public String ttl;
    public String url;
    public String sellerid;
    public String ref;
    public String orderid;
    public String orderprice;
    public int isvip;
    public int userlevel;
    public String ntalkerparam;
}
