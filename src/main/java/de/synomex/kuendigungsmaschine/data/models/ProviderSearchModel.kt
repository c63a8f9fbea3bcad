/*
 * Bundles a provider search string with a top category id.
 */
package de.synomex.kuendigungsmaschine.data.models

data class ProviderSearchModel(val searchString: String, val topCategoryId: Int)
