/*
 * Builds the home screen: a toolbar whose back arrow passes to the activity's back handling, and a
 * vertical list of four fixed HomeItem entries shown through HomeAdapter with LineItemDecoration
 * dividers. A tap is routed by list position. The first row opens a dialog that can launch a
 * browser view of a channel page, and the other rows start separate purchase activities. The
 * listener is set after setAdapter but still inside onCreateView, before the list lays out rows,
 * so each row holder receives it.
 */
package guru.producer.drumpadsafrobeat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class HomeFragment extends androidx.fragment.app.Fragment {
    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        final Toolbar toolbar = view.findViewById(guru.producer.drumpadsafrobeat.R.id.toolbarA);
        // The navigation icon must be set for the toolbar to show a clickable back arrow that the
        // listener below can receive.
        toolbar.setNavigationIcon(guru.producer.drumpadsafrobeat.R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        // The order of these adds fixes the switch cases in onItemClick: index 0 is the channel
        // row and indexes 1 to 3 are the producer rows.
        ArrayList<HomeItem> items = new ArrayList<>();

        items.add(new HomeItem(guru.producer.drumpadsafrobeat.R.drawable.nombeatsthumb, "Beat Channel", "YouTube Channel"));
        items.add(new HomeItem(guru.producer.drumpadsafrobeat.R.drawable.dussbessartthumb, "Duss Bess", "Producer One"));
        items.add(new HomeItem(guru.producer.drumpadsafrobeat.R.drawable.hoganathumb, "Hogana", "Producer One"));
        items.add(new HomeItem(guru.producer.drumpadsafrobeat.R.drawable.sangikalaartthumb, "Sangi Kala", "Producer Two"));

        recyclerView = view.findViewById(guru.producer.drumpadsafrobeat.R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new HomeAdapter(items);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Adds a divider line under each row.
        recyclerView.addItemDecoration(new LineItemDecoration(getActivity()));

        adapter.listener = new HomeAdapter.HomeItemListener() {
            @Override
            public final void onItemClick(int position) {

                Intent i;

                // Position is the index into items above; for example, tapping "Hogana" gives 2
                // and starts Purchase2Activity. The default branch only runs for a position past
                // 3, which this four-item list does not produce.
                switch (position) {
                    case 0:
                        // The dialog is final so the cancel listener below can dismiss it;
                        // R.style.Dialog sets its theme and custom_dialog supplies both buttons
                        // looked up next.
                        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
                        dialog.setContentView(R.layout.custom_dialog);

                        Button cont = dialog.findViewById(R.id.continues);
                        cont.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                                // Starts whatever app handles ACTION_VIEW for the parsed URL.
                                startActivity(browserIntent);
                            }
                        });

                        Button cancel = dialog.findViewById(R.id.cancels);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Nothing is shown until show() runs, after both buttons are wired.
                        dialog.show();
                        break;
                    case 1:
                        i = new Intent(getActivity(), PurchaseActivity.class);
                        startActivity(i);
                        break;
                    case 2:
                        i = new Intent(getActivity(), Purchase2Activity.class);
                        startActivity(i);
                        break;
                    case 3:
                        i = new Intent(getActivity(), Purchase3Activity.class);
                        startActivity(i);
                        break;
                    default:
                        i = new Intent(getActivity(), PurchaseActivity4.class);
                        startActivity(i);
                }

                // Rebinds the tapped row from the unchanged item, which redraws it.
                adapter.notifyItemChanged(position);

            }

        };


        return view;
    }
}
