package guru.producer.drumpadsafrobeat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows a fixed list of channel and producer entries. Each tap opens that entry's own screen, or
 * the channel prompt for the first entry.
 */
public final class HomeFragment extends androidx.f.a.d {
    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    private RecyclerView.i layoutManager;


    @Override
    public final View a(LayoutInflater inflater2, ViewGroup container) {
        View view = inflater2.inflate(guru.producer.drumpadsafrobeat.R.layout.fragment_home, container, false);

        final Toolbar toolbar = view.findViewById(guru.producer.drumpadsafrobeat.R.id.toolbarA);
        toolbar.setNavigationIcon(guru.producer.drumpadsafrobeat.R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                j().onBackPressed();
            }
        });


        // The order here is what the click handler's positions 0 to 3 refer to. Reordering or
        // inserting items changes which screen each row opens.
        ArrayList<HomeItem> items = new ArrayList<>();

        items.add(new HomeItem(guru.producer.drumpadsafrobeat.R.drawable.nombeatsthumb, "Beat Channel", "YouTube Channel"));
        items.add(new HomeItem(guru.producer.drumpadsafrobeat.R.drawable.dussbessartthumb, "Duss Bess", "Producer One"));
        items.add(new HomeItem(guru.producer.drumpadsafrobeat.R.drawable.hoganathumb, "Hogana", "Producer One"));
        items.add(new HomeItem(guru.producer.drumpadsafrobeat.R.drawable.sangikalaartthumb, "Sangi Kala", "Producer Two"));

        recyclerView = view.findViewById(guru.producer.drumpadsafrobeat.R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager();
        adapter = new HomeAdapter(items);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.b(new LineItemDecoration(j()));

        // Holders capture the listener when they are created. Any holder made before this
        // assignment keeps a null listener and ignores taps.
        adapter.listener = new HomeAdapter.HomeItemListener() {
            @Override
            public final void onItemClick(int position) {

                Intent i;

                switch (position) {
                    case 0:
                        // Position 0 asks for confirmation in a dialog before sending the user to
                        // the channel page.
                        final Dialog dialog = new Dialog(j(), R.style.Dialog);
                        dialog.setContentView(R.layout.custom_dialog);

                        Button cont = (Button) dialog.findViewById(R.id.continues);
                        cont.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                                a(browserIntent);
                            }
                        });

                        Button cancel = (Button) dialog.findViewById(R.id.cancels);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    case 1:
                        i = new Intent(j(), PurchaseActivity.class);
                        a(i);
                        break;
                    case 2:
                        i = new Intent(j(), Purchase2Activity.class);
                        a(i);
                        break;
                    case 3:
                        i = new Intent(j(), Purchase3Activity.class);
                        a(i);
                        break;
                    // Only positions above 3 land here. With the four items above, this branch is
                    // not reached.
                    default:
                        i = new Intent(j(), PurchaseActivity4.class);
                        a(i);
                }

                adapter.a(position);

            }

        };


        return view;
    }
}
