/*
 * Maps CartGoods objects to rows of the CART_GOOD_DATA SQLite table through greenDAO's
 * AbstractDao, keyed by the product id string. Writes go through the two bindValues overloads, and
 * reads go through readKey and the two readEntity overloads. All of them depend on one shared
 * column layout: the Properties ordinal n is the cursor position offset + n and the statement slot
 * n + 1, and createTable declares the columns in that same order. String fields are nullable
 * columns, while int, long and boolean fields are NOT NULL integer columns, with the boolean
 * stored as 0 or 1.
 */
package cn.altelio.uboss.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CART_GOOD_DATA".
*/
public class CartGoodDataDao extends org.greenrobot.greendao.AbstractDao<CartGoods, String> {

    /**
     * The quoted table name inside createTable and dropTable repeats this value as a literal, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "CART_GOOD_DATA";

    /**
     * Properties of entity CartGoods.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, and true marks the primary key. For example,
         * price has ordinal 2, so it is read at cursor offset + 2 and bound to slot 3.
         */
        public final static Property productId = new Property(0, String.class, "product_id", true, "PRODUCT_ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property price = new Property(2, String.class, "price", false, "PRICE");
        /**
         * Primitive int properties such as this one map to INTEGER NOT NULL columns, because a
         * Java int cannot carry null.
         */
        public final static Property num = new Property(3, int.class, "num", false, "NUM");
        public final static Property promote = new Property(4, int.class, "promote", false, "PROMOTE");
        public final static Property promoteImg = new Property(5, String.class, "promote_img", false, "PROMOTE_IMG");
        public final static Property image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property maxCanBuy = new Property(7, int.class, "max_can_buy", false, "MAX_CAN_BUY");
        public final static Property message = new Property(8, String.class, "message", false, "MESSAGE");
        public final static Property spec = new Property(9, String.class, "spec", false, "SPEC");
        public final static Property proSubTitle = new Property(10, String.class, "pro_sub_title", false, "PRO_SUB_TITLE");
        public final static Property xx = new Property(11, int.class, "xx", false, "XX");
        public final static Property yy = new Property(12, int.class, "yy", false, "YY");
        public final static Property goodsNumber = new Property(13, int.class, "goods_number", false, "GOODS_NUMBER");
        public final static Property firstOrder = new Property(14, String.class, "first_order", false, "FIRST_ORDER");
        public final static Property vipPrice = new Property(15, String.class, "vip_price", false, "VIP_PRICE");
        public final static Property vipTitle = new Property(16, String.class, "vip_title", false, "VIP_TITLE");
        public final static Property couponPrice = new Property(17, String.class, "coupon_price", false, "COUPON_PRICE");
        public final static Property couponTitle = new Property(18, String.class, "coupon_title", false, "COUPON_TITLE");
        /**
         * The boolean is stored as an INTEGER column holding 1 for true and 0 for false.
         */
        public final static Property isSelected = new Property(19, boolean.class, "isSelected", false, "IS_SELECTED");
        /**
         * This long value is stored in an INTEGER NOT NULL column and read back with getLong, so
         * no precision is lost.
         */
        public final static Property addCartTime = new Property(20, long.class, "addCartTime", false, "ADD_CART_TIME");
    }


