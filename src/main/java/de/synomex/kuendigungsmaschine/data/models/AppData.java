/*
 * JSON model holding a list of actions and a modal. Unknown JSON properties are skipped when
 * reading, and null fields are left out when writing.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppData {
    private ActionList actions;

    private Modal modal;

    public ActionList getActions() {
        return actions;
    }

    public void setActions(ActionList actions) {
        this.actions = actions;
    }

    public Modal getModal() {
        return modal;
    }

    public void setModal(Modal modal) {
        this.modal = modal;
    }
}
