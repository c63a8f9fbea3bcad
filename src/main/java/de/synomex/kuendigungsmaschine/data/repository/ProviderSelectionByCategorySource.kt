/*
 * Builds the selection list for one category from the local database and emits it through a
 * Single, putting subcategories before the category's providers.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

import java.util.ArrayList

internal class ProviderSelectionByCategorySource(private val categoryId: Int) : SingleOnSubscribe<List<ProviderSelection>> {
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<List<ProviderSelection>>) {
        val providerSelections = ArrayList<ProviderSelection>()
        val categories = DBHelper.getInstance().getCategoriesWithParent(categoryId)
        val providers = DBHelper.getInstance().getProviders(categoryId)
        // The order here is categories then providers, the reverse of the top-level source, so the
        // subcategories are listed first.
        providerSelections.addAll(categories)
        providerSelections.addAll(providers)
        emitter.onSuccess(providerSelections)
    }
}
