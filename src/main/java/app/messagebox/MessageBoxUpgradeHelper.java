/*
 * Open helper whose upgrade drops MESSAGE_BOX_INFO and recreates it, so any schema version change
 * discards all stored messages.
 */
package app.messagebox;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public class MessageBoxUpgradeHelper extends MessageBoxOpenHelper {

    public MessageBoxUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // IF EXISTS keeps the drop from failing when the table was never created.
        db.execSQL("DROP TABLE " + "IF EXISTS " + "\"MESSAGE_BOX_INFO\"");
        onCreate(db);
    }
}
