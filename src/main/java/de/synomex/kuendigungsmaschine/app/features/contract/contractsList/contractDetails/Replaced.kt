package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails

/**
 * A text whose anchors were replaced by their link texts, and those link texts in order.
 */
internal data class Replaced(val string: String, val actions: ArrayList<String>)
