/*
 * Exposes one nullable, writable TextSnippets property for contract-check texts.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.interfaces

import de.synomex.kuendigungsmaschine.data.models.TextSnippets

interface TextSnippetsHandler {

    var contractCheckTextSnippets: TextSnippets?

}
