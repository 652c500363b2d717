package com.fennevio.ia.internal;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class unregisterOnBackInvokedCallback extends Migration {
    private final alpha<SupportSQLiteDatabase, VerticalWidgetRun> callback;

    public unregisterOnBackInvokedCallback(int startVersion, int endVersion, alpha<? super SupportSQLiteDatabase, VerticalWidgetRun> callback) {
        super(startVersion, endVersion);
        this.callback = (alpha<SupportSQLiteDatabase, VerticalWidgetRun>) callback;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        this.callback.invoke(database);
    }
}
