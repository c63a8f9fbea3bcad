package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.os.Bundle
import javax.inject.Inject

/**
 * A web text from the server, named by the extra "url", under the extra "title"; the extra
 * "banner" goes on to the fragment.
 */
class BaseWebViewActivityDI : ADrawerActivityDI(), BaseWebPresenterContract.View {

    @Inject
    lateinit var presenter: BaseWebPresenterContract.Presenter

    /**
     * Null until a fragment with this class-name tag is in the manager.
     */
    private val webFragment: BaseWebFragment?
        get() = supportFragmentManager.findFragmentByTag(BaseWebFragment::class.java.name) as? BaseWebFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(ARG_TITLE)
        // Only on first start; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            replaceContentFragment(BaseWebFragment.newInstance(), true)
        }
        // Runs on every create, rotation included; a missing extra requests an empty name.
        presenter.loadWebContent(intent.getStringExtra(ARG_URL) ?: "")
    }

    override fun showWebContent(content: String) {
        // Content is dropped when the fragment is not found.
        webFragment?.content = content
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_TITLE = "title"
    }
}
