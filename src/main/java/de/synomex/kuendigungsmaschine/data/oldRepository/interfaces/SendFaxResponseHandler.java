package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import de.synomex.kuendigungsmaschine.data.models.FaxSendingResponse;

/**
 * Learns whether the server took a fax for sending.
 */
public interface SendFaxResponseHandler {
    void sendFaxResponseReceived(FaxSendingResponse faxSendingResponse);

    /**
     * A failure brings no response object, hence its own method.
     */
    void sendFaxResponseReceivedFailed();
}
