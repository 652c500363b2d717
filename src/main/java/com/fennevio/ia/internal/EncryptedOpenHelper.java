/*
 * Opens a SQLCipher database keyed by a byte password at schema version 7, and creates the policy,
 * parameter and data-item tables the first time it runs. Upgrades migrate nothing here: only the
 * old version number reaches an optional callback, so any schema change has to come from that
 * callback. Downgrades are left to the library's default handling.
 */
package com.fennevio.ia.internal;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class EncryptedOpenHelper extends SQLiteOpenHelper {
    private static final AppLogger LOG = AppLoggers.getLogger(EncryptedOpenHelper.class);
    private DataStoreCallback upgradeListener;

    /**
     * Only the old version i reaches the listener; the new version i2 and the database are not
     * passed on. With a null listener an upgrade does nothing.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int i, int i2) {
        DataStoreCallback listener = this.upgradeListener;
        if (listener != null) {
            listener.onLevel(i);
        }
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int i, int i2) {
        super.onDowngrade(database, i, i2);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        LOG.isDebugEnabled();
        // protectpolicy is the parent table. protectparams and lockparams rows cascade-delete with
        // their policy, while dataitem RESTRICT blocks deleting a policy that is still referenced.
        // dataitemparams rows cascade with their data item, and its protect column defaults to 0
        // where the other params tables default to 1.
        database.execSQL("CREATE TABLE protectpolicy(id INTEGER PRIMARY KEY AUTOINCREMENT,type BLOB,locktype BLOB);");
        database.execSQL("CREATE TABLE protectparams(id INTEGER,name VARCHAR(20),value BLOB,type VARCHAR(10),encoding VARCHAR(10),protect INTEGER DEFAULT 1,FOREIGN KEY(id) REFERENCES protectpolicy(id) ON DELETE CASCADE);");
        database.execSQL("CREATE TABLE lockparams(id INTEGER,name VARCHAR(20),value BLOB,type VARCHAR(10),encoding VARCHAR(10),protect INTEGER DEFAULT 1,FOREIGN KEY(id) REFERENCES protectpolicy(id) ON DELETE CASCADE);");
        database.execSQL("CREATE TABLE dataitem(id INTEGER PRIMARY KEY AUTOINCREMENT,alias VARCHAR(20) UNIQUE,protectpolicyid INTEGER,value BLOB,FOREIGN KEY(protectpolicyid) REFERENCES protectpolicy(id) ON DELETE RESTRICT);");
        database.execSQL("CREATE TABLE dataitemparams(id INTEGER,name VARCHAR(20),value BLOB,type VARCHAR(10),encoding VARCHAR(10),protect INTEGER DEFAULT 0,FOREIGN KEY(id) REFERENCES dataitem(id) ON DELETE CASCADE);");
    }

    public EncryptedOpenHelper(Context context, String str, byte[] password, DataStoreCallback listener) {
        // 7 is the schema version compared against the stored one to decide whether onUpgrade or
        // onDowngrade runs.
        super(context, str, password, null, 7, 0, null, null, false);
        this.upgradeListener = listener;
    }
}
