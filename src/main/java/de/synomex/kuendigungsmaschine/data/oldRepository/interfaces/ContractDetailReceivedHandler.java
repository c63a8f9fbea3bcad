package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import de.synomex.kuendigungsmaschine.data.models.Contract;

/**
 * Receives a contract with its details.
 */
public interface ContractDetailReceivedHandler {
    void onContractDetailReceived(Contract contract);
}
