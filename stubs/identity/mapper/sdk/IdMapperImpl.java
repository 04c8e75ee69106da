package identity.mapper.sdk;

import com.samsung.identitymapper.IdMapper;

import identity.mapper.sdk.credentials.AppCredentials;

/**
 * Stand-in for the identity-mapper SDK's client (the SDK is not to be had). The chat holds it but
 * calls none of its members; it keeps the credentials it was made with.
 */
public class IdMapperImpl implements IdMapper {
    private final AppCredentials credentials;

    public IdMapperImpl(AppCredentials credentials) {
        this.credentials = credentials;
    }
}
