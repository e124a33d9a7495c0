/*
 * Maps MessageBoxInfo objects to rows of the MESSAGE_BOX_INFO table for greenDAO. Writing goes
 * through the two bindValues overloads, which fill statement parameters 1 to 14 in the same column
 * order as the Properties ordinals 0 to 13. Reading goes through the two readEntity overloads,
 * which take column k from cursor position offset + k. The key type is Void and ID is an ordinary
 * column, so every key method returns null or false. A column that is added or moved must be
 * changed in Properties, in both bindValues methods and in both readEntity methods together.
 */
package com.zalverio.telribex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalverio.telribex.bean.MessageBoxInfo;

import app.messagebox.MessageBoxDaoSession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_BOX_INFO".
*/
public class MessageBoxInfoDao extends AbstractDao<MessageBoxInfo, Void> {

    /**
     * Name of the table that this DAO's statements use, and the table the column names in
     * Properties refer to.
     */
    public static final String TABLENAME = "MESSAGE_BOX_INFO";

    /**
     * Properties of entity MessageBoxInfo.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor position relative to offset and one less than its
         * bind index; the false flag means no column, ID included, is a primary key.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Body = new Property(2, String.class, "body", false, "BODY");
        public final static Property LinkUrl = new Property(3, String.class, "linkUrl", false, "LINK_URL");
        public final static Property ShowTimes = new Property(4, int.class, "showTimes", false, "SHOW_TIMES");
        public final static Property DisplayTime = new Property(5, String.class, "displayTime", false, "DISPLAY_TIME");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        public final static Property EndDate = new Property(7, String.class, "endDate", false, "END_DATE");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Delete = new Property(9, int.class, "delete", false, "DELETE");
        public final static Property HasShowTimes = new Property(10, int.class, "hasShowTimes", false, "HAS_SHOW_TIMES");
        public final static Property Username = new Property(11, String.class, "username", false, "USERNAME");
        public final static Property HasRead = new Property(12, int.class, "hasRead", false, "HAS_READ");
        public final static Property Reserved = new Property(13, String.class, "reserved", false, "RESERVED");
    }


    public MessageBoxInfoDao(DaoConfig config, MessageBoxDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds one entity to an Android SQLiteStatement, with parameter n holding the column of
     * ordinal n - 1.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, MessageBoxInfo entity) {
        // Clearing comes first because a null string is left unbound: without it, a statement that
        // greenDAO reuses would keep the previous entity's value instead of getting NULL, which
        // SQLite uses for unbound parameters.
        stmt.clearBindings();
 
        // int fields cannot be null, so they are bound as longs with no check; for example
        // showTimes 3 goes to parameter 5.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
        // showTimes, status, delete, hasShowTimes and hasRead are always bound, so this path never
        // writes NULL into their columns.
        stmt.bindLong(5, entity.getShowTimes());
 
        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.bindString(6, displayTime);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getDelete());
        stmt.bindLong(11, entity.getHasShowTimes());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(12, username);
        }
        stmt.bindLong(13, entity.getHasRead());
 
        String reserved = entity.getReserved();
        if (reserved != null) {
            stmt.bindString(14, reserved);
        }
    }

    /**
     * Same binding as the SQLiteStatement overload, for greenDAO's DatabaseStatement wrapper; the
     * two must keep identical indexes and null handling.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, MessageBoxInfo entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }
        stmt.bindLong(5, entity.getShowTimes());
 
        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.bindString(6, displayTime);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(8, endDate);
        }
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getDelete());
        stmt.bindLong(11, entity.getHasShowTimes());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(12, username);
        }
        stmt.bindLong(13, entity.getHasRead());
 
        String reserved = entity.getReserved();
        if (reserved != null) {
            stmt.bindString(14, reserved);
        }
    }

    /** @inheritdoc */
    @Override
    public MessageBoxInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 13 in constructor argument order;
        // NULL string columns become null, and int columns are read with getInt with no null
        // check.
        MessageBoxInfo entity = new MessageBoxInfo( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // body
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkUrl
            cursor.getInt(offset + 4), // showTimes
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // displayTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endDate
            cursor.getInt(offset + 8), // status
            cursor.getInt(offset + 9), // delete
            cursor.getInt(offset + 10), // hasShowTimes
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // username
            cursor.getInt(offset + 12), // hasRead
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // reserved
        );
        return entity;
    }

    /**
     * There is no key column, so null is returned for every row.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Fills an existing entity from one row, column k at offset + k, as readEntity does for a new
     * one.
     */
    @Override
    public void readEntity(Cursor cursor, MessageBoxInfo entity, int offset) {
        // Uses the same column mapping as the constructor call in the other readEntity, and the
        // two must change together.
        entity.setId(cursor.getInt(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBody(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShowTimes(cursor.getInt(offset + 4));
        entity.setDisplayTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setDelete(cursor.getInt(offset + 9));
        entity.setHasShowTimes(cursor.getInt(offset + 10));
        entity.setUsername(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHasRead(cursor.getInt(offset + 12));
        entity.setReserved(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    /**
     * The table has no primary key column, so there is no key to read, return or set.
     */
    @Override
    public Void updateKeyAfterInsert(MessageBoxInfo entity, long rowId) {
        return null;
    }

    /**
     * Always null, because an entity has no key value to report.
     */
    @Override
    public Void getKey(MessageBoxInfo entity) {
        return null;
    }

    /**
     * false for every entity, since no key is ever assigned.
     */
    @Override
    public boolean hasKey(MessageBoxInfo entity) {
        return false;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }
}
