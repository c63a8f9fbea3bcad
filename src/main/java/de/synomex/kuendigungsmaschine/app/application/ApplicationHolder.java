package de.synomex.kuendigungsmaschine.app.application;

/**
 * An enum with a single constant, used as a process-wide holder. It returns null until
 * setApplication has run.
 */
public enum ApplicationHolder {

    INSTANCE;

    private SynomexApp customApplication;

    public void setApplication(SynomexApp application) {
        this.customApplication = application;
    }

    public SynomexApp getApplication() {
        return customApplication;
    }
}
