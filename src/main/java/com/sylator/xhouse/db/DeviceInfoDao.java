/*
 * Maps DeviceInfo objects to rows of the DEVICE_INFO table, which has 14 columns. Properties
 * numbers each column, and createTable, both bindValues methods and both readEntity methods must
 * use that same order. Statement parameter n holds the property with ordinal n-1, and the cursor
 * column offset+k holds ordinal k. The id column is SQLite's row id, so an insert without an id
 * gets a new one, which updateKeyAfterInsert copies into the object. Adding or moving a field
 * means changing every one of these places in step.
 */
package com.sylator.xhouse.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.sylator.xhouse.entity.DeviceInfo;

/* Written by hand in the form greenDAO 3.2.2's generator gives for this entity. */
/** 
 * DAO for table "DEVICE_INFO".
*/
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * The base class builds its SQL on this name, so it must match the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: id is 0, so bindValues binds it as
         * parameter 1 and readEntity reads it at offset+0. true marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Alias = new Property(2, String.class, "alias", false, "ALIAS");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property DeviceType = new Property(4, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        /**
         * status is a primitive int, so its column is NOT NULL and it is always bound. The boxed
         * properties may be null.
         */
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property Brand = new Property(7, String.class, "brand", false, "BRAND");
        public final static Property RemoteId = new Property(8, String.class, "remoteId", false, "REMOTE_ID");
        public final static Property HostNo = new Property(9, String.class, "hostNo", false, "HOST_NO");
        public final static Property DefenceStatus = new Property(10, Integer.class, "defenceStatus", false, "DEFENCE_STATUS");
        public final static Property IsUse = new Property(11, Integer.class, "isUse", false, "IS_USE");
        public final static Property KeyJson = new Property(12, String.class, "keyJson", false, "KEY_JSON");
        public final static Property Switchs = new Property(13, Integer.class, "switchs", false, "SWITCHS");
    }


    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, so the DAO shares that session's identity scope.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing. DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the id an alias of SQLite's row id. An insert that binds
        // no id gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"ALIAS\" TEXT," + // 2: alias
                "\"MAC\" TEXT," + // 3: mac
                "\"DEVICE_TYPE\" TEXT," + // 4: deviceType
                "\"TYPE\" TEXT," + // 5: type
                "\"STATUS\" INTEGER NOT NULL," + // 6: status
                "\"BRAND\" TEXT," + // 7: brand
                "\"REMOTE_ID\" TEXT," + // 8: remoteId
                "\"HOST_NO\" TEXT," + // 9: hostNo
                "\"DEFENCE_STATUS\" INTEGER," + // 10: defenceStatus
                "\"IS_USE\" INTEGER," + // 11: isUse
                "\"KEY_JSON\" TEXT," + // 12: keyJson
                "\"SWITCHS\" INTEGER);"); // 13: switchs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws. DevOpenHelper passes true so an
        // upgrade always proceeds.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Statements are reused, and a null field below is skipped rather than bound. Without this
        // clear, that slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite parameters count from 1, so each index is the property ordinal plus one. For
            // example, switchs with ordinal 13 is bound as 14. A null id stays NULL, and SQLite
            // then picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(3, alias);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(5, deviceType);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        // Bound unconditionally to match the NOT NULL status column; an unset status is stored as
        // 0.
        stmt.bindLong(7, entity.getStatus());
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(8, brand);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(9, remoteId);
        }
 
        String hostNo = entity.getHostNo();
        if (hostNo != null) {
            stmt.bindString(10, hostNo);
        }
 
        Integer defenceStatus = entity.getDefenceStatus();
        if (defenceStatus != null) {
            // The Integer is unboxed and widened to long, since SQLite integers are bound as long.
            stmt.bindLong(11, defenceStatus);
        }
 
        Integer isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindLong(12, isUse);
        }
 
        String keyJson = entity.getKeyJson();
        if (keyJson != null) {
            stmt.bindString(13, keyJson);
        }
 
        Integer switchs = entity.getSwitchs();
        if (switchs != null) {
            stmt.bindLong(14, switchs);
        }
    }

    /**
     * The same binding for a raw SQLiteStatement; the base class picks one of the two by the
     * database wrapper in use. Any column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String alias = entity.getAlias();
        if (alias != null) {
            stmt.bindString(3, alias);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(4, mac);
        }
 
        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(5, deviceType);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
        stmt.bindLong(7, entity.getStatus());
 
        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(8, brand);
        }
 
        String remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindString(9, remoteId);
        }
 
        String hostNo = entity.getHostNo();
        if (hostNo != null) {
            stmt.bindString(10, hostNo);
        }
 
        Integer defenceStatus = entity.getDefenceStatus();
        if (defenceStatus != null) {
            stmt.bindLong(11, defenceStatus);
        }
 
        Integer isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindLong(12, isUse);
        }
 
        String keyJson = entity.getKeyJson();
        if (keyJson != null) {
            stmt.bindString(13, keyJson);
        }
 
        Integer switchs = entity.getSwitchs();
        if (switchs != null) {
            stmt.bindLong(14, switchs);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so the same reader works when
        // they are not first. Key column 0 read as NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // The values are passed by position to DeviceInfo's constructor, so their order must
        // follow its parameters. Nullable columns become null through isNull. status is read with
        // plain getInt.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alias
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mac
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brand
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remoteId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hostNo
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // defenceStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isUse
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // keyJson
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // switchs
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Fills an existing object from a row instead of creating one, so an object already held,
        // for example in the identity scope, takes the database values in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setBrand(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemoteId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHostNo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDefenceStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsUse(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setKeyJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSwitchs(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Copies the row id SQLite gave the insert into the object, so later updates and deletes
        // of that object target the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity gives a null key instead of an exception; hasKey below does not allow
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // False means the object has no id yet, because it was never inserted or loaded.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // DeviceInfo has setters, so true tells the base class it may write keys and reloaded
        // values into existing objects.
        return true;
    }
    
}
