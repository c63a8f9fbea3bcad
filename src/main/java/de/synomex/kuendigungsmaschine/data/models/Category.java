package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper;

/**
 * A provider category in a tree: the server sends the tree through children, the local store
 * links each category to its parent. The id (providerId, as in ProviderSelection) 0 stands for
 * the top level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Category implements ProviderSelection {
    /**
     * The JSON "id" is stored as providerId, so categories and providers share one id through
     * ProviderSelection. A missing id reads as 0, the top level.
     */
    @JsonProperty("id")
    private int providerId;

    @JsonProperty("name")
    private String name;

    @JsonProperty("position")
    private int position;

    @JsonProperty("parent_id")
    private int parentId;

    /**
     * Null when the JSON has no children.
     */
    @JsonProperty("children")
    private Category[] children;

    public void setId(int id) {
        this.providerId = id;
    }

    @Override
    public int getProviderId() {
        return providerId;
    }

    @JsonIgnore
    @Override
    public boolean isProvider() {
        return false;
    }

    @JsonIgnore
    @Override
    public boolean isCategory() {
        return true;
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

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public Category[] getChildren() {
        return children;
    }

    public void setChildren(Category[] children) {
        this.children = children;
    }

    /**
     * The root of this category's tree, looked up through the stored parents; a category without
     * a parent is its own top category.
     */
    @JsonIgnore
    public Category getTopCategory() {
        // Climbs one parent per call, with one store lookup per level. If a parent is not found in
        // the store, the walk stops and the highest category reached counts as the top.
        Category parent = parentId != 0 ? DBHelper.getInstance().getCategoryWithId(parentId) : null;
        return parent != null ? parent.getTopCategory() : this;
    }

    @JsonIgnore
    public int getTopCategoryId() {
        return getTopCategory().getProviderId();
    }
}
