package com.zalverio.telribex.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalverio.telribex.bean.MessageBoxInfo;

import app.messagebox.MessageBoxDaoSession;
import l.a.b.a;
import l.a.b.e_2;
import l.a.b.f.c_2;

/**
 * DAO for table "MESSAGE_BOX_INFO".
*/
public class MessageBoxInfoDao extends a {

    public static final String TABLENAME = "MESSAGE_BOX_INFO";

    /**
     * Properties of entity MessageBoxInfo.
    */
    public static class Properties {
        /**
         * The leading numbers 0 to 13 follow the same order as the bind indexes 1 to 14 and the
         * cursor offsets 0 to 13 used below; adding or moving a column means changing all three
         * together.
         */
        public final static e_2 Id = new e_2(0, int.class, "id", false, "ID");
        public final static e_2 Title = new e_2(1, String.class, "title", false, "TITLE");
        public final static e_2 Body = new e_2(2, String.class, "body", false, "BODY");
        public final static e_2 LinkUrl = new e_2(3, String.class, "linkUrl", false, "LINK_URL");
        public final static e_2 ShowTimes = new e_2(4, int.class, "showTimes", false, "SHOW_TIMES");
        public final static e_2 DisplayTime = new e_2(5, String.class, "displayTime", false, "DISPLAY_TIME");
        public final static e_2 Date = new e_2(6, String.class, "date", false, "DATE");
        public final static e_2 EndDate = new e_2(7, String.class, "endDate", false, "END_DATE");
        public final static e_2 Status = new e_2(8, int.class, "status", false, "STATUS");
        public final static e_2 Delete = new e_2(9, int.class, "delete", false, "DELETE");
        public final static e_2 HasShowTimes = new e_2(10, int.class, "hasShowTimes", false, "HAS_SHOW_TIMES");
        public final static e_2 Username = new e_2(11, String.class, "username", false, "USERNAME");
        public final static e_2 HasRead = new e_2(12, int.class, "hasRead", false, "HAS_READ");
        public final static e_2 Reserved = new e_2(13, String.class, "reserved", false, "RESERVED");
    }


    public MessageBoxInfoDao(l.a.b.h.a config, MessageBoxDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Binds one MessageBoxInfo to the statement. SQLiteStatement indexes start at 1, so each field
     * sits one above its position in Properties; for example, showTimes at 4 binds at 5.
     */
    @Override
    public void a(SQLiteStatement stmt, Object object) {
        MessageBoxInfo entity = (MessageBoxInfo) object;
        // Clearing first matters because null strings are skipped rather than bound. Without it, a
        // reused statement would keep the previous row's value in that column instead of NULL.
        stmt.clearBindings();
 
        // The int fields are always bound, so those columns never receive NULL from here.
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

    /**
     * Mirrors the method above field for field on the other statement type; the two must keep the
     * same indexes and null rules.
     */
    @Override
    public void b(c_2 stmt, Object object) {
        MessageBoxInfo entity = (MessageBoxInfo) object;
        stmt.c();
 
        stmt.b(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }
 
        String body = entity.getBody();
        if (body != null) {
            stmt.a(3, body);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.a(4, linkUrl);
        }
        stmt.b(5, entity.getShowTimes());
 
        String displayTime = entity.getDisplayTime();
        if (displayTime != null) {
            stmt.a(6, displayTime);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.a(7, date);
        }
 
        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.a(8, endDate);
        }
        stmt.b(9, entity.getStatus());
        stmt.b(10, entity.getDelete());
        stmt.b(11, entity.getHasShowTimes());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.a(12, username);
        }
        stmt.b(13, entity.getHasRead());
 
        String reserved = entity.getReserved();
        if (reserved != null) {
            stmt.a(14, reserved);
        }
    }

    /** @inheritdoc */
    @Override
    public Object g(Cursor cursor, int offset) {
        // Reads one row starting at offset, so column k of this entity is at offset + k. String
        // columns map SQL NULL back to null; int columns are read without a null check.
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
    
}
