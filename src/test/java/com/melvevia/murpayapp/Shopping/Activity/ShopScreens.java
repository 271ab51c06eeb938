package com.melvevia.murpayapp.Shopping.Activity;

import static com.melvevia.murpayapp.testutil.StandIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** Moves between the shopping screens as the system does, and reads and taps their list rows. */
public final class ShopScreens {
    private ShopScreens() {
    }

    /** Starts activity with intent and lets its posted setup and first requests finish. */
    public static <T extends Activity> T start(Class<T> activity, Intent intent) throws InterruptedException {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        waitFor(() -> true);
        return started;
    }

    /** The intent from last started, as the system hands it on: written to a parcel and read back. */
    public static Intent nextStarted(Activity from) {
        return parcelled(shadowOf(from).getNextStartedActivity());
    }

    public static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Row position of list, bound by its adapter as the list would bind it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(Activity activity, int listId, int position) {
        return row(activity.findViewById(listId), position);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static int count(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
