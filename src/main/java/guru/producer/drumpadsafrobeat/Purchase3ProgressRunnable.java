/*
 * One progress tick: writes the player's current millisecond position into the seek bar. While the
 * track keeps playing, it stores and posts another tick one second later.
 */
package guru.producer.drumpadsafrobeat;

final class Purchase3ProgressRunnable implements Runnable {
    final Purchase3Activity activity;

    Purchase3ProgressRunnable(Purchase3Activity purchaseActivity) {
        this.activity = purchaseActivity;
    }

    public final void run() {
        this.activity.seekBar.setProgress(this.activity.mediaPlayer.getCurrentPosition());
        if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.progressRunnable = new Purchase3ProgressRunnable(this.activity);
            this.activity.progressHandler.postDelayed(this.activity.progressRunnable, 1000);
        }
    }
}
