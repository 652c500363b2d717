/*
 * Abstract file-selection strategy over a logback FileProvider: subclasses decide per file with
 * accept and produce candidate lists with listFiles.
 */
package com.fennevio.ia.internal;

import ch.qos.logback.core.rolling.helper.FileProvider;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public abstract class addTransition {
    public String path;

    public abstract boolean accept(File file);

    public abstract List<File> listFiles(FileProvider fileProvider);

    addTransition() {
    }

    public addTransition(String path) {
        this.path = path;
    }

    protected static List<File> filesIn(FileProvider fileProvider, String dir) {
        // The directory is made absolute first. A null listing becomes an empty list, and
        // Arrays.asList returns a fixed-size list that rejects add and remove.
        File[] listFiles = fileProvider.listFiles(new File(dir).getAbsoluteFile(), null);
        return Arrays.asList(listFiles == null ? new File[0] : listFiles);
    }
}
