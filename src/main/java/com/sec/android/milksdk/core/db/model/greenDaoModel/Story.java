/*
 * Plain STORY row: a local id, the id of the owning product row, and text fields for the story's
 * id, title, type, content, image URL and disclaimer. StoryDao reads and writes all the fields and
 * finds a product's stories by storyProductId.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "STORY".
 */
public class Story extends DBEntity {

    private Long id;
    /**
     * Foreign key that StoryDao._queryProduct_StoryList matches when it lists one product's
     * stories.
     */
    private Long storyProductId;
    private String storyId;
    private String storyTitle;
    private String storyType;
    private String storyContent;
    private String storyImageUrl;
    private String storyDisclaimer;

    public Story() {
    }

    public Story(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches StoryDao.readEntity's column order; reordering either one mismatches
     * the fields.
     */
    public Story(Long id, Long storyProductId, String storyId, String storyTitle, String storyType, String storyContent, String storyImageUrl, String storyDisclaimer) {
        this.id = id;
        this.storyProductId = storyProductId;
        this.storyId = storyId;
        this.storyTitle = storyTitle;
        this.storyType = storyType;
        this.storyContent = storyContent;
        this.storyImageUrl = storyImageUrl;
        this.storyDisclaimer = storyDisclaimer;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoryProductId() {
        return storyProductId;
    }

    public void setStoryProductId(Long storyProductId) {
        this.storyProductId = storyProductId;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public String getStoryType() {
        return storyType;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    public String getStoryContent() {
        return storyContent;
    }

    public void setStoryContent(String storyContent) {
        this.storyContent = storyContent;
    }

    public String getStoryImageUrl() {
        return storyImageUrl;
    }

    public void setStoryImageUrl(String storyImageUrl) {
        this.storyImageUrl = storyImageUrl;
    }

    public String getStoryDisclaimer() {
        return storyDisclaimer;
    }

    public void setStoryDisclaimer(String storyDisclaimer) {
        this.storyDisclaimer = storyDisclaimer;
    }

}
