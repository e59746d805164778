package com.brinodex.www.new_version.event;

/**
 * Posted by the home when it comes back from a login, so its pages reload for the user.
 */
public class LoginHomeEvent {
    private final boolean isLogin;

    public LoginHomeEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
