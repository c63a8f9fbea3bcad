/*
 * Parses a JSON array response into ContentBlock objects, attaches them to the provider given at
 * construction, and returns that same provider instance. Each array element is converted on its
 * own, so every ContentBlock comes from one JSON object.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.ContentBlock
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONArray

class ProviderContentBlocksMapper(
        private val provider: Provider
): Function<ResponseBody, Provider>
{
    override fun apply(body: ResponseBody): Provider {
        val contentBlocks = ArrayList<ContentBlock>()
        // The body must be a JSON array, or the JSONArray constructor throws.
        val jsonProviders = JSONArray(body.string())

        for (index in 0 until jsonProviders.length()) {
            // Each element is turned back into text so that convertResponse can parse it as a
            // single ContentBlock.
            val jsonContent = jsonProviders.getJSONObject(index).toString()
            val contentBlock = RestAdapterHelper.convertResponse(jsonContent, ContentBlock::class.java)
            contentBlocks.add(contentBlock)
        }

        // This replaces any blocks the provider already had. An empty array yields an empty list.
        provider.contentBlocks = contentBlocks
        return provider
    }
}
