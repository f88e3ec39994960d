/*
 * Binds a list of HomeItem entries to list rows inflated from item_list, each row showing an
 * image, a title and a subtitle. onCreateViewHolder hands the adapter's current listener to each
 * new HomeViewHolder. The holder then sets a click handler on the row that reports the row's
 * adapter position through HomeItemListener. The listener is captured when a holder is created, so
 * it has to be assigned before the list first builds its rows; holders made while it was null
 * ignore clicks.
 */
package guru.producer.drumpadsafrobeat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class HomeAdapter extends RecyclerView.Adapter {
    private ArrayList<HomeItem> items;

    /**
     * Package-private and read only in onCreateViewHolder, so reassigning it later never reaches
     * holders that already exist.
     */
    HomeItemListener listener;


    /**
     * Holds the caller's list itself, so getItemCount() and binding read whatever that list holds
     * at the time.
     */
    public HomeAdapter(ArrayList<HomeItem> items) {
        this.items = items;
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params resolve against it.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_list, viewGroup, false);
        return new HomeViewHolder(view, listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because onCreateViewHolder only ever returns HomeViewHolder instances.
        HomeViewHolder viewHolder = (HomeViewHolder) vh;
        HomeItem item = items.get(position);
        viewHolder.thumbnail.setImageResource(item.imageResId);
        viewHolder.titleView.setText(item.title);
        viewHolder.subtitleView.setText(item.subtitle);
    }


    public final static class HomeViewHolder extends RecyclerView.ViewHolder {
        private final Context context;
        public ImageView thumbnail;
        public TextView titleView;
        public TextView subtitleView;


        public HomeViewHolder(View itemView, final HomeItemListener listener) {
            super(itemView);
            context = itemView.getContext();
            thumbnail = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.textView);
            subtitleView = itemView.findViewById(R.id.textView2);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A null listener makes the tap do nothing.
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition gives NO_POSITION while the row is being removed or
                        // the data change is not yet laid out, so the callback never sees -1.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }


    public interface HomeItemListener {
        void onItemClick(int position);
    }

}
