/*
 * Declares the login operation, whose outcome goes to a UserHandler.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.UserHandler;

public interface MyAccountUseCase {
    void login(UserHandler handler);
}
