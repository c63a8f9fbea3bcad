/*
 * Requests a PDF by handing the letter and handler to a new RestDataSource; the letter is neither
 * checked nor changed here.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.models.Letter;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PDFRequestResponseHandler;

public class PDFUseCaseController implements PDFUseCase {
    @Override
    public void requestPDF(Letter letter, PDFRequestResponseHandler handler) {
        new RestDataSource().requestPDF(letter, handler);
    }
}
