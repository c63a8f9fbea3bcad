/*
 * Fetches contract check text snippets by delegating to a new RestDataSource, which reports the
 * result to the passed handler.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckTextSnippetsHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;

public class TextSnippetsUseCaseController implements TextSnippetsUseCase {
    @Override
    public void getContractCheckTextSnippets(ContractCheckTextSnippetsHandler handler) {
        new RestDataSource().getContractCheckTextSnippets(handler);
    }
}
