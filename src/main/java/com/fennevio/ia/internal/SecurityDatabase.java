/*
 * Stores data items, protection policies and their named parameters in an SQLCipher database,
 * using the tables dataitem, dataitemparams, protectpolicy, protectparams and lockparams, where
 * each parameter row carries its owner's id. The data operations take lock, open the file lazily
 * through ensureOpen or ensureOpenChecked, and end with endTransactionQuietly, which ends any
 * active transaction. Writers mark that transaction successful first, so ending it commits, while
 * unmarked ones roll back. onLevel only sets resetPending, and the next open path runs reset to
 * put an algo parameter on stored policies. changeKey re-encrypts the file by exporting it into a
 * copy under the new key.
 */
package com.fennevio.ia.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * Each data operation serializes on lock, and the static helpers take a connection argument and
 * rely on their caller already holding lock.
 */
public class SecurityDatabase implements StoreDatabase, DataStoreCallback {

    private static final AppLogger LOG = AppLoggers.getLogger(SecurityDatabase.class);
    private String databaseName = null;
    /**
     * Recreated by ensureOpen on every reopen and by changeKey. changeKey also reuses it to reopen
     * the connection before exporting.
     */
    private EncryptedOpenHelper helper;
    private Context context;
    /**
     * Null until the first ensureOpen, and left closed after close(true) or changeKey. A null or
     * closed value makes the next ensureOpen reopen it.
     */
    public SQLiteDatabase database;
    /**
     * Supplies the key bytes for the context and database name. It is null when the one-argument
     * constructor is used, and ensureOpen then opens without a key.
     */
    private KeyProvider keyProvider;
    /**
     * Monitor for every access to database and helper. Java monitors are reentrant, so methods
     * that call each other while holding it, such as addDataItems calling readDataItems, do not
     * block themselves.
     */
    private Object lock = new Object();
    /**
     * Set by onLevel and cleared by reset, which runs at the start of the next ensureOpen or
     * ensureOpenChecked.
     */
    private boolean resetPending = false;

