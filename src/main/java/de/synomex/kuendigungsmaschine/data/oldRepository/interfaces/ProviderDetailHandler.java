package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import de.synomex.kuendigungsmaschine.data.models.Provider;

/**
 * Receives a provider with its details.
 */
public interface ProviderDetailHandler {
    void onProviderDetailLoaded(Provider provider);
}
