/*
 * Abstract greenDAO open helper for schema version 1. On first creation it builds the
 * MESSAGE_BOX_INFO table and a unique index over ID and USERNAME. Upgrades are left to subclasses.
 */
package app.messagebox;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class MessageBoxOpenHelper extends DatabaseOpenHelper {

    public MessageBoxOpenHelper(Context context, String name) {
        super(context, name, 1);
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 1");
        // ID is not a primary key, so uniqueness comes only from the index below. DELETE is quoted
        // because it is an SQL keyword.
        db.execSQL("CREATE TABLE " + "" + "\"MESSAGE_BOX_INFO\" (" + "\"ID\" INTEGER NOT NULL ," + "\"TITLE\" TEXT," + "\"BODY\" TEXT," + "\"LINK_URL\" TEXT," + "\"SHOW_TIMES\" INTEGER NOT NULL ," + "\"DISPLAY_TIME\" TEXT," + "\"DATE\" TEXT," + "\"END_DATE\" TEXT," + "\"STATUS\" INTEGER NOT NULL ," + "\"DELETE\" INTEGER NOT NULL ," + "\"HAS_SHOW_TIMES\" INTEGER NOT NULL ," + "\"USERNAME\" TEXT," + "\"HAS_READ\" INTEGER NOT NULL ," + "\"RESERVED\" TEXT);");
        // Each ID may appear once per USERNAME; inserting a duplicate pair fails with a constraint
        // error.
        db.execSQL("CREATE UNIQUE INDEX " + "" + "IDX_MESSAGE_BOX_INFO_ID_USERNAME ON \"MESSAGE_BOX_INFO\"" + " (\"ID\" ASC,\"USERNAME\" ASC);");
    }
}
