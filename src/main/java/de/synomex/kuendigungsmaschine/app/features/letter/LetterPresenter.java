/*
 * Drives the letter screen. It checks the letter for missing fields and for regex rule failures,
 * asks the backend for prices for the letter's delivery product, then picks the next screen
 * (partner, sponsoring or fax sending) from the fragments the activity currently holds. One
 * FaxToSend carries the letter, voucher, payment method and sponsoring contact time between these
 * steps. Price and PDF results come back through the two handler interfaces. A received PDF is
 * written to external storage and opened.
 */
package de.synomex.kuendigungsmaschine.app.features.letter;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;
import de.synomex.kuendigungsmaschine.data.models.Cleanup;
import de.synomex.kuendigungsmaschine.data.models.ContentBlock;
import de.synomex.kuendigungsmaschine.data.models.Contract;
import de.synomex.kuendigungsmaschine.data.models.ContractData;
import de.synomex.kuendigungsmaschine.data.models.FaxToSend;
import de.synomex.kuendigungsmaschine.data.models.Letter;
import de.synomex.kuendigungsmaschine.data.models.PDF;
import de.synomex.kuendigungsmaschine.data.models.PricesResponse;
import de.synomex.kuendigungsmaschine.data.models.Rule;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.ContractUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.LetterUseCase;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.LetterUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.PDFUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.ProviderUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.SendFaxUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.VoucherUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ContractDetailReceivedHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PDFRequestResponseHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PriceResponseHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ProviderDetailHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LetterPresenter implements PriceResponseHandler, PDFRequestResponseHandler {

    private final LetterActivity mLetterActivity;
    private final LetterUseCase mLetterUseCase = new LetterUseCaseController();

    /**
     * Every getter and validator reads the letter from this object. Replacing it through
     * setmFaxToSend switches all later steps to the new letter.
     */
    private FaxToSend mFaxToSend;
    /**
     * Null until the first successful price response. faxIsFree and navigateToNextScreen pass it
     * unchanged to the PricesResponse helpers.
     */
    private List<PricesResponse> mPricesResponseList;
    /**
     * Toggled by setSponsoringEnabled. faxIsFree counts a sponsoring model as free only while this
     * is true.
     */
    private boolean mSponsoringEnabled = false;

    // Letter type
    private Constants.LetterType mLetterType = Constants.LetterType.CANCELLATION;
    private int paymentId;

    public LetterPresenter(LetterActivity letterActivity) {
        this.mLetterActivity = letterActivity;
        mFaxToSend = new FaxToSend(letterActivity.getApplicationContext());
    }

    /**
     * Both validations run first, so the dialog can show missing fields and rule errors together.
     * Only when both lists are empty are the signature text and content-block map prepared and the
     * price request started. That request continues asynchronously in priceResponseReceived.
     */
    public void requestFaxSending() {
        List<String> emptyInfo = validateEverythingFilledOut();
        List<String> wrongInfo = validateRules();
        if (emptyInfo.isEmpty() && wrongInfo.isEmpty()) {
            int productId = getProductId();
            int recipientAddressId = mFaxToSend.getLetter().getRecipientAddressId();

            mFaxToSend.getLetter().setSignatureText(UserSettings.INSTANCE.getName());
            mFaxToSend.getLetter()
                .setAdditionalInformation(mFaxToSend.getLetter().getAdditionalInformation());
            // map each content block identifier to its visibility
            Map<String, Boolean> contentBlocks = new HashMap<>();
            if (mFaxToSend.getLetter() != null && mFaxToSend.getLetter().getProvider() != null) {
                for (ContentBlock contentBlock : mFaxToSend.getLetter().getProvider().getContentBlocks()) {
                    // Stores visibility, the inverse of hidden. If two blocks share an identifier,
                    // the later one wins because HashMap.put overwrites.
                    contentBlocks.put(contentBlock.getIdentifier(), !contentBlock.getHidden());
                }
            }
            // Set even without a provider, in which case the map is empty.
            mFaxToSend.getLetter().setContentBlocks(contentBlocks);
            navigateToFaxSendingScreen(productId, recipientAddressId);
        } else {
            mLetterActivity.showPleaseFillEverythingOutDialog(emptyInfo, wrongInfo);
        }
    }

    /**
     * Maps the provider's delivery method, ignoring case, to the product id used for the price
     * request. For example, "MAIL" gives 4 and "mail-to-user" gives 5. A missing provider, a
     * missing method or an unknown method all give 1.
     */
    private int getProductId() {
        if (getLetter().getProvider() == null
                || getLetter().getProvider().getDeliveryMethod() == null) {
            return 1;
        }
        String deliveryMethod = getLetter().getProvider().getDeliveryMethod();
        if ("mail".equalsIgnoreCase(deliveryMethod)) {
            // Default mail delivery.
            return 4;
        } else if ("mail-to-user".equalsIgnoreCase(deliveryMethod)) {
            // mail delivery to user.
            return 5;
        } else if ("telekom-mobile-phone".equalsIgnoreCase(deliveryMethod)) {
            return 6;
        } else {
            // any other delivery method
            return 1;
        }
    }

    private void navigateToFaxSendingScreen(int productId, int recipientAddressId) {
        mLetterActivity.showLoadingOverlayFragment();
        // This presenter is the callback, so the overlay shown above is hidden again in
        // priceResponseReceived.
        mLetterUseCase.prices(productId, recipientAddressId, this);
    }

    /**
     * Checks only fields that have both a non-empty cleanup list and a non-empty rule list, so a
     * field with rules but no cleanup passes unchecked. Cleanups run in list order; each treats
     * replace as a regex and replaces all matches. Every rule must then match the whole cleaned
     * value via String.matches. Example: a cleanup replacing "\\s" with "" turns "DE 12 34" into
     * "DE1234", which the rule "[A-Z]{2}\\d+" accepts.
     */
    private List<String> validateRules() {
        List<String> wrongInfo = new ArrayList<>();
        List<ContractData> additionalInformation =
            mFaxToSend.getLetter().getAdditionalInformation();

        if(additionalInformation != null) {
            for (ContractData contractData : additionalInformation) {

                if (contractData.getValidationRules() != null
                    && contractData.getValidationRules().getCleanup() != null
                    && !contractData.getValidationRules().getCleanup().isEmpty()
                    && contractData.getValidationRules().getRules() != null
                    && !contractData.getValidationRules().getRules().isEmpty()) {

                    String value = contractData.getValue();

                    // cleanup
                    for (Cleanup cleanup : contractData.getValidationRules().getCleanup()) {
                        Pattern cleanupPattern = Pattern.compile(cleanup.getReplace());
                        Matcher cleanupMatcher = cleanupPattern.matcher(value);
                        value = cleanupMatcher.replaceAll(cleanup.getWith());
                    }

                    for (Rule rule : contractData.getValidationRules().getRules()) {
                        if (!value.matches(rule.getRule())) {
                            // Each failing rule adds its own message, so one field can add several
                            // messages and equal messages can repeat.
                            wrongInfo.add(rule.getErrorMessage());
                        }
                    }
                }
            }
        }
        return wrongInfo;
    }

    /**
     * Returns a display label for each missing item, in the order the checks run. An empty list
     * means all required data is present.
     */
    private List<String> validateEverythingFilledOut() {
        List<String> emptyInfo = new ArrayList<>();
        if (TextUtils.isEmpty(UserSettings.INSTANCE.getName())) {
            emptyInfo.add(mLetterActivity.getString(R.string.username));
        }
        if (TextUtils.isEmpty(UserSettings.INSTANCE.getStreet())) {
            emptyInfo.add(mLetterActivity.getString(R.string.street));
        }
        if (TextUtils.isEmpty(UserSettings.INSTANCE.getCity())) {
            emptyInfo.add(mLetterActivity.getString(R.string.zip_and_city));
        }
        if(TextUtils.isEmpty(mFaxToSend.getLetter().getRecipientAddressText())) {
            emptyInfo.add(mLetterActivity.getString(R.string.provider));
        }
        List<ContractData> additionalInformation = mFaxToSend.getLetter().getAdditionalInformation();
        if(additionalInformation != null) {
            for (ContractData data : additionalInformation) {
                // An empty key adds the customer-data label once per such entry, so the label can
                // appear more than once.
                if (TextUtils.isEmpty(data.getKey())) {
                    emptyInfo.add(mLetterActivity.getString(R.string.customer_data));
                }
                // Once the customer-data label is listed, later entries with empty values are no
                // longer named by key. For example, a missing key on the first entry hides an
                // empty value on the second.
                if (TextUtils.isEmpty(data.getValue()) && !emptyInfo.contains(
                    mLetterActivity.getString(R.string.customer_data))) {
                    emptyInfo.add(data.getKey());
                }
            }
        }
        if (TextUtils.isEmpty(mFaxToSend.getLetter().getDateText())) {
            emptyInfo.add(mLetterActivity.getString(R.string.date));
        }
        if (TextUtils.isEmpty(mFaxToSend.getLetter().getSubject())) {
            emptyInfo.add(mLetterActivity.getString(R.string.subject));
        }
        // The label reported for a missing body follows the current letter type.
        if (TextUtils.isEmpty(mFaxToSend.getLetter().getBody())) {
            if (isCancellationLetter()) {
                emptyInfo.add(mLetterActivity.getString(R.string.cancellation_text));
            } else {
                emptyInfo.add(mLetterActivity.getString(R.string.withdrawal_text));
            }
        }
        // A signature is optional only when the provider's delivery method equals "mail", ignoring
        // case. "mail-to-user", any other method and a missing provider all require one.
        if (TextUtils.isEmpty(mFaxToSend.getLetter().getSignatureBase64())) {
            if (mFaxToSend.getLetter().getProvider() != null) {
                if (mFaxToSend.getLetter().getProvider() != null && !"mail".equalsIgnoreCase(
                    mFaxToSend.getLetter().getProvider().getDeliveryMethod())) {
                    emptyInfo.add(mLetterActivity.getString(R.string.signature));
                }
            } else {
                emptyInfo.add(mLetterActivity.getString(R.string.signature));
            }
        }

        return emptyInfo;
    }

    public boolean isCancellationLetter() {
        return mLetterType == Constants.LetterType.CANCELLATION;
    }

    /**
     * Unlike setLetterType, this flips only the flag and does not call Letter.update.
     */
    public void switchLetterType() {
        mLetterType = isCancellationLetter() ? Constants.LetterType.WITHDRAWAL : Constants.LetterType.CANCELLATION;
    }

    public Constants.LetterType getLetterType() {
        return mLetterType;
    }

    /**
     * The type is stored before Letter.update is called, so update receives the new cancellation
     * flag.
     */
    public void setLetterType(Constants.LetterType letterType) {
        this.mLetterType = letterType;
        getLetter().update(isCancellationLetter(), mLetterActivity);
    }

    /**
     * Stores the voucher and clears the payment id, then hides the keyboard and shows the overlay.
     * The request passes product id 1, the letter's recipient address id and this presenter as
     * callback.
     */
    public void requestVoucherCode(String voucherCode) {
        mFaxToSend.setVoucher(voucherCode);
        mFaxToSend.setPaymentId(null);
        mLetterActivity.hideKeyboard();
        mLetterActivity.showLoadingOverlayFragment();
        new VoucherUseCaseController().requestVoucherCode(1, mFaxToSend.getLetter().getRecipientAddressId(), voucherCode, this);
    }

    @Override
    public void priceResponseReceived(List<PricesResponse> pricesResponse, boolean responseOk, boolean fromVoucher) {
        mLetterActivity.runOnUiThread(() -> {
            boolean success = true;
            if (responseOk && pricesResponse != null && pricesResponse.size() > 0) {
                success = true;
            } else {
                success = false;
            }

            if (!success) {
                mFaxToSend.setVoucher(null);
                mFaxToSend.setPaymentMethod(null);
            } else {
                setPricesResponseList(pricesResponse);
            }

            // For a voucher, the last entry's formatted price is shown both in the dialog and in
            // the price view. The list cannot be empty here because success requires entries.
            if (success && fromVoucher) {
                mLetterActivity.showInformationDialog(
                    mLetterActivity.getString(R.string.voucher_entry_successful_title),
                    mLetterActivity.getString(R.string.voucher_entry_successful_message) + " "
                        + pricesResponse.get(pricesResponse.size() - 1).getFormatted()
                );
                String formatted = pricesResponse.get(pricesResponse.size() - 1).getFormatted();
                mLetterActivity.updatePrice(formatted);
            } else if (fromVoucher && !success) {
                mLetterActivity.showInformationDialog(
                    mLetterActivity.getString(R.string.general_error_title),
                    mLetterActivity.getString(R.string.voucher_entry_failed_message)
                );
            }
            // The overlay is hidden in every case, but only success moves on to the next screen. A
            // failed price request that did not come from a voucher shows no dialog.
            mLetterActivity.hideLoadingOverlayFragment();
            if(success) {
                navigateToNextScreen();
            }
        });
    }

    /**
     * Shows the overlay and passes this presenter as the callback for the PDF result.
     */
    public void requestPDF() {
        mLetterActivity.showLoadingOverlayFragment();
        new PDFUseCaseController().requestPDF(mFaxToSend.getLetter(), this);
    }


    /**
     * The activity, not the presenter, is passed as the result handler.
     */
    public void checkFaxnumber(String faxnumber) {
        mLetterActivity.hideKeyboard();
        mLetterActivity.showLoadingOverlayFragment();
        new SendFaxUseCaseController().checkFaxnumber(faxnumber, mLetterActivity);
    }

    @Override
    public void pdfReceived(PDF pdf) {
        // The PDF is stored on the activity first, so it is still available when writing must wait
        // for the storage permission prompt. Without a prompt it is written at once.
        mLetterActivity.setPdf(pdf);
        if (mLetterActivity.shouldAskPermission()) {
            mLetterActivity.verifyStoragePermissions();
        } else {
            pdfReceivedPermissionsGranted(pdf);
        }
    }

    /**
     * Writes the Base64-decoded PDF to the external storage root as its name plus ".pdf", then
     * opens it. The overlay is not hidden on success. On an IOException, including a rejected
     * name, only the overlay is hidden.
     */
    private void pdfReceivedPermissionsGranted(PDF pdf) {
        OutputStream output = null;
        File path = Environment.getExternalStorageDirectory();
        File file = new File(path, pdf.getName() + ".pdf");
        try {
            // Rejects names such as "../x", whose canonical path would leave the storage
            // directory.
            if (!isInsideDirectory(path, file)) {
                throw new IOException("Invalid file name: " + pdf.getName());
            }
            output = new FileOutputStream(file);
            // Flag 0 is Base64.DEFAULT.
            byte[] pdfAsBytes = Base64.decode(pdf.getPdf(), 0);
            output.write(pdfAsBytes);
            output.flush();
            output.close();

            mLetterActivity.openPDFDialog(file);
        } catch (IOException e) {
            mLetterActivity.hideLoadingOverlayFragment();
            e.printStackTrace();
        } finally {
            try {
                if (null != output) {
                    output.close();
                }
            } catch (Exception e2) {
                // ignore
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The added trailing
     * separator stops a sibling from passing: with directory "/sdcard", the path "/sdcard2/a.pdf"
     * starts with "/sdcard" but not with "/sdcard/".
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String directoryPath = directory.getCanonicalPath();
        if (!directoryPath.endsWith(File.separator)) {
            directoryPath = directoryPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(directoryPath);
    }

    public List<PricesResponse> getPricesResponseList() {
        return mPricesResponseList;
    }

    /**
     * Rewrites each entry's method in place, so "google_iap_validated" becomes "google_invoice".
     * The given list is then kept by reference.
     */
    public void setPricesResponseList(List<PricesResponse> pricesResponseList) {

        for (PricesResponse pricesResponse : pricesResponseList) {
            pricesResponse.setMethod(pricesResponse.getMethod().replace("google_iap_validated","google_invoice"));
        }

        mPricesResponseList = pricesResponseList;
    }

    /**
     * Free when a sponsoring model exists and sponsoring is enabled. Otherwise it is free when the
     * cheapest non-sponsor price is 0.
     */
    public boolean faxIsFree() {
        boolean faxIsFree = false;

        if (PricesResponse.getSponsoringModel(mPricesResponseList) != null
                && mSponsoringEnabled) {
            faxIsFree = true;
        } else if (PricesResponse.cheapestPriceResponseWithoutSponsor(mPricesResponseList)
                .getPrice() == 0) {
            faxIsFree = true;
        }

        return faxIsFree;
    }

    /**
     * True for any delivery method containing "mail", such as "mail" or "mail-to-user", or
     * containing "telekom-mobile-phone". False when the provider or the method is missing.
     */
    public boolean isMailNotFax() {
        return mFaxToSend.getLetter().getProvider() != null && mFaxToSend.getLetter().getProvider().getDeliveryMethod() != null && (mFaxToSend.getLetter().getProvider().getDeliveryMethod().contains("mail") || mFaxToSend.getLetter().getProvider().getDeliveryMethod().contains("telekom-mobile-phone"));
    }

    /**
     * Picks the step from the fragment tags present. From the letter fragment alone, the partner
     * screen comes first if the provider has partner content. If that does not apply, the
     * sponsoring screen follows when the prices include a sponsoring model. This holds coming from
     * the letter fragment alone, or with the partner fragment present but no sponsor fragment. In
     * every other case, including once the sponsor fragment exists, fax sending is shown with the
     * prices.
     */
    public void navigateToNextScreen() {
        boolean sponsoringBlocksWasShown = mLetterActivity.getSupportFragmentManager().findFragmentByTag("SPONSOR_FRAGMENT_NAME") != null;
        boolean letterComeFromCoopBlocks = mLetterActivity.getSupportFragmentManager().findFragmentByTag("COOP_FRAGMENT_NAME") != null;
        boolean letterBlockIsShown = mLetterActivity.getSupportFragmentManager().findFragmentByTag("LETTER_FRAGMENT_NAME") != null;
        boolean letterComeFromSponsoringBoolean = !sponsoringBlocksWasShown && letterComeFromCoopBlocks;
        boolean letterComeFromLetterBlocksBlocks = !letterComeFromCoopBlocks && !sponsoringBlocksWasShown && letterBlockIsShown;
        Letter letter = mFaxToSend.getLetter();

        boolean showCoopBlockScreen = letterComeFromLetterBlocksBlocks
                && letter.getProvider() != null
                && letter.getProvider().getCoop() != null
                && letter.getProvider().getCoop().getPartnerContent() != null
                && !letter.getProvider().getCoop().getPartnerContent().isEmpty();

        boolean showSponsoringScreen = (letterComeFromLetterBlocksBlocks || letterComeFromSponsoringBoolean)
                && PricesResponse.getSponsoringModel(mPricesResponseList) != null;

        if (showCoopBlockScreen) {
            mLetterActivity.showCoopScreen();
        } else if (showSponsoringScreen) {
            mLetterActivity.showSponsoringScreen();
        } else{
            mLetterActivity.showFaxSendingFragment(mPricesResponseList);
        }
    }

    public void setSponsoringTimeOfContact(String sponsoringTimeOfContact) {
        mFaxToSend.setSponsoringTimeOfContact(sponsoringTimeOfContact);
    }

    public Letter getLetter() {
        return mFaxToSend.getLetter();
    }

    public FaxToSend getFaxToSend() {
        return mFaxToSend;
    }

    public void setmFaxToSend(FaxToSend faxToSend) {
        this.mFaxToSend = faxToSend;
    }

    public void setSponsoringEnabled(boolean sponsoringEnabled) {
        // The payment method changes with the flag: "sponsor" when enabled, cleared otherwise.
        if (sponsoringEnabled) {
            getFaxToSend().setPaymentMethod("sponsor");
        } else {
            getFaxToSend().setPaymentMethod(null);
        }

        mSponsoringEnabled = sponsoringEnabled;
    }

    /**
     * Each request uses a new controller, and the handler passed in receives the result.
     */
    public void requestProviderDetail(ProviderDetailHandler providerReceivedHandler, String id) {
        new ProviderUseCaseController().requestProviderDetail(id, providerReceivedHandler);
    }

    public void requestContractDetail(int id, ContractDetailReceivedHandler contractDetailReceivedHandler) {
        new ContractUseCaseController().getContract(id, contractDetailReceivedHandler);
    }

    public void requestProviderDetail(int id, Contract contract, ProviderDetailHandler providerReceivedHandler) {
        new ProviderUseCaseController().requestProviderDetail(id, contract, providerReceivedHandler);
    }

    /**
     * address_id holds the numeric id when it is non-zero, or "custom" when the id is 0 but an
     * address is set; otherwise it is omitted. contract_id is added only when non-zero.
     */
    public Map<String, Object> getTrackingMap() {
        Map<String, Object> trackingMap = new HashMap<>();
        if(getFaxToSend().getLetter().getRecipientAddressId() != 0) {
            trackingMap.put("address_id" ,getFaxToSend().getLetter().getRecipientAddressId());
        }else if(getLetter().getAddress() != null) {
            trackingMap.put("address_id", "custom");
        }
        trackingMap.put("type" ,isCancellationLetter() ? "cancellation" : "withdrawal");
        if(getFaxToSend().getLetter().getContractId() != 0) {
            trackingMap.put("contract_id" ,getFaxToSend().getLetter().getContractId());
        }
        return trackingMap;
    }
}
