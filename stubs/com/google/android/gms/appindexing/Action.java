package com.google.android.gms.appindexing;

/**
 * Stand-in for App Indexing's Action: a type, the Thing it is about and a status. Two actions
 * built from the same values are equal, so the one that ends a page view matches the one that
 * started it.
 */
public final class Action {
    private final String key;

    private Action(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Action && ((Action) other).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }

    public static final class Builder {
        private final String type;
        private Thing object;
        private String status;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String status) {
            this.status = status;
            return this;
        }

        public Action build() {
            return new Action(type + " " + object.name + " " + object.url + " " + status);
        }
    }
}
