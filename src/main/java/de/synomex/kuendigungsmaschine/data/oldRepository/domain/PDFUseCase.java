/*
 * Declares the request for a PDF built from a Letter, with the outcome reported to the handler.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.models.Letter;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PDFRequestResponseHandler;

public interface PDFUseCase {
    void requestPDF(Letter letter, PDFRequestResponseHandler handler);
}
