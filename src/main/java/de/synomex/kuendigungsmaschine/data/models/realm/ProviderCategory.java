/*
 * A Realm-stored category tree node keyed by a unique categoryId, with a required name, a position
 * number, a parent link and a list of children. The setters for parent and children do not update
 * each other. Code that builds the tree must set both sides to keep them consistent.
 */
package de.synomex.kuendigungsmaschine.data.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class ProviderCategory extends RealmObject {

    @PrimaryKey
    private int categoryId;

    @Required
    private String name;

    private int position;

    /**
     * Null for a node without a parent. Realm stores it as a link to another stored
     * ProviderCategory.
     */
    private ProviderCategory parent;

    public RealmList<ProviderCategory> children;


    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ProviderCategory getParent() {
        return parent;
    }

    public void setParent(ProviderCategory parent) {
        this.parent = parent;
    }

    public RealmList<ProviderCategory> getChildren() {
        return children;
    }

    public void setChildren(RealmList<ProviderCategory> children) {
        this.children = children;
    }
}
