/*
 * Declares fetching the contract check text snippets, delivered to the given handler.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckTextSnippetsHandler;

public interface TextSnippetsUseCase {
    void getContractCheckTextSnippets(ContractCheckTextSnippetsHandler handler);
}
