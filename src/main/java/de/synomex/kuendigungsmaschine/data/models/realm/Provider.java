/*
 * A Realm-stored provider keyed by a unique integer id. It has a name, nameLowercased,
 * aliasesCombined, a short name, a category number, two priority numbers and a to-many list of
 * Alias objects. The setters take nameLowercased and aliasesCombined as given and do not compute
 * them from name or aliases. Whoever writes a Provider must supply all four required strings, or
 * Realm rejects the object.
 */
package de.synomex.kuendigungsmaschine.data.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Provider extends RealmObject {

    /**
     * Primary key. Realm keeps ids unique, so copyToRealm with an id already stored throws, while
     * copyToRealmOrUpdate overwrites the stored object.
     */
    @PrimaryKey
    private int id;

    @Required
    private String name;

    @Required
    private String nameLowercased;

    @Required
    private String aliasesCombined;

    @Required
    private String shortName;

    /**
     * Plain int that defaults to 0. It holds a category number but is not a Realm link to
     * ProviderCategory, so a number with no matching category is not caught here.
     */
    private int categoryId;

    private int priority;

    private int appPriority;

    /**
     * Public to-many list of Alias links, also reachable through getAliases() and setAliases().
     */
    public RealmList<Alias> aliases;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLowercased() {
        return nameLowercased;
    }

    public void setNameLowercased(String nameLowercased) {
        this.nameLowercased = nameLowercased;
    }

    public String getAliasesCombined() {
        return aliasesCombined;
    }

    public void setAliasesCombined(String aliasesCombined) {
        this.aliasesCombined = aliasesCombined;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getAppPriority() {
        return appPriority;
    }

    public void setAppPriority(int appPriority) {
        this.appPriority = appPriority;
    }

    public RealmList<Alias> getAliases() {
        return aliases;
    }

    public void setAliases(RealmList<Alias> aliases) {
        this.aliases = aliases;
    }
}