    /**
     * Reads every parameter row for one owner id from table, which is dataitemparams,
     * protectparams or lockparams. The caller must hold lock, which the instance overload does for
     * it. With skipProtected the query adds protect=0, so only plain rows come back. No matching
     * rows gives an empty array, not null, and any failure is wrapped in StoreException after the
     * cursor is closed.
     */
    private static Attribute[] readParams(SQLiteDatabase db, String table, String id, boolean skipProtected) throws StoreException {
        AppLogger logger = LOG;
        logger.isDebugEnabled();
        AbstractCollection<Attribute> params = new Vector<>();
        Cursor cursor = null;
        try {
            if (skipProtected) {
                // only rows that are not protected
                cursor = db.query(false, table, null, "id=? AND protect=?", new String[]{id, "0"}, null, null, null, null);
            } else {
                cursor = db.query(false, table, null, "id=?", new String[]{id}, null, null, null, null);
            }
            if (cursor != null && cursor.getCount() > 0) {
                if (logger.isDebugEnabled()) {
                    cursor.getCount();
                }
                // moveToFirst cannot land on an empty cursor here because the count check above
                // guaranteed a row, and the do-while then visits each row once.
                cursor.moveToFirst();
                do {
                    // Rows with protect=1 come back as EncryptedAttribute with the stored bytes
                    // untouched; all other rows are decoded into chars.
                    boolean isProtected = cursor.getInt(cursor.getColumnIndex("protect")) == 1;
                    byte[] blob = cursor.getBlob(cursor.getColumnIndex("value"));
                    // The constructors take encoding, name, type, then value, which are the same
                    // columns insertParams writes.
                    params.add(isProtected
                            ? new EncryptedAttribute(cursor.getString(cursor.getColumnIndex("encoding")), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("type")), blob)
                            : new Attribute(cursor.getString(cursor.getColumnIndex("encoding")), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("type")), getKeyFramePosition.bytesToChars(blob)));
                } while (cursor.moveToNext());
            } else {
                logger.isDebugEnabled();
            }
        } catch (Throwable th) {
            // Catching Throwable also covers runtime errors from getColumnIndex or the attribute
            // constructors, so callers see only StoreException.
            throw new StoreException("Unable to read database", th);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Rows keep the cursor's order, and with no ORDER BY that order is whatever SQLite
        // returns.
        Attribute[] result = params.toArray(new Attribute[params.size()]);
        LOG.isDebugEnabled();
        return result;
    }

    /**
     * Inserts one dataitem row and its plain parameters on the given connection, with no locking
     * or transaction handling of its own; addDataItem supplies both. policyId.value must parse as
     * a long, or the NumberFormatException surfaces as StoreException. The new rowid becomes the
     * returned DataItem's id and also keys its parameter rows.
     */
    private static DataItem insertDataItem(SQLiteDatabase db, String alias, byte[] value, Attribute[] params, ProtectionPolicy.Id policyId) throws StoreException {
        AppLogger logger = LOG;
        logger.isDebugEnabled();
        long executeInsert;
        try {
            long parseLong = Long.parseLong(policyId.value);
            SQLiteStatement statement = db.compileStatement("INSERT INTO dataitem ( alias, protectpolicyid, value ) VALUES ( ?, ?, ? )");
            try {
                statement.bindString(1, alias);
                statement.bindLong(2, parseLong);
                statement.bindBlob(3, value);
                executeInsert = statement.executeInsert();
                statement.clearBindings();
            } finally {
                statement.close();
            }
            // executeInsert returns the new rowid, or -1 on failure. A rowid of 0 or less is
            // treated as failure too, because the parameter rows are keyed by it.
            if (executeInsert <= 0) {
                throw new StoreException("Insert failure");
            }
            logger.isDebugEnabled();
            // skipProtected is true, so EncryptedAttribute entries in params are not written. They
            // still appear in the returned DataItem, because that is built from the caller's
            // array.
            insertParams(db, "dataitemparams", executeInsert, params, true);
        } catch (Throwable th) {
            // The insert failure above and any parameter failure are both wrapped again, so the
            // cause chain may hold a StoreException inside a StoreException.
            throw new StoreException("Cannot create DataItem ", th);
        }
        logger.isDebugEnabled();
        return new DataItem(new DataItem.Id(executeInsert), alias, params, policyId, value);
    }

    /**
     * Writes one row per attribute into table, all keyed by id. A fresh statement is compiled and
     * closed for each attribute, so a failure part way leaves the earlier rows inserted, and only
     * a surrounding transaction can undo them. When skipProtected is true, EncryptedAttribute
     * entries are skipped. Otherwise they are stored as their encryptedValue with protect=1, and
     * plain attributes get protect=0.
     */
    private static void insertParams(SQLiteDatabase db, String table, long id, Attribute[] params, boolean skipProtected) throws StoreException {
        AppLogger logger = LOG;
        String sql = "INSERT INTO " + table + " ( id, name, value, type, encoding, protect ) VALUES ( ?, ?, ?, ?, ?, ? )";
        // An empty parameter set, as judged by getKeyFramePosition.isEmptyValue, writes nothing
        // and is not an error.
        if (getKeyFramePosition.isEmptyValue(params)) {
            logger.isDebugEnabled();
            return;
        }
        for (Attribute param : params) {
            logger.isDebugEnabled();
            byte[] data;
            int isProtected;
            // EncryptedAttribute is tested before the plain branch so that its encryptedValue is
            // stored as given instead of going through the conversion below.
            if (param instanceof EncryptedAttribute) {
                logger.isDebugEnabled();
                if (skipProtected) {
                    logger.isDebugEnabled();
                    continue;
                }
                data = ((EncryptedAttribute) param).encryptedValue;
                isProtected = 1;
            } else {
                // The plain value becomes the stored byte[] through getKeyFramePosition.invoke;
                // readParams reads such rows back through getKeyFramePosition.bytesToChars.
                data = (byte[]) getKeyFramePosition.invoke(new Object[]{param.value}, 2029638406, -2029638406, (int) System.currentTimeMillis());
                isProtected = 0;
            }
            SQLiteStatement statement = db.compileStatement(sql);
            long executeInsert;
            try {
                statement.bindLong(1, id);
                statement.bindString(2, param.name);
                statement.bindBlob(3, data);
                statement.bindString(4, param.type);
                statement.bindString(5, param.encoding);
                // protect is written as 0 or 1. readParams treats only 1 as protected and filters
                // on 0 when it skips protected rows.
                statement.bindLong(6, isProtected);
                executeInsert = statement.executeInsert();
                statement.clearBindings();
            } finally {
                statement.close();
            }
            // Unlike the dataitem insert, a rowid of 0 is accepted here, since nothing later looks
            // these rows up by their own rowid.
            if (executeInsert < 0) {
                throw new StoreException("Cannot create " + table + " parameter in db");
            }
        }
        logger.isDebugEnabled();
    }

    /** Adds an "algo" parameter of 0 to every stored policy. */
    private void reset() {
        // The flag is cleared before any database work because getProtectParamIds and updatePolicy
        // go through ensureOpenChecked and ensureOpen. Those call reset again while the flag is
        // set, so clearing it later would recurse without end.
        this.resetPending = false;
        try {
            // The ids come from protectparams, one per parameter row, so a policy with several
            // protect parameters is visited several times and a policy with none is not visited.
            // The cast holds because toPositions builds a ProtectionPolicy.Id[] for POLICY.
            ProtectionPolicy.Id[] policyIds = (ProtectionPolicy.Id[]) getProtectParamIds();
            for (int i = 0; i < policyIds.length; i++) {
                ProtectionPolicy policy = readPolicy(policyIds[i]);
                // replaceParams merges by name, so an existing algo entry is overwritten and the
                // other protect parameters stay. The null lock argument leaves lockparams
                // untouched.
                Attribute[] params = {Attributes.create("algo", 0)};
                updatePolicy(policy.id, params, null);
            }
        } catch (PolicyException | StoreException ignored) {
        }
    }

    @Override
    public final DataItem readDataItem(DataItem.Id id, boolean skipProtected) throws ItemNotFoundException, StoreException {
        LOG.isDebugEnabled();
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                ensureOpenChecked();
                cursor = this.database.query(false, "dataitem", null, "id=?", new String[]{id.value}, null, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    throw new ItemNotFoundException("DataItemId " + id + " does not exist!", (byte) 0);
                }
                if (LOG.isDebugEnabled()) {
                    cursor.getCount();
                }
                cursor.moveToFirst();
                int policyId = cursor.getInt(cursor.getColumnIndex("protectpolicyid"));
                byte[] blob = cursor.getBlob(cursor.getColumnIndex("value"));
                String alias = cursor.getString(cursor.getColumnIndex("alias"));
                // readParams takes lock again while it is already held, which the reentrant
                // monitor allows, and the cursor above stays open until finally.
                Attribute[] params = readParams("dataitemparams", id.value, skipProtected);
                return new DataItem(id, alias, params, new ProtectionPolicy.Id(policyId), blob);
            } catch (ItemNotFoundException e) {
                throw e;
            } catch (Throwable th) {
                throw new StoreException("Database read error", th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endTransactionQuietly();
            }
        }
    }

    @Override
    public final Attribute[] readKeyAttributes(StoreId storeId) {
        try {
            AppLogger logger = LOG;
            logger.isDebugEnabled();
            Attribute[] params;
            synchronized (this.lock) {
                try {
                    ensureOpenChecked();
                    // exists swallows query errors and reports false, so a read failure here shows
                    // up as ItemNotFoundException.
                    if (exists("dataitem", "id", storeId.value)) {
                        params = readParams("dataitemparams", storeId.value, true);
                    } else {
                        throw new ItemNotFoundException(storeId + " does not exist!", (byte) 0);
                    }
                } catch (ItemNotFoundException e) {
                    throw e;
                } catch (Throwable th) {
                    throw new StoreException("Database read error", th);
                } finally {
                    endTransactionQuietly();
                }
            }
            logger.isDebugEnabled();
            return params;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final DataItem[] readDataItems(String[] aliases, boolean[] skipProtected) throws StoreException {
        int length = aliases.length;
        DataItem[] dataItems = new DataItem[length];
        boolean found = false;
        DataItem[] result;
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                ensureOpenChecked();
                for (int i = 0; i < length; i++) {
                    // Each iteration closes the previous cursor before querying again, and finally
                    // closes the last one.
                    if (cursor != null) {
                        cursor.close();
                    }
                    cursor = this.database.query(false, "dataitem", null, "alias=?", new String[]{aliases[i]}, null, null, null, null);
                    if (cursor == null || cursor.getCount() <= 0) {
                        dataItems[i] = null;
                    } else {
                        cursor.moveToFirst();
                        long itemId = cursor.getLong(cursor.getColumnIndex("id"));
                        int policyId = cursor.getInt(cursor.getColumnIndex("protectpolicyid"));
                        byte[] blob = cursor.getBlob(cursor.getColumnIndex("value"));
                        String alias = cursor.getString(cursor.getColumnIndex("alias"));
                        DataItem.Id id = new DataItem.Id(itemId);
                        dataItems[i] = new DataItem(id, alias, readParams("dataitemparams", id.value, skipProtected[i]), new ProtectionPolicy.Id(policyId), blob);
                        // moveToNext does not affect the result, so any further rows with the same
                        // alias are ignored.
                        cursor.moveToNext();
                        found = true;
                    }
                }
                result = found ? dataItems : null;
            } catch (Throwable th) {
                throw new StoreException("Cannot create DataItem ", th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endTransactionQuietly();
            }
        }
        LOG.isDebugEnabled();
        return result;
    }

    @Override
    public final String[] getAliases(DataItem.Id[] ids) {
        try {
            Vector vector = new Vector();
            synchronized (this.lock) {
                Cursor cursor = null;
                try {
                    ensureOpenChecked();
                    for (int i = 0; i < ids.length; i++) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        cursor = this.database.query(false, "dataitem", null, "id=?", new String[]{ids[i].value}, null, null, null, null);
                        if (cursor == null || cursor.getCount() == 0) {
                            throw new ItemNotFoundException("DataItemIds does not exist!");
                        } else if (cursor.getCount() <= 1) {
                            if (LOG.isDebugEnabled()) {
                                cursor.getCount();
                            }
                            cursor.moveToFirst();
                            vector.add(cursor.getString(cursor.getColumnIndex("alias")));
                        } else {
                            throw new StoreException("More than one data item found for identifier");
                        }
                    }
                } catch (ItemNotFoundException e) {
                    throw e;
                } catch (Throwable th) {
                    throw new StoreException("Database read error", th);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    endTransactionQuietly();
                }
            }
            String[] aliases = new String[vector.size()];
            vector.copyInto(aliases);
            return aliases;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final StoreId[] findByLabel(String type, String alias) throws StoreException {
        AppLogger logger = LOG;
        logger.isDebugEnabled();
        Vector vector = new Vector();
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                ensureOpenChecked();
                cursor = this.database.query(false, "dataitem", new String[]{"id"}, "alias=?", new String[]{alias}, null, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    logger.isDebugEnabled();
                } else {
                    if (LOG.isDebugEnabled()) {
                        cursor.getCount();
                    }
                    cursor.moveToFirst();
                    do {
                        // Ids are read with getInt and widened to long in toPositions.
                        vector.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable th) {
                throw new StoreException("Database read error", th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endTransactionQuietly();
            }
        }
        StoreId[] positions = toPositions(type, vector);
        LOG.isDebugEnabled();
        return positions;
    }

    @Override
    public final DataItem.Id[] findDataItemsByPolicy(ProtectionPolicy.Id policyId) throws StoreException {
        AppLogger logger = LOG;
        logger.isDebugEnabled();
        Vector vector = new Vector();
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                ensureOpenChecked();
                cursor = this.database.query(false, "dataitem", new String[]{"id"}, "protectpolicyid=?", new String[]{policyId.value}, null, null, null, null);
                if (cursor == null || cursor.getCount() <= 0) {
                    logger.isDebugEnabled();
                } else {
                    if (LOG.isDebugEnabled()) {
                        cursor.getCount();
                    }
                    cursor.moveToFirst();
                    do {
                        vector.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable th) {
                throw new StoreException("Database read error", th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endTransactionQuietly();
            }
        }
        // Passing DATA selects the DataItem.Id[] branch of toPositions, which is what lets this
        // cast succeed.
        DataItem.Id[] ids = (DataItem.Id[]) toPositions("DATA", vector);
        LOG.isDebugEnabled();
        return ids;
    }

    @Override
    public final StoreId[] findByAttributes(String type, String[] names, char[][] values) throws StoreException {
        LOG.isDebugEnabled();
        String table = "dataitemparams";
        String prefix = "t";
        Integer num = 0;
        // one self-joined copy of the parameter table per requested name
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT DISTINCT ");
        sb.append(prefix + num.toString() + ".id");
        // The select list has one value column per name, so column 0 is the id and column i+1
        // holds the value for names[i]. The row loop below reads them at those positions.
        for (Integer index = num; index.intValue() < names.length; index = Integer.valueOf(index.intValue() + 1)) {
            sb.append(",");
            sb.append(prefix + index.toString() + ".value");
        }
        sb.append(" FROM " + table);
        sb.append(" AS " + prefix + num.toString());
        // The copies are named t0, t1 and so on up to one per name, and t0 is always present, even
        // when names is empty.
        for (Integer index = 1; index.intValue() < names.length; index = Integer.valueOf(index.intValue() + 1)) {
            sb.append("," + table);
            sb.append(" AS " + prefix + index.toString());
        }
        // With no names there is no WHERE clause, so every distinct id in dataitemparams is
        // returned, because a match count of 0 equals names.length for every row.
        if (names.length != 0) {
            sb.append(" WHERE ");
        }
        String separator = "";
        Integer nameIndex = 0;
        while (nameIndex.intValue() < names.length) {
            sb.append(separator);
            sb.append(prefix + nameIndex.toString() + ".name=?");
            nameIndex = Integer.valueOf(nameIndex.intValue() + 1);
            separator = " AND ";
        }
        String joinSeparator = " AND ";
        String equalsSign = "=";
        Integer idIndex = 0;
        // This loop chains the copies by id. For two names it appends ' AND t0.id=t1.id', and for
        // three it appends ' AND t0.id=t1.id AND t1.id=t2.id', because each middle copy is written
        // twice. With one name only ' AND t0.id' is added, which SQLite treats as true for any
        // nonzero id.
        while (idIndex.intValue() < names.length) {
            sb.append(joinSeparator);
            sb.append(prefix + idIndex.toString() + ".id");
            if (idIndex.intValue() > 0 && idIndex.intValue() + 1 < names.length) {
                sb.append(" AND ");
                sb.append(prefix + idIndex.toString() + ".id");
            }
            idIndex = Integer.valueOf(idIndex.intValue() + 1);
            joinSeparator = equalsSign;
        }
        String sql = sb.toString();
        Vector vector = new Vector();
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                ensureOpenChecked();
                // names doubles as the bind argument array and fills the tN.name=? placeholders in
                // order.
                cursor = this.database.rawQueryWithFactory(null, sql, names, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    if (LOG.isDebugEnabled()) {
                        cursor.getCount();
                    }
                    cursor.moveToFirst();
                    do {
                        ArrayList storedValues = new ArrayList();
                        for (int i = 0; i < names.length; i++) {
                            storedValues.add(getKeyFramePosition.bytesToChars(cursor.getBlob(i + 1)));
                        }
                        // an empty expected value matches any stored value
                        int matches = 0;
                        for (int j = 0; j < storedValues.size(); j++) {
                            char[] expected = values[j];
                            if (Arrays.equals((char[]) storedValues.get(j), expected) || expected.length == 0) {
                                matches++;
                            }
                        }
                        // Only rows where every pair matched are kept. With names {a, b} and
                        // values {x, empty}, a row whose a-value is x qualifies whatever its
                        // b-value is.
                        if (matches == names.length) {
                            vector.add(Integer.valueOf(cursor.getInt(0)));
                        }
                    } while (cursor.moveToNext());
                } else {
                    LOG.isDebugEnabled();
                }
            } catch (Throwable th) {
                throw new StoreException("Database read error", th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endTransactionQuietly();
            }
        }
        StoreId[] positions = toPositions(type, vector);
        LOG.isDebugEnabled();
        return positions;
    }

    @Override
    public final SystemTypePolicy readPolicy(ProtectionPolicy.Id policyId) {
        try {
            AppLogger logger = LOG;
            logger.isDebugEnabled();
            SystemTypePolicy policy;
            synchronized (this.lock) {
                Cursor cursor = null;
                try {
                    ensureOpenChecked();
                    cursor = this.database.query(false, "protectpolicy", null, "id=?", new String[]{policyId.value}, null, null, null, null);
                    if (cursor == null || cursor.getCount() <= 0) {
                        throw new PolicyNotFoundException("PolicyId " + policyId.value + " does not exist!");
                    }
                    if (LOG.isDebugEnabled()) {
                        cursor.getCount();
                    }
                    cursor.moveToFirst();
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    byte[] type = cursor.getBlob(cursor.getColumnIndex("type"));
                    byte[] lockType = cursor.getBlob(cursor.getColumnIndex("locktype"));
                    // Long.toString(id) turns the int id back into the string form readParams
                    // binds, and the same id keys both protectparams and lockparams.
                    policy = new SystemTypePolicy(id, type, readParams("protectparams", Long.toString(id), false), lockType, readParams("lockparams", Long.toString(id), false));
                } catch (PolicyException e) {
                    throw e;
                } catch (Throwable th) {
                    throw new StoreException("Unable to read database", th);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    endTransactionQuietly();
                }
            }
            return policy;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns one POLICY id per row in protectparams, so an id repeats once for each parameter its
     * policy has. reset is its only caller in this class.
     */
    private StoreId[] getProtectParamIds() throws StoreException {
        AppLogger logger = LOG;
        logger.isDebugEnabled();
        Vector vector = new Vector();
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                ensureOpenChecked();
                cursor = this.database.query(false, "protectparams", null, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    if (LOG.isDebugEnabled()) {
                        cursor.getCount();
                    }
                    cursor.moveToFirst();
                    do {
                        vector.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable th) {
                throw new StoreException("Database read error", th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endTransactionQuietly();
            }
        }
        StoreId[] positions = toPositions("POLICY", vector);
        LOG.isDebugEnabled();
        return positions;
    }

    @Override
    public DataItem addDataItem(String alias, byte[] value, Attribute[] params, ProtectionPolicy.Id policyId) throws StoreException {
        DataItem insertDataItem;
        AppLogger logger = LOG;
        logger.isDebugEnabled();
        synchronized (this.lock) {
            try {
                ensureOpen();
                insertDataItem = insertDataItem(this.database, alias, value, params, policyId);
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
            } catch (Throwable th) {
                throw new StoreException("Cannot create DataItem ", th);
            } finally {
                endTransactionQuietly();
            }
        }
        if (logger.isDebugEnabled()) {
            insertDataItem.getId();
        }
        return insertDataItem;
    }

    @Override
    public final StoreId[] findByName(String type, String name) {
        try {
            AppLogger logger = LOG;
            logger.isDebugEnabled();
            Vector vector = new Vector();
            synchronized (this.lock) {
                Cursor cursor = null;
                try {
                    ensureOpenChecked();
                    cursor = this.database.query(false, "protectparams", null, "name=?", new String[]{name}, null, null, null, null);
                    if (cursor == null || cursor.getCount() <= 0) {
                        logger.isDebugEnabled();
                        throw new PolicyException("No matching parameter");
                    }
                    if (LOG.isDebugEnabled()) {
                        cursor.getCount();
                    }
                    cursor.moveToFirst();
                    do {
                        byte[] blob = cursor.getBlob(cursor.getColumnIndex("value"));
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        char[] value = getKeyFramePosition.bytesToChars(blob);
                        if (Arrays.equals(value, value)) {
                            vector.add(Integer.valueOf(id));
                        } else {
                            LOG.isDebugEnabled();
                        }
                    } while (cursor.moveToNext());
                } catch (PolicyException e) {
                    throw e;
                } catch (Throwable th) {
                    throw new StoreException("Database read error", th);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    endTransactionQuietly();
                }
            }
            StoreId[] positions = toPositions(type, vector);
            LOG.isDebugEnabled();
            return positions;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Performs the same insert as insertDataItem, but on this.database and inside lock;
     * addDataItems calls it once per item within its own transaction. A failure of the row or of
     * its parameters comes out as StoreException, which addDataItems then inspects.
     */
    private DataItem insertDataItemLocked(String alias, byte[] value, Attribute[] params, ProtectionPolicy.Id policyId) throws StoreException {
        AppLogger logger = LOG;
        logger.isDebugEnabled();
        long executeInsert;
        try {
            long parseLong = Long.parseLong(policyId.value);
            synchronized (this.lock) {
                SQLiteStatement statement = this.database.compileStatement("INSERT INTO dataitem ( alias, protectpolicyid, value ) VALUES ( ?, ?, ? )");
                try {
                    statement.bindString(1, alias);
                    statement.bindLong(2, parseLong);
                    statement.bindBlob(3, value);
                    executeInsert = statement.executeInsert();
                    statement.clearBindings();
                } finally {
                    statement.close();
                }
                if (executeInsert > 0) {
                    logger.isDebugEnabled();
                    insertParams(this.database, "dataitemparams", executeInsert, params, true);
                } else {
                    throw new StoreException("Insert failure");
                }
            }
        } catch (Throwable th) {
            throw new StoreException("Cannot create DataItem ", th);
        }
        logger.isDebugEnabled();
        return new DataItem(new DataItem.Id(executeInsert), alias, params, policyId, value);
    }

    @Override
    public final DataItem.Id[] addDataItems(DataItem[] dataItems) throws ItemExistsException, StoreException {
        DataItem.Id[] ids = new DataItem.Id[dataItems.length];
        synchronized (this.lock) {
            DataItem dataItem = null;
            try {
                // ensureOpen may already have begun a transaction on a fresh open, so
                // beginTransaction is called only when none is active and one transaction covers
                // the batch.
                ensureOpen();
                if (!this.database.inTransaction()) {
                    this.database.beginTransaction();
                }
                for (int i = 0; i < dataItems.length; i++) {
                    dataItem = dataItems[i];
                    // dataItem is reassigned only after a successful insert. When an insert
                    // throws, it still holds the input item that failed, and the catch uses that
                    // item's alias.
                    dataItem = insertDataItemLocked(dataItem.getAlias(), dataItem.data, dataItem.getAttributes(), dataItem.getPolicyId());
                    ids[i] = dataItem.getId();
                }
                // All inserts share the transaction begun in ensureOpen or above, and are
                // committed together only when every insert succeeded.
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
            } catch (Throwable th) {
                // a failed insert of an alias that is already stored is reported as a duplicate
                if (dataItem != null) {
                    try {
                        // This lookup runs before the batch's transaction ends, so it sees rows
                        // inserted earlier in this batch as well as rows already stored.
                        // readDataItems then ends that transaction in its own finally.
                        if (readDataItems(new String[]{dataItem.getAlias()}, new boolean[]{true}) != null) {
                            dataItem.getAlias();
                            throw new ItemExistsException("data already exist");
                        }
                    } catch (Throwable th2) {
                        // The ItemExistsException thrown just above also lands here, so the
                        // transaction is ended before it propagates.
                        endTransactionQuietly();
                        throw th2;
                    }
                }
                endTransactionQuietly();
                // Reached when the alias lookup found nothing, or when no item was being
                // processed, for example if ensureOpen failed.
                throw new StoreException("Cannot create DataItem ", th);
            }
            endTransactionQuietly();
            LOG.isDebugEnabled();
        }
        return ids;
    }

    @Override
    public final ProtectionPolicy.Id addPolicy(ProtectionPolicy.Id policyId, byte[] type, Attribute[] protectParams, byte[] lockType, Attribute[] lockParams) {
        try {
            long rowId;
            synchronized (this.lock) {
                AppLogger logger = LOG;
                try {
                    logger.isDebugEnabled();
                    ensureOpen();
                    ContentValues contentValues = new ContentValues();
                    if (policyId != null) {
                        contentValues.put("id", policyId.value);
                    }
                    contentValues.put("type", type);
                    contentValues.put("locktype", lockType);
                    rowId = this.database.insert("protectpolicy", null, contentValues);
                    // SQLiteDatabase.insert reports failure as -1 instead of throwing, so this
                    // check turns it into StoreException, which the catch just below passes on
                    // unwrapped.
                    if (rowId < 0) {
                        throw new StoreException("Cannot create ProtectionPolicy parent in db");
                    }
                    insertParams(this.database, "protectparams", rowId, protectParams, false);
                    insertParams(this.database, "lockparams", rowId, lockParams, false);
                    logger.isDebugEnabled();
                    if (this.database.inTransaction()) {
                        this.database.setTransactionSuccessful();
                    }
                } catch (StoreException e) {
                    throw e;
                } catch (Throwable th) {
                    throw new StoreException("Cannot create ProtectionPolicy", th);
                } finally {
                    endTransactionQuietly();
                }
            }
            return new ProtectionPolicy.Id(rowId);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Reports whether any row of table has column equal to value. It does not call ensureOpen, so
     * callers open the database first. Any error, including a null database, gives false.
     */
    private boolean exists(String table, String column, String value) {
        boolean found;
        LOG.isDebugEnabled();
        synchronized (this.lock) {
            Cursor cursor = null;
            try {
                cursor = this.database.query(false, table, new String[]{column}, column + "=?", new String[]{value}, null, null, null, null);
                found = cursor.moveToFirst();
            } catch (Throwable th) {
                found = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        LOG.isDebugEnabled();
        return found;
    }

    @Override
    public final void removeDataItem(String id) {
        try {
            AppLogger logger = LOG;
            logger.isDebugEnabled();
            synchronized (this.lock) {
                try {
                    ensureOpen();
                    if (!exists("dataitem", "id", id)) {
                        String message = id + " does not exist!";
                        // Parsing happens only on the not-found path, so a non-numeric id ends as
                        // StoreException from NumberFormatException rather than as
                        // ItemNotFoundException.
                        long parseLong = Long.parseLong(id);
                        new DataItem.Id(parseLong);
                        throw new ItemNotFoundException(message, (byte) 0);
                    }
                    this.database.delete("dataitem", "id = ?", new String[]{id});
                    logger.isDebugEnabled();
                    if (this.database.inTransaction()) {
                        this.database.setTransactionSuccessful();
                    }
                } catch (ItemNotFoundException e) {
                    throw e;
                } catch (Throwable th) {
                    throw new StoreException("Unable to delete database", th);
                } finally {
                    endTransactionQuietly();
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /** Deletes the data items with the given aliases and returns their ids. */
    @Override
    public DataItem.Id[] getReadsByAliases(String[] aliases) throws ItemNotFoundException, StoreException {
        // One alias=? term is joined with or for each alias, so aliases {a, b, c} gives 'alias=?
        // or alias=? or alias=?' with the array as bind arguments. The same selection drives both
        // the id query and the delete.
        int length = aliases.length;
        synchronized (this.lock) {
            DataItem.Id[] ids = null;
            Cursor cursor = null;
            try {
                ensureOpen();
                StringBuilder sb = new StringBuilder();
                sb.append("alias" + "=?");
                for (int i = 1; i < length; i++) {
                    sb.append(" or " + "alias" + "=?");
                }
                String selection = sb.toString();
                cursor = this.database.query(false, "dataitem", new String[]{"id"}, selection, aliases, null, null, null, null);
                if (cursor != null) {
                    // The array is sized from the row count, so its length equals the number of
                    // matching rows, not aliases.length, and an alias matching two rows
                    // contributes two ids.
                    ids = new DataItem.Id[cursor.getCount()];
                    if (cursor.moveToFirst()) {
                        int i = 0;
                        do {
                            ids[i] = new DataItem.Id(cursor.getLong(cursor.getColumnIndex("id")));
                            i++;
                        } while (cursor.moveToNext());
                    }
                }
                // Ids are collected before the delete because the rows are gone afterwards.
                int deleted = this.database.delete("dataitem", selection, aliases);
                LOG.isDebugEnabled();
                // The transaction is marked before the count check, so the endTransactionQuietly
                // in finally commits even on the ItemNotFoundException path, where nothing was
                // deleted.
                if (this.database.inTransaction()) {
                    this.database.setTransactionSuccessful();
                }
                if (deleted <= 0) {
                    throw new ItemNotFoundException("No data items found");
                }
                return ids;
            } catch (ItemNotFoundException e) {
                throw e;
            } catch (Throwable th) {
                throw new StoreException("Unable to delete database", th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                endTransactionQuietly();
            }
        }
    }

    /**
     * Deletes every row of table keyed by storeId, protected ones included. Callers follow it with
     * insertParams to write the new set.
     */
    private void deleteParam(String table, StoreId storeId) throws StoreException {
        LOG.isDebugEnabled();
        synchronized (this.lock) {
            if (this.database.delete(table, "id = ?", new String[]{storeId.value}) < 0) {
                throw new StoreException("Cannot delete " + table + " parameter in db");
            }
            LOG.isDebugEnabled();
        }
    }

    /**
     * Updates one item's value by alias and rewrites its parameter rows, running inside
     * updateDataItems' transaction and lock. If no row has that alias, the update count is 0 and
     * StoreException is thrown. The id used for the parameters is the item's own id when set,
     * otherwise the id of the first row with that alias.
     */
    private DataItem.Id updateFrame(DataItem dataItem) throws ItemNotFoundException, StoreException {
        LOG.isDebugEnabled();
        DataItem.Id id;
        synchronized (this.lock) {
            Cursor cursor = null;
            id = null;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("value", dataItem.data);
                if (this.database.updateWithOnConflict("dataitem", contentValues, "alias=?", new String[]{dataItem.getAlias()}, 0) <= 0) {
                    throw new StoreException("Update failure");
                } else if (dataItem.getId() != null) {
                    id = dataItem.getId();
                } else {
                    cursor = this.database.query(false, "dataitem", null, "alias=?", new String[]{dataItem.getAlias()}, null, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        id = new DataItem.Id(cursor.getLong(cursor.getColumnIndex("id")));
                    }
                }
                if (id != null) {
                    // All parameter rows are deleted, but insertParams writes back only plain
                    // attributes because skipProtected is true, so the item's protected parameters
                    // are not kept by an update.
                    deleteParam("dataitemparams", id);
                    insertParams(this.database, "dataitemparams", Long.parseLong(id.value), dataItem.getAttributes(), true);
                } else {
                    // Reached only when the id query returned a null cursor.
                    throw new ItemNotFoundException(dataItem.getAlias() + " does not exist!");
                }
            } catch (ItemNotFoundException e) {
                throw e;
            } catch (Throwable th) {
                throw new StoreException("Database write error", th);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        LOG.isDebugEnabled();
        return id;
    }

    @Override
    public final void updateDataItem(DataItem.Id id, byte[] value, Attribute[] params) {
        try {
            AppLogger logger = LOG;
            logger.isDebugEnabled();
            synchronized (this.lock) {
                try {
                    ensureOpen();
                    if (!exists("dataitem", "id", id.value)) {
                        throw new ItemNotFoundException(id + " does not exist!", (byte) 0);
                    }
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("value", value);
                    if (this.database.updateWithOnConflict("dataitem", contentValues, "id=?", new String[]{id.value}, 0) <= 0) {
                        throw new StoreException("Update failure");
                    }
                    logger.isDebugEnabled();
                    deleteParam("dataitemparams", id);
                    insertParams(this.database, "dataitemparams", Long.parseLong(id.value), params, true);
                    if (this.database.inTransaction()) {
                        this.database.setTransactionSuccessful();
                    }
                } catch (ItemNotFoundException e) {
                    throw e;
                } catch (Throwable th) {
                    throw new StoreException("Database write error", th);
                } finally {
                    endTransactionQuietly();
                }
            }
            logger.isDebugEnabled();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final DataItem.Id[] updateDataItems(DataItem[] dataItems) {
        try {
            DataItem.Id[] ids = new DataItem.Id[dataItems.length];
            synchronized (this.lock) {
                try {
                    ensureOpen();
                    if (!this.database.inTransaction()) {
                        this.database.beginTransaction();
                    }
                    for (int i = 0; i < dataItems.length; i++) {
                        // Items are updated in order inside one transaction.
                        // The first failure stops the loop and leaves the transaction unmarked, so
                        // earlier updates roll back when it ends.
                        ids[i] = updateFrame(dataItems[i]);
                    }
                    if (this.database.inTransaction()) {
                        this.database.setTransactionSuccessful();
                    }
                } catch (ItemNotFoundException e) {
                    // ItemNotFoundException and StoreException pass through unwrapped, and only
                    // other throwables are wrapped, with the create message.
                    throw e;
                } catch (StoreException e2) {
                    throw e2;
                } catch (Throwable th) {
                    throw new StoreException("Cannot create DataItem ", th);
                } finally {
                    endTransactionQuietly();
                }
            }
            LOG.isDebugEnabled();
            return ids;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /** Merges the given parameters into the stored ones by name and rewrites them. */
    private void replaceParams(String table, StoreId storeId, Attribute[] params) throws StoreException {
        // null means this table is left unchanged, while an empty array rewrites the stored rows
        // as they are.
        if (params == null) {
            return;
        }
        // Stored rows are read with skipProtected false, so protected entries survive the merge
        // unless a new entry has the same name.
        Attribute[] storedParams = readParams(table, storeId.value, false);
        HashMap hashMap = new HashMap();
        for (Attribute param : storedParams) {
            if (param != null) {
                hashMap.put(param.name, param);
            }
        }
        // Given entries are put after the stored ones, so on a shared name the new one wins. For
        // stored {algo, mode} and given {algo}, the result is the new algo plus the stored mode.
        for (Attribute param : params) {
            if (param != null) {
                hashMap.put(param.name, param);
            }
        }
        // HashMap order is unspecified, so the rewritten rows may come back from readParams in a
        // different order than before.
        Attribute[] mergedParams = (Attribute[]) hashMap.values().toArray(new Attribute[hashMap.size()]);
        synchronized (this.lock) {
            // The delete and insert run under lock but depend on the caller's transaction to be
            // atomic; without one, a failed insert leaves the table partly rewritten.
            deleteParam(table, storeId);
            insertParams(this.database, table, Long.parseLong(storeId.value), mergedParams, false);
        }
    }

    @Override
    public final boolean updatePolicy(ProtectionPolicy.Id policyId, Attribute[] protectParams, Attribute[] lockParams) throws PolicyNotFoundException, StoreException {
        LOG.isDebugEnabled();
        synchronized (this.lock) {
            try {
                ensureOpen();
                if (exists("protectpolicy", "id", policyId.value)) {
                    replaceParams("protectparams", policyId, protectParams);
                    replaceParams("lockparams", policyId, lockParams);
                    if (this.database.inTransaction()) {
                        this.database.setTransactionSuccessful();
                    }
                } else {
                    throw new ItemNotFoundException(policyId + " does not exist!", (byte) 0);
                }
            } catch (ItemNotFoundException e) {
                throw new PolicyNotFoundException(e.getMessage());
            } catch (Throwable th) {
                throw new StoreException("Database write error", th);
            } finally {
                endTransactionQuietly();
            }
        }
        return true;
    }

    /** Opens the database if needed and starts a transaction on it. */
    private SecurityDatabase ensureOpen() {
        // reset runs before lock is taken and itself calls back into ensureOpen. resetPending is
        // already false by then, so that nested call goes straight to the open check.
        if (this.resetPending) {
            reset();
        }
        synchronized (this.lock) {
            // A transaction is begun only when the connection is opened here. On later calls with
            // an open connection none starts, which is why writers check inTransaction before
            // marking success.
            if (this.database == null || !this.database.isOpen()) {
                try {
                    byte[] key = this.keyProvider != null ? this.keyProvider.getKey(this.context, this.databaseName) : null;
                    // The key is passed as the SQLCipher raw-key literal x'<hex>', so the bytes
                    // are used as the key itself; for key bytes {0x0a, 0xff} the text is x'0aff'.
                    // Without a name, the helper gets a null file name.
                    this.helper = new EncryptedOpenHelper(this.context, this.databaseName != null ? this.databaseName + ".db" : null, key != null ? new StringBuilder("x'").append(toHex(key)).append("'").toString().getBytes() : null, this);
                    this.database = this.helper.getWritableDatabase();
                } catch (SQLiteException e) {
                    // retries without a key
                    this.helper = new EncryptedOpenHelper(this.context, this.databaseName != null ? this.databaseName + ".db" : null, null, this);
                    this.database = this.helper.getWritableDatabase();
                }
                // foreign_keys is a per-connection setting in SQLite, so it is set after every
                // open rather than once.
                this.database.execSQL("PRAGMA foreign_keys=ON");
                Cursor cursor = null;
                try {
                    // Issued as a query that returns a cursor, which is closed straight away. Like
                    // foreign_keys, the setting holds only for this connection.
                    cursor = this.database.rawQueryWithFactory(null, "PRAGMA secure_delete=ON", null, null, null);
                } finally {
                    cursor.close();
                }
                this.database.beginTransaction();
            }
        }
        return this;
    }

    /**
     * Behaves the same as ensureOpen. The extra resetPending check adds no second reset, because
     * reset clears the flag before ensureOpen tests it again.
     */
    private SecurityDatabase ensureOpenChecked() {
        if (this.resetPending) {
            reset();
        }
        return ensureOpen();
    }

    @Override
    public final void onLevel(int level) {
        LOG.isDebugEnabled();
        // stored policies are updated before the next access
        if (level < 7) {
            // Only the flag is set here, and no database work is done by this call.
            this.resetPending = true;
        }
    }

    @Override
    public final KeyProvider getHandle() {
        return this.keyProvider;
    }

    /**
     * Locking wrapper around the static readParams on this.database. It does not open the
     * database, so callers run ensureOpen first.
     */
    private Attribute[] readParams(String table, String id, boolean skipProtected) throws StoreException {
        Attribute[] params;
        LOG.isDebugEnabled();
        synchronized (this.lock) {
            params = readParams(this.database, table, id, skipProtected);
        }
        return params;
    }

    /** Re-encrypts the database with the key from the key provider. */
    @Override
    public final void changeKey() {
        String fileName = this.databaseName + ".db";
        // A failure to re-key reaches the caller, undeclared. A null key leaves the database as it
        // is.
        try {
            synchronized (this.lock) {
                File file = new File(this.database.getPath());
                String path = file.getPath();
                // String.replace strips every occurrence of the file name from the path, leaving
                // the directory with its trailing separator, which is where temp.db is created.
                String directory = path.replace(fileName, "");
                byte[] key = this.keyProvider.getKey(this.context, this.databaseName);
                if (key != null) {
                    // Any open transaction is ended before the connection is closed and replaced
                    // below.
                    if (this.database != null && this.database.inTransaction()) {
                        this.database.endTransaction();
                    }
                    this.database.close();
                    // Reopened through the current helper, still with the old key, so the export
                    // can read the existing data.
                    this.database = this.helper.getWritableDatabase();
                    String hex = toHex(key);
                    // exports the data into a copy encrypted with the new key, which then replaces the file
                    String attachSql = String.format("ATTACH DATABASE '%s' AS encrypted KEY \"x'%s'\";", directory + "temp.db", hex);
                    this.database.execSQL(attachSql);
                    this.database.rawExecSQL("SELECT sqlcipher_export('encrypted');");
                    this.database.execSQL("DETACH DATABASE encrypted;");
                    // The version is read before closing and set on the re-keyed file below, so
                    // the helper sees the same schema version afterwards.
                    int version = this.database.getVersion();
                    this.database.close();
                    this.database.getPath();
                    // The encrypted copy takes the original file's place, and from here on the
                    // file opens only with the new key.
                    new File(directory + "temp.db").renameTo(file);
                    SQLiteDatabase reopened = null;
                    try {
                        SQLiteDatabase.loadLibs("ec3e1d");
                        // Opened once with the new raw key just to restore the version and
                        // secure_delete, then closed in finally. this.database stays closed, so
                        // the next ensureOpen reopens the file.
                        reopened = SQLiteDatabase.openOrCreateDatabase(directory + fileName, ("x'" + hex + "'").getBytes(), null, null);
                        reopened.setVersion(version);
                        reopened.rawExecSQL("PRAGMA secure_delete=ON");
                        // The new helper receives the key bytes as the key provider returned them.
                        this.helper = new EncryptedOpenHelper(this.context, fileName, key, this);
                    } finally {
                        if (reopened != null) {
                            reopened.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public final void close(boolean closeDatabase) {
        synchronized (this.lock) {
            try {
                if (this.database != null && this.database.inTransaction()) {
                    this.database.endTransaction();
                }
                if (closeDatabase && this.database != null && this.database.isOpen()) {
                    this.database.close();
                }
            } catch (SQLiteException e) {
                throw e;
            }
        }
    }

    protected void endTransactionQuietly() {
        // Ends the transaction but keeps the connection open, so the next ensureOpen neither
        // reopens the file nor begins a new transaction.
        close(false);
    }

    private static StoreId[] toPositions(String type, Vector<Integer> vector) {
        // The array's element type follows the type string, so callers may cast the result to
        // KeyItem.Id[] for "KEY", ProtectionPolicy.Id[] for "POLICY" and DataItem.Id[] for any
        // other value. A cast to any other array type throws ClassCastException.
        StoreId[] position = type.equals("KEY") ? new KeyItem.Id[vector.size()] : type.equals("POLICY") ? new ProtectionPolicy.Id[vector.size()] : new DataItem.Id[vector.size()];
        // An empty vector yields a zero-length array of the chosen type.
        for (int i = 0; i < vector.size(); i++) {
            if (type.equals("KEY")) {
                position[i] = new KeyItem.Id(vector.get(i).longValue());
            } else if (type.equals("POLICY")) {
                position[i] = new ProtectionPolicy.Id(vector.get(i).longValue());
            } else {
                position[i] = new DataItem.Id(vector.get(i).longValue());
            }
        }
        return position;
    }

    /**
     * Deletes the file named name plus .db through the Context, or a fixed default file when name
     * is null, and returns whether it was deleted. It does not close any open SecurityDatabase
     * first.
     */
    public static boolean deleteDatabase(Context context, String name) {
        AppLogger logger = LOG;
        boolean deleted = false;
        boolean deleteDatabase = context.deleteDatabase(name != null ? name + ".db" : "MobileSDKDataStore.db");
        if (deleteDatabase) {
            deleted = deleteDatabase;
        } else {
            logger.isDebugEnabled();
        }
        logger.isDebugEnabled();
        return deleted;
    }

    /**
     * Writes two lowercase hex digits per byte. %x on a Byte treats negative values as unsigned,
     * so {-1, 16} becomes ff10.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", Byte.valueOf(b)));
        }
        return sb.toString();
    }

    /**
     * Loads the SQLCipher native libraries for each new instance; the database itself is opened
     * lazily by ensureOpen.
     */
    public SecurityDatabase(Context context, String name, KeyProvider keyProvider) {
        this.context = context;
        this.databaseName = name;
        this.keyProvider = keyProvider;
        SQLiteDatabase.loadLibs("ec3e1d");
    }

    /**
     * Creates an instance with no name and no key provider, so ensureOpen opens the database
     * without a key.
     */
    public SecurityDatabase(Context context) {
        this.context = context;
        this.databaseName = null;
        SQLiteDatabase.loadLibs("ec3e1d");
    }

    /** Rethrows a checked exception from a method that does not declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as it is.
        // The RuntimeException return type lets callers write throw sneakyThrow(th), so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
