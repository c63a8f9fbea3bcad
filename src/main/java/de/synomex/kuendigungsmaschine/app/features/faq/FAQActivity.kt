/*
 * Drawer screen whose content is the FAQ fragment, added when the activity first starts.
 */
package de.synomex.kuendigungsmaschine.app.features.faq

import android.os.Bundle
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI

/**
 * Frequently asked questions.
 */
class FAQActivity : ADrawerActivityDI() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.abo_navdrawer_faq)
        // Skipped after recreation, when the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            replaceContentFragment(FAQFragment.newInstance(), true)
        }
    }
}
