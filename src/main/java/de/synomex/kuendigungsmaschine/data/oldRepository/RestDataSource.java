/*
 * Wraps the app's backend REST endpoints with one method per call. Each method builds a request
 * body from a model, sends it through RestAdapterHelper, and turns the response string into a
 * model for a handler the caller supplies. Most calls are asynchronous through a SynomexCallback.
 * getInstallationId and getJWT instead take the converted value straight from makeRequest and
 * store it in UserSettings. Many failures go through handleErrorResponse, which posts a message
 * String on the default EventBus. Many calls also raise and lower the shared NetworkIdlingResource
 * counter around the request, and a lost session is funnelled into logout.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository;

import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckTextSnippetsHandler;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivity;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;
import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource;
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;
import de.synomex.kuendigungsmaschine.data.models.ContentBlock;
import de.synomex.kuendigungsmaschine.data.models.Contract;
import de.synomex.kuendigungsmaschine.data.models.ContractCheckResponse;
import de.synomex.kuendigungsmaschine.data.models.DetectedContracts;
import de.synomex.kuendigungsmaschine.data.models.DummyRequest;
import de.synomex.kuendigungsmaschine.data.models.Email;
import de.synomex.kuendigungsmaschine.data.models.FaxNumberRequest;
import de.synomex.kuendigungsmaschine.data.models.FaxSendingResponse;
import de.synomex.kuendigungsmaschine.data.models.FaxToSend;
import de.synomex.kuendigungsmaschine.data.models.FaxnumberValidation;
import de.synomex.kuendigungsmaschine.data.models.InstallationId;
import de.synomex.kuendigungsmaschine.data.models.JWT;
import de.synomex.kuendigungsmaschine.data.models.Letter;
import de.synomex.kuendigungsmaschine.data.models.Message;
import de.synomex.kuendigungsmaschine.data.models.PDF;
import de.synomex.kuendigungsmaschine.data.models.PagesInfo;
import de.synomex.kuendigungsmaschine.data.models.PricesResponse;
import de.synomex.kuendigungsmaschine.data.models.Provider;
import de.synomex.kuendigungsmaschine.data.models.TextSnippets;
import de.synomex.kuendigungsmaschine.data.models.TrackingEvent;
import de.synomex.kuendigungsmaschine.data.models.User;
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ContractDetailReceivedHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.DetectedContractsHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.FaxnumberValidationResponseHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.MessageHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PDFRequestResponseHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.PriceResponseHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.ProviderDetailHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.SendFaxResponseHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.UserHandler;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * One injected instance. The repository field is set only after construction, so it is null inside
 * the constructor and stays null when the object is built without injection.
 */
@Singleton
public class RestDataSource {
    /**
     * Only logout uses this. When it is absent, logout clears the Facebook session and
     * UserSettings and notifies subscribers itself.
     */
    @Inject
    ISynoMexRepository repository;

    /**
     * Empty because the only dependency arrives by field injection after the constructor has run.
     */
    @Inject
    public RestDataSource() {

    }
    /**
     * Replaces a null error with the app's default error string, or with a fixed fallback text
     * when no application context is available. It then posts the text as a plain String event on
     * the default EventBus, so any subscriber to String events receives it. Callers pass null when
     * a response could not be parsed.
     */
    private void handleErrorResponse(String error) {
        if (error == null)
            error =ApplicationHolder.INSTANCE.getApplication() != null && ApplicationHolder.INSTANCE.getApplication().getApplicationContext() != null?
                    ApplicationHolder.INSTANCE.getApplication().getApplicationContext().getString(R.string.default_error_message): "Da ist was schief gelaufen!" ;

        EventBus.getDefault().post(error);
    }

