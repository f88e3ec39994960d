/*
 * Builds the settings-style "more" screen: a toolbar whose back arrow passes to the activity's
 * back handling, and a list of four fixed InfoItem rows shown through MoreAdapter with
 * LineItemDecoration dividers. A tap is routed by position. It opens the store listing, composes a
 * contact email through a chooser, opens the privacy policy page, or toasts version text. The
 * listener is assigned inside onCreateView before rows are laid out, so every row holder gets it.
 */
package guru.producer.drumpadsafrobeat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class MoreFragment extends androidx.fragment.app.Fragment {

    private RecyclerView recyclerView;
    private MoreAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);

        final Toolbar toolbar = view.findViewById(guru.producer.drumpadsafrobeat.R.id.toolbarA);
        toolbar.setNavigationIcon(guru.producer.drumpadsafrobeat.R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        // The order of these adds fixes the switch cases below: 0 rate, 1 contact, 2 privacy
        // policy, 3 version.
        ArrayList<InfoItem> items = new ArrayList<>();

        items.add(new InfoItem("RATE US", "Support us by giving us 5 stars"));
        items.add(new InfoItem("CONTACT US", "Contact us to provide ideas or report bugs"));
        items.add(new InfoItem("PRIVACY POLICY", "We value your privacy"));
        items.add(new InfoItem("VERSION", "v2.0.1"));

        recyclerView = view.findViewById(guru.producer.drumpadsafrobeat.R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new MoreAdapter(items);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LineItemDecoration(getActivity()));

        // Set after setAdapter but before the list builds holders, which capture it on creation.
        adapter.listener = new MoreAdapter.MoreItemListener() {
            @Override
            public final void onItemClick(int position) {

                Intent i;

                switch (position) {
                    case 0:
                        // ACTION_VIEW with an https store URL is handed to whichever app handles
                        // that link.
                        i = new Intent(Intent.ACTION_VIEW);
                        String playStoreURL = "https://play.google.com/store/apps/details?id=guru.producer.drumpadsafrobeat";
                        i.setData(Uri.parse(playStoreURL));
                        startActivity(i);
                        break;
                    case 1:
                        // ACTION_SEND with text/plain lets mail and other share targets prefill
                        // the recipient, subject and body extras.
                        i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        // EXTRA_EMAIL takes a String array of recipients, not a single String.
                        String[] s = {"contact@studio.example"};
                        i.putExtra(Intent.EXTRA_EMAIL, s);
                        i.putExtra(Intent.EXTRA_SUBJECT, "Idea/Issue");
                        i.putExtra(Intent.EXTRA_TEXT, "Your Message To Us");
                        try {
                            // The chooser lets the user pick a target app; if no activity can be
                            // started, the catch shows the contact address in a toast instead.
                            startActivity(Intent.createChooser(i, "Send Mail..."));
                        }catch (android.content.ActivityNotFoundException ex){
                            Toast.makeText(getActivity(),"Contact developer at contact@studio.example", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        i = new Intent(Intent.ACTION_VIEW);
                        String privacyPolicyURL = "https://studio.example/2019/12/drumpad-afrobeat-privacy-policy.html";
                        i.setData(Uri.parse(privacyPolicyURL));
                        startActivity(i);
                        break;
                    // Position 3 only shows a short toast with the version text.
                    case 3: Toast.makeText(getActivity(),"previous: v1.8.1 current: v2.0.1",Toast.LENGTH_SHORT).show();
                        break;
                    // Any other position does nothing before the row is rebound.
                    default: break;
                }
                // Rebinds the tapped row from its unchanged item so it redraws.
                adapter.notifyItemChanged(position);

            }
        };


        return view;
    }
}
