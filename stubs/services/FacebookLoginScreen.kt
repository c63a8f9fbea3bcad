// Stands in for Facebook's login screen and sign-in servers, which can't be had here: it answers the
// login request that LoginManager started (the Intent for FacebookActivity) with an access token for
// the permissions asked, as the real screen does after the user signs in.
package com.facebook.login

import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource

object FacebookLoginScreen {
    fun answer(loginIntent: Intent, token: String, userId: String): Intent {
        val request = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // Grants all asked permissions; real users may decline some.
        val accessToken = AccessToken(token, request.applicationId, userId, request.permissions, null,
            AccessTokenSource.WEB_VIEW, null, null, null)
        return Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, accessToken))
    }
}
