package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import de.synomex.kuendigungsmaschine.data.models.FaxnumberValidation;

/**
 * Receives the check of a fax number; the validation is null when success is false.
 */
public interface FaxnumberValidationResponseHandler {
    /**
     * Read success before touching faxnumberValidation; the parameter carries no null annotation.
     */
    void faxnumberValidationResultReceived(FaxnumberValidation faxnumberValidation, boolean success);
}
