/*
 * Declares nullable, writable contract and provider slots. ApplicationModule serves them from the
 * application object.
 */
package de.synomex.kuendigungsmaschine.app.application

import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.Provider

interface ContractCancellationHandler {
    var contract: Contract?
    var provider: Provider?
}
