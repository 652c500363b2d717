/*
 * Holds the fields of an entry: code, category, title, subtitle, detail and timestamp are set once
 * by the constructor, and only flags can change afterwards.
 */
package com.fennevio.ia.internal;

abstract class BaseEntry {
    final int code;
    final int category;
    final String title;
    final String subtitle;
    final String detail;
    final long timestamp;
    int flags;

    BaseEntry(int code, int category, String title, String subtitle, String detail, long timestamp) {
        this.code = code;
        this.category = category;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.timestamp = timestamp;
    }
}
