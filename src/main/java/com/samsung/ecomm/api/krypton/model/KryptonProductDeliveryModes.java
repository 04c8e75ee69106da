/*
 * Describes one delivery mode of a product as read from JSON by Gson, with getters and setters
 * over private fields. Two getters do more than return a field. getDeliveryModeType falls back to
 * the value in customProperties when its own field is unset. getAllowedWithTradein turns a missing
 * flag into true. customProperties is public and, unlike the other mapped fields, carries no
 * Expose annotation, so a Gson instance built to require Expose would skip it.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.samsung.ecom.net.util.EcomFlowGate;

public class KryptonProductDeliveryModes {

    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation; otherwise
     * every non-transient field binds anyway.
     */
    @SerializedName("images")
    @Expose
    private KryptonPDPImages images;
    @SerializedName("model_code")
    @Expose
    private String modelCode;
    @SerializedName("model_name")
    @Expose
    private String modelName;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("long_description")
    @Expose
    private String longDescription;
    @SerializedName("delivery_mode_type")
    @Expose
    private String deliveryModeType;
    @SerializedName("time_slot_attributes")
    @Expose
    private KryptonDMTimeSlotAttributes timeSlotAttributes;
    /**
     * Boxed so that an absent key stays null, which getAllowedWithTradein reads as true.
     */
    @SerializedName("allowed_with_tradein")
    @Expose
    private Boolean allowedWithTradein;
    @SerializedName("charge_per_item")
    @Expose
    private Boolean chargePerItem;
    /**
     * Read directly by getDeliveryModeType as the fallback source of the delivery mode type.
     */
    @SerializedName("custom_properties")
    public KryptonPDCustomProperties customProperties;
    /**
     *
     * @return
     * The images
     */
    public KryptonPDPImages getImages() {
        return images;
    }

    /**
     *
     * @param images
     * The images
     */
    public void setImages(KryptonPDPImages images) {
        this.images = images;
    }

    /**
     *
     * @return
     * The modelCode
     */
    public String getModelCode() {
        return modelCode;
    }

    /**
     *
     * @param modelCode
     * The model_code
     */
    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     *
     * @return
     * The modelName
     */
    public String getModelName() {
        return modelName;
    }

    /**
     *
     * @param modelName
     * The model_name
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     *
     * @return
     * The shortDescription
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     *
     * @param shortDescription
     * The short_description
     */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     *
     * @return
     * The longDescription
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     *
     * @param longDescription
     * The long_description
     */
    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    /**
     *
     * @return
     * The deliveryModeType
     */
    public String getDeliveryModeType() {
        // When EcomFlowGate.isNullOrEmpty reports the field unset, the value from customProperties
        // is written into the field itself, so this getter mutates the object; a later
        // setDeliveryModeType call replaces that copied value.
        if(EcomFlowGate.isNullOrEmpty(deliveryModeType)){
            // With no customProperties, the unset value is returned as it is.
            if(customProperties!=null){
                deliveryModeType = customProperties.deliveryModeType;
            }
        }
        return deliveryModeType;
    }

    /**
     *
     * @param deliveryModeType
     * The delivery_mode_type
     */
    public void setDeliveryModeType(String deliveryModeType) {
        this.deliveryModeType = deliveryModeType;
    }

    /**
     *
     * @return
     * The timeSlotAttributes
     */
    public KryptonDMTimeSlotAttributes getTimeSlotAttributes() {
        return timeSlotAttributes;
    }

    /**
     *
     * @param timeSlotAttributes
     * The time_slot_attributes
     */
    public void setTimeSlotAttributes(KryptonDMTimeSlotAttributes timeSlotAttributes) {
        this.timeSlotAttributes = timeSlotAttributes;
    }

    /**
     *
     * @return
     * The allowedWithTradein
     */
    public boolean getAllowedWithTradein() {
        // A missing JSON flag means allowed: null returns true, while Boolean.FALSE unboxes to
        // false.
        if(allowedWithTradein == null){
            //Default should be true
            return true;
        }
        return allowedWithTradein;

    }

    /**
     *
     * @param allowedWithTradein
     * The allowed_with_tradein
     */
    public void setAllowedWithTradein(Boolean allowedWithTradein) {
        this.allowedWithTradein = allowedWithTradein;
    }

    /**
     *
     * @return
     * The chargePerItem
     */
    public Boolean getChargePerItem() {
        // Unlike getAllowedWithTradein, this returns the boxed value, so callers must handle null
        // before unboxing.
        return chargePerItem;
    }

    /**
     *
     * @param chargePerItem
     * The charge_per_item
     */
    public void setChargePerItem(Boolean chargePerItem) {
        this.chargePerItem = chargePerItem;
    }


}
