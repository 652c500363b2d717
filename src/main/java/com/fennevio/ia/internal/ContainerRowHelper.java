package com.fennevio.ia.internal;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.EnumSet;

/**
 * Ties one row of the service list to its service: the row's view is tagged with the service and
 * the row's options (PRIMARY: the row is the service's main row) are kept per helper.
 */
public class ContainerRowHelper {
    public enum Option {
        PRIMARY
    }

    private final Activity activity;
    private final ServiceContainer container;
    private final EnumSet<Option> options = EnumSet.noneOf(Option.class);
    private View row;

    public ContainerRowHelper(Activity activity, ServiceContainer container) {
        this.activity = activity;
        this.container = container;
    }

    public final boolean has(Option option) {
        return options.contains(option);
    }

    // Routes by the sum of the two keys: 0 sets or clears an option (args: helper, option, on),
    // 7 binds the row (args: helper, view holder).
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        ContainerRowHelper helper = (ContainerRowHelper) args[0];
        switch (key + offset) {
            case 0:
                if ((Boolean) args[2]) {
                    helper.options.add((Option) args[1]);
                } else {
                    helper.options.remove((Option) args[1]);
                }
                return null;
            case 7:
                helper.row = ((RecyclerView.ViewHolder) args[1]).itemView;
                helper.row.setTag(helper.container);
                return null;
            default:
                throw new IllegalArgumentException("no route " + (key + offset));
        }
    }
}
