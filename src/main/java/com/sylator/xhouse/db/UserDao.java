/*
 * Maps User objects to rows of the sixteen-column USER SQLite table for greenDAO's AbstractDao,
 * which calls these methods when it inserts, updates, loads and deletes. Twelve fields are
 * nullable and are bound or read only when present. The four int or long fields (bindDevices,
 * thirdFirstLogin, isthird, lastUpTime) sit in NOT NULL columns and are always bound and read
 * without a null check. The Properties ordinals, the createTable column order, the 1-based
 * parameters of both bindValues overloads and the readEntity cursor positions must stay in step,
 * and updateKeyAfterInsert writes the auto-assigned _id back to the entity.
 */
package com.sylator.xhouse.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.sylator.xhouse.entity.User;

/* Written by hand in the form greenDAO 3.2.2's generator gives for this entity. */
/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Name used in every SQL string here; it must stay equal to the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key mapped to _id; a null value makes hasKey false and lets an insert assign
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A boxed Long in its own nullable INTEGER column, separate from _id; nothing in this
         * class sets one from the other.
         */
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property SaasCode = new Property(3, String.class, "saasCode", false, "SAAS_CODE");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property ProfilePhoto = new Property(7, String.class, "profilePhoto", false, "PROFILE_PHOTO");
        public final static Property ThirdType = new Property(8, String.class, "thirdType", false, "THIRD_TYPE");
        public final static Property ThirdNo = new Property(9, String.class, "thirdNo", false, "THIRD_NO");
        /**
         * Declared with int.class, so its column is NOT NULL and its value is bound and read
         * without a null check; the same holds for ordinals 11, 13 and 14.
         */
        public final static Property BindDevices = new Property(10, int.class, "bindDevices", false, "BIND_DEVICES");
        public final static Property ThirdFirstLogin = new Property(11, int.class, "thirdFirstLogin", false, "THIRD_FIRST_LOGIN");
        public final static Property Account = new Property(12, String.class, "account", false, "ACCOUNT");
        public final static Property Isthird = new Property(13, int.class, "isthird", false, "ISTHIRD");
        /**
         * Ordinal 14 is read from offset + 14 and bound as parameter 15, one above the ordinal as
         * for every property.
         */
        public final static Property LastUpTime = new Property(14, long.class, "lastUpTime", false, "LAST_UP_TIME");
        public final static Property Location = new Property(15, String.class, "location", false, "LOCATION");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals; AUTOINCREMENT keeps SQLite from reusing
        // the _id of a deleted row, and NOT NULL sits exactly on the four primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"SAAS_CODE\" TEXT," + // 3: saasCode
                "\"PHONE\" TEXT," + // 4: phone
                "\"EMAIL\" TEXT," + // 5: email
                "\"NICK_NAME\" TEXT," + // 6: nickName
                "\"PROFILE_PHOTO\" TEXT," + // 7: profilePhoto
                "\"THIRD_TYPE\" TEXT," + // 8: thirdType
                "\"THIRD_NO\" TEXT," + // 9: thirdNo
                "\"BIND_DEVICES\" INTEGER NOT NULL," + // 10: bindDevices
                "\"THIRD_FIRST_LOGIN\" INTEGER NOT NULL," + // 11: thirdFirstLogin
                "\"ACCOUNT\" TEXT," + // 12: account
                "\"ISTHIRD\" INTEGER NOT NULL," + // 13: isthird
                "\"LAST_UP_TIME\" INTEGER NOT NULL," + // 14: lastUpTime
                "\"LOCATION\" TEXT);"); // 15: location
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false there is no IF EXISTS clause, so dropping a missing table raises an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // A prepared statement can be reused across entities, so without clearing, a field that is
        // null now would keep the previous entity's bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        // userId is a Long, bound as an integer only when it is not null.
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String saasCode = entity.getSaasCode();
        if (saasCode != null) {
            stmt.bindString(4, saasCode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String profilePhoto = entity.getProfilePhoto();
        if (profilePhoto != null) {
            stmt.bindString(8, profilePhoto);
        }
 
        String thirdType = entity.getThirdType();
        if (thirdType != null) {
            stmt.bindString(9, thirdType);
        }
 
        String thirdNo = entity.getThirdNo();
        if (thirdNo != null) {
            stmt.bindString(10, thirdNo);
        }
        // These values are bound even when 0, since their columns reject NULL; for example
        // bindDevices 0 is stored as 0.
        stmt.bindLong(11, entity.getBindDevices());
        stmt.bindLong(12, entity.getThirdFirstLogin());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(13, account);
        }
        // Parameters 14 and 15 carry isthird and lastUpTime, again with no null check.
        stmt.bindLong(14, entity.getIsthird());
        stmt.bindLong(15, entity.getLastUpTime());
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(16, location);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement type; the
     * two bodies must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Cleared for the same reason as in the other overload: leftover values from a reused
        // statement would otherwise fill null fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String saasCode = entity.getSaasCode();
        if (saasCode != null) {
            stmt.bindString(4, saasCode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
 
        String profilePhoto = entity.getProfilePhoto();
        if (profilePhoto != null) {
            stmt.bindString(8, profilePhoto);
        }
 
        String thirdType = entity.getThirdType();
        if (thirdType != null) {
            stmt.bindString(9, thirdType);
        }
 
        String thirdNo = entity.getThirdNo();
        if (thirdNo != null) {
            stmt.bindString(10, thirdNo);
        }
        stmt.bindLong(11, entity.getBindDevices());
        stmt.bindLong(12, entity.getThirdFirstLogin());
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(13, account);
        }
        stmt.bindLong(14, entity.getIsthird());
        stmt.bindLong(15, entity.getLastUpTime());
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(16, location);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row; a NULL _id comes back
        // as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Arguments follow the User constructor order; nullable columns go through isNull so NULL
        // becomes null, while columns 10, 11, 13 and 14 are read directly because the table
        // forbids NULL there.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // saasCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nickName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // profilePhoto
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // thirdType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // thirdNo
            cursor.getInt(offset + 10), // bindDevices
            cursor.getInt(offset + 11), // thirdFirstLogin
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // account
            cursor.getInt(offset + 13), // isthird
            cursor.getLong(offset + 14), // lastUpTime
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // location
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refills an existing instance from the row, using the same columns and order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSaasCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProfilePhoto(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThirdType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setThirdNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Read without isNull, as the column is NOT NULL.
        entity.setBindDevices(cursor.getInt(offset + 10));
        entity.setThirdFirstLogin(cursor.getInt(offset + 11));
        entity.setAccount(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsthird(cursor.getInt(offset + 13));
        // getLong, not getInt, since lastUpTime is a long and a value beyond the int range would
        // otherwise be cut.
        entity.setLastUpTime(cursor.getLong(offset + 14));
        entity.setLocation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the rowId returned by the insert is the new key,
        // copied into the entity here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // True once the id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
