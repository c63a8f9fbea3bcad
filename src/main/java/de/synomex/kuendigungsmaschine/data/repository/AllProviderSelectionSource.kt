/*
 * Builds the top-level selection list from the local database and emits it through a Single in one
 * step, putting all providers first and the categories after them.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import java.util.ArrayList

internal object AllProviderSelectionSource : SingleOnSubscribe<List<ProviderSelection>> {
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<List<ProviderSelection>>) {
        val providerSelections = ArrayList<ProviderSelection>()
        val providers = DBHelper.getInstance().getProviders(null)
        providerSelections.addAll(providers)
        // Null is also passed as the parent, so the categories come from the same unfiltered level
        // as the providers.
        val categories = DBHelper.getInstance().getCategoriesWithParent(null)
        providerSelections.addAll(categories)
        // The list is emitted only after both queries have returned.
        emitter.onSuccess(providerSelections)
    }
}