    /**
     * POSTs the number to faxnumbers. On failure the error is posted first and the handler gets
     * (null, false). On success the handler gets the parsed validation with true; the validation
     * is null when the body does not convert.
     */
    public void validateFaxnumber(String faxNumber, final FaxnumberValidationResponseHandler faxnumberValidationResponseHandler) {
        FaxNumberRequest faxNumberRequest = new FaxNumberRequest(faxNumber);
        RequestBody body = RestAdapterHelper.createRequestBodyForModel(faxNumberRequest);
        NetworkIdlingResource.INSTANCE.increment();
        RestAdapterHelper.makeRequest("faxnumbers", body, RestAdapterConfiguration.Method.POST, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                handleErrorResponse(error);
                faxnumberValidationResponseHandler.faxnumberValidationResultReceived(null, false);
            }

            @Override
            public void onResponse(String responseString) {

                FaxnumberValidation faxnumberValidation = RestAdapterHelper.convertResponse(responseString, FaxnumberValidation.class);

                faxnumberValidationResponseHandler.faxnumberValidationResultReceived(faxnumberValidation, true);
                // Lowered only after the handler has returned, so the counter still includes this
                // request while the handler runs.
                NetworkIdlingResource.INSTANCE.decrement();
            }
        });
    }

    /**
     * Loads a provider with two chained GETs: first the address record, parsed as a Provider, then
     * that provider's content blocks, which are attached before delivery. The handler is called
     * only from the inner callback. A failure in either step reaches the caller only as a posted
     * error message, never as a handler call.
     */
    public void getProviderDetails(int addressId, Contract contract, final ProviderDetailHandler providerDetailHandler) {
        NetworkIdlingResource.INSTANCE.increment();
        RestAdapterHelper.makeRequest("addresses/" + addressId, null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {

            @Override
            public void onFailure(String error) {
                handleErrorResponse(error);
            }

            @Override
            public void onResponse(final String responseString) {
                final Provider provider = RestAdapterHelper.convertResponse(responseString, Provider.class);
                // An address response that does not convert is turned into a failure with a null
                // message, so the default error text is posted and the second request never
                // starts.
                if (provider == null) {
                    onFailure(null);
                    return;
                }

                // The provider's id must come from the first response, so this call cannot start
                // until that response is parsed; a null provider is reported as a failure above.
                RestAdapterHelper.makeRequest("provider/content-block/" + provider.getProviderProviderId(), null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {
                    @Override
                    public void onFailure(String error) {
                        handleErrorResponse(error);
                    }

                    @Override
                    public void onResponse(String responseString) {
                        // If an element fails partway, the blocks converted before it stay in this
                        // list, so a partial list is still attached and delivered rather than
                        // reported as an error.
                        List<ContentBlock> contentBlocks = new ArrayList<>();
                        try {
                            // A body that is not a JSON array throws here; the exception is caught
                            // below and the provider gets an empty list.
                            JSONArray contentBlocksJSONArray = new JSONArray(responseString);
                            for (int i = 0; i < contentBlocksJSONArray.length(); i++) {
                                // Each array element is turned back into a JSON string and
                                // converted on its own, so one model type serves every block.
                                final ContentBlock contentBlock = RestAdapterHelper.convertResponse(contentBlocksJSONArray.getJSONObject(i).toString(), ContentBlock.class);
                                contentBlocks.add(contentBlock);
                            }

                            // Blocks not flagged hidden are marked permanently visible. Hidden
                            // blocks keep whatever visibility the conversion gave them.
                            for (ContentBlock contentBlock : contentBlocks) {
                                if (!contentBlock.getHidden())
                                    contentBlock.setPermanentlyVisible(true);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs even after a JSONException, so on this path the provider always
                        // carries a list when handed on, possibly an empty one.
                        provider.setContentBlocks(contentBlocks);

                        // The handler runs only once both requests have answered. The counter
                        // raised at the start of getProviderDetails is lowered right after.
                        providerDetailHandler.onProviderDetailLoaded(provider);
                        NetworkIdlingResource.INSTANCE.decrement();
                    }
                });

                // Runs right after the inner request is dispatched. It writes the contract's data
                // into the cancellation template of the same Provider object that the inner
                // callback later hands to the handler. With a null contract, as pagesInfo passes,
                // the template is left as parsed.
                if (contract != null && contract.getContractData() != null) {
                    // set actual contract data
                    provider.getTemplateForType(Constants.LetterType.CANCELLATION).setContractData(contract.getContractData());
                }
            }
        });
    }

    /**
     * Fetches the provider template from addresses/blueprint. The parsed Provider goes to the
     * handler even when it is null, and failures only post an error message.
     */
    public void getProviderBluePrint(final ProviderDetailHandler providerDetailHandler) {
        RestAdapterHelper.makeRequest("addresses/blueprint", null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                handleErrorResponse(error);
            }

            @Override
            public void onResponse(String responseString) {
                final Provider provider = RestAdapterHelper.convertResponse(responseString, Provider.class);
                providerDetailHandler.onProviderDetailLoaded(provider);
            }
        });
    }

    /**
     * Registers this installation with an empty DummyRequest body. The converted InstallationId
     * comes back as the return value of makeRequest instead of through a callback. The id is
     * stored in UserSettings; a failed or unconvertible call stores null in its place.
     */
    public InstallationId getInstallationId() {
        NetworkIdlingResource.INSTANCE.increment();
        RequestBody requestBody = RestAdapterHelper.createRequestBodyForModel(new DummyRequest());
        InstallationId installationId = RestAdapterHelper.makeRequest("mobile/installation", RestAdapterConfiguration.ReturnTypeHandling.CONVERT_JSON, requestBody, RestAdapterConfiguration.Method.POST, InstallationId.class);
        UserSettings.INSTANCE.setInstallationId(installationId != null ? installationId.getInstallationId() : null);
        NetworkIdlingResource.INSTANCE.decrement();
        return installationId;
    }

    /**
     * Requests an auth token the same way as getInstallationId and stores the token string in
     * UserSettings, or null when none came back. A missing object or a missing token triggers
     * logout before the counter is lowered. The JWT object is returned either way, possibly null.
     */
    public JWT getJWT() {
        NetworkIdlingResource.INSTANCE.increment();
        RequestBody requestBody = RestAdapterHelper.createRequestBodyForModel(new DummyRequest());
        JWT jwt = RestAdapterHelper.makeRequest("auth-tokens", RestAdapterConfiguration.ReturnTypeHandling.CONVERT_JSON, requestBody, RestAdapterConfiguration.Method.POST, JWT.class);
        UserSettings.INSTANCE.setJwt(jwt != null ? jwt.getToken() : null);

        if (jwt == null || jwt.getToken() == null)
            logout();

        NetworkIdlingResource.INSTANCE.decrement();
        return jwt;
    }

    // GET /contracts/{id}
    public void getContract(int contractId, final ContractDetailReceivedHandler handler) {
        RestAdapterHelper.makeRequest("contracts/" + contractId, null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                handleErrorResponse(error);
            }

            @Override
            public void onResponse(String responseString) {
                final Contract contract = RestAdapterHelper.convertResponse(responseString, Contract.class);

                // Only a parsed contract reaches the handler. Otherwise the general error title
                // and the raw response body, joined by a newline, become the posted error text,
                // and the handler is not called.
                if (contract != null)
                    handler.onContractDetailReceived(contract);
                else
                    onFailure(ApplicationHolder.INSTANCE.getApplication().getString(R.string.general_error_title) + "\n" + responseString);

            }
        });
    }

    // POST /register
    public void register(User user, final UserHandler userHandler) {
        // The whole User model is serialized as the registration body. On failure the error is
        // posted and the handler gets (null, false). On success the handler gets the parsed user,
        // possibly null, with true.
        RequestBody body = RestAdapterHelper.createRequestBodyForModel(user);
        RestAdapterHelper.makeRequest("register", body, RestAdapterConfiguration.Method.POST, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                handleErrorResponse(error);
                userHandler.userResponseReceived(null, false);
            }

            @Override
            public void onResponse(String responseString) {
                final User user = RestAdapterHelper.convertResponse(responseString, User.class);
                userHandler.userResponseReceived(user, true);
            }
        });
    }

    /**
     * On failure the handler is notified before the error text is posted, the reverse of
     * validateFaxnumber. Success passes the parsed FaxSendingResponse, which may be null.
     */
    public void sendFax(FaxToSend faxToSend, final SendFaxResponseHandler sendFaxResponseHandler) {
        RequestBody body = RestAdapterHelper.createRequestBodyForModel(faxToSend);
        NetworkIdlingResource.INSTANCE.increment();
        RestAdapterHelper.makeRequest("faxes", body, RestAdapterConfiguration.Method.POST, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                sendFaxResponseHandler.sendFaxResponseReceivedFailed();
                handleErrorResponse(error);
            }

            @Override
            public void onResponse(String responseString) {
                final FaxSendingResponse faxSendingResponse = RestAdapterHelper.convertResponse(responseString, FaxSendingResponse.class);
                sendFaxResponseHandler.sendFaxResponseReceived(faxSendingResponse);
                NetworkIdlingResource.INSTANCE.decrement();
            }
        });
    }

    public void requestPDF(Letter letter, final PDFRequestResponseHandler pdfRequestResponseHandler) {
        NetworkIdlingResource.INSTANCE.increment();
        // Partner and signature type are set on the caller's Letter before serializing. Every PDF
        // request therefore goes out with these two values, whatever the letter held.
        letter.setPartner(1);
        letter.setSignatureType("draw");
        RequestBody body = RestAdapterHelper.createRequestBodyForModel(letter);
        RestAdapterHelper.makeRequest("pdfs", body, RestAdapterConfiguration.Method.POST, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                handleErrorResponse(error);
            }

            @Override
            public void onResponse(String responseString) {
                final PDF pdf = RestAdapterHelper.convertResponse(responseString, PDF.class);
                // The PDF is named after the letter's provider when one is set, else after its
                // address. The letter is read when the response arrives, not when the request is
                // made.
                final String name = letter.getProvider() != null ? letter.getProvider().getName() : letter.getAddress().getName();
                if (pdf != null)
                    pdf.setName(name);

                // A null PDF is still passed on, so the handler receives null when the body does
                // not convert.
                pdfRequestResponseHandler.pdfReceived(pdf);
                NetworkIdlingResource.INSTANCE.decrement();
            }
        });
    }

    // POST /password-reset
    public void lostPassword(String email, final MessageHandler messageHandler) {
        // The address is wrapped in an Email model, and that model is what gets serialized as the
        // request body.
        Email emailContainer = new Email();
        emailContainer.setEmail(email);
        RequestBody body = RestAdapterHelper.createRequestBodyForModel(emailContainer);
        NetworkIdlingResource.INSTANCE.increment();
        RestAdapterHelper.makeRequest("password-reset", body, RestAdapterConfiguration.Method.POST, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                handleErrorResponse(error);
            }

            @Override
            public void onResponse(String responseString) {
                // The parsed Message, possibly null, goes to the handler. Failures only post an
                // error text and never call the handler.
                final Message message = RestAdapterHelper.convertResponse(responseString, Message.class);
                messageHandler.messageReceived(message);
                NetworkIdlingResource.INSTANCE.decrement();
            }
        });
    }

    // GET /prices?quantity=1&product_id={productId}&address_id={addressId}
    public void prices(int productId, int addressId, final PriceResponseHandler priceResponseHandler) {
        NetworkIdlingResource.INSTANCE.increment();
        RestAdapterHelper.makeRequest("prices?quantity=1&product_id=" + productId + "&address_id=" + addressId, null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                // Failure reports (null, false, false) and posts no error text. The last flag is
                // false here and true in voucher, which tells the handler which request answered.
                priceResponseHandler.priceResponseReceived(null, false, false);
            }

            @Override
            public void onResponse(String responseString) {
                final PricesResponse[] pricesResponses = RestAdapterHelper.convertResponse(responseString, PricesResponse[].class);
                // A body that does not convert becomes an empty list instead of null, so on
                // success the handler always gets a list. Such a body yields an empty list with
                // flags (true, false).
                priceResponseHandler.priceResponseReceived(Arrays.asList(pricesResponses != null ? pricesResponses : new PricesResponse[0]), true, false);
                NetworkIdlingResource.INSTANCE.decrement();
            }
        });
    }
    /**
     * Same price query as prices, plus a voucher parameter. For example, productId 3, addressId 7
     * and voucher ABC give prices?quantity=1&product_id=3&address_id=7&voucher=ABC. The third
     * handler flag is true on both paths.
     */
    public void voucher(int productId, int addressId, String voucherValue, final PriceResponseHandler priceResponseHandler) {
        NetworkIdlingResource.INSTANCE.increment();
        RestAdapterHelper.makeRequest("prices?quantity=1&product_id=" + productId + "&address_id=" + addressId + "&voucher=" + voucherValue, null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                priceResponseHandler.priceResponseReceived(null, false, true);
            }

            @Override
            public void onResponse(String responseString) {
                final PricesResponse[] pricesResponses = RestAdapterHelper.convertResponse(responseString, PricesResponse[].class);
                priceResponseHandler.priceResponseReceived(Arrays.asList(pricesResponses != null ? pricesResponses : new PricesResponse[0]), true, true);
                NetworkIdlingResource.INSTANCE.decrement();
            }
        });
    }

    /**
     * Ends the session. With an injected repository the work is handed to repository.logout(true).
     * Otherwise any Facebook session is logged out, UserSettings is cleared, and a sticky
     * LogoutEvent is posted, so a subscriber that registers later still receives it.
     */
    private void logout() {

        if (repository != null) {
            repository.logout(true);
        } else {

            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            UserSettings.INSTANCE.logout();
            EventBus.getDefault().postSticky(new ADrawerActivity.LogoutEvent());

        }
    }

    // GET /me
    public void login(final UserHandler userHandler) {
        NetworkIdlingResource.INSTANCE.increment();
        RestAdapterHelper.makeRequest("me", null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                // A failed profile fetch ends local login state and reports (null, false) without
                // posting any error text.
                logout();
                userHandler.userResponseReceived(null, false);
            }

            @Override
            public void onResponse(String responseString) {
                final User user = RestAdapterHelper.convertResponse(responseString, User.class);

                // Because && binds tighter than ||, stored profile data is updated only when two
                // things hold. First, an email and a password are both stored, or a Facebook token
                // exists. Second, the user has a non-empty name, street or city. A null user fails
                // the second group, so the getters below never see null.
                if ((!TextUtils.isEmpty(UserSettings.INSTANCE.getEmailAuthorization()) && !TextUtils.isEmpty(UserSettings.INSTANCE.getPassword()) || AccessToken.getCurrentAccessToken() != null)
                        && (!TextUtils.isEmpty(user != null ? user.getName() : null) || !TextUtils.isEmpty(user != null ? user.getStreet() : null)
                        || !TextUtils.isEmpty(user != null ? user.getCity() : null))) {
                    UserSettings.INSTANCE.setName(user.getName());
                    UserSettings.INSTANCE.setStreet(user.getStreet());
                    // Zip and city are joined by a space and trimmed. Zip 10115 and city Berlin
                    // give "10115 Berlin"; an empty zip with city Berlin gives "Berlin"; both
                    // empty give an empty string.
                    String city = (TextUtils.isEmpty(user.getZip()) ? "" : user.getZip()) + " " + (TextUtils.isEmpty(user.getCity()) ? "" : user.getCity());
                    UserSettings.INSTANCE.setCity(city.trim());
                }

                // fill in missing email and name from the stored settings
                if (user != null) {
                    // These fallbacks change only the object handed to the handler, not
                    // UserSettings.
                    if (user.getEmail() == null || user.getEmail().isEmpty()) {
                        if (!TextUtils.isEmpty(UserSettings.INSTANCE.getEmailAuthorization()))
                            user.setEmail(UserSettings.INSTANCE.getEmailAuthorization());
                    }
                    if (user.getName() == null || user.getName().isEmpty()) {
                        if (!TextUtils.isEmpty(UserSettings.INSTANCE.getName()))
                            user.setName(UserSettings.INSTANCE.getName());
                    }
                }

                // Success reports true even when the user is null, so the handler must check the
                // object itself.
                userHandler.userResponseReceived(user, true);
                NetworkIdlingResource.INSTANCE.decrement();
            }
        });
    }

    /**
     * Resolves a page URI to an address id and then loads that provider through getProviderDetails
     * without contract data. An answer that does not convert falls back to address id 0. The uri
     * is appended to the query string as given.
     */
    public void pagesInfo(String uri, final ProviderDetailHandler providerDetailHandler) {
        RestAdapterHelper.makeRequest("pages/info?uri=" + uri, null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                handleErrorResponse(error);
            }

            @Override
            public void onResponse(String responseString) {
                final PagesInfo pagesInfo = RestAdapterHelper.convertResponse(responseString, PagesInfo.class);
                getProviderDetails(pagesInfo != null ? pagesInfo.getAddressId() : 0, null, providerDetailHandler);
            }
        });
    }

    /**
     * Loads the contract-check text snippets. The parsed TextSnippets, possibly null, goes to the
     * handler, and failures only post an error text.
     */
    public void getContractCheckTextSnippets(final ContractCheckTextSnippetsHandler handler) {
        RestAdapterHelper.makeRequest("contents/mobile/text-snippets/abocheck", null, RestAdapterConfiguration.Method.GET, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                handleErrorResponse(error);
            }

            @Override
            public void onResponse(String responseString) {
                final TextSnippets textSnippets = RestAdapterHelper.convertResponse(responseString, TextSnippets.class);
                handler.contractCheckTextSnippetsReceived(textSnippets);
            }
        });
    }

    /**
     * Looks the address up with the email placed in the path after username/. This call lowers the
     * counter on both paths and posts no error text, so a failed lookup reaches the caller only as
     * (null, false).
     */
    public void validateEmail(String email, final UserHandler handler) {
        NetworkIdlingResource.INSTANCE.increment();
        RestAdapterHelper.makeRequest("username/" + email, null, RestAdapterConfiguration.Method.GET,
                new SynomexCallback() {

                    @Override
                    public void onFailure(String error) {
                        handler.userResponseReceived(null, false);
                        NetworkIdlingResource.INSTANCE.decrement();
                    }

                    @Override
                    public void onResponse(String responseString) {
                        final User user = RestAdapterHelper.convertResponse(responseString, User.class);
                        handler.userResponseReceived(user, true);
                        NetworkIdlingResource.INSTANCE.decrement();
                    }
                });
    }

    /**
     * The event is POSTed to track, and neither the response nor a failure is acted on. Tracking
     * therefore never reaches a handler or the error channel.
     */
    public void trackEvent(final TrackingEvent trackingEvent) {
        RequestBody body = RestAdapterHelper.createRequestBodyForModel(trackingEvent);
        RestAdapterHelper.makeRequest("track", body, RestAdapterConfiguration.Method.POST, new SynomexCallback() {
            @Override
            public void onFailure(String error) {
                // failures are ignored
            }

            @Override
            public void onResponse(String responseString) {
            }
        });
    }

    /**
     * Sends the contract-check input and hands the handler the contract list from the response.
     * Any failure, including a body routed through onFailure(null) below, gives (null, false) and
     * posts no error text.
     */
    public void getDetectedContracts(DetectedContracts detectedContracts, final DetectedContractsHandler handler) {
        RequestBody body = RestAdapterHelper.createRequestBodyForModel(detectedContracts);
        RestAdapterHelper.makeRequest("contract_check/detected_contracts", body, RestAdapterConfiguration.Method.POST,
                new SynomexCallback() {

                    @Override
                    public void onFailure(String error) {
                        handler.detectedContractsRecieved(null, false);
                        NetworkIdlingResource.INSTANCE.decrement();
                    }

                    @Override
                    public void onResponse(String responseString) {
                        final ContractCheckResponse contractCheckResponse = RestAdapterHelper.convertResponse(responseString, ContractCheckResponse.class);
                        // A response that does not parse makes contractCheckResponse null, and
                        // is then handled as a failure.
                        if (contractCheckResponse == null) {
                            onFailure(null);
                            return;
                        }
                        handler.detectedContractsRecieved(contractCheckResponse.getContractList(), true);
                        NetworkIdlingResource.INSTANCE.decrement();
                    }
                });
    }

}
