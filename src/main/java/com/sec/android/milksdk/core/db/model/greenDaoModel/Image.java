/*
 * Plain record for the IMAGE table, holding a Long id plus URL, name and type strings, all
 * nullable. Gallery and Images refer to it by id and load it through ImageDao. It holds no session
 * itself, so it has no relations or active calls.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "IMAGE".
 */
public class Image extends DBEntity {

    /**
     * This is the key that other entities store. An Image passed to Gallery.setImage or to an
     * Images setter needs this set, or the stored link becomes null.
     */
    private Long id;
    private String imageUrl;
    private String imageName;
    private String imageType;

    public Image() {
    }

    public Image(Long id) {
        this.id = id;
    }

    public Image(Long id, String imageUrl, String imageName, String imageType) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.imageName = imageName;
        this.imageType = imageType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

}
