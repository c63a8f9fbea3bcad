/*
 * Describes a dialog read from JSON: a plain title plus three ModalField sections under the keys
 * header, body_left and body_right. Unknown keys are ignored, and absent sections stay null and
 * are left out when writing.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Modal {

    private String title;

    private ModalField header;

    @JsonProperty(value = "body_left")
    private ModalField bodyLeft;

    @JsonProperty(value = "body_right")
    private ModalField bodyRight;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ModalField getHeader() {
        return header;
    }

    public void setHeader(ModalField header) {
        this.header = header;
    }

    public ModalField getBodyLeft() {
        return bodyLeft;
    }

    public void setBodyLeft(ModalField bodyLeft) {
        this.bodyLeft = bodyLeft;
    }

    public ModalField getBodyRight() {
        return bodyRight;
    }

    public void setBodyRight(ModalField bodyRight) {
        this.bodyRight = bodyRight;
    }
}
