/*
 * Maps CartGoodData objects to rows of the CART_GOOD_DATA SQLite table for greenDAO, keyed by the
 * text product id. Properties fixes each field's ordinal and column name. createTable lays the
 * columns out in that same order, the two bindValues methods write an entity into statement
 * parameters ordinal + 1, and the two readEntity methods read cursor columns offset + ordinal
 * back. These places must agree position by position, so adding, removing or reordering a column
 * means changing all of them together, along with the schema version in DaoMaster.
 */
package cn.altelio.uboss.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.altelio.uboss.db.CartGoodData;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table CART_GOOD_DATA.
*/
public class CartGoodDataDao extends org.greenrobot.greendao.AbstractDao<CartGoodData, String> {

    /**
     * Table name, identical to the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CART_GOOD_DATA";

    /**
     * Properties of entity CartGoodData.
    */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column's position in createTable and its cursor offset in readEntity,
         * and ordinal + 1 is its bind index. ProductId is the only one flagged as the key.
         */
        public final static Property ProductId = new Property(0, String.class, "product_id", true, "PRODUCT_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Price = new Property(2, String.class, "price", false, "PRICE");
        public final static Property Num = new Property(3, int.class, "num", false, "NUM");
        public final static Property Promote = new Property(4, int.class, "promote", false, "PROMOTE");
        public final static Property PromoteImg = new Property(5, String.class, "promote_img", false, "PROMOTE_IMG");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property MaxCanBuy = new Property(7, int.class, "max_can_buy", false, "MAX_CAN_BUY");
        public final static Property Message = new Property(8, String.class, "message", false, "MESSAGE");
        public final static Property Spec = new Property(9, String.class, "spec", false, "SPEC");
        public final static Property ProSubTitle = new Property(10, String.class, "pro_sub_title", false, "PRO_SUB_TITLE");
        public final static Property Xx = new Property(11, int.class, "xx", false, "XX");
        public final static Property Yy = new Property(12, int.class, "yy", false, "YY");
        public final static Property GoodsNumber = new Property(13, int.class, "goods_number", false, "GOODS_NUMBER");
        public final static Property FirstOrder = new Property(14, String.class, "first_order", false, "FIRST_ORDER");
        public final static Property VipPrice = new Property(15, String.class, "vip_price", false, "VIP_PRICE");
        /**
         * Stored as INTEGER 1 or 0, since SQLite has no boolean column type.
         */
        public final static Property IsSelected = new Property(16, boolean.class, "isSelected", false, "IS_SELECTED");
        /**
         * Held as long and read with getLong, so values beyond the int range are kept intact.
         */
        public final static Property AddCartTime = new Property(17, long.class, "addCartTime", false, "ADD_CART_TIME");
        public final static Property PromId = new Property(18, int.class, "promId", false, "PROM_ID");
        public final static Property PromType = new Property(19, int.class, "promType", false, "PROM_TYPE");
        public final static Property PromRule = new Property(20, String.class, "promRule", false, "PROM_RULE");
        public final static Property PromValue = new Property(21, String.class, "promValue", false, "PROM_VALUE");
        public final static Property PriceTip = new Property(22, String.class, "priceTip", false, "PRICE_TIP");
        public final static Property TipUrl = new Property(23, String.class, "tipUrl", false, "TIP_URL");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the session-aware constructor below
     * instead.
     */
    public CartGoodDataDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession passes its own cloned config and itself here, so this DAO works against that
     * session's identity scope.
     */
    public CartGoodDataDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns and String fields get nullable TEXT; PRODUCT_ID is
        // a String but NOT NULL because it is the primary key.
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
                "\"IS_SELECTED\" INTEGER NOT NULL ," + // 16: isSelected
                "\"ADD_CART_TIME\" INTEGER NOT NULL ," + // 17: addCartTime
                "\"PROM_ID\" INTEGER NOT NULL ," + // 18: promId
                "\"PROM_TYPE\" INTEGER NOT NULL ," + // 19: promType
                "\"PROM_RULE\" TEXT," + // 20: promRule
                "\"PROM_VALUE\" TEXT," + // 21: promValue
                "\"PRICE_TIP\" TEXT," + // 22: priceTip
                "\"TIP_URL\" TEXT);"); // 23: tipUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists lets the drop run on a database where the table was never created;
        // dropAllTables passes true for it during DevOpenHelper's upgrade.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CART_GOOD_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills a greenDAO statement for insert or update; the SQLiteStatement overload below does the
     * same for a raw Android statement and must be kept identical to this one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CartGoodData entity) {
        // Statements are reused from one entity to the next, so clearing first resets every
        // parameter to NULL; a null String below is then simply left unbound and stored as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null product id leaves parameter 1 NULL, which the PRIMARY KEY NOT NULL column rejects
        // on insert.
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(1, product_id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(3, price);
        }
        // Primitive fields have no null case, so they are always bound.
        stmt.bindLong(4, entity.getNum());
        stmt.bindLong(5, entity.getPromote());
 
        String promote_img = entity.getPromote_img();
        if (promote_img != null) {
            stmt.bindString(6, promote_img);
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
 
        String pro_sub_title = entity.getPro_sub_title();
        if (pro_sub_title != null) {
            stmt.bindString(11, pro_sub_title);
        }
        stmt.bindLong(12, entity.getXx());
        stmt.bindLong(13, entity.getYy());
        stmt.bindLong(14, entity.getGoods_number());
 
        String first_order = entity.getFirst_order();
        if (first_order != null) {
            stmt.bindString(15, first_order);
        }
 
        String vip_price = entity.getVip_price();
        if (vip_price != null) {
            stmt.bindString(16, vip_price);
        }
        // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(17, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(18, entity.getAddCartTime());
        stmt.bindLong(19, entity.getPromId());
        stmt.bindLong(20, entity.getPromType());
 
        String promRule = entity.getPromRule();
        if (promRule != null) {
            stmt.bindString(21, promRule);
        }
 
        String promValue = entity.getPromValue();
        if (promValue != null) {
            stmt.bindString(22, promValue);
        }
 
        String priceTip = entity.getPriceTip();
        if (priceTip != null) {
            stmt.bindString(23, priceTip);
        }
 
        String tipUrl = entity.getTipUrl();
        if (tipUrl != null) {
            stmt.bindString(24, tipUrl);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, parameter for parameter.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CartGoodData entity) {
        // Clears the previous entity's values for the same reason as in the overload above.
        stmt.clearBindings();
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(1, product_id);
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
 
        String promote_img = entity.getPromote_img();
        if (promote_img != null) {
            stmt.bindString(6, promote_img);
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
 
        String pro_sub_title = entity.getPro_sub_title();
        if (pro_sub_title != null) {
            stmt.bindString(11, pro_sub_title);
        }
        stmt.bindLong(12, entity.getXx());
        stmt.bindLong(13, entity.getYy());
        stmt.bindLong(14, entity.getGoods_number());
 
        String first_order = entity.getFirst_order();
        if (first_order != null) {
            stmt.bindString(15, first_order);
        }
 
        String vip_price = entity.getVip_price();
        if (vip_price != null) {
            stmt.bindString(16, vip_price);
        }
        stmt.bindLong(17, entity.getIsSelected() ? 1L: 0L);
        stmt.bindLong(18, entity.getAddCartTime());
        stmt.bindLong(19, entity.getPromId());
        stmt.bindLong(20, entity.getPromType());
 
        String promRule = entity.getPromRule();
        if (promRule != null) {
            stmt.bindString(21, promRule);
        }
 
        String promValue = entity.getPromValue();
        if (promValue != null) {
            stmt.bindString(22, promValue);
        }
 
        String priceTip = entity.getPriceTip();
        if (priceTip != null) {
            stmt.bindString(23, priceTip);
        }
 
        String tipUrl = entity.getTipUrl();
        if (tipUrl != null) {
            stmt.bindString(24, tipUrl);
        }
    }

    /**
     * The key is the first entity column, so it sits at offset + 0; a NULL there yields a null
     * key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * offset is where this entity's columns start in the cursor, so the same code can read a row
     * that has other columns before them; column offset + n matches Property ordinal n. Text
     * columns are checked with isNull so that NULL becomes null, while the NOT NULL integer
     * columns are read directly.
     */
    @Override
    public CartGoodData readEntity(Cursor cursor, int offset) {
        // Passes all 24 columns positionally, in ordinal order, to a 24-argument constructor.
        CartGoodData entity = new CartGoodData( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // product_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // price
            cursor.getInt(offset + 3), // num
            cursor.getInt(offset + 4), // promote
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // promote_img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.getInt(offset + 7), // max_can_buy
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // message
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // spec
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pro_sub_title
            cursor.getInt(offset + 11), // xx
            cursor.getInt(offset + 12), // yy
            cursor.getInt(offset + 13), // goods_number
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // first_order
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // vip_price
            cursor.getShort(offset + 16) != 0, // isSelected
            cursor.getLong(offset + 17), // addCartTime
            cursor.getInt(offset + 18), // promId
            cursor.getInt(offset + 19), // promType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // promRule
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // promValue
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // priceTip
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // tipUrl
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of building a new one;
     * greenDAO uses this when it refreshes an entity it already holds, which isEntityUpdateable
     * permits.
     */
    @Override
    public void readEntity(Cursor cursor, CartGoodData entity, int offset) {
        // Each setter reads the same offset + ordinal column as the constructor call above, so the
        // two readEntity methods must change together.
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
        // Example: a stored 1 makes getShort return 1, which is non-zero, so isSelected becomes
        // true; a stored 0 gives false.
        entity.setIsSelected(cursor.getShort(offset + 16) != 0);
        entity.setAddCartTime(cursor.getLong(offset + 17));
        entity.setPromId(cursor.getInt(offset + 18));
        entity.setPromType(cursor.getInt(offset + 19));
        entity.setPromRule(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPromValue(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPriceTip(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTipUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /**
     * The key is the text product id set before insert, not SQLite's rowid, so rowId is ignored
     * and the entity's own id is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(CartGoodData entity, long rowId) {
        return entity.getProduct_id();
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public String getKey(CartGoodData entity) {
        if(entity != null) {
            return entity.getProduct_id();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so it needs a non-null argument; an entity without a product
     * id counts as having no key.
     */
    @Override
    public boolean hasKey(CartGoodData entity) {
        return entity.getProduct_id() != null;
    }

    /**
     * Returning true lets greenDAO update and refresh entities of this type in place, using the
     * second readEntity.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
