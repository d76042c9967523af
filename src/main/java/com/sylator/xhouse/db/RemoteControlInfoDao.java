/*
 * Maps RemoteControlInfo objects to rows of the seven-column REMOTE_CONTROL_INFO SQLite table for
 * greenDAO's AbstractDao, which calls these methods when it inserts, updates, loads and deletes.
 * The Properties ordinals, the column order in createTable, the 1-based parameters of both
 * bindValues overloads and the cursor positions in readEntity describe one layout, so adding or
 * moving a column means changing all of them together. The key is the auto-assigned _id: an entity
 * with a null id is inserted with that parameter left NULL, and updateKeyAfterInsert then writes
 * the new row id back into it.
 */
package com.sylator.xhouse.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.sylator.xhouse.entity.RemoteControlInfo;

/* Written by hand in the form greenDAO 3.2.2's generator gives for this entity. */
/** 
 * DAO for table "REMOTE_CONTROL_INFO".
*/
public class RemoteControlInfoDao extends AbstractDao<RemoteControlInfo, Long> {

    /**
     * Name used in every SQL string here; it must stay equal to the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "REMOTE_CONTROL_INFO";

    /**
     * Properties of entity RemoteControlInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal is the column's cursor index after offset, and its statement parameter is
         * one higher, so RcCommandJson at ordinal 6 is read from offset + 6 and bound at 7.
         */
        public final static Property Rid = new Property(1, String.class, "rid", false, "RID");
        public final static Property Codeset = new Property(2, String.class, "codeset", false, "CODESET");
        public final static Property HostMac = new Property(3, String.class, "hostMac", false, "HOST_MAC");
        public final static Property Rmodel = new Property(4, String.class, "rmodel", false, "RMODEL");
        public final static Property RemoteControlJson = new Property(5, String.class, "remoteControlJson", false, "REMOTE_CONTROL_JSON");
        public final static Property RcCommandJson = new Property(6, String.class, "rcCommandJson", false, "RC_COMMAND_JSON");
    }


    public RemoteControlInfoDao(DaoConfig config) {
        super(config);
    }
    
    public RemoteControlInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a second call
        // on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the _id of a deleted row; every other column is
        // nullable TEXT, matching the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"REMOTE_CONTROL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RID\" TEXT," + // 1: rid
                "\"CODESET\" TEXT," + // 2: codeset
                "\"HOST_MAC\" TEXT," + // 3: hostMac
                "\"RMODEL\" TEXT," + // 4: rmodel
                "\"REMOTE_CONTROL_JSON\" TEXT," + // 5: remoteControlJson
                "\"RC_COMMAND_JSON\" TEXT);"); // 6: rcCommandJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMOTE_CONTROL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemoteControlInfo entity) {
        // A prepared statement can be reused for several entities, so without this a field that is
        // null now would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which on insert lets SQLite choose the next _id;
        // null strings below are skipped the same way and stored as SQL NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(2, rid);
        }
 
        String codeset = entity.getCodeset();
        if (codeset != null) {
            stmt.bindString(3, codeset);
        }
 
        String hostMac = entity.getHostMac();
        if (hostMac != null) {
            stmt.bindString(4, hostMac);
        }
 
        String rmodel = entity.getRmodel();
        if (rmodel != null) {
            stmt.bindString(5, rmodel);
        }
 
        String remoteControlJson = entity.getRemoteControlJson();
        if (remoteControlJson != null) {
            stmt.bindString(6, remoteControlJson);
        }
 
        String rcCommandJson = entity.getRcCommandJson();
        if (rcCommandJson != null) {
            stmt.bindString(7, rcCommandJson);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the plain Android statement type; the
     * two bodies must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RemoteControlInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String rid = entity.getRid();
        if (rid != null) {
            stmt.bindString(2, rid);
        }
 
        String codeset = entity.getCodeset();
        if (codeset != null) {
            stmt.bindString(3, codeset);
        }
 
        String hostMac = entity.getHostMac();
        if (hostMac != null) {
            stmt.bindString(4, hostMac);
        }
 
        String rmodel = entity.getRmodel();
        if (rmodel != null) {
            stmt.bindString(5, rmodel);
        }
 
        String remoteControlJson = entity.getRemoteControlJson();
        if (remoteControlJson != null) {
            stmt.bindString(6, remoteControlJson);
        }
 
        String rcCommandJson = entity.getRcCommandJson();
        if (rcCommandJson != null) {
            stmt.bindString(7, rcCommandJson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the isNull check returns
        // null rather than the 0 getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RemoteControlInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the RemoteControlInfo constructor order, id first; a NULL column
        // becomes null rather than a default value.
        RemoteControlInfo entity = new RemoteControlInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // codeset
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hostMac
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rmodel
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remoteControlJson
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // rcCommandJson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, RemoteControlInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, using the same columns in
        // the same order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCodeset(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHostMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRmodel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemoteControlJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRcCommandJson(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(RemoteControlInfo entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so the rowId SQLite returns for the insert is the new
        // key, copied into the entity here.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(RemoteControlInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RemoteControlInfo entity) {
        // An entity counts as keyed only once its id is set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: the entity has setters, and this DAO writes into existing instances through
        // them.
        return true;
    }
    
}
