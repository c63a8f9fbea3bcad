package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper
import de.synomex.kuendigungsmaschine.data.models.Category
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Loads a category of the given id from the database. If the category can not be found, a
 * Single.onError with a generic exception is called with the string "Keine Kategorie gefunden!" as
 * the message.
 */
class CategoryLoader(private val categoryId: Int): SingleOnSubscribe<Category> {
    override fun subscribe(emitter: SingleEmitter<Category>) {
        val category = DBHelper.getInstance().getCategoryWithId(categoryId)

        // A missing id ends the Single with an error instead of a value, because an RxJava Single
        // cannot emit null and must signal exactly once.
        if (category == null) {
            emitter.onError(Exception("Keine Kategorie gefunden!"))
        } else {
            emitter.onSuccess(category)
        }
    }
}
