package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.MoreObjects;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.Objects;

/**
 * Immutable library settings; only modelPath is required, and every other field keeps the
 * builder's value, including null.
 */
@Keep
@KeepPublicClassMembers
public final class Configuration {

    public final PerfectLib.ModelPath modelPath;
    public final Path preloadPath;
    public final Path configFile;
    public final ImageSource imageSource;
    public final FunStickerQuality funStickerQuality;
    public final String userId;
    public final boolean developerMode;
    public final boolean mappingMode;
    public final boolean previewMode;
    public final String skinCareSurveyId;
    public final String skinCareSettingId;
    /** Whether the hand camera draws its extra filter stages; no builder option turns it on. */
    public final boolean useNewFilter = false;

    public Configuration(final Builder builder) {
        // Checked again because setModelPath is skipped if the builder field is never set, and a
        // missing model path must fail here.
        this.modelPath = Objects.requireNonNull(Builder.getModelPath(builder), "modelPath can't be null");
        // The following fields are copied as they are, so unset paths and ids stay null.
        this.preloadPath = Builder.getPreloadPath(builder);
        this.configFile = Builder.getConfigFile(builder);
        this.imageSource = Builder.getImageSource(builder);
        this.funStickerQuality = Builder.getFunStickerQuality(builder);
        this.userId = Builder.getUserId(builder);
        this.developerMode = Builder.getDeveloperMode(builder);
        this.mappingMode = Builder.getMappingMode(builder);
        this.previewMode = Builder.getPreviewMode(builder);
        this.skinCareSurveyId = Builder.getSkinCareSurveyId(builder);
        this.skinCareSettingId = Builder.getSkinCareSettingId(builder);
    }

    /**
     * Default setup with an empty assets model path and every other builder default.
     */
    public static final Configuration DEFAULT = Configuration
            .builder()
            .setModelPath(PerfectLib.ModelPath.assets(""))
            .build();

    public static Builder builder() { return new Builder(); }

    @Override
    public String toString() {
        // Lists every field, including userId and the skin care ids, so watch where this string
        // gets logged.
        return MoreObjects.toStringHelper("Configuration")
                .add("modelPath", modelPath)
                .add("preloadPath", preloadPath)
                .add("configurationFile", configFile)
                .add("imageSource", imageSource)
                .add("funStickerQuality", funStickerQuality)
                .add("userId", userId)
                .add("isDeveloperMode", developerMode)
                .add("isMappingMode", mappingMode)
                .add("isPreviewMode", previewMode)
                .add("skinCareSurveyId", skinCareSurveyId)
                .add("skinCareSettingId", skinCareSettingId)
                .toString();
    }

    @Keep
    @KeepPublicClassMembers
    public enum ImageSource {FILE, URL}

