package com.fennevio.ia.internal;

import java.util.ArrayList;
import java.util.List;

/** Keeps the row events that Metrics hands it. */
final class RowHolder {
    final List<RowEvent> events = new ArrayList<>();
}