    /**
     * The config carries the table and property metadata that AbstractDao uses.
     */
    public CartGoodDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but it also attaches the DAO to a session.
     */
    public CartGoodDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. The text primary key is NOT NULL,
        // so inserting a row whose product id is null fails here rather than producing a keyless
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"CART_GOOD_DATA\" (" + //
                "\"PRODUCT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: product_id
                "\"TITLE\" TEXT," + // 1: title
                "\"PRICE\" TEXT," + // 2: price
                "\"NUM\" INTEGER NOT NULL ," + // 3: num
                "\"PROMOTE\" INTEGER NOT NULL ," + // 4: promote
                "\"PROMOTE_IMG\" TEXT," + // 5: promote_img
                "\"IMAGE\" TEXT," + // 6: image
                "\"MAX_CAN_BUY\" INTEGER NOT NULL ," + // 7: max_can_buy
                "\"MESSAGE\" TEXT," + // 8: message
                "\"SPEC\" TEXT," + // 9: spec
                "\"PRO_SUB_TITLE\" TEXT," + // 10: pro_sub_title
                "\"XX\" INTEGER NOT NULL ," + // 11: xx
                "\"YY\" INTEGER NOT NULL ," + // 12: yy
                "\"GOODS_NUMBER\" INTEGER NOT NULL ," + // 13: goods_number
                "\"FIRST_ORDER\" TEXT," + // 14: first_order
                "\"VIP_PRICE\" TEXT," + // 15: vip_price
                "\"VIP_TITLE\" TEXT," + // 16: vip_title
                "\"COUPON_PRICE\" TEXT," + // 17: coupon_price
                "\"COUPON_TITLE\" TEXT," + // 18: coupon_title
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 19: isSelected
                "\"ADD_CART_TIME\" INTEGER NOT NULL );"); // 20: addCartTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_GOOD_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CartGoods entity) {
        // The statement can be reused between entities, and null string fields below are skipped
        // rather than bound. Clearing first makes those slots NULL; without it they would keep the
        // previous entity's values.
        stmt.clearBindings();
 
        String productId = entity.getProduct_id();
        // A null product id leaves slot 1 unbound, so it is written as NULL and rejected by the
        // primary key's NOT NULL constraint.
        if (productId != null) {
            stmt.bindString(1, productId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }
        // Primitive fields are always bound, with no null check, which matches their NOT NULL
        // columns.
        stmt.bindLong(4, entity.getNum());
        stmt.bindLong(5, entity.getPromote());
 
        String promoteImg = entity.getPromote_img();
        if (promoteImg != null) {
            stmt.bindString(6, promoteImg);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
        stmt.bindLong(8, entity.getMax_can_buy());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(9, message);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(10, spec);
        }
 
        String proSubTitle = entity.getPro_sub_title();
        if (proSubTitle != null) {
            stmt.bindString(11, proSubTitle);
        }
        // Slots 12 to 14 carry ordinals 11 to 13, the same one-higher shift used by every bind.
        stmt.bindLong(12, entity.getXx());
        stmt.bindLong(13, entity.getYy());
        stmt.bindLong(14, entity.getGoods_number());
 
        String firstOrder = entity.getFirst_order();
        if (firstOrder != null) {
            stmt.bindString(15, firstOrder);
        }
 
        String vipPrice = entity.getVip_price();
        if (vipPrice != null) {
            stmt.bindString(16, vipPrice);
        }
 
        String vipTitle = entity.getVip_title();
        if (vipTitle != null) {
            stmt.bindString(17, vipTitle);
        }
 
        String couponPrice = entity.getCoupon_price();
        if (couponPrice != null) {
            stmt.bindString(18, couponPrice);
        }
 
        String couponTitle = entity.getCoupon_title();
        if (couponTitle != null) {
            stmt.bindString(19, couponTitle);
        }
        // Converts the boolean to 1 or 0. The readEntity methods reverse this by testing whether
        // the value is nonzero.
        stmt.bindLong(20, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(21, entity.getAddCartTime());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CartGoods entity) {
        // Same binding as the greenDAO-statement overload, for the platform SQLiteStatement. Any
        // change to one overload has to be repeated in the other, or the two write paths will
        // store different rows.
        stmt.clearBindings();
 
        String productId = entity.getProduct_id();
        if (productId != null) {
            stmt.bindString(1, productId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }
        stmt.bindLong(4, entity.getNum());
        stmt.bindLong(5, entity.getPromote());
 
        String promoteImg = entity.getPromote_img();
        if (promoteImg != null) {
            stmt.bindString(6, promoteImg);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
        stmt.bindLong(8, entity.getMax_can_buy());
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(9, message);
        }
 
        String spec = entity.getSpec();
        if (spec != null) {
            stmt.bindString(10, spec);
        }
 
        String proSubTitle = entity.getPro_sub_title();
        if (proSubTitle != null) {
            stmt.bindString(11, proSubTitle);
        }
        stmt.bindLong(12, entity.getXx());
        stmt.bindLong(13, entity.getYy());
        stmt.bindLong(14, entity.getGoods_number());
 
        String firstOrder = entity.getFirst_order();
        if (firstOrder != null) {
            stmt.bindString(15, firstOrder);
        }
 
        String vipPrice = entity.getVip_price();
        if (vipPrice != null) {
            stmt.bindString(16, vipPrice);
        }
 
        String vipTitle = entity.getVip_title();
        if (vipTitle != null) {
            stmt.bindString(17, vipTitle);
        }
 
        String couponPrice = entity.getCoupon_price();
        if (couponPrice != null) {
            stmt.bindString(18, couponPrice);
        }
 
        String couponTitle = entity.getCoupon_title();
        if (couponTitle != null) {
            stmt.bindString(19, couponTitle);
        }
        stmt.bindLong(20, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(21, entity.getAddCartTime());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column 0, the product id, relative to offset, so the entity's columns can
        // begin anywhere in a wider cursor row. A NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CartGoods readEntity(Cursor cursor, int offset) {
        // Arguments are passed in CartGoods constructor order. Nullable text columns go through an
        // isNull check, so SQL NULL becomes Java null rather than whatever getString would return.
        CartGoods entity = new CartGoods( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // productId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // price
            cursor.getInt(offset + 3), // num
            cursor.getInt(offset + 4), // promote
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // promoteImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.getInt(offset + 7), // maxCanBuy
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // message
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // spec
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // proSubTitle
            cursor.getInt(offset + 11), // xx
            cursor.getInt(offset + 12), // yy
            cursor.getInt(offset + 13), // goodsNumber
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // firstOrder
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // vipPrice
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // vipTitle
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // couponPrice
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // couponTitle
            cursor.getShort(offset + 19) != 0, // isSelected
            cursor.getLong(offset + 20) // addCartTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CartGoods entity, int offset) {
        // Refills an existing object in place with the same offsets as the constructing overload.
        // The two reading methods must stay in step with each other and with the bind slots.
        entity.setProduct_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.getInt(offset + 3));
        entity.setPromote(cursor.getInt(offset + 4));
        entity.setPromote_img(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMax_can_buy(cursor.getInt(offset + 7));
        entity.setMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpec(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPro_sub_title(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setXx(cursor.getInt(offset + 11));
        entity.setYy(cursor.getInt(offset + 12));
        entity.setGoods_number(cursor.getInt(offset + 13));
        entity.setFirst_order(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVip_price(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVip_title(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCoupon_price(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCoupon_title(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Applies the same nonzero-means-true rule as the constructing overload.
        entity.setIsSelected(cursor.getShort(offset + 19) != 0);
        entity.setAddCartTime(cursor.getLong(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CartGoods entity, long rowId) {
        // rowId is ignored because the key is the caller-supplied text product id, not SQLite's
        // integer row id. The entity therefore already holds its key after insert.
        return entity.getProduct_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CartGoods entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getProduct_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CartGoods entity) {
        // Unlike getKey, this reads from the entity directly, so the caller must pass a non-null
        // entity. It returns true once a product id is set.
        return entity.getProduct_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing entity from a cursor through the
        // in-place readEntity.
        return true;
    }
    
}
