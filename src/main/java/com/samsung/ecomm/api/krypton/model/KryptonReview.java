/*
 * Gson model of one review record, with each field bound to its JSON key by @SerializedName.
 * Context data, tag dimensions and secondary ratings arrive as maps keyed by strings, and each map
 * sits beside its own list of strings in the matching *Order field. Photos come as a list of
 * nested photo objects. toString renders every field for logging.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class KryptonReview {
    /**
     * Primitive int and boolean fields read 0 or false when their key is missing, so an absent
     * count cannot be told apart from a real zero.
     */
    @SerializedName("TotalPostiveFeedbackCount")
    public int totalPositiveFeedbackCount;
    @SerializedName("TagDimensionsOrder")
    public List<String> tagDimensionsOrder;
    @SerializedName("ContextDataValuesOrder")
    public List<String> contextDataValuesOrder;
    /**
     * Values are KryptonReviewContextDataValue objects that carry their own Id as well as the key
     * they sit under.
     */
    @SerializedName("ContextDataValues")
    public Map<String, KryptonReviewContextDataValue> contextDataValues;
    @SerializedName("UserLocation")
    public String userLocation;
    @SerializedName("ModerationStatus")
    public String moderationStatus;
    @SerializedName("ProductId")
    public String productId;
    @SerializedName("AuthorId")
    public String authorId;
    @SerializedName("TotalCommentCount")
    public int totalCommentCount;
    @SerializedName("TotalNegativeFeedbackCount")
    public int totalNegativeFeedbackCount;
    @SerializedName("Title")
    public String title;
    /**
     * Null rather than empty when the Photos key is absent, so check before iterating.
     */
    @SerializedName("Photos")
    public List<KryptonReviewPhoto> photos;
    @SerializedName("IsRecommended")
    public boolean isRecommended;
    @SerializedName("ReviewText")
    public String reviewText;
    @SerializedName("IsSyndicated")
    public boolean isSyndicated;
    /**
     * rating and ratingRange are read independently; nothing here checks that rating stays within
     * ratingRange.
     */
    @SerializedName("RatingRange")
    public int ratingRange;
    @SerializedName("CampaignId")
    public String campaignId;
    @SerializedName("SubmissionId")
    public String submissionId;
    /**
     * This key starts in lower case, unlike most keys here; Gson matches names case-sensitively,
     * so the annotation must match the JSON exactly.
     */
    @SerializedName("isRatingsOnly")
    public boolean isRatingsOnly;
    /**
     * Kept as a String, so it is read as raw text and is never parsed as a number.
     */
    @SerializedName("Helpfullness")
    public String helpfulness;
    @SerializedName("TotalFeedbackCount")
    public int totalFeedbackCount;
    @SerializedName("Rating")
    public int rating;
    @SerializedName("TagDimensions")
    public Map<String, KryptonReviewTagDimension> tagDimensions;
    /**
     * Times stay raw strings with no date parsing, so any format checks fall to the code that
     * reads them.
     */
    @SerializedName("LastModificationTime")
    public String lastModificationTime;
    /**
     * The UserNickname key lands in userName, so searching for the JSON key will not find a field
     * of the same name.
     */
    @SerializedName("UserNickname")
    public String userName;
    @SerializedName("Id")
    public String id;
    @SerializedName("AdditionalFieldsOrder")
    public List<String> additionalFieldsOrder;
    @SerializedName("ContentLocale")
    public String contentLocale;
    @SerializedName("SubmissionTime")
    public String submissionTime;
    /**
     * Values are KryptonReviewSecondaryRating objects, keyed by strings, with
     * secondaryRatingsOrder held separately as a list.
     */
    @SerializedName("SecondaryRatings")
    public Map<String, KryptonReviewSecondaryRating> secondaryRatings;
    @SerializedName("SecondaryRatingsOrder")
    public List<String> secondaryRatingsOrder;
    @SerializedName("LastModeratedTime")
    public String lastModeratedTime;
    /**
     * Lower-case key like isRatingsOnly; it reads false when absent.
     */
    @SerializedName("isFeatured")
    public boolean isFeatured;

    /**
     * Null references print as "null" and nested objects use their own toString, so the output
     * grows long when photos or maps are filled.
     */
    @Override
    public String toString() {
        return "KryptonReview{" +
                "userName='" + userName + '\'' +
                ", rating=" + rating +
                ", reviewText='" + reviewText + '\'' +
                ", contextDataValues=" + contextDataValues +
                ", productId='" + productId + '\'' +
                ", photos=" + photos +
                ", totalNegativeFeedbackCount=" + totalNegativeFeedbackCount +
                ", ratingRange=" + ratingRange +
                ", userLocation='" + userLocation + '\'' +
                ", secondaryRatingsOrder=" + secondaryRatingsOrder +
                ", campaignId='" + campaignId + '\'' +
                ", totalCommentCount=" + totalCommentCount +
                ", contextDataValuesOrder=" + contextDataValuesOrder +
                ", tagDimensionsOrder=" + tagDimensionsOrder +
                ", totalPositiveFeedbackCount=" + totalPositiveFeedbackCount +
                ", isRatingsOnly=" + isRatingsOnly +
                ", lastModificationTime='" + lastModificationTime + '\'' +
                ", authorId='" + authorId + '\'' +
                ", helpfulness='" + helpfulness + '\'' +
                ", submissionTime='" + submissionTime + '\'' +
                ", title='" + title + '\'' +
                ", totalFeedbackCount=" + totalFeedbackCount +
                ", additionalFieldsOrder=" + additionalFieldsOrder +
                ", moderationStatus='" + moderationStatus + '\'' +
                ", isFeatured=" + isFeatured +
                ", tagDimensions=" + tagDimensions +
                ", secondaryRatings=" + secondaryRatings +
                ", submissionId='" + submissionId + '\'' +
                ", isSyndicated=" + isSyndicated +
                ", isRecommended=" + isRecommended +
                ", lastModeratedTime='" + lastModeratedTime + '\'' +
                ", id='" + id + '\'' +
                ", contentLocale='" + contentLocale + '\'' +
                '}';
    }
}
