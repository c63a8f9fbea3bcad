/*
 * Serves provider requests from two sources: the detail overloads delegate to a new RestDataSource
 * and answer through the handler, while the category lookup reads the local database through the
 * DBHelper singleton and returns at once.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import android.content.Context;

import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper;
import de.synomex.kuendigungsmaschine.data.models.Category;
import de.synomex.kuendigungsmaschine.data.models.Contract;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ProviderDetailHandler;

public class ProviderUseCaseController implements ProviderUseCase {
    /**
     * The page-name overload calls RestDataSource.pagesInfo, while the ID overload calls
     * getProviderDetails.
     */
    @Override
    public void requestProviderDetail(String pageName, ProviderDetailHandler handler) {
        new RestDataSource().pagesInfo(pageName, handler);
    }

    @Override
    public void requestProviderDetail(int providerID , Contract contract, ProviderDetailHandler handler) {
        new RestDataSource().getProviderDetails(providerID, contract, handler);
    }

    @Override
    public Category requestCategory(Context context, int categoryID) {
        // The lookup goes by category ID alone; the result comes from DBHelper without a network
        // call.
        return DBHelper.getInstance().getCategoryWithId(categoryID);
    }
}
