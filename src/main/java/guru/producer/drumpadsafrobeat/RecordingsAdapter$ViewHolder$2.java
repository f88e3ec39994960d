package guru.producer.drumpadsafrobeat;

import android.widget.SeekBar;

/**
 * Moves playback to wherever the user drags the bar. Progress is passed to seekTo, so it is in
 * milliseconds.
 */
final class RecordingsAdapter$ViewHolder$2 implements SeekBar.OnSeekBarChangeListener {
    final RecordingsAdapter.ViewHolder holder;

    RecordingsAdapter$ViewHolder$2(RecordingsAdapter.ViewHolder holder) {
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
