/*
 * Declares the fax workflow: checking a fax number and sending a FaxToSend, each with its own
 * response handler.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.models.FaxToSend;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.FaxnumberValidationResponseHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.SendFaxResponseHandler;

public interface SendFaxUseCase {
    void checkFaxnumber(String faxnumber, FaxnumberValidationResponseHandler handler);

    void sendFax(FaxToSend fax, SendFaxResponseHandler handler);
}
