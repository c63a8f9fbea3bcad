package de.synomex.kuendigungsmaschine.data.oldRepository.interfaces;

import de.synomex.kuendigungsmaschine.data.models.PricesResponse;

import java.util.List;

/**
 * Receives the prices of a letter (null when responseOk is false); fromVoucher tells a voucher
 * request from a plain one.
 */
public interface PriceResponseHandler {
    /**
     * Read responseOk before the list; fromVoucher lets one handler serve both kinds of request.
     */
    void priceResponseReceived(List<PricesResponse> pricesResponse, boolean responseOk, boolean fromVoucher);
}