    @Keep
    @KeepPublicClassMembers
    public enum FunStickerQuality {SD, HD}

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {

        /**
         * Has no default, so build() throws unless setModelPath was called.
         */
        public PerfectLib.ModelPath modelPath;
        public Path preloadPath;
        public Path configFile;
        /**
         * Defaults to FILE; setImageSource rejects null.
         */
        public ImageSource imageSource = ImageSource.FILE;
        /**
         * Defaults to SD; setFunStickerQuality rejects null.
         */
        public FunStickerQuality funStickerQuality = FunStickerQuality.SD;
        public String userId;
        public boolean developerMode;
        public boolean mappingMode;
        public boolean previewMode;
        public String skinCareSurveyId;
        public String skinCareSettingId;

        public Builder() { }

        /**
         * The static getters let the Configuration constructor read the builder fields.
         */
        public static PerfectLib.ModelPath getModelPath(final Builder builder) { return builder.modelPath; }

        public static Path getPreloadPath(final Builder builder) { return builder.preloadPath; }

        public static Path getConfigFile(final Builder builder) { return builder.configFile; }

        public static ImageSource getImageSource(final Builder builder) { return builder.imageSource; }

        public static FunStickerQuality getFunStickerQuality(final Builder builder) {return builder.funStickerQuality; }

        public static String getUserId(final Builder builder) { return builder.userId; }

        public static boolean getDeveloperMode(final Builder builder) { return builder.developerMode; }

        public static boolean getMappingMode(final Builder builder) { return builder.mappingMode; }

        public static boolean getPreviewMode(final Builder builder) { return builder.previewMode; }

        public static String getSkinCareSurveyId(final Builder builder) { return builder.skinCareSurveyId; }

        public static String getSkinCareSettingId(final Builder builder) {return builder.skinCareSettingId; }

        /**
         * Specify the {@link PerfectLib.ModelPath} for PerfectLib. This field is required.
         *
         * @param modelPath The model path.
         * @return The modified Builder
         */
        public Builder setModelPath(final PerfectLib.ModelPath modelPath) {
            // Rejects null here so the error points to the caller instead of build().
            this.modelPath = Objects.requireNonNull(modelPath, "modelPath can't be null");
            return this;
        }

        /**
         * Specify a preload path.
         *
         * @param preloadPath The preload path.
         * @return The modified Builder
         */
        public Builder setPreloadPath(final Path preloadPath) {
            // Null is accepted and means no preload path.
            this.preloadPath = preloadPath;
            return this;
        }

        /**
         * Specify a config file.
         *
         * @param configFile The config file path.
         * @return The modified Builder
         */
        public Builder setConfigFile(final Path configFile) {
            this.configFile = configFile;
            return this;
        }

        /**
         * Specify whether the image source is URL or FILE. Default is FILE.
         *
         * @param imageSource The image source, URL or FILE.
         * @return The modified Builder
         */
        public Builder setImageSource(final ImageSource imageSource) {
            // Null is rejected, so the FILE default can only be replaced by another value.
            this.imageSource = Objects.requireNonNull(imageSource, "imageSource can't be null");
            return this;
        }

        /**
         * Specify the FunSticker quality. Default is SD.
         *
         * @param funStickerQuality HD or SD quality.
         * @return The modified Builder
         */
        public Builder setFunStickerQuality(final FunStickerQuality funStickerQuality) {
            // Null is rejected, so the SD default can only be replaced by another value.
            this.funStickerQuality = Objects.requireNonNull(funStickerQuality, "funStickerQuality can't be null");
            return this;
        }

        /**
         * Set user id. Default is null.
         *
         * @param userId The user id
         * @return The modified builder.
         */
        public Builder setUserId(final String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Set developer mode. Default is false.
         *
         * @param developerMode Developer mode or not.
         * @return The modified builder.
         */
        public Builder setDeveloperMode(final boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        /**
         * Set mapping mode. Default is false.
         *
         * @param mappingMode Mapping mode or not.
         * @return The modified builder.
         */
        public Builder setMappingMode(final boolean mappingMode) {
            this.mappingMode = mappingMode;
            return this;
        }

        /**
         * Set preview mode. Default is false.
         *
         * @param previewMode Preview mode or not.
         * @return The modified builder.
         */
        public Builder setPreviewMode(final boolean previewMode) {
            this.previewMode = previewMode;
            return this;
        }

        /**
         * Set the skin care survey ID and setting ID.
         *
         * @param surveyId  Survey ID.
         * @param settingId Setting ID.
         * @return The modified builder.
         */
        public Builder setSkinCareRecommendationId(final String surveyId, final String settingId) {
            // If surveyId is valid but settingId is null, the survey id is already stored when the
            // exception is thrown.
            this.skinCareSurveyId = Objects.requireNonNull(surveyId);
            this.skinCareSettingId = Objects.requireNonNull(settingId);
            return this;
        }

        /**
         * Each call makes a new Configuration from the builder's current state, so the builder can
         * be reused.
         */
        public Configuration build() { return new Configuration(this); }
    }
}
