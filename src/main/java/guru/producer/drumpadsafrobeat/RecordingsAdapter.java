/*
 * Lists recordings and plays them through one MediaPlayer that the adapter owns and all of its
 * rows share. A tap on a row's play button first calls stopPlaying; unless that row was the one
 * playing, it then prepares a new player for the row's file, flags the Recording as playing and
 * calls notifyItemChanged. The rebind runs bind's playing branch, which sets the bar's maximum to
 * the duration and starts a RecordingsProgressRunnable chain on progressHandler. Only one pending
 * runnable is kept, in progressRunnable, so one removeCallbacks ends the chain. CompletionListener
 * and stopPlaying clear the flag and rebind, which returns the row to the play icon and a zeroed
 * bar.
 */
package guru.producer.drumpadsafrobeat;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Binds each Recording to a recording_list row: its file name, a play control and a seek bar that
 * follows playback. The files play through one MediaPlayer, one file at a time.
 */
public final class RecordingsAdapter extends RecyclerView.Adapter<RecordingsAdapter.ViewHolder> {
    /**
     * Used only to inflate rows.
     */
    private final Context context;
    /**
     * The caller's list is kept as is, so isPlaying changes made here show on the caller's
     * Recording objects.
     */
    private final ArrayList<Recording> recordings;
    /**
     * Null before the first tap and after stopPlaying; bind, SeekBarListener and
     * RecordingsProgressRunnable all read this one field.
     */
    MediaPlayer mediaPlayer;
    /**
     * The one pending progress update; bind and each run replace it, so removing it stops the
     * whole chain.
     */
    Runnable progressRunnable;
    /**
     * A Handler built with no looper uses the looper of the thread that creates the adapter, so
     * updates run on that thread.
     */
    final Handler progressHandler = new Handler();

    public RecordingsAdapter(Context context, ArrayList<Recording> recordings) {
        this.context = context;
        this.recordings = recordings;
    }

    @Override
    public final int getItemCount() {
        return recordings.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recording_list, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(recordings.get(position), position);
    }

    /**
     * Stops and frees the file that is playing, and shows its row stopped.
     */
    private void stopPlaying() {
        // The pending update is dropped before the player is released, so it cannot read a
        // released player.
        progressHandler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Each flagged row is cleared and rebound, and bind's else branch then resets its icon and
        // bar.
        for (int i = 0; i < recordings.size(); i++) {
            if (recordings.get(i).isPlaying) {
                recordings.get(i).isPlaying = false;
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Static, so the adapter is passed in and kept as a field.
     */
    public final static class ViewHolder extends RecyclerView.ViewHolder {
        final RecordingsAdapter adapter;
        private final TextView nameView;
        private final ImageView playButton;
        final SeekBar seekBar;

        ViewHolder(View itemView, RecordingsAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            nameView = itemView.findViewById(R.id.textView);
            playButton = itemView.findViewById(R.id.imageViewPlay);
            seekBar = itemView.findViewById(R.id.seekBar);
            // Set once per holder, so it stays when the holder is bound to another recording; it
            // always seeks the adapter's current player.
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        }

        /**
         * position is captured by the click listener, the CompletionListener and the progress
         * runnable, so each keeps the row index it was bound with.
         */
        final void bind(final Recording recording, final int position) {
            nameView.setText(recording.fileName);
            playButton.setImageResource(recording.isPlaying ? R.drawable.ic_pause_circle_filled : R.drawable.ic_play_arrow);
            if (recording.isPlaying) {
                // This needs a prepared player whenever a recording is flagged playing; onClick
                // sets the flag only after prepare and start. A 3000 ms file gives a maximum of
                // 3000.
                seekBar.setMax(adapter.mediaPlayer.getDuration());
                // Binding the same row again must not start a second chain.
                adapter.progressHandler.removeCallbacks(adapter.progressRunnable);
                adapter.progressRunnable = new RecordingsProgressRunnable(this, recording, position);
                // post, not postDelayed, so the bar moves at once; later updates come every 1000
                // ms.
                adapter.progressHandler.post(adapter.progressRunnable);
            } else {
                seekBar.setProgress(0);
            }
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Read before stopPlaying, which clears the flag; a tap on the playing row
                    // therefore only stops it.
                    boolean wasPlaying = recording.isPlaying;
                    adapter.stopPlaying();
                    if (wasPlaying) {
                        return;
                    }
                    try {
                        adapter.mediaPlayer = new MediaPlayer();
                        adapter.mediaPlayer.setDataSource(recording.filePath);
                        // prepare is synchronous and throws IOException for a file it cannot read.
                        adapter.mediaPlayer.prepare();
                        adapter.mediaPlayer.setOnCompletionListener(new CompletionListener(ViewHolder.this, recording, position));
                        adapter.mediaPlayer.start();
                        recording.isPlaying = true;
                        // The rebind starts the progress chain through bind.
                        adapter.notifyItemChanged(position);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Moves playback to wherever the user drags the bar. Progress is passed to seekTo, so it is in
         * milliseconds.
         */
        static final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
            final RecordingsAdapter.ViewHolder holder;

            SeekBarListener(RecordingsAdapter.ViewHolder holder) {
                this.holder = holder;
            }

            @Override
            public final void onProgressChanged(SeekBar sBar, int progress, boolean fromUser) {
                // Only user drags seek. Progress set from code is ignored, so updating the bar during
                // playback never seeks back.
                if (holder.adapter.mediaPlayer != null && fromUser) {
                    holder.adapter.mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        }

        /**
         * Marks its recording as stopped when the player finishes.
         */
        static final class CompletionListener implements MediaPlayer.OnCompletionListener {
            final RecordingsAdapter.ViewHolder holder;
            final Recording recording;
            final int position;

            /**
             * position is fixed when this listener is built, not looked up again at completion.
             */
            CompletionListener(RecordingsAdapter.ViewHolder holder, Recording recording, int position) {
                this.holder = holder;
                this.recording = recording;
                this.position = position;
            }

            @Override
            public final void onCompletion(MediaPlayer mp) {
                // The flag is cleared before the position is passed on.
                recording.isPlaying = false;
                // The rebind shows the play icon and a zeroed bar; the next progress run sees the
                // cleared flag and does not repost.
                holder.adapter.notifyItemChanged(position);
            }
        }
    }
}
