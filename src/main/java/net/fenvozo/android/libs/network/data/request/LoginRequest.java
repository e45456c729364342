package net.fenvozo.android.libs.network.data.request;

/**
 * Phone number and password of the sign-in.
 */
public class LoginRequest {
    public String phonenumber;
    public String password;
}
