/*
 * Declares provider lookups: two remote detail requests, by page name or by ID plus contract,
 * reported through ProviderDetailHandler, and a category lookup that returns its result directly.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import android.content.Context;

import de.synomex.kuendigungsmaschine.data.models.Category;
import de.synomex.kuendigungsmaschine.data.models.Contract;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ProviderDetailHandler;

public interface ProviderUseCase {

    void requestProviderDetail(String pageName, ProviderDetailHandler handler);
    void requestProviderDetail(int realmObjectId, Contract contract, ProviderDetailHandler handler);
    Category requestCategory(Context context, int realmObjectId);

}
