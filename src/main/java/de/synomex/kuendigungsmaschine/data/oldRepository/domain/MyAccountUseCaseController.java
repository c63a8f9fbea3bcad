/*
 * Login takes only the handler and goes directly to a new RestDataSource, which reports the
 * outcome to it.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.UserHandler;

public class MyAccountUseCaseController implements MyAccountUseCase {
    @Override
    public void login(UserHandler handler) {
        new RestDataSource().login(handler);
    }
}
