/*
 * Reduces an HTML content response to its content string.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.HtmlContent

import io.reactivex.functions.Function

internal object WebContentExtractor : Function<HtmlContent, String> {
    @Throws(Exception::class)
    override fun apply(htmlContent: HtmlContent): String {
        return htmlContent.content
    }

}
