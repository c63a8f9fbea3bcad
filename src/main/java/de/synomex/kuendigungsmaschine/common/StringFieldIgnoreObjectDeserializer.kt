package de.synomex.kuendigungsmaschine.common

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.ObjectCodec
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode

// TODO change name of this class
/**
 * When a JSON property should be a string, but is sent as an JSON-object, then the property should
 * be ignored. In our case an empty string is returned. Other deserializers will continue working,
 * so that we don't loose the whole objects, just that one specific field.
 * This can be easily used when a property has been removed from a JSON-object on the backend side.
 */
class StringFieldIgnoreObjectDeserializer : JsonDeserializer<String>() {

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): String {
        val codec: ObjectCodec = p.codec
        // The whole value is read as a tree so an object is consumed fully and parsing continues
        // after it.
        val node: JsonNode = codec.readTree(p)

        // Objects become an empty string instead of failing the enclosing object.
        if(node.isObject){
            return ""
        }else{
            // Scalars are returned as their text, e.g. the number 5 becomes "5".
            return node.asText()
        }
    }
}
