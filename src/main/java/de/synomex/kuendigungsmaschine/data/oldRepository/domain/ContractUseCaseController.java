/*
 * Implements the contract operations by forwarding each call unchanged to a new RestDataSource, so
 * results reach the caller only through the passed handler.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ContractDetailReceivedHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.UserHandler;

public class ContractUseCaseController implements ContractUseCase {

    @Override
    public void getContract(int providerID, ContractDetailReceivedHandler handler) {
        // Nothing is kept between calls here; each request builds its own RestDataSource.
        new RestDataSource().getContract(providerID, handler);
    }

    @Override
    public void validateEmail(String email, UserHandler handler) {
        new RestDataSource().validateEmail(email, handler);
    }
}
