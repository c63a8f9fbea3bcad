/*
 * Callback through which the contract check feature receives loaded TextSnippets.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck;

import de.synomex.kuendigungsmaschine.data.models.TextSnippets;

public interface ContractCheckTextSnippetsHandler {
    void contractCheckTextSnippetsReceived(TextSnippets textSnippets);
}
