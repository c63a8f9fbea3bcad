/*
 * Shows the FAQ list. Once its view exists it asks the injected presenter to load, and the
 * presenter calls back showFAQs with the entries to display.
 */
package de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.data.models.Faq
import javax.inject.Inject

/**
 * The questions as a list; tapping a question shows or hides its answer.
 */
class FAQFragment : BaseFragment(), FAQPresenterContract.FAQView {

    @Inject
    lateinit var presenter: FAQFragmentPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_faq, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadFAQs()
    }

    override fun showFAQs(faqs: List<Faq>) {
        // The presenter may answer after the view is gone; then view is null and the list is
        // skipped.
        val list = view?.findViewById<LinearLayout>(R.id.faq_list) ?: return
        // Earlier rows are cleared, so a second load replaces the list instead of appending to it.
        list.removeAllViews()
        faqs.forEach { faq ->
            val item = layoutInflater.inflate(R.layout.list_item_faq, list, false)
            val answer = item.findViewById<TextView>(R.id.faq_answer)
            answer.text = Html.fromHtml(faq.content)
            item.findViewById<TextView>(R.id.faq_question).apply {
                text = faq.title
                // Any state other than GONE counts as shown, so the first tap hides an answer that
                // the layout leaves visible.
                setOnClickListener { answer.visibility = if (answer.visibility == View.GONE) View.VISIBLE else View.GONE }
            }
            list.addView(item)
        }
    }

    companion object {
        fun newInstance(): FAQFragment = FAQFragment()
    }
}
