package com.fennevio.ia.internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class getCancelLabel extends ArrayList<Object> implements List<Object>, NotificationCompatActionSemanticAction, getHintLaunchesActivity {
    @Override
    public final String IconCompatParcelizer () {
        return getCancelLabel.read(this, setCancelLabel.read);
    }

    @Override
    public final String RemoteActionCompatParcelizer(isAvailableOffline style) {
        return getCancelLabel.read(this, style);
    }

    @Override
    public final void read(Appendable appendable) throws IOException {
        bigLargeIcon.Api34Impl.read(this, appendable, setCancelLabel.read);
    }

    @Override
    public String toString() {
        return this.IconCompatParcelizer();
    }

    @Override
    public final void Api34Impl(Appendable appendable, isAvailableOffline style) throws IOException {
        bigLargeIcon.Api34Impl.read(this, appendable, style);
    }

    public static String read(List<? extends Object> list, isAvailableOffline style) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // A null list becomes the text "null" instead of throwing.
            if (list == null) {
                stringBuilder.append("null");
            } else {
                bigLargeIcon.Api34Impl.read(list, stringBuilder, style);
            }
        } catch (IOException e) {
        }
        return stringBuilder.toString();
    }
}
