package com.fennevio.ia.internal;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The list of services, one row per entry of the registry. The navigator opens it when there are
 * several services or the only one is no longer valid; a row opens its service or its pending
 * request. Rename and delete passes switch the adapter's mode and show the progress view; the
 * confirmation (ActionDialogFragment) answers through DialogHostActivity.
 */
public class ContainerListActivity extends AppCompatActivity implements DeleteContainerTask.Callback, DialogHostActivity {
    // DEFAULT opens a service on tap, RENAME edits the names, DELETE ticks services to delete.
    public enum Mode {
        DEFAULT,
        RENAME,
        DELETE
    }

    View progress;
    ServiceListAdapter adapter;
    private final ArrayList<ServiceListItem> items = new ArrayList<>();
    // The services whose delete tasks are running, in the order their outcomes arrive.
    private final ArrayDeque<ServiceContainer> deleting = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fennevio.ia.trustops.R.layout.activity_service_list);
        ToolbarHelper.setupToolbar(this, com.fennevio.ia.trustops.R.string.Product_Name, false);
        progress = findViewById(com.fennevio.ia.trustops.R.id.progressServices);
        for (RegistryEntry entry : EntryRegistry.getAll()) {
            items.add(new ServiceListItem((ServiceContainer) entry));
        }
        adapter = new ServiceListAdapter(this, items);
        RecyclerView list = findViewById(com.fennevio.ia.trustops.R.id.recyclerServices);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.fennevio.ia.trustops.R.menu.menu_service_list, menu);
        return true;
    }

    // Rename and Delete first switch the rows to their mode; tapped again they ask to confirm.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rename = item.getItemId() == com.fennevio.ia.trustops.R.id.action_rename;
        if (!rename && item.getItemId() != com.fennevio.ia.trustops.R.id.action_delete) {
            return super.onOptionsItemSelected(item);
        }
        Mode wanted = rename ? Mode.RENAME : Mode.DELETE;
        if (ServiceListAdapter.dispatch(new Object[]{adapter}, 1540771928, -1540771921, 0) != wanted) {
            adapter.setMode(wanted);
        } else {
            ActionDialogFragment.newInstance(rename ? "rename" : "deleteService", "",
                    getString(rename ? com.fennevio.ia.trustops.R.string.Rename : com.fennevio.ia.trustops.R.string.Delete))
                    .show(getSupportFragmentManager(), "ContainerListActivity");
        }
        return true;
    }

    // The rename dialog was confirmed: the typed names are applied in the background.
    @Override
    public final void onRenameConfirmed() {
        progress.setVisibility(View.VISIBLE);
        new RenameTask(this, items).execute();
    }

    // The delete was declined: the ticks are dropped.
    @Override
    public final void onDeleteDeclined() {
        adapter.setMode(Mode.DEFAULT);
    }

    // Deletes every ticked service, one task each.
    private static Object deleteSelected(Object[] args) {
        ContainerListActivity activity = (ContainerListActivity) args[0];
        for (ServiceListItem item : activity.items) {
            if (item.isFlag()) {
                activity.progress.setVisibility(View.VISIBLE);
                activity.deleting.add(item.getSource());
                new DeleteContainerTask(activity, item.getSource()).execute();
            }
        }
        return null;
    }

    @Override
    public final void onContainerDeleted(boolean deleted) {
        progress.setVisibility(View.GONE);
        ServiceContainer done = deleting.poll();
        items.clear();
        for (RegistryEntry entry : EntryRegistry.getAll()) {
            items.add(new ServiceListItem((ServiceContainer) entry));
        }
        adapter.setMode(Mode.DEFAULT);
        if (!deleted) {
            ActionDialogFragment.newInstance("default", "", getString(com.fennevio.ia.trustops.R.string.Alert_Delete_Failed,
                    done == null ? "" : done.getName()))
                    .show(getSupportFragmentManager(), "ContainerListActivity");
        }
    }

    // Routes by the sum of the two keys: 1 deletes the ticked services (args: the activity).
    public static Object dispatch(Object[] args, int key, int offset, int salt) {
        switch (key + offset) {
            case 1:
                return deleteSelected(args);
            default:
                throw new IllegalArgumentException("no route " + (key + offset));
        }
    }
}
