package identity.mapper.sdk.credentials;

/**
 * Stand-in for the identity-mapper SDK's app credentials (the SDK is not to be had): the consumer
 * key and secret the chat's Dagger module builds it with.
 */
public class AppCredentials {
    private final String consumerKey;
    private final String consumerSecret;

    private AppCredentials(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String consumerKey;
        private String consumerSecret;

        public Builder consumerKey(String key) {
            consumerKey = key;
            return this;
        }

        public Builder consumerSecret(String secret) {
            consumerSecret = secret;
            return this;
        }

        public AppCredentials build() {
            return new AppCredentials(consumerKey, consumerSecret);
        }
    }
}
