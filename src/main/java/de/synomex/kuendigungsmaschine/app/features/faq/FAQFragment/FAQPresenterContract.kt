/*
 * Pairs the FAQ presenter's single load call with the view callback that receives the loaded
 * entries.
 */
package de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.Faq

interface FAQPresenterContract {
    interface FAQPresenter {
        fun loadFAQs()
    }

    interface FAQView : IBaseView {
        fun showFAQs(faqs: List<Faq>)
    }
}
