/*
 * Declares the contract operations a caller can start: fetching one contract by provider ID and
 * validating an email, each answered through a handler.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ContractDetailReceivedHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.UserHandler;

public interface ContractUseCase {
    void getContract(int providerID, ContractDetailReceivedHandler handler);

    void validateEmail(String email, UserHandler handler);
}
