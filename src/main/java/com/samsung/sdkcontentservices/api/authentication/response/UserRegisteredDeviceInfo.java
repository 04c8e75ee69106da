/*
 * Describes one registered device: identifiers, make, model, carrier, OS version, purchase date,
 * push registration, images and capability flags. Most members are plain accessors, with three
 * kinds of exception. setCarrier and setDeviceMake ignore the value "unknown". The IMEI accessors
 * create the DeviceIdentifiers holder on first use and delegate to it. containsCustomerCategoryId
 * compares category ids after normalizing them. The serialization id comes from the class name
 * hash, as in the other response classes.
 */
package com.samsung.sdkcontentservices.api.authentication.response;

import com.samsung.sdkcontentservices.model.DeviceIdentifiers;

import java.io.Serializable;
import java.util.List;

public class UserRegisteredDeviceInfo implements Serializable {

    /**
     * Compared case-insensitively in setCarrier and setDeviceMake. An input matching it is dropped
     * and the field keeps its previous value. This string is separate from the
     * KnowledgeState.UNKNOWN constant.
     */
    private static final String UNKNOWN = "unknown";

    /**
     * Stays the same while the class name is unchanged, whatever fields are added or removed.
     */
    protected static final long serialVersionUID = UserRegisteredDeviceInfo.class.getName()
                    .hashCode();

    private String androidVersion;

    private String[] bzrVoiceModelIds;

    private String carrier;

    private String[] customerSupportCategoryList;

    /**
     * Can be null after construction; getImei and setImei create an empty holder when they find it
     * missing.
     */
    private DeviceIdentifiers deviceIdentifier;

    private String deviceId;

    private String deviceMake;

    private String deviceType;

    /**
     * Display name of the device.
     */
    private String displayName;

    /**
     * GCM ID.
     */
    private String gcmId;

    /**
     * GCM version.
     */
    private int gcmVersionCode;

    private String heroImage;

    /**
     * The hero image URL.
     */
    private String heroImageURL;

    private boolean isContentSupported;

    private KnowledgeState knowledgeState;

    private String modelNumber;

    private String nahqDeviceName;

    private String phoneNumber;

    private int purchaseMonth;

    private int purchaseYear;

    private long registrationDate;

    private boolean samsungWalletSupported;

    private List<String> usedFor;

    private boolean wifiOnly;

