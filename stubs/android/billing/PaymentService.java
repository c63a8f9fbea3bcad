// Stand-in for the payment services outside this app: Google Play billing (in-app purchase),
// Braintree (PayPal) and PayPal invoice. None of them can be reached here, so a purchase is answered
// unpaid, later on the main thread as those services answer. Only a test's own call to setPaid
// makes purchases go through; each paid purchase then carries a fresh payment nonce.
package billing;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.UUID;

public final class PaymentService {

    public enum Method { GOOGLE_PLAY, BRAINTREE, INVOICE }

    public interface Callback {
        void onPurchaseResult(boolean paid, String nonce);
    }

    private static volatile boolean paid = false;

    private PaymentService() {
    }

    /** Test hook; the app never calls it. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static void purchase(Method method, Callback callback) {
        final boolean result = paid;
        final String nonce = result ? method.name().toLowerCase(Locale.ROOT) + "-" + UUID.randomUUID() : null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onPurchaseResult(result, nonce));
    }
}
