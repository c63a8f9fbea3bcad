/*
 * Wraps the DBHelper provider search for a search string and top category in a Single, running the
 * query synchronously on whichever thread subscribes.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderSearchModel

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class SearchProvidersOnSubscribe(private val providerSearchModel: ProviderSearchModel) : SingleOnSubscribe<List<Provider>> {
    override fun subscribe(emitter: SingleEmitter<List<Provider>>) {
        // Exceptions thrown here reach subscribers as onError.
        emitter.onSuccess(DBHelper.getInstance().providersForSearchString(providerSearchModel.searchString, providerSearchModel.topCategoryId))
    }
}