    /**
     * Returns true at the first list entry that equals categoryId once both are normalized and
     * compared ignoring case. For example, entry " Tv Audio " becomes "TvAudio", which matches
     * "TVAUDIO". An empty list returns false. A null list, a null entry, or a null categoryId with
     * a non-empty list throws NullPointerException.
     */
    public boolean containsCustomerCategoryId(String categoryId) {
        for (String supportCategory : customerSupportCategoryList) {
            // The ASCII filter strips every character above U+007F, so "Café" becomes "Caf" before
            // comparison.
            supportCategory = supportCategory.replaceAll("[^\\p{ASCII}]", "");
            supportCategory = supportCategory.trim();
            // Only the plain space character is removed here. A tab inside a value such as
            // "Tv\tAudio" survives, while trim above removes only leading and trailing characters
            // up to U+0020.
            supportCategory = supportCategory.replaceAll(" ", "");

            // categoryId is normalized again on every pass. The steps give the same result when
            // repeated, so later passes leave it unchanged.
            categoryId = categoryId.replaceAll("[^\\p{ASCII}]", "");
            categoryId = categoryId.trim();
            categoryId = categoryId.replaceAll(" ", "");

            if (supportCategory.equalsIgnoreCase(categoryId)) {
                return true;
            }
        }
        return false;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String[] getBzrVoiceModelIds() {
        return bzrVoiceModelIds;
    }

    public String getCarrier() {
        return carrier;
    }

    /**
     * Returns the array itself, so changes the caller makes to it also change what
     * containsCustomerCategoryId searches.
     */
    public String[] getCustomerSupportCategoryList() {
        return customerSupportCategoryList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceMake() {
        return this.deviceMake;
    }

    /**
     * Get a string representation of the device type.
     *
     * @return a string representation of the device type
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the display name of the device.
     *
     * @return the device display name
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Get the GCM ID.
     *
     * @return the GCM ID
     */
    public String getGcmId() {
        return gcmId;
    }

    /**
     * Get the version code for the GCM.
     *
     * @return the version code for the GCM
     */
    public int getGcmVersionCode() {
        return gcmVersionCode;
    }

    public String getHeroImage() {
        return heroImage;
    }

    /**
     * Get the hero image URL.
     *
     * @return the heroImageURL
     */
    public String getHeroImageURL() {
        return heroImageURL;
    }

    /**
     * Even though this is a getter, it may assign a new empty DeviceIdentifiers, so a read can
     * change the object's state. The value returned for a fresh holder depends on
     * DeviceIdentifiers' defaults.
     */
    public String getImei() {
        if (deviceIdentifier == null) {
            deviceIdentifier = new DeviceIdentifiers();
        }
        return deviceIdentifier.getImei();
    }

    public boolean getIsContentSupported() {
        return this.isContentSupported;
    }

    public KnowledgeState getKnowledgeState() {
        return knowledgeState;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getNahqDeviceName() {
        return nahqDeviceName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getPurchaseMonth() {
        return purchaseMonth;
    }

    public int getPurchaseYear() {
        return purchaseYear;
    }

    public long getRegistrationDate() {
        return registrationDate;
    }

    public List<String> getUsedFor() {
        return usedFor;
    }

    public boolean isSamsungWalletSupported() {
        return samsungWalletSupported;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setBzrVoiceModelIds(String[] bzrVoiceModelIds) {
        this.bzrVoiceModelIds = bzrVoiceModelIds;
    }

    /**
     * Null is stored and clears the field. Any casing of "unknown" is ignored: after
     * setCarrier("Acme"), a call to setCarrier("Unknown") leaves "Acme" in place.
     */
    public void setCarrier(String carrier) {
        if (carrier == null || !carrier.equalsIgnoreCase(UNKNOWN)) {
            this.carrier = carrier;
        }
    }

    public void setCustomerSupportCategoryList(String[] customerSupportCategoryList) {
        this.customerSupportCategoryList = customerSupportCategoryList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Same rule as setCarrier: null clears the field, and any casing of "unknown" keeps the
     * previous make.
     */
    public void setDeviceMake(String deviceMake) {
        if (deviceMake == null || !deviceMake.equalsIgnoreCase(UNKNOWN)) {
            this.deviceMake = deviceMake;
        }
    }

    /**
     * Set the device type.
     *
     * @param deviceType the device type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Sets the display name of the device.
     *
     * @param displayName the device display name
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Set the GCM ID.
     *
     * @param gcmId the GCM ID
     */
    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    /**
     * Set the version code for the GCM.
     *
     * @param gcmVersionCode the version code for the GCM
     */
    public void setGcmVersionCode(int gcmVersionCode) {
        this.gcmVersionCode = gcmVersionCode;
    }

    public void setHeroImage(String heroImage) {
        this.heroImage = heroImage;
    }

    /**
     * Specify the hero image URL.
     *
     * @param heroImageURL the heroImageURL to set
     */
    public void setHeroImageURL(String heroImageURL) {
        this.heroImageURL = heroImageURL;
    }

    /**
     * Only the IMEI of the holder changes. Any other identifiers already in it stay as they were.
     */
    public void setImei(String imei) {
        if (deviceIdentifier == null) {
            deviceIdentifier = new DeviceIdentifiers();
        }
        deviceIdentifier.setImei(imei);
    }

    public void setIsContentSupported(boolean isContentSupported) {
        this.isContentSupported = isContentSupported;
    }

    public void setKnowledgeState(KnowledgeState knowledgeState) {
        this.knowledgeState = knowledgeState;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setNahqDeviceName(String nahqDeviceName) {
        this.nahqDeviceName = nahqDeviceName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPurchaseMonth(int purchaseMonth) {
        this.purchaseMonth = purchaseMonth;
    }

    public void setPurchaseYear(int purchaseYear) {
        this.purchaseYear = purchaseYear;
    }

    public void setRegistrationDate(long registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setSamsungWalletSupported(boolean samsungWalletSupported) {
        this.samsungWalletSupported = samsungWalletSupported;
    }

    public void setUsedFor(List<String> usedFor) {
        this.usedFor = usedFor;
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    /**
     * Comparisons against the string UNKNOWN in the setters never involve this enum.
     */
    public static enum KnowledgeState {
        KNOWN, UNKNOWN, INCOMPLETE
    }

}
