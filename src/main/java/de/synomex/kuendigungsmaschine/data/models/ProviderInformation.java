/*
 * A plain container of three provider lists sorted into created, deleted and updated, with no
 * logic of its own. Its fields have no JSON annotations, so any mapping uses the field names as
 * keys.
 */
package de.synomex.kuendigungsmaschine.data.models;

import java.util.List;

/**
 * Class for handling created, updated, deleted Providers
 */

public class ProviderInformation {

    private List<Provider> created;
    private List<Provider> deleted;
    private List<Provider> updated;

    public List<Provider> getCreated() {
        return created;
    }

    public void setCreated(List<Provider> created) {
        this.created = created;
    }

    public List<Provider> getDeleted() {
        return deleted;
    }

    public void setDeleted(List<Provider> deleted) {
        this.deleted = deleted;
    }

    public List<Provider> getUpdated() {
        return updated;
    }

    public void setUpdated(List<Provider> updated) {
        this.updated = updated;
    }
}
