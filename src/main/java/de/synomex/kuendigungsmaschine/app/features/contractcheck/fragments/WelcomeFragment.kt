/*
 * Shows a swipeable welcome carousel of up to three pages, built from injected text snippets, with
 * a row of dot indicators and a button that tells the host activity the welcome is finished.
 * onCreate fills the ViewPagerAdapter and builds one dot per page, so the number of dots follows
 * the number of pages. onViewCreated attaches the adapter, re-marks the selected dot whenever a
 * page is selected, and moves the dots into the indicator layout. The adapter and dots belong to
 * the fragment instance rather than to its view, so they are reused each time a new view is
 * created.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.adapters.ViewPagerAdapter
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TextSnippetsHandler
import de.synomex.kuendigungsmaschine.common.convertDpToPixel
import javax.inject.Inject

class WelcomeFragment : BaseFragment() {

    interface OnWelcomeFragmentInteractionListener {
        fun onWelcomeFinished()
    }

    @Inject
    lateinit var textSnippetsHandler: TextSnippetsHandler

    private lateinit var viewPagerAdapter: ViewPagerAdapter
    private lateinit var dots: Array<View>

    /**
     * Computed anew on every read: a 12dp square with 5dp left and right margins, converted to
     * pixels with the fragment's context, so it is only meaningful while the fragment is attached.
     */
    private val dotLayoutParams: LinearLayout.LayoutParams
        get() = run {
            val sizeDp = 12f
            val marginDp = 5f
            val sizeInPx = convertDpToPixel(sizeDp, context)
            val marginInPx = convertDpToPixel(marginDp, context)

            val params = LinearLayout.LayoutParams(sizeInPx, sizeInPx)
            params.setMargins(marginInPx, 0, marginInPx, 0)
            params
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewPagerAdapter = ViewPagerAdapter(this.childFragmentManager)
        // When contractCheckTextSnippets is null, no pages are added and the adapter count stays
        // 0. generateDots then returns an empty array, which leaves both the pager and the
        // indicator empty.
        textSnippetsHandler.contractCheckTextSnippets?.let {
            val snippets = it.contractCheckSnippets
            viewPagerAdapter.addFragment(
                WelcomePageFragment.newInstance(
                    R.drawable.ic_costs,
                    snippets.firstTitle,
                    snippets.firstText
                ), "find"
            )
            viewPagerAdapter.addFragment(
                WelcomePageFragment.newInstance(
                    R.drawable.ic_simple,
                    snippets.secondTitle,
                    snippets.secondText
                ), "easy"
            )
            viewPagerAdapter.addFragment(
                WelcomePageFragment.newInstance(
                    R.drawable.ic_secure,
                    snippets.thirdTitle,
                    snippets.thirdText
                ), "secure"
            )
        }

        // This must come after the pages are added, because generateDots sizes the array from
        // viewPagerAdapter.count.
        dots = generateDots()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.abo_welcome_next)
            .setOnClickListener {
                // The cast yields null if the activity does not implement the listener, and then
                // the click does nothing.
                val listener = activity as? OnWelcomeFragmentInteractionListener
                listener?.onWelcomeFinished()
            }
        requireView().findViewById<ViewPager>(R.id.contract_check_view_pager)
            .adapter = viewPagerAdapter

        // Only page selection matters here, so the scroll callbacks are left empty.
        requireView().findViewById<ViewPager>(R.id.contract_check_view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // invalidateDots reads the pager's currentItem rather than using position.
                    invalidateDots()
                }
            })

        // This runs on every view creation. addDotsToLayout detaches each dot from any earlier
        // parent first, because a View can have only one parent.
        addDotsToLayout(view.findViewById(R.id.viewPagerCountDots))
        super.onViewCreated(view, savedInstanceState)
    }

    private fun invalidateDots() {
        val currentItem = requireView().findViewById<ViewPager>(R.id.contract_check_view_pager)
            .currentItem
        // For example, with three dots and currentItem 1, the selected flags become false, true,
        // false, and the dot background can reflect that state.
        dots.forEachIndexed { index, view ->
            view.isSelected = index == currentItem
        }
    }

    private fun addDotsToLayout(layout: LinearLayout) {
        // The property is read once, so all dots share one params object instead of recomputing
        // the pixel sizes per dot.
        val dotParams = this.dotLayoutParams
        dots.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            layout.addView(it, dotParams)
        }
    }

    private fun generateDots(): Array<View> = ArrayList<View>().apply {
        for (i in 0 until viewPagerAdapter.count) {
            val dot = View(context)
            dot.setBackgroundResource(R.drawable.abo_view_pager_dot)
            // Only the first dot starts selected, which matches the pager's initial page 0.
            dot.isSelected = i == 0
            add(dot)
        }
    }.toTypedArray()

    override fun onResume() {
        super.onResume()
        // The title is set in onResume so that it is restored whenever this fragment becomes
        // active again.
        activity?.let {
            it.title = getString(R.string.abo_contract_check_welcome_title)
        }
    }

    companion object {

        const val TAG = "WelcomeFragment"

        @JvmStatic
        fun newInstance(): WelcomeFragment {
            return WelcomeFragment()
        }
    }
}
