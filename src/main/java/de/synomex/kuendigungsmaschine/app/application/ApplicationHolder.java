/*
 * Keeps one process-wide Application reference in an enum singleton. getApplication returns null
 * until setApplication has been called.
 */
package de.synomex.kuendigungsmaschine.app.application;

import android.app.Application;

public enum ApplicationHolder {

    INSTANCE;

    private Application customApplication;

    public void setApplication(Application application) {
        this.customApplication = application;
    }

    public Application getApplication() {
        return customApplication;
    }
}
