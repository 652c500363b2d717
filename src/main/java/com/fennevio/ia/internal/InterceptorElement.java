/*
 * Declares a context element that can wrap a Resumable continuation and later release the wrapped
 * one, keyed in an ExecutionContext by the single Singleton exposed as FACTORY. It also nests
 * CreateLogTables, a schema migration that replaces two logging tables.
 */
package com.fennevio.ia.internal;

import android.database.sqlite.SQLiteDatabase;

public interface InterceptorElement extends ExecutionContext.Element {
    public static final Singleton FACTORY = Singleton.INSTANCE;

    <T> Resumable<T> interceptContinuation(Resumable<? super T> continuation);

    void releaseInterceptedContinuation(Resumable<?> continuation);

    final class CreateLogTables implements SchemaManager.Migration {
        @Override
        public final void upgrade(SQLiteDatabase database) {
            // Both tables are dropped first so the migration also works on a database that already
            // has them; any rows they held are lost.
            database.execSQL("DROP TABLE IF EXISTS log_event_dropped");
            database.execSQL("DROP TABLE IF EXISTS global_log_event_state");
            // The composite primary key allows one row of drop counts for each pair of log source
            // and reason.
            database.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL,reason INTEGER NOT NULL,events_dropped_count BIGINT NOT NULL,PRIMARY KEY(log_source, reason))");
            database.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)");
            database.execSQL(SchemaManager.POST_CREATE_SQL);
        }
    }

    public static final class Singleton implements ExecutionContext.Key<InterceptorElement> {
        static final Singleton INSTANCE = new Singleton();

        /**
         * The private constructor leaves INSTANCE as the only key object.
         */
        private Singleton() {
        }
    }
}
