package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import androidx.annotation.Nullable;

import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract;

import java.util.List;

/**
 * Receives the contracts a contract check found; the list is null when success is false.
 */
public interface DetectedContractsHandler {
    /**
     * Read success first; only then may the list be used.
     */
    void detectedContractsRecieved(@Nullable List<ContractCheckContract> contracts, boolean success);
}
