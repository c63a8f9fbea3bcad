/*
 * Forwards fax operations one-to-one to a new RestDataSource per call; checkFaxnumber maps onto
 * validateFaxnumber and sendFax onto sendFax.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.models.FaxToSend;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.FaxnumberValidationResponseHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.SendFaxResponseHandler;

public class SendFaxUseCaseController implements SendFaxUseCase {

    /**
     * Maps onto RestDataSource.validateFaxnumber; the result comes back only through the handler.
     */
    @Override
    public void checkFaxnumber(String faxnumber, FaxnumberValidationResponseHandler handler) {
        new RestDataSource().validateFaxnumber(faxnumber, handler);
    }

    @Override
    public void sendFax(FaxToSend fax, SendFaxResponseHandler handler) {
        new RestDataSource().sendFax(fax, handler);
    }
}
