/*
 * Wraps the sign-in URL as the argument map that LoginFragment reads through UrlParamMap.
 */
package app.login;

import app.auto.search.UrlParamMap;

/**
 * Arguments of the login screen: the sign-in URL under "URL".
 */
public class LoginParams extends UrlParamMap {
    public LoginParams(String url) {
        super(url);
    }
}
