/*
 * Holds one CartGoodDataDao per session, built from its own copy of the master's config so each
 * session keeps a separate entity cache, which clear empties.
 */
package cn.altelio.uboss.db.gen;

import java.util.Map;

import cn.altelio.uboss.db.CartGoodData;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final org.greenrobot.greendao.internal.DaoConfig identityScope;

    private final CartGoodDataDao cartGoodDataDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps identity scopes apart between sessions; initIdentityScope then creates a
        // cache of the requested type.
        identityScope = daoConfigMap.get(CartGoodDataDao.class).clone();
        identityScope.initIdentityScope(type);

        cartGoodDataDao = new CartGoodDataDao(identityScope, this);

        registerDao(CartGoodData.class, cartGoodDataDao);
    }
    
    public void clear() {
        identityScope.clearIdentityScope();
    }

    public CartGoodDataDao getCartGoodDataDao() {
        return cartGoodDataDao;
    }

}
