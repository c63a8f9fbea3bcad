package de.synomex.kuendigungsmaschine.common

import android.content.Context

/**
 * Density-independent pixels to screen pixels, rounded; without a context the density counts as 1.
 */
fun convertDpToPixel(dp: Float, context: Context?): Int =
    Math.round(dp * (context?.resources?.displayMetrics?.density ?: 1f))
