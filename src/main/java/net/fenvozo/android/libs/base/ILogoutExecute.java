package net.fenvozo.android.libs.base;

/**
 * Implemented by the Application: signs the user out and returns to the sign-in screen.
 */
public interface ILogoutExecute {
    void logout();
}
