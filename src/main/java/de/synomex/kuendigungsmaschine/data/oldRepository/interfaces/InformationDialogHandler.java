package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.InformationDialog;

/**
 * Shows an information dialog, optionally telling the listener when it is closed.
 */
public interface InformationDialogHandler {
    /**
     * Without a listener, nothing is told when the dialog closes.
     */
    void showInformationDialog(String title, String message);

    void showInformationDialog(String title, String message, InformationDialog.OnDismissListener onDismissListener);
}
