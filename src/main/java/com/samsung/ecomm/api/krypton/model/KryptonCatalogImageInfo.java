/*
 * Image set for a product: one detail object for each named size, plus a gallery list.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonCatalogImageInfo {
    public KryptonCatalogImageDetailInfo smallImage;
    public KryptonCatalogImageDetailInfo mediumImage;
    public KryptonCatalogImageDetailInfo largeImage;
    public KryptonCatalogImageDetailInfo supportImage;
    public List<KryptonCatalogImageDetailInfo> gallery;

    @Deprecated
    public String smallPicUrl;
    @Deprecated
    public String mediumPicUrl;
    @Deprecated
    public String largePicUrl;
    @Deprecated
    public String supportPicUrl;
    @Deprecated
    public List<String> galleryUrls;
}
