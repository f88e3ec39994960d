/*
 * One progress tick for PurchaseActivity: copies the player's position onto the seek bar. While
 * the track still plays, it stores and posts a new tick one second later.
 */
package guru.producer.drumpadsafrobeat;

final class PurchaseProgressRunnable implements Runnable {
    final PurchaseActivity activity;

    PurchaseProgressRunnable(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }

    public final void run() {
        this.activity.seekBar.setProgress(this.activity.mediaPlayer.getCurrentPosition());
        if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.progressRunnable = new PurchaseProgressRunnable(this.activity);
            this.activity.progressHandler.postDelayed(this.activity.progressRunnable, 1000);
        }
    }
}
