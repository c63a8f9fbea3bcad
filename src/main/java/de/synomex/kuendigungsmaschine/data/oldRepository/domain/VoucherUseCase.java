/*
 * Declares a price request that applies a voucher code to a letter type and subscription count.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PriceResponseHandler;

public interface VoucherUseCase {
    void requestVoucherCode(int type, int abosCount, String voucherCode, PriceResponseHandler handler);
}
