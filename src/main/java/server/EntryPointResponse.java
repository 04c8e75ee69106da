/*
 * A Gson model of the entry-point answer: five page URIs and three strings used to encrypt the
 * request parameters, each bound by @SerializedName to its JSON key. Every field stays null when
 * its key is missing. toString lists only the five pages and leaves out the encryption material.
 */
package server;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of /accounts/ANDROIDSDK/getEntryPoint: the page of each request and the material the
 * request parameters are encrypted with (keys as HttpResponseHandler reads them).
 */
public class EntryPointResponse {

    @SerializedName("signInURI")
    private String signInEntryPoint;

    @SerializedName("signUpURI")
    private String signUpEntryPoint;

    @SerializedName("confirmPasswordURI")
    private String confirmPasswordEntryPoint;

    @SerializedName("signOutURI")
    private String signOutEntryPoint;

    @SerializedName("changePasswordURI")
    private String changePasswordEntryPoint;

    /** Salt of the key derivation. */
    @SerializedName("chkDoNum")
    private String salt;

    /** Base64 X.509 RSA key that wraps the derived AES key. */
    @SerializedName("pkiPublicKey")
    private String publicKey;

    /** Iteration count of the key derivation; Encryptor parses it as an int. */
    @SerializedName("pbeKySpcIters")
    private String encryptionKey;

    public String getSignInEntryPoint() {
        return signInEntryPoint;
    }

    public String getSignUpEntryPoint() {
        return signUpEntryPoint;
    }

    public String getConfirmPasswordEntryPoint() {
        return confirmPasswordEntryPoint;
    }

    public String getSignOutEntryPoint() {
        return signOutEntryPoint;
    }

    public String getChangePasswordEntryPoint() {
        return changePasswordEntryPoint;
    }

    public String getSalt() {
        return salt;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    @Override
    public String toString() {
        // Only the five page URIs are printed, never the salt, key or count.
        return "EntryPointResponse{signIn=" + signInEntryPoint + ", signUp=" + signUpEntryPoint
                + ", confirmPassword=" + confirmPasswordEntryPoint + ", signOut=" + signOutEntryPoint
                + ", changePassword=" + changePasswordEntryPoint + "}";
    }
}
