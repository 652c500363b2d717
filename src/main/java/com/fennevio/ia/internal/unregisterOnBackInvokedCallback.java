/*
 * Room migration between two schema versions whose step is supplied as a function: migrate passes
 * the database to the callback and discards the VerticalWidgetRun that the callback returns.
 */
package com.fennevio.ia.internal;

import kotlin.jvm.functions.Function1;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class unregisterOnBackInvokedCallback extends Migration {
    private final Function1<SupportSQLiteDatabase, VerticalWidgetRun> callback;

    public unregisterOnBackInvokedCallback(int startVersion, int endVersion, Function1<? super SupportSQLiteDatabase, VerticalWidgetRun> callback) {
        super(startVersion, endVersion);
        this.callback = (Function1<SupportSQLiteDatabase, VerticalWidgetRun>) callback;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        this.callback.invoke(database);
    }
}
