package de.synomex.kuendigungsmaschine.app.features.shared.views.fonts

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/**
 * Loads fonts from assets/fonts once and keeps them, so every view shares one Typeface per file.
 */
object FontCache {

    private const val REGULAR = "OpenSans-Regular.ttf"
    private const val SEMIBOLD = "OpenSans-Semibold.ttf"

    /**
     * Keyed by file name; touched only inside the synchronized getTypeface.
     */
    private val cache = HashMap<String, Typeface>()

    /**
     * Null when the font file cannot be read; setTypeface(null) then keeps the system font.
     */
    @Synchronized
    fun getTypeface(name: String, context: Context?): Typeface? {
        // A cached font needs no context.
        cache[name]?.let { return it }
        // Without a context nothing is loaded or cached, so a later call tries again.
        val assets = context?.assets ?: return null
        return try {
            Typeface.createFromAsset(assets, "fonts/$name").also { cache[name] = it }
        } catch (e: RuntimeException) {
            null
        }
    }

    /**
     * Gives the view the app font: semibold where its style asks for bold, regular otherwise.
     */
    fun applyTo(view: TextView) {
        // The layout preview gets no asset fonts.
        if (view.isInEditMode) return
        // Read before the typeface is replaced: a bold style maps to semibold.
        val name = if (view.typeface?.isBold == true) SEMIBOLD else REGULAR
        getTypeface(name, view.context)?.let { view.typeface = it }
    }
}
