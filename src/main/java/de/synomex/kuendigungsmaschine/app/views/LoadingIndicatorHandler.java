/*
 * Lets callers show or hide a loading overlay fragment on the implementer.
 */
package de.synomex.kuendigungsmaschine.app.views;

public interface LoadingIndicatorHandler {
    public void showLoadingOverlayFragment();
    public void hideLoadingOverlayFragment();
}
