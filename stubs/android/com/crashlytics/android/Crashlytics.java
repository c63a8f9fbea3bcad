// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): the kit Fabric starts; until then
// a default one with an enabled core answers.
package com.crashlytics.android;

import android.content.Context;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    /**
     * Before Fabric.with starts a kit, getInstance already gives a default kit in this stub,
     * unlike Crashlytics, which gives null until Fabric has started it.
     */
    private static Crashlytics instance = new Builder().build();
    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static Crashlytics getInstance() {
        return instance;
    }

    public static void logException(Throwable throwable) {
        instance.core.logException(throwable);
    }

    public CrashlyticsCore getCore() {
        return core;
    }

    @Override
    protected void onStart(Context context) {
        instance = this;
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
