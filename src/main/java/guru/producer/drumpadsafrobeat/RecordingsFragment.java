/*
 * Lists the files found in a Records folder on external storage. onCreateView sets up the toolbar
 * and a vertical list, then loadRecordings scans the folder once and builds a Recording for each
 * entry. If any entries exist, it shows the list through a RecordingsAdapter; otherwise it hides
 * the list and shows emptyView. The adapter is only created when entries exist, so in the empty
 * case the RecyclerView has no adapter at all.
 */
package guru.producer.drumpadsafrobeat;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public final class RecordingsFragment extends androidx.fragment.app.Fragment {
    private RecyclerView recyclerView;
    private ArrayList<Recording> recordings;
    private RecordingsAdapter adapter;
    private TextView emptyView;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);

        final Toolbar toolbar = view.findViewById(guru.producer.drumpadsafrobeat.R.id.toolbarA);
        toolbar.setNavigationIcon(guru.producer.drumpadsafrobeat.R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // A new list each time the view is built, so a rebuilt view does not repeat entries from
        // an earlier scan.
        recordings = new ArrayList<>();
        recyclerView = view.findViewById(guru.producer.drumpadsafrobeat.R.id.recyclerViewRecordings);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);


        // emptyView must be looked up before loadRecordings, which sets its visibility.
        emptyView = view.findViewById(guru.producer.drumpadsafrobeat.R.id.textViewNoRecordings);

        loadRecordings();

        return view;
    }

    private void loadRecordings(){
        // Root of external storage; the Records folder path is built by plain string concatenation
        // onto it.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        String directoryPath = path + "/DrumPadsAfrobeats/Records";
        Log.d("Files", "Path: " + directoryPath);
        File directory = new File(directoryPath);
        // listFiles returns null when the folder is missing or unreadable. That case and an empty
        // folder show emptyView.
        File[] files = directory.listFiles();
        Log.d("Files", "Size: "+ (files != null ? files.length : 0));
        if(files != null && files.length > 0) {
            // Each entry in the folder, subfolders included, becomes a Recording, in whatever
            // order listFiles returns, which is not guaranteed to be sorted.
            for (int i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
                String fileName = files[i].getName();
                // The same string as directoryPath plus "/" plus the name.
                String filePath = path + "/DrumPadsAfrobeats/Records/" + fileName;
                Recording recording = new Recording(filePath, fileName);
                recordings.add(recording);
            }

            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter gets the same list object that was just filled.
            adapter = new RecordingsAdapter(getActivity(), recordings);
            recyclerView.setAdapter(adapter);
        }else{
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }
}
