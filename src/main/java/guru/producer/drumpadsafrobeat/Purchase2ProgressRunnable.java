/*
 * One progress tick: copies the player's millisecond position onto the activity's seek bar. While
 * the track still plays, it stores and posts a fresh tick one second later.
 */
package guru.producer.drumpadsafrobeat;

final class Purchase2ProgressRunnable implements Runnable {
    final Purchase2Activity activity;

    Purchase2ProgressRunnable(Purchase2Activity purchaseActivity) {
        this.activity = purchaseActivity;
    }

    public final void run() {
        this.activity.seekBar.setProgress(this.activity.mediaPlayer.getCurrentPosition());
        if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.progressRunnable = new Purchase2ProgressRunnable(this.activity);
            this.activity.progressHandler.postDelayed(this.activity.progressRunnable, 1000);
        }
    }
}
