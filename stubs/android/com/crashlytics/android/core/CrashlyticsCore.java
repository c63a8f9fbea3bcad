// Stand-in for Crashlytics (com.crashlytics.android.core.CrashlyticsCore): keeps the user data that
// reports would carry and writes reported exceptions to the log, as there is no report server here.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    private final boolean disabled;
    private String userIdentifier;
    private String userEmail;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public void setUserEmail(String email) {
        userEmail = email;
    }

    public void logException(Throwable throwable) {
        if (!disabled) {
            Log.e("Crashlytics", "user " + userIdentifier + " " + userEmail, throwable);
        }
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
