/*
 * Displays one welcome page made of an image resource, a title and a body text passed in through
 * newInstance. The values travel in the fragment's arguments Bundle, so they are available again
 * if the framework recreates the fragment. onCreate copies them into fields, and onViewCreated
 * writes them into the inflated views.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView

open class WelcomePageFragment : Fragment() {

    /**
     * When no arguments Bundle is set, image stays 0 and the strings stay null.
     */
    private var image: Int = 0
    private var title: String? = null
    private var text: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the arguments here works because onCreate runs before onViewCreated, so the
        // fields are filled before the views use them.
        arguments?.let {
            image = it.getInt(ARG_IMAGE)
            title = it.getString(ARG_TITLE)
            text = it.getString(ARG_TEXT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_welcome_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The image is set from a drawable resource id, such as R.drawable.ic_costs as passed by
        // WelcomeFragment.
        requireView().findViewById<ImageView>(R.id.abo_welcome_page_image).setImageResource(image)
        requireView().findViewById<CustomFontTextView>(R.id.abo_welcome_page_title).text = title
        requireView().findViewById<CustomFontTextView>(R.id.abo_welcome_page_text).text = text
    }

    companion object {

        const val TAG = "WelcomePageFragment"
        private const val ARG_IMAGE = "ARG_IMAGE"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_TEXT = "ARG_TEXT"

        /**
         * Use this factory instead of the constructor, so that the arguments are attached before
         * the fragment is added.
         */
        fun newInstance(image: Int, title: String, text: String): WelcomePageFragment {
            val fragment = WelcomePageFragment()
            val args = Bundle()
            args.putInt(ARG_IMAGE, image)
            args.putString(ARG_TITLE, title)
            args.putString(ARG_TEXT, text)
            fragment.arguments = args
            return fragment
        }
    }
}
