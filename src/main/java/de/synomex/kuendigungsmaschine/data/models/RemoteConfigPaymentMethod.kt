/*
 * Payment-method flags read from JSON. Each flag stays false when its key is missing, and unknown
 * keys are ignored.
 */
package de.synomex.kuendigungsmaschine.data.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class RemoteConfigPaymentMethod {
    var braintree: Boolean = false
    var inapp: Boolean = false
}
