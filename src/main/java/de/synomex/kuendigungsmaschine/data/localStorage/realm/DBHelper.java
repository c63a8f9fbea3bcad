package de.synomex.kuendigungsmaschine.data.localStorage.realm;

import android.text.TextUtils;

import de.synomex.kuendigungsmaschine.data.models.Bank;
import de.synomex.kuendigungsmaschine.data.models.BankCredential;
import de.synomex.kuendigungsmaschine.data.models.BankCredentialList;
import de.synomex.kuendigungsmaschine.data.models.Category;
import de.synomex.kuendigungsmaschine.data.models.Provider;
import de.synomex.kuendigungsmaschine.data.models.realm.Alias;
import de.synomex.kuendigungsmaschine.data.models.realm.Credential;
import de.synomex.kuendigungsmaschine.data.models.realm.ProviderCategory;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * special functions for the local Realm database
 */

public class DBHelper {

    private static DBHelper sInstance;

    public DBHelper() {
    }

    public synchronized static DBHelper getInstance() {
        if (sInstance == null) {
            sInstance = new DBHelper();
        }
        return sInstance;
    }


    public void deleteProvider(List<Provider> providers) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // All deletions share one transaction, so either every listed provider is removed or
            // none is; ids with no stored row are skipped silently.
            realm.beginTransaction();

            for (Provider p : providers) {
                realm.where(de.synomex.kuendigungsmaschine.data.models.realm.Provider.class).equalTo("id", p.getProviderId()).findAll().deleteAllFromRealm();
            }

