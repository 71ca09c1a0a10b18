package cn.altelio.uboss.search.bean;

/**
 * Carries two public, non-final boolean flags set by the constructor, which callers may reassign
 * directly. toString lists isAddGoods before isSuccess.
 */
public class EventSearchGoodsUpdateBean {

    public  boolean isSuccess;
    public  boolean isAddGoods;

    public EventSearchGoodsUpdateBean(boolean isSuccess, boolean isAddGoods) {
        this.isSuccess = isSuccess;
        this.isAddGoods = isAddGoods;
    }

    @Override
    public String toString() {
        return "EventSearchGoodsUpdateBean{" +
                "isAddGoods=" + isAddGoods +
                ", isSuccess=" + isSuccess +
                '}';
    }
}
