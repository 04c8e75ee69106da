package lib.base.common.core.security.signature;

/**
 * Stand-in: the signer of the OTP-verify payload (EcomVisitor, EciOtpVerifyInput). The real one
 * signs with a key that is not in the tree; this stand-in knows no key and hands back an empty
 * signature, the same value the caller sends when signing fails.
 */
public final class SignatureGenerator {
    private SignatureGenerator() {
    }

    public static String generate(String prefix, String data, String environment) {
        return "";
    }
}
