/*
 * Lets a selection hold either a provider or a category.
 */
package de.synomex.kuendigungsmaschine.data.models;

public interface ProviderSelection {
     int getProviderId();
     boolean isProvider();
     boolean isCategory();
}
