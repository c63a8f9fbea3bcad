package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import de.synomex.kuendigungsmaschine.data.models.PDF;

/**
 * Receives the PDF of a letter.
 */
public interface PDFRequestResponseHandler {
    /**
     * The PDF holds the file as Base64; decode it before writing it out.
     */
    void pdfReceived(PDF pdf);
}
