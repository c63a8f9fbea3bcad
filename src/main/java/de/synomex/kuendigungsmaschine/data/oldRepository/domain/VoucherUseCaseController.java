/*
 * Passes letter type, abosCount and voucher code to RestDataSource.voucher; the price comes back
 * through the same PriceResponseHandler type used for plain price lookups.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain;

import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PriceResponseHandler;

public class VoucherUseCaseController implements VoucherUseCase {
    @Override
    public void requestVoucherCode(int latterType, int abosCount, String voucherCode, PriceResponseHandler handler) {
        new RestDataSource().voucher(latterType, abosCount, voucherCode, handler);
    }
}
