/*
 * Plain STORY_BANNER_PROP row holding only its id and the id of the owning product row.
 * StoryBannerPropDao matches that product id when it lists a product's banners.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "STORY_BANNER_PROP".
 */
public class StoryBannerProp extends DBEntity {

    private Long id;
    /**
     * Foreign key matched by StoryBannerPropDao._queryProduct_StoryBannersList.
     */
    private Long storyBannerPropProductId;

    public StoryBannerProp() {
    }

    public StoryBannerProp(Long id) {
        this.id = id;
    }

    public StoryBannerProp(Long id, Long storyBannerPropProductId) {
        this.id = id;
        this.storyBannerPropProductId = storyBannerPropProductId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoryBannerPropProductId() {
        return storyBannerPropProductId;
    }

    public void setStoryBannerPropProductId(Long storyBannerPropProductId) {
        this.storyBannerPropProductId = storyBannerPropProductId;
    }

}
