package guru.producer.drumpadsafrobeat;

import android.media.MediaPlayer;

/**
 * Marks its recording as stopped when the player finishes.
 */
final class RecordingsAdapter$ViewHolder$4 implements MediaPlayer.OnCompletionListener {
    final RecordingsAdapter.ViewHolder holder;
    final Recording recording;
    final int position;

    /**
     * position is fixed when this listener is built, not looked up again at completion.
     */
    RecordingsAdapter$ViewHolder$4(RecordingsAdapter.ViewHolder holder, Recording recording, int position) {
        this.holder = holder;
        this.recording = recording;
        this.position = position;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The flag is cleared before the position is passed on.
        recording.isPlaying = false;
        holder.adapter.notifyItemChanged(position);
    }
}
