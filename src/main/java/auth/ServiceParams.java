/*
 * Carries the request fields for the sign-up flow: buildAuthRequest fills it through the setters,
 * and the object is then handed to Encryptor.buildEncryptedRequest. Each @SerializedName gives the
 * JSON key Gson uses, which often differs from the Java name in case or spelling, so changing an
 * annotation changes what the server receives. Fields not set for a given service type stay null.
 */
package auth;

import com.google.gson.annotations.SerializedName;

public class ServiceParams {
    /**
     * Always set, from the bundle's client_id or "" when it is absent.
     */
    @SerializedName("clientId")
    public String clientId;
    
    @SerializedName("replaceableClientId")
    public String replaceableClientId;
    
    @SerializedName("state")
    public String state;
    
    @SerializedName("scope")
    public String scope;
    
    /**
     * Set to "APP" and, like the other device fields, only for service types 103, 104 and 105.
     */
    @SerializedName("deviceType")
    public String deviceType;
    
    @SerializedName("deviceModelID")
    public String deviceModelId;
    
    @SerializedName("deviceUniqueID")
    public String deviceUniqueId;
    
    @SerializedName("devicePhysicalAddressText")
    public String devicePhysicalAddressText;
    
    @SerializedName("replaceableDevicePhysicalAddressText")
    public String replaceableDevicePhysicalAddressText;
    
    @SerializedName("deviceOSVersion")
    public String deviceOsVersion;
    
    /**
     * Holds whatever DeviceUtil.getDeviceBrand returns.
     */
    @SerializedName("competitorDeviceYNFlag")
    public String competitorDeviceYnFlag;
    
    /**
     * The key "svcIptLgnID" is spelled differently from the field, so searching the JSON by field
     * name will not find it.
     */
    @SerializedName("svcIptLgnID")
    public String svcIptLoginId;
    
    /**
     * birthDate, firstName and lastName are set only for service type 104.
     */
    @SerializedName("birthDate")
    public String birthDate;
    
    @SerializedName("firstName")
    public String firstName;
    
    @SerializedName("lastName")
    public String lastName;
    
    /**
     * redirect_uri, code_challenge and code_challenge_method use snake_case keys, while the other
     * keys are camelCase.
     */
    @SerializedName("redirect_uri")
    public String redirectUri;
    
    @SerializedName("countryCode")
    public String countryCode;
    
    /**
     * Always set to "Y" by buildAuthRequest, alongside responseEncryptionType fixed at "1".
     */
    @SerializedName("responseEncryptionYNFlag")
    public String responseEncryptionYnFlag;
    
    @SerializedName("responseEncryptionType")
    public String responseEncryptionType;
    
    /**
     * Derived from the bundle's code_verifier; the method field beside it is always "S256".
     */
    @SerializedName("code_challenge")
    public String codeChallenge;
    
    @SerializedName("code_challenge_method")
    public String codeChallengeMethod;
    
    /**
     * Set only for type 105, where an empty or missing value is replaced by "N".
     */
    @SerializedName("replaceableClientConnectYN")
    public String replaceableClientConnectYn;
    
    /**
     * The manufacturer and the caller-supplied info joined with "|".
     */
    @SerializedName("deviceInfo")
    public String deviceInfo;
    
    /**
     * Set only for service type 105.
     */
    @SerializedName("deviceName")
    public String deviceName;
    
    /**
     * Each field has one setter that stores the value as given, with no checks.
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }
    
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
    
    public void setCodeChallenge(String codeChallenge) {
        this.codeChallenge = codeChallenge;
    }
    
    public void setCodeChallengeMethod(String codeChallengeMethod) {
        this.codeChallengeMethod = codeChallengeMethod;
    }
    
    public void setCompetitorDeviceYnFlag(String competitorDeviceYnFlag) {
        this.competitorDeviceYnFlag = competitorDeviceYnFlag;
    }
    
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    
    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
    
    public void setDeviceModelId(String deviceModelId) {
        this.deviceModelId = deviceModelId;
    }
    
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
    
    public void setDeviceOsVersion(String deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }
    
    public void setDevicePhysicalAddressText(String devicePhysicalAddressText) {
        this.devicePhysicalAddressText = devicePhysicalAddressText;
    }
    
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
    
    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }
    
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
    
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
    
    public void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }
    
    public void setReplaceableClientConnectYn(String replaceableClientConnectYn) {
        this.replaceableClientConnectYn = replaceableClientConnectYn;
    }
    
    public void setReplaceableClientId(String replaceableClientId) {
        this.replaceableClientId = replaceableClientId;
    }
    
    public void setReplaceableDevicePhysicalAddressText(String replaceableDevicePhysicalAddressText) {
        this.replaceableDevicePhysicalAddressText = replaceableDevicePhysicalAddressText;
    }
    
    public void setResponseEncryptionType(String responseEncryptionType) {
        this.responseEncryptionType = responseEncryptionType;
    }
    
    public void setResponseEncryptionYnFlag(String responseEncryptionYnFlag) {
        this.responseEncryptionYnFlag = responseEncryptionYnFlag;
    }
    
    public void setScope(String scope) {
        this.scope = scope;
    }
    
    public void setState(String state) {
        this.state = state;
    }
    
    public void setSvcIptLoginId(String svcIptLoginId) {
        this.svcIptLoginId = svcIptLoginId;
    }
}
