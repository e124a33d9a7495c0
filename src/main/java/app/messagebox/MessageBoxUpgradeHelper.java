package app.messagebox;

import android.content.Context;
import android.util.Log;

import app.util.ViewInflater;

public class MessageBoxUpgradeHelper extends MessageBoxOpenHelper {

    public MessageBoxUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void c(l.a.b.f.a db, int oldVersion, int newVersion) {
        Log.i("greenDAO", ViewInflater.concat("Upgrading schema from version ", oldVersion, " to ", newVersion, " by dropping all tables"));
        db.d("DROP TABLE " + "IF EXISTS " + "\"MESSAGE_BOX_INFO\"");
        b(db);
    }
}
