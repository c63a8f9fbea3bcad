/*
 * Holds one dialog section: its display text, converted as it is set, and an optional Action.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.regex.Pattern;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ModalField {

    private String content;

    private Action action;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    /**
     * Jackson calls this setter while reading, so stored content is already converted, and a null
     * value throws. Pattern.quote makes the tags match literally. For example, <span
     * class="big-red">5</span> becomes 5 wrapped in bold, four levels of big and a red font. Every
     * </span> closes all five tags.
     */
    public void setContent(String value) {
        // Replace HTML tags to Android specific tags
        value = value.replaceAll(
                Pattern.quote("<span class=\"big-red\">"),
                "<b><big><big><big><big><font color='#E64A3B'>");
        value = value.replaceAll(
                Pattern.quote("<span class=\"big-gray\">"),
                "<b><big><big><big><big><font color='#bebebe'>");
        value = value.replaceAll(Pattern.quote("</span>"), "</font></big></big></big></big></b>");

        this.content = value;
    }
}
