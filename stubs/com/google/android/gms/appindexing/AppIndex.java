package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the App Indexing API: `API` is handed to the client's builder, and `AppIndexApi`
 * starts and ends page views on a connected client, which keeps those in progress. Nothing is
 * sent anywhere.
 */
public final class AppIndex {
    public static final AppIndex API = new AppIndex();
    public static final PageViews AppIndexApi = new PageViews();

    private AppIndex() {
    }

    public static final class PageViews {
        private PageViews() {
        }

        /** Starts a page view. */
        public void start(GoogleApiClient client, Action action) {
            if (client.isConnected()) {
                client.pageViews.add(action);
            }
        }

        /** Ends a page view. */
        public void end(GoogleApiClient client, Action action) {
            if (client.isConnected()) {
                client.pageViews.remove(action);
            }
        }
    }
}