            realm.commitTransaction();
        } finally {
            // Closing in finally releases the Realm instance even when a query or commit throws.
            realm.close();
        }

    }

    /**
     * Insert categories into Realm
     *
     * @param categories list of Categories
     */
    public void insertCategories(List<Category> categories) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();

            // Delete categories first
            realm.where(ProviderCategory.class).findAll().deleteAllFromRealm();

            for (Category c : categories) {
                insertCategoryIntoDb(c, realm, null);
            }

            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Inserts categories and child categories with linking the child category
     * to the parent category
     *
     * @param category Category which should insert
     * @param parent   Parent Category
     */
    private void insertCategoryIntoDb(Category category, Realm realm, ProviderCategory parent) {
        ProviderCategory cat = new ProviderCategory();
        cat.setParent(parent);
        cat.setName(category.getName());
        // The category id comes from getProviderId on Category.
        cat.setCategoryId(category.getProviderId());
        cat.setPosition(category.getPosition());
        // The parent is passed as the unmanaged object that was inserted just before, so the child
        // links to the row with that parent's id.
        realm.insertOrUpdate(cat);

        // Insert children into db
        if (category.getChildren() != null) {
            for (Category childCat : category.getChildren()) {
                insertCategoryIntoDb(childCat, realm, cat);
            }
        }
    }

    /**
     * Inserts or updates the providers in the DB
     *
     * @param providers Providers to insert
     */
    public void insertProvider(List<Provider> providers) {
        Realm realm = Realm.getDefaultInstance();

        try {
            realm.beginTransaction();

            // Insert provider
            for (Provider p : providers) {
                de.synomex.kuendigungsmaschine.data.models.realm.Provider pdb = new de.synomex.kuendigungsmaschine.data.models.realm.Provider();
                pdb.setId(p.getProviderId());
                pdb.setAppPriority(p.getProviderPriority());
                // A missing short name is stored as an empty string instead of null.
                pdb.setShortName(TextUtils.isEmpty(p.getShortName())? "" : p.getShortName());
                pdb.setName(p.getName());
                pdb.setCategoryId(p.getCategoryId());
                // Stored lowercased so the search can match case-insensitively with a plain
                // contains query; a null name fails here.
                pdb.setNameLowercased(p.getName().toLowerCase());

                // Insert alias
                RealmList<Alias> aliases = new RealmList<>();
                // Aliases are joined with commas, e.g. "a", "b" gives "a,b", so one contains query
                // can search every alias of the provider.
                String aliasesCombined = "";
                // A null alias list fails here; an empty list gives an empty aliasesCombined.
                for (String as : p.getAliases()) {
                    Alias a = new Alias();
                    a.setAlias(as);

                    aliases.add(a);
                    // The comma is added only once the string is non-empty, so there is no leading
                    // comma; an empty first alias means the next one is appended without a
                    // separator.
                    if (!TextUtils.isEmpty(aliasesCombined)) {
                        aliasesCombined += ",";
                    }
                    aliasesCombined += as;
                }
                pdb.setAliases(aliases);
                pdb.setAliasesCombined(aliasesCombined);
                // insertOrUpdate replaces a provider with the same id, so repeated loads update
                // rows instead of duplicating them.
                realm.insertOrUpdate(pdb);
            }

            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * alle Kids der Kategorie werden anhand ihrer Id ermittelt
     *
     * @param cat Kategorie deren Kids ermittelt werden sollen
     */
    private List<Integer> childCategories(Category cat) {
        List<Integer> categories = new ArrayList<>();
        categories.add(cat.getProviderId());

        for (Category child : getCategoriesWithParent(cat.getProviderId())) {
            categories.addAll(childCategories(child));
        }
        return categories;
    }

    /**
     * captures those providers from the local DB whose names or Aliases
     * contain the searchstring, in the corresponding category or its
     * children - the method "childCategories" is therefore important
     * to get all children of the category
     *
     * @param searchString the search String so that the only entries are taken
     *                     from the database that include the search String in their names / Aliases
     * @param categoryId   category in which to search
     * @return List with Provider
     */
    public List<Provider> providersForSearchString(String searchString, int categoryId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            List<Provider> providers = new ArrayList<>();
            RealmResults<de.synomex.kuendigungsmaschine.data.models.realm.Provider> results;
            // A categoryId of 0 means no category filter; getCategoryWithId also returns null for
            // 0, so this branch keeps that null out of childCategories.
            if (categoryId != 0) {
                // get all children of category
                List<Integer> categoryIds = childCategories(getCategoryWithId(categoryId));
                // Every id of the category subtree goes into the in() filter, so providers of any
                // descendant match; the text group is wrapped in begin/endGroup so the OR does not
                // escape the category filter.
                results = realm.where(de.synomex.kuendigungsmaschine.data.models.realm.Provider.class).in("categoryId", categoryIds.toArray(new Integer[0])).and().beginGroup().contains("nameLowercased", searchString.toLowerCase())
                        .or().contains("aliasesCombined", searchString, Case.INSENSITIVE)
                        .endGroup().findAll();
            } else {
                // Search text is lowercased to match nameLowercased; aliasesCombined is stored as
                // given, so it is matched ignoring case.
                results = realm.where(de.synomex.kuendigungsmaschine.data.models.realm.Provider.class).contains("nameLowercased", searchString.toLowerCase())
                        .or().contains("aliasesCombined", searchString, Case.INSENSITIVE).findAll();
            }


            for (de.synomex.kuendigungsmaschine.data.models.realm.Provider rp : results) {
                Provider p = new Provider();
                p.setProviderId(rp.getId());
                p.setName(rp.getName());
                p.setAlias(rp.getAliasesCombined());
                p.setCategoryId(rp.getCategoryId());

                providers.add(p);
            }

            return providers;
        } finally {
            realm.close();
        }
    }

    /**
     * Method to get the providers of a category, or the providers with
     * app priority 150 if no category is given
     *
     * @return List with Provider
     */
    public List<Provider> getProviders(Integer categoryId) {
        Realm realm = Realm.getDefaultInstance();

        try {
            RealmResults<de.synomex.kuendigungsmaschine.data.models.realm.Provider> result;

            if (categoryId != null) {
                result = realm.where(de.synomex.kuendigungsmaschine.data.models.realm.Provider.class).equalTo("categoryId", categoryId).findAllSorted("name");
            } else {
                result = realm.where(de.synomex.kuendigungsmaschine.data.models.realm.Provider.class).equalTo("appPriority", 150).findAllSorted("name");
            }

            List<Provider> providers = new ArrayList<>();
            for (de.synomex.kuendigungsmaschine.data.models.realm.Provider rp : result) {
                Provider p = new Provider();
                p.setProviderId(rp.getId());
                p.setName(rp.getName());
                p.setAlias(rp.getAliasesCombined());
                p.setCategoryId(rp.getCategoryId());

                providers.add(p);
            }

            return providers;
        } finally {
            realm.close();
        }
    }

    /**
     * Method to get all Banks
     *
     * @param searchString String to get items with that name
     * @return List with Banks
     */
    public List<Bank> getBanks(String searchString) {
        // Empty or null search text returns an empty list without opening Realm, so it never lists
        // every bank.
        if (TextUtils.isEmpty(searchString)) {
            return new ArrayList<>();
        }

        Realm realm = Realm.getDefaultInstance();
        try {

            RealmResults<de.synomex.kuendigungsmaschine.data.models.realm.Bank> result = realm.where(de.synomex.kuendigungsmaschine.data.models.realm.Bank.class)
                    .beginsWith("name", searchString, Case.INSENSITIVE)
                    .or()
                    .beginsWith("bankCode", searchString)
                    .findAll();

            List<Bank> banks = new ArrayList<>();
            for (de.synomex.kuendigungsmaschine.data.models.realm.Bank rb : result) {
                Bank bank = new Bank();
                bank.setName(rb.getName());
                bank.setBankCode(rb.getBankCode());
                bank.setAdvice(rb.getAdvice());

                BankCredentialList bl = new BankCredentialList();
                // Credentials are copied to plain objects because the Realm results are invalid
                // once the Realm is closed below.
                for (Credential bc : rb.getCredentials()) {
                    BankCredential bcl = new BankCredential();
                    bcl.setLabel(bc.getLabel());
                    bcl.setMasked(bc.isMasked());
                    bl.add(bcl);
                }
                bank.setCredentials(bl);
                banks.add(bank);
            }

            return banks;
        } finally {
            realm.close();
        }
    }

    /**
     * Method to get category for categoryId
     *
     * @param categoryId category id for which the category should be returned
     * @return category
     */
    public Category getCategoryWithId(int categoryId) {
        // 0 is treated as no category and gives null, as does an id that is not stored.
        if (categoryId == 0) {
            return null;
        }

        Realm realm = Realm.getDefaultInstance();
        try {
            ProviderCategory cat = realm.where(ProviderCategory.class).equalTo("categoryId", categoryId).findFirst();

            if (cat == null) {
                return null;
            }

            return categoryFromCursor(cat);
        } finally {
            realm.close();
        }
    }


    /**
     * Gets  the categories for a parent ID, or returns the
     * root categories if a parent ID is not specified.
     *
     * @param parentCategoryId Category ID for which the child categories
     *                         should be returned
     * @return A list of categories
     */
    public List<Category> getCategoriesWithParent(Integer parentCategoryId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<ProviderCategory> results;
            // A null parent id returns root categories, those with no parent; results are ordered
            // by position, then name.
            if (parentCategoryId != null) {
                results = realm.where(ProviderCategory.class)
                        .equalTo("parent.categoryId", parentCategoryId)
                        .findAllSorted(new String[]{"position", "name"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING});
            } else {
                results = realm.where(ProviderCategory.class)
                        .isNull("parent")
                        .findAllSorted(new String[]{"position", "name"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING});
            }

            List<Category> cats = new ArrayList<>();
            for (ProviderCategory rc : results) {
                Category c = categoryFromCursor(rc);
                cats.add(c);
            }

            // Only one level of children is attached, and those are ordered by name only, not by
            // position.
            for (Category c : cats) {
                List<Category> children = categoryChildrenOfParent(c.getProviderId());
                c.setChildren(children.toArray(new Category[children.size()]));
            }

            return cats;
        } finally {
            realm.close();
        }
    }

    private List<Category> categoryChildrenOfParent(int parentCategoryId) {
        Realm realm = Realm.getDefaultInstance();
        try {

            List<Category> result = new ArrayList<>();

            for (ProviderCategory rc : realm.where(ProviderCategory.class).equalTo("parent.categoryId", parentCategoryId).findAllSorted("name")) {
                Category cat = categoryFromCursor(rc);
                result.add(cat);
            }
            return result;
        } finally {
            realm.close();
        }
    }

    /**
     * A root category keeps its default parentId, since no parent is set.
     */
    private Category categoryFromCursor(ProviderCategory cur) {
        Category c = new Category();
        c.setId(cur.getCategoryId());
        c.setName(cur.getName());

        if (cur.getParent() != null) {
            c.setParentId(cur.getParent().getCategoryId());
        }
        return c;
    }

}
