/*
 * Declares the price lookup for a letter type and subscription count, answered through
 * PriceResponseHandler.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PriceResponseHandler;

public interface LetterUseCase {
    void prices(int type, int abosCount, PriceResponseHandler handler);
}
