/*
 * Builds and sends the app's REST calls with OkHttp against NetworkModule's API base. A call can
 * block and return a body parsed by Jackson, or it can be queued, with the raw body or an error
 * text posted to the main thread. Every request passes through SynomexRequestInterceptor, which
 * adds headers from HeaderFiller and builds token request bodies from UserSettings. On a 400, 401
 * or 500 it refreshes the installation id or JWT through RestDataSource and repeats the request
 * once. One client is created and shared, and its dispatcher runs queued calls one at a time.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder;
import de.synomex.kuendigungsmaschine.data.di.NetworkModule;
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;
import de.synomex.kuendigungsmaschine.data.models.JWTRequest;
import de.synomex.kuendigungsmaschine.data.models.ResponseError;
import de.synomex.kuendigungsmaschine.data.oldRepository.SynomexCallback;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestAdapterConfiguration;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class RestAdapterHelper {

    /**
     * Created lazily in getClient and reused for every call. The interceptor also locks on it
     * while it refreshes the token.
     */
    private static OkHttpClient mClient;

    /**
     * Synchronized so that two first callers cannot each build a client. A base URL containing
     * "stage" starts from NetworkModule.getUnsafeOkHttpClient and any other from
     * getSafeOkHttpClient. Either one is then rebuilt with the interceptors in this order, so the
     * logger sees the request after the Synomex interceptor has changed it.
     */
    public synchronized static OkHttpClient getClient() {
        if (mClient == null) {

            if (NetworkModule.getApiBase().contains("stage")){
                mClient = NetworkModule.getUnsafeOkHttpClient();
            }
            else {
                mClient = NetworkModule.getSafeOkHttpClient();
            }
            SynomexRequestInterceptor synomexRequestInterceptor = new SynomexRequestInterceptor();
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            mClient = mClient.newBuilder()
                    .addInterceptor(synomexRequestInterceptor)
                    .addInterceptor(httpLoggingInterceptor)
                    .build();
            // With one running request at most, enqueued calls run strictly one after another. The
            // dispatcher limits only enqueued calls, not blocking execute calls.
            mClient.dispatcher().setMaxRequests(1);
            mClient.dispatcher().setMaxRequestsPerHost(1);
        }
        return mClient;
    }



    /**
     * Blocking call, so it must not run on the main thread. With IGNORE the request is sent, its
     * response is discarded, and null is returned. An error status or an I/O failure also returns
     * null. The class lock makes blocking calls run one at a time.
     */
    public synchronized static <U> U makeRequest(String endpoint, RestAdapterConfiguration.ReturnTypeHandling returnTypeHandling, RequestBody requestBody, RestAdapterConfiguration.Method method, Class<U> clazz) {
        // The endpoint is appended to the base URL's path as already-encoded text, so its slashes
        // and escapes stay as given.
        Request request = createRequest(requestBody, method, Uri.parse(NetworkModule.getApiBase()).buildUpon().appendEncodedPath(endpoint).build());

        if (RestAdapterConfiguration.ReturnTypeHandling.IGNORE == returnTypeHandling) {
            try {
                // Closing frees the connection even though the body is never read.
                getClient().newCall(request).execute().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            try {
                Response response = getClient().newCall(request).execute();
                // The body is read before the status is checked. string() closes it, so failed
                // responses also free their connection. A non-2xx status then returns null without
                // parsing.
                String body = response.body().string();
                return response.isSuccessful() ? convertResponse(body, clazz) : null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Queues the call and returns at once, and the class lock is held only while queuing. Both
     * outcomes reach the callback on the main thread: onResponse gets the raw body on a 2xx
     * status, and onFailure gets a message text otherwise.
     */
    public synchronized static void makeRequest(String endpoint, RequestBody requestBody, RestAdapterConfiguration.Method method, final SynomexCallback callback) {
        Request request = createRequest(requestBody, method, Uri.parse(NetworkModule.getApiBase()).buildUpon().appendEncodedPath(endpoint).build());
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                sendReason(getReasonByException(e));
            }

            private void sendReason(final String reason) {
                // Posts through a Handler on the main looper, so the callback runs on the main
                // thread whichever OkHttp thread delivered the result.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(reason);
                    }
                });
            }

            @NonNull
            private String getReasonByException(IOException e) {
                Context context = ApplicationHolder.INSTANCE.getApplication();
                String reason = context.getString(R.string.default_error_message);
                // An unknown host or a refused connection maps to the no-internet text. Every
                // other IOException, such as a timeout, maps to the default error text.
                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                    reason = context.getString(R.string.no_internet_message);
                }
                return reason;
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Read here on the background thread so the main thread does no network I/O;
                    // only the finished string is posted.
                    final String responseString = response.body().string();
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(responseString));
                } else {
                    sendReason(getReasonByResponse(response));
                }
            }

            @NonNull
            private String getReasonByResponse(Response response) throws IOException {
                Context context = ApplicationHolder.INSTANCE.getApplication();
                String reason = context.getString(R.string.default_error_message);
                // The error body is parsed as ResponseError. A body like {"message":"X"} gives the
                // reason X, while a body that does not parse, such as plain HTML, leaves the
                // default text.
                ResponseError error = convertResponse(response.body().string(), ResponseError.class);
                if (error != null)
                    reason = error.message;
                response.close();
                return reason;
            }
        });
    }

    /**
     * Maps the method enum to an OkHttp request on the given URL, and both GET and any unlisted
     * method build a plain GET. PUT and POST pass the body on unchanged, and OkHttp rejects a null
     * body for them. DELETE works with or without a body.
     */
    private static Request createRequest(RequestBody requestBody, RestAdapterConfiguration.Method method, Uri parse) {
        Request request;
        switch (method) {
            case GET:
                request = new Request.Builder().url(parse.toString()).build();
                break;
            case PUT:
                request = new Request.Builder().url(parse.toString()).put(requestBody).build();
                break;
            case POST:
                request = new Request.Builder().url(parse.toString()).post(requestBody).build();
                break;
            case DELETE:
                Request.Builder builder = requestBody != null ? new Request.Builder().url(parse.toString()).delete(requestBody) : new Request.Builder().url(parse.toString()).delete();
                request = builder.build();
                break;
            default:
                request = new Request.Builder().url(parse.toString()).build();
        }
        // A URL containing "pdf" anywhere, in the path or the query, also asks for raw bytes
        // through the Accept header.
        if(parse.toString().contains("pdf"))
        {
            request = request.newBuilder().addHeader("Accept", "application/octet-stream").build();
        }
        return request;
    }

    /**
     * convert a JSON string into an instance of the given class
     */
    public static <U> U convertResponse(String response, Class<U> clazz) {
        // If the target type accepts a String, as String.class does, the raw text is returned
        // without parsing.
        if (clazz.isInstance(response))
            return clazz.cast(response);

        ObjectMapper mapper;
        U u = null;
        try {
            mapper = new ObjectMapper();
            // JSON fields that the class lacks are skipped instead of failing the whole parse. A
            // malformed body still yields null through the catch.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // Jackson takes the response, the reflection and matches the properties
            u = mapper.readValue(response, clazz);

        } catch (IOException e) {
            u = null;
        }
        return u;
    }

    /**
     * create a JSON RequestBody for a normal Java POJO
     */
    public static RequestBody createRequestBodyForModel(Object object) {
        RequestBody requestBody;
        try {
            ObjectMapper mapper = new ObjectMapper();

            requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    mapper.writeValueAsString(object));
        } catch (JsonProcessingException e) {
            // A model that Jackson cannot serialize yields null, and callers receive that null
            // body.
            requestBody = null;
        }
        return requestBody;
    }

    /**
     * Runs on every request of the shared client. The installation request goes out with base
     * headers only. The token request gets the personal header and a body built from stored data.
     * All other requests get the JWT and may be refreshed and repeated once.
     */
    private static class SynomexRequestInterceptor implements Interceptor {


        /**
         * Both paths are compared case-insensitively with the request's encoded path only, so a
         * query string does not affect the match.
         */
        private static final String INSTALLATION_PATH = "/api/mobile/installation";
        private static final String JWT_PATH = "/api/auth-tokens";

        private MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            HeaderFiller.fillBaseHeader(builder);
            Request request;
            if (isInstallationRequest(chain)) {
                request = builder.build();
                return chain.proceed(request);
            } else if (isJWTRequest(chain)) {
                // A token request without a stored installation id first fetches one, so the body
                // built below can include it.
                if (TextUtils.isEmpty(UserSettings.INSTANCE.getInstallationId()))
                    updateInstallationId();

                HeaderFiller.fillPersonalHeader(builder);

                RequestBody requestBody = generateJWTRequestBody();

                // Replaces any body the caller passed, so the token request is always sent as a
                // POST with the generated JSON.
                builder.post(requestBody);
                request = builder.build();
                return chain.proceed(request);
            } else {
                // Kept from before sending, so the check after a failure can tell whether another
                // request refreshed the token in the meantime.
                String oldJWT = UserSettings.INSTANCE.getJwt();
                HeaderFiller.fillPersonalHeader(builder);
                request = builder.build();
                Response response = chain.proceed(request);
                // on these errors refresh the token (unless another request already did) and retry once
                if (response.code() == 401 || response.code() == 400 || response.code() == 500) {
                    // Locks the shared client so only one thread refreshes at a time, and the
                    // others wait here. For example, two calls fail with the same old token. The
                    // first clears it and fetches a new one. The second then finds that newJWT
                    // differs from its oldJWT and retries without fetching again.
                    synchronized (getClient()) {

                        String newJWT = UserSettings.INSTANCE.getJwt();

                        // With no installation id, both the id and a token are fetched. Otherwise
                        // the token is cleared and fetched only if it is empty or is still the one
                        // this request sent.
                        if (TextUtils.isEmpty(UserSettings.INSTANCE.getInstallationId()))
                            updateInstallationIdAndJWT();
                        else if (TextUtils.isEmpty(newJWT) || newJWT.equals(oldJWT)) {
                            // Cleared first so the token request carries no stale X-Token.
                            UserSettings.INSTANCE.setJwt(null);
                            updateJWT();
                        }

                        // Retries only if a token is now stored, closing the first response before
                        // sending again. The retry's result is returned as it is, so a request is
                        // repeated at most once.
                        if (!TextUtils.isEmpty(UserSettings.INSTANCE.getJwt())) {
                            response.close();
                            HeaderFiller.fillPersonalHeader(builder);
                            request = builder.build();
                            return chain.proceed(request);
                        }

                        // With no token after the refresh, the original error response is returned
                        // to the caller unclosed.
                        return response;
                    }
                } else {
                    return response;
                }
            }
        }

        private void updateInstallationIdAndJWT() {
            new RestDataSource().getInstallationId();
            updateJWT();
        }

        private void updateInstallationId() {
            new RestDataSource().getInstallationId();
        }

        private void updateJWT() {
            new RestDataSource().getJWT();
        }

        private boolean isInstallationRequest(Chain chain) {
            return INSTALLATION_PATH.equalsIgnoreCase(chain.request().url().encodedPath());
        }

        private boolean isJWTRequest(Chain chain) {
            return JWT_PATH.equalsIgnoreCase(chain.request().url().encodedPath());
        }

        private RequestBody generateJWTRequestBody() throws JsonProcessingException {
            JWTRequest jwtRequest = generateJwtRequest();
            ObjectMapper objectMapper = new ObjectMapper();
            String json = objectMapper.writeValueAsString(jwtRequest);
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }

        /**
         * Chooses the login method by priority. Stored email and password override the
         * installation id, and a valid Facebook token is used only when no credentials are stored.
         * The installation id stays in the body even when another method is chosen. With none of
         * the three, the method stays unset.
         */
        private JWTRequest generateJwtRequest() {
            JWTRequest jwtRequest = new JWTRequest();
            UserSettings.INSTANCE.getInstallationId();
            String installationIdFromPrefs = UserSettings.INSTANCE.getInstallationId();
            if (!TextUtils.isEmpty(installationIdFromPrefs)) {
                jwtRequest.setMethod("installation_id");
                jwtRequest.setInstallationId(installationIdFromPrefs);
            }
            String emailFromPrefs = UserSettings.INSTANCE.getEmailAuthorization();
            String passwordFromPrefs = UserSettings.INSTANCE.getPassword();
            if (!TextUtils.isEmpty(emailFromPrefs) && !TextUtils.isEmpty(passwordFromPrefs)) {
                jwtRequest.setMethod("email");
                jwtRequest.setEmail(emailFromPrefs);
                jwtRequest.setPassword(passwordFromPrefs);
            } else if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
                jwtRequest.setMethod("facebook");
                jwtRequest.setFacebookToken(AccessToken.getCurrentAccessToken().getToken());
            }
            return jwtRequest;
        }
    }
}
