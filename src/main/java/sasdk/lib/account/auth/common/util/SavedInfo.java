/*
 * A process-wide holder for the sign-in request in progress. The request code and the next step
 * are plain fields that callers set, while the domain and entry-point getters read ServerConfig
 * again on every call, so they always show the answer stored last. Every entry-point getter
 * returns null until an entry-point answer has been stored.
 */
package sasdk.lib.account.auth.common.util;

import account.sdk.ServerConfig;

/**
 * State of the running sign-in request: which request it is, the step that comes next, and what
 * the server calls already answered (kept by account.sdk.ServerConfig, where HttpRequestClient
 * stores the answers).
 */
public class SavedInfo {

    /**
     * Created eagerly and shared by every caller, so starting a new request overwrites the request
     * code and step of the previous one.
     */
    private static final SavedInfo INSTANCE = new SavedInfo();

    /**
     * Java leaves this at 0 until setRequestCode is called.
     */
    private int requestCode;

    /** 101: fetch the entry point next, 102: run the request itself. */
    private int nextStep;

    public static SavedInfo getInstance() {
        return INSTANCE;
    }

    public Object getDomain() {
        return ServerConfig.getInstance().getDomainResponse();
    }

    public String getSignUpEntryPoint() {
        // The stored answer is null-checked first, so the getter returns null rather than throwing
        // while no entry-point answer exists; each page getter below repeats this pattern.
        return ServerConfig.getInstance().getEntryPointResponse() == null ? null : ServerConfig.getInstance().getEntryPointResponse().getSignUpEntryPoint();
    }

    public String getSignInEntryPoint() {
        return ServerConfig.getInstance().getEntryPointResponse() == null ? null : ServerConfig.getInstance().getEntryPointResponse().getSignInEntryPoint();
    }

    public String getConfirmPasswordEntryPoint() {
        return ServerConfig.getInstance().getEntryPointResponse() == null ? null : ServerConfig.getInstance().getEntryPointResponse().getConfirmPasswordEntryPoint();
    }

    public String getSignOutEntryPoint() {
        return ServerConfig.getInstance().getEntryPointResponse() == null ? null : ServerConfig.getInstance().getEntryPointResponse().getSignOutEntryPoint();
    }

    public String getChangePasswordEntryPoint() {
        return ServerConfig.getInstance().getEntryPointResponse() == null ? null : ServerConfig.getInstance().getEntryPointResponse().getChangePasswordEntryPoint();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getNextStep() {
        return nextStep;
    }

    public void setNextStep(int nextStep) {
        this.nextStep = nextStep;
    }
}
