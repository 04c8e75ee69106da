package auth;

import Eb.c_2;

/**
 * Mutable holder for sign-up request parameters. buildAuthRequest fills only the fields for the
 * given service type, and any field it leaves untouched stays null. Every value is a String, flags
 * included.
 */
public class ServiceParams {
    /**
     * Annotation keys differ from the field names in case and spelling (deviceModelID,
     * svcIptLgnID, snake_case redirect_uri and code_challenge). Match the keys exactly, and note
     * that renaming a field leaves its key unchanged.
     */
    @c_2("clientId")
    public String clientId;
    
    @c_2("replaceableClientId")
    public String replaceableClientId;
    
    @c_2("state")
    public String state;
    
    @c_2("scope")
    public String scope;
    
    @c_2("deviceType")
    public String deviceType;
    
    @c_2("deviceModelID")
    public String deviceModelId;
    
    @c_2("deviceUniqueID")
    public String deviceUniqueId;
    
    @c_2("devicePhysicalAddressText")
    public String devicePhysicalAddressText;
    
    @c_2("replaceableDevicePhysicalAddressText")
    public String replaceableDevicePhysicalAddressText;
    
    @c_2("deviceOSVersion")
    public String deviceOsVersion;
    
    @c_2("competitorDeviceYNFlag")
    public String competitorDeviceYnFlag;
    
    @c_2("svcIptLgnID")
    public String svcIptLoginId;
    
    /**
     * birthDate, firstName and lastName are set only for service type 104.
     */
    @c_2("birthDate")
    public String birthDate;
    
    @c_2("firstName")
    public String firstName;
    
    @c_2("lastName")
    public String lastName;
    
    @c_2("redirect_uri")
    public String redirectUri;
    
    @c_2("countryCode")
    public String countryCode;
    
    /**
     * buildAuthRequest always sets this to "Y" and responseEncryptionType to "1".
     */
    @c_2("responseEncryptionYNFlag")
    public String responseEncryptionYnFlag;
    
    @c_2("responseEncryptionType")
    public String responseEncryptionType;
    
    @c_2("code_challenge")
    public String codeChallenge;
    
    @c_2("code_challenge_method")
    public String codeChallengeMethod;
    
    /**
     * buildAuthRequest sends "N" here when the bundle gives no value.
     */
    @c_2("replaceableClientConnectYN")
    public String replaceableClientConnectYn;
    
    /**
     * Built as the manufacturer, a '|', then the caller's device info.
     */
    @c_2("deviceInfo")
    public String deviceInfo;
    
    @c_2("deviceName")
    public String deviceName;
    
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
