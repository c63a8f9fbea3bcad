/*
 * Starts an email login. It clears the stored JWT so no stale X-Token is sent, stores the
 * credentials that RestAdapterHelper's interceptor then uses for the email token method, and hands
 * the handler to MyAccountUseCaseController. A null auth does nothing, and the handler is never
 * called.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.helper;

import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;
import de.synomex.kuendigungsmaschine.data.models.UserAuthentication;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.MyAccountUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.UserHandler;

public class LoginHelper {

    public static void login(UserAuthentication auth, UserHandler handler) {
        if (auth != null) {
            UserSettings.INSTANCE.setJwt(null);
            UserSettings.INSTANCE.setEmailAuthorization(auth.getEmail());
            UserSettings.INSTANCE.setPassword(auth.getPassword());

            new MyAccountUseCaseController().login(handler);
        }
    }
}
