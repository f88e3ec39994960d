/*
 * Binds a list of InfoItem entries to rows inflated from more_list, each row showing a title and a
 * description. onCreateViewHolder passes the adapter's current listener into each new
 * MoreViewHolder, whose row click handler reports the adapter position through MoreItemListener.
 * As the listener is captured at holder creation, it must be set before the list builds rows;
 * holders created while it was null ignore taps.
 */
package guru.producer.drumpadsafrobeat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class MoreAdapter extends RecyclerView.Adapter {

    private ArrayList<InfoItem> items;

    /**
     * Package-private and read only in onCreateViewHolder, so a later reassignment does not reach
     * existing holders.
     */
    MoreItemListener listener;


    /**
     * Holds the caller's list itself, so getItemCount() and binding read whatever that list holds
     * at the time.
     */
    public MoreAdapter(ArrayList<InfoItem> items) {
        this.items = items;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_list, parent, false);
        return new MoreViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because onCreateViewHolder only returns MoreViewHolder instances.
        MoreViewHolder viewHolder = (MoreViewHolder) vh;
        InfoItem item = items.get(position);
        viewHolder.titleView.setText(item.title);
        viewHolder.descriptionView.setText(item.description);
    }


    public final static class MoreViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        public TextView titleView;
        public TextView descriptionView;


        public MoreViewHolder(View itemView, final MoreItemListener listener) {
            super(itemView);
            context = itemView.getContext();
            titleView = itemView.findViewById(R.id.textView);
            descriptionView = itemView.findViewById(R.id.textView2);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION comes back while the row is being removed or changes are
                        // pending layout, so the callback never gets -1.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }


    public interface MoreItemListener {
        void onItemClick(int position);
    }

}
