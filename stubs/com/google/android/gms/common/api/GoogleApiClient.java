package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.appindexing.Action;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Play services client: connects and disconnects locally and keeps the App
 * Indexing page views in progress while connected. It talks to no service.
 */
public final class GoogleApiClient {
    /** The page views started and not yet ended on this client. */
    public final Set<Action> pageViews = new HashSet<>();
    private boolean connected;

    private GoogleApiClient() {
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
