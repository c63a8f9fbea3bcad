package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

/**
 * Told when a contract was saved, so that what shows it can reload.
 */
public interface ContractSavingHandler {
    /**
     * Carries no data; a listener has to load the contract again itself.
     */
    void contractSaved();
}
