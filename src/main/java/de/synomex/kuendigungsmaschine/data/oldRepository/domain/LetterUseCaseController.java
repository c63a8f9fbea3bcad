/*
 * Answers price lookups by passing type, abosCount and handler straight to a new RestDataSource;
 * the class holds no state of its own.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PriceResponseHandler;

public class LetterUseCaseController implements LetterUseCase {
    @Override
    public void prices(int type, int abosCount, PriceResponseHandler handler) {
        new RestDataSource().prices(type, abosCount, handler);
    }
}
