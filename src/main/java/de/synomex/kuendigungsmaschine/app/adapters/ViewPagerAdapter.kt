/*
 * Feeds a FragmentPagerAdapter from lists that grow in add order. The fragment and title lists
 * always grow together, so one index picks a page's fragment and title. The tag list grows only
 * through the tagged overload.
 */
package de.synomex.kuendigungsmaschine.app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    /**
     * The getters index this list directly, so a position outside 0 until getCount() throws.
     */
    private val fragmentList = mutableListOf<Fragment>()
    private val fragmentTitleList = mutableListOf<String>()
    private val fragmentTagList = mutableListOf<String>()

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size

    override fun getPageTitle(position: Int): CharSequence? = fragmentTitleList[position]

    /**
     * Scans the tags in order and returns the fragment at the first matching index, or null when
     * no tag matches. A tag's index only lines up with its fragment while every earlier fragment
     * was also added with a tag.
     */
    fun getItemByTag(tag: String): Fragment? {
        for ((i, tag1) in fragmentTagList.withIndex())
            if (tag1 == tag)
                return fragmentList[i]
        return null
    }

    /**
     * Records the tag first and then adds the page, so a tag and its fragment share an index.
     */
    fun addFragment(fragment: Fragment, tag: String, title: String) {
        fragmentTagList.add(tag)
        addFragment(fragment, title)
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragmentTitleList.add(title)
        fragmentList.add(fragment)
    }
}
