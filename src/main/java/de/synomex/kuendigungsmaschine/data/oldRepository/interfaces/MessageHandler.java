package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import de.synomex.kuendigungsmaschine.data.models.Message;

/**
 * Receives the server's message, e.g. the answer to a password reset.
 */
public interface MessageHandler {
    /**
     * Only the message is passed; unlike the other handlers there is no success flag.
     */
    void messageReceived(Message message);
}
