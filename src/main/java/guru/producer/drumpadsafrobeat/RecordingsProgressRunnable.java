package guru.producer.drumpadsafrobeat;

final class RecordingsProgressRunnable implements Runnable {
    final RecordingsAdapter.ViewHolder holder;
    final Recording recording;
    final int position;

    RecordingsProgressRunnable(RecordingsAdapter.ViewHolder holder, Recording recording, int position) {
        this.holder = holder;
        this.recording = recording;
        this.position = position;
    }

    /**
     * Moves the row's bar to the current position, then reposts after 1000 ms. The chain ends when
     * the recording stops or the holder no longer shows it; binding its row again restarts it.
     */
    public final void run() {
        if (this.recording.isPlaying && this.holder.getAdapterPosition() == this.position) {
            this.holder.seekBar.setProgress(this.holder.adapter.mediaPlayer.getCurrentPosition());
            this.holder.adapter.progressRunnable = new RecordingsProgressRunnable(this.holder, this.recording, this.position);
            this.holder.adapter.progressHandler.postDelayed(this.holder.adapter.progressRunnable, 1000);
        }
    }
}
