/*
 * Pairs a presenter that loads a named web text with a view that shows it.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

interface BaseWebPresenterContract {
    interface Presenter {
        fun loadWebContent(name: String)
    }

    interface View : IBaseView {
        fun showWebContent(content: String)
    }
}
