/*
 * Error fallback for a Single of categories. Any Throwable is swallowed and replaced by a Single
 * that emits an empty category list.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Category
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object EmptyCategoriesOnError: Function<Throwable, SingleSource<out List<Category>>> {
    override fun apply(it: Throwable): SingleSource<out List<Category>> {
        return Single.just(emptyList())
    }
}
