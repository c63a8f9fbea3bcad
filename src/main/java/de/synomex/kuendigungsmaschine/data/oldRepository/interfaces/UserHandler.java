package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import de.synomex.kuendigungsmaschine.data.models.User;

/**
 * Receives the user of a login, registration or e-mail check; the user is null when success is
 * false.
 */
public interface UserHandler {
    void userResponseReceived(User user, boolean success);
}
