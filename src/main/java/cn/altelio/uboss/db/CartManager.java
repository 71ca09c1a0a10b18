/*
 * Static entry point to the cart table in the "cart-db" database through greenDAO's
 * CartGoodDataDao. Every call goes through getSession. That reuses one lazily made DevOpenHelper
 * but builds a new DaoMaster and DaoSession each time, so no session cache is shared between
 * calls. addToCart and removeFromCart read the first row for a product_id, change goods_number and
 * save it back with insertOrReplace. totalGoodsNumber sums that count.
 */
package cn.altelio.uboss.db;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.db.gen.CartGoodDataDao;
import cn.altelio.uboss.db.gen.DaoMaster;
import cn.altelio.uboss.db.gen.DaoSession;
import cn.altelio.uboss.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CartManager {
    /**
     * Only the session most recently built by getSession or resetSession; callers always get a
     * fresh one through getSession.
     */
    private static DaoSession daoSession;

    /**
     * Made once on first use and replaced only by resetSession, which closes the old helper first.
     */
    private static DaoMaster.DevOpenHelper devOpenHelper;
    public static final String DB_NAME = "cart-db";




    private CartManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getInstance(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }


    public static void resetSession(){
        if (devOpenHelper != null) {
            devOpenHelper.close();
        }
        devOpenHelper = new DaoMaster.DevOpenHelper(MyApplication.getInstance(), DB_NAME);
        daoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
    }

    /**
     * The helper is created once, but a new DaoMaster and session are built on every call, so each
     * operation below works on its own session.
     */
    public static DaoSession getSession() {
        if (devOpenHelper == null) {
            devOpenHelper = new DaoMaster.DevOpenHelper(MyApplication.getInstance(), DB_NAME);
        }
        daoSession = new DaoMaster(devOpenHelper.getWritableDb()).newSession();
        return daoSession;
    }

    private static QueryBuilder<CartGoodData> queryBuilder() {
        return getSession().getCartGoodDataDao().queryBuilder();
    }

    /**
     * 增加操作
     *
     * @param cartGoodData
     */
    public static void insert(CartGoodData cartGoodData) {
        // insertOrReplace overwrites a row with the same key, so saving an item that was read from
        // the database updates that row.
        getSession().getCartGoodDataDao().insertOrReplace(cartGoodData);
    }

    public static void insertList(List<CartGoodData> cartGoodData) {
        // The whole list is written in one transaction; deleteInTx and updateInTx below do the
        // same for their lists.
        getSession().getCartGoodDataDao().insertOrReplaceInTx(cartGoodData);
    }

    /**
     * 删除操作
     *
     * @param cartGoodData
     */
    public static void delete(CartGoodData cartGoodData) {
        getSession().getCartGoodDataDao().delete(cartGoodData);
    }

    public static void clearAll() {
        getSession().getCartGoodDataDao().deleteAll();
    }

    public static void deleteList(List<CartGoodData> cartGoodData) {
        getSession().getCartGoodDataDao().deleteInTx(cartGoodData);
    }

    /**
     * 更改操作
     *
     * @param cartGoodData
     */
    public static void update(CartGoodData cartGoodData) {
        getSession().getCartGoodDataDao().update(cartGoodData);
    }

    public static void updateList(List<CartGoodData> cartGoodData) {
        getSession().getCartGoodDataDao().updateInTx(cartGoodData);
    }

    /**
     * 查询操作
     *
     * @param pId
     */
    public static List<CartGoodData> findByProductId(String pId) {
        // The cast to Object selects the eq(Object) overload of the property condition.
        return queryBuilder().where(CartGoodDataDao.Properties.ProductId.eq((Object) pId)).list();
    }

    public static List<CartGoodData> findAllOrderedByTime() {
        return queryBuilder().orderDesc(CartGoodDataDao.Properties.AddCartTime).list();
    }

    public static List<CartGoodData> findSelected() {
        return queryBuilder().where(CartGoodDataDao.Properties.IsSelected.eq((Object) true)).list();

    }

    public static void toggleSelected(CartGoodData goodData) {
        // Only the first row found is flipped. If no row matches, nothing is written.
        List<CartGoodData> list = findByProductId(goodData.product_id);
        if (list != null && list.size() > 0) {
            CartGoodData item = list.get(0);
            item.setIsSelected(!item.isSelected);
            getSession().getCartGoodDataDao().update(item);
        }
    }

    /**
     * If a row exists, its goods_number goes up by 1 and that stored row is saved; the argument's
     * own fields are dropped. Example: a stored count of 2 becomes 3. If no row exists, the
     * argument is saved with count 1, selected, and the current time as addCartTime.
     */
    public static void addToCart(CartGoodData cartGoodData) {
        LogUtils.log(cartGoodData.getProduct_id());
        List<CartGoodData> list = findByProductId(cartGoodData.product_id);
        if (list != null && list.size() > 0) {
            LogUtils.log(list.size() + "");

            for (CartGoodData goodData : list) {
                LogUtils.log(goodData.getProduct_id());
            }

            CartGoodData item = list.get(0);
            item.setGoods_number(item.getGoods_number() + 1);
            cartGoodData = item;
        } else {
            LogUtils.log(list.size() + "");
            cartGoodData.setGoods_number(1);
            cartGoodData.setIsSelected(true);
            LogUtils.log("系统时间：" + System.currentTimeMillis());
            cartGoodData.setAddCartTime(System.currentTimeMillis());
        }
        insert(cartGoodData);
    }

    /**
     * A count of 1 or less deletes the row. Example: 3 is saved as 2, and 1 removes the item. If
     * no row has this product_id, nothing happens.
     */
    public static void removeFromCart(CartGoodData cartGoodData) {
        List<CartGoodData> list = findByProductId(cartGoodData.product_id);
        if (list != null && list.size() > 0) {
            CartGoodData item = list.get(0);
            if (item.getGoods_number() <=1 ) {
                item.setGoods_number(0);
                CartManager.delete(item);
            }else {
                item.setGoods_number(item.getGoods_number() - 1);
                CartManager.insert(item);
            }

        }
    }


    /**
     * Reads every row and adds up goods_number; rows with 2 and 3 give 5, and an empty table gives
     * 0.
     */
    public static int totalGoodsNumber() {
        List<CartGoodData> list = queryBuilder().list();
        int totalCount = 0;
        for (CartGoodData goodData : list) {
            totalCount += goodData.getGoods_number();
        }

        return totalCount;
    }
}
