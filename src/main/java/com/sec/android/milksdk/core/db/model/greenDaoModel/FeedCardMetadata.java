/*
 * Holds one feed card's text fields plus foreign-key ids for a greeting, a list, a recommended and
 * two marketing metadata rows, and turns those ids into objects on demand through its attached
 * DaoSession. Each to-one getter loads its target through the matching DAO only when the cached
 * resolved key differs from the current id. The carousel list is queried once by this card's id
 * and then kept until it is reset. __setDaoSession must have set a session before any lazy getter
 * or delete, refresh or update runs, or those calls throw DaoException. The object setters keep
 * each id and its cache in step under the instance lock.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class FeedCardMetadata extends DBEntity {

    /**
     * Java serialization skips transient fields, so a deserialized instance has no session and
     * null resolved keys; its next to-one getter call then needs a session and reloads.
     */
    private transient DaoSession daoSession;
    private transient FeedCardMetadataDao myDao;
    /**
     * Null means not loaded yet; the getter fills it on the first call, and
     * resetFeedCardMetaDataCarouselMetadata sets it back to null.
     */
    private List<FeedCarouselImageMetadata> feedCardMetaDataCarouselMetadata;
    private FeedGreetingMetadata feedCardMetaDataGreetingMetadata;
    /**
     * Records the id for which the cached greeting object was loaded; the getter compares it with
     * feedCardMetaDataGreetingMetadataId to detect a stale cache, and the other __resolvedKey
     * fields work the same way for their relations.
     */
    private transient Long feedCardMetaDataGreetingMetadata__resolvedKey;
    private FeedListMetadata feedCardMetaDataListMetadata;
    private transient Long feedCardMetaDataListMetadata__resolvedKey;
    private FeedMarketingMetadata feedCardMetaDataMarketingMetadata;
    private transient Long feedCardMetaDataMarketingMetadata__resolvedKey;
    /**
     * A second marketing slot with the same target type and DAO as the first, but keyed by
     * feedMarketingMetadataId2 and cached separately.
     */
    private FeedMarketingMetadata feedCardMetaDataMarketingMetadata2;
    private transient Long feedCardMetaDataMarketingMetadata2__resolvedKey;
    private FeedRecommendedMetadata feedCardMetaDataRecommendedMetadata;
    private transient Long feedCardMetaDataRecommendedMetadata__resolvedKey;
    private String feedCardMetaDataTitle;
    private String feedCardMetaDataType;
    private String feedCardMetaDataUiTemplateType;
    private String feedCardMetaDataLegalText;
    private Long feedMarketingMetadataId;
    private Long feedMarketingMetadataId2;
    private Long feedCardMetaDataListMetadataId;
    private Long feedCardMetaDataRecommendedMetadataId;
    private Long feedCardMetaDataGreetingMetadataId;
    private Long id;
    private Long feedDeckId;

    /**
     * Fills only the stored columns; the related objects and the carousel list stay null until
     * their getters run with a session attached.
     */
    public FeedCardMetadata(Long id, String feedCardMetaDataTitle, String feedCardMetaDataType, String feedCardMetaDataUiTemplateType,
                            String feedCardMetaDataLegalText, Long feedMarketingMetadataId, Long feedMarketingMetadataId2,
                            Long feedCardMetaDataListMetadataId, Long feedCardMetaDataRecommendedMetadataId,
                            Long feedCardMetaDataGreetingMetadataId, Long feedDeckId) {
        this.id = id;
        this.feedCardMetaDataTitle = feedCardMetaDataTitle;
        this.feedCardMetaDataType = feedCardMetaDataType;
        this.feedCardMetaDataUiTemplateType = feedCardMetaDataUiTemplateType;
        this.feedCardMetaDataLegalText = feedCardMetaDataLegalText;
        this.feedMarketingMetadataId = feedMarketingMetadataId;
        this.feedMarketingMetadataId2 = feedMarketingMetadataId2;
        this.feedCardMetaDataListMetadataId = feedCardMetaDataListMetadataId;
        this.feedCardMetaDataRecommendedMetadataId = feedCardMetaDataRecommendedMetadataId;
        this.feedCardMetaDataGreetingMetadataId = feedCardMetaDataGreetingMetadataId;
        this.feedDeckId = feedDeckId;
    }

    public FeedCardMetadata() {
    }

    /**
     * Passing null detaches the entity, because myDao becomes null too, and delete, refresh and
     * update then throw.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFeedCardMetadataDao() : null;
    }

    public void delete() {
        // Copied to a local, so the null check and the call use the same reference even if the
        // field is changed concurrently.
        AbstractDao myDao = this.myDao;
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.delete(this);
    }

    public List<FeedCarouselImageMetadata> getFeedCardMetaDataCarouselMetadata() {
        // Once the list is set, later calls return it without locking or querying.
        if (feedCardMetaDataCarouselMetadata == null) {
            if (daoSession == null) throw new DaoException("Entity is detached from DAO context");
            // The query runs outside the lock, so two threads may both query; the null check
            // inside the lock keeps only the first result, and both callers return that stored
            // list.
            List<FeedCarouselImageMetadata> feedCardMetaDataCarouselMetadataNew = daoSession.getFeedCarouselImageMetadataDao()
                    ._queryFeedCardMetadata_FeedCardMetaDataCarouselMetadata(id);
            synchronized (this) {
                if (feedCardMetaDataCarouselMetadata == null) feedCardMetaDataCarouselMetadata = feedCardMetaDataCarouselMetadataNew;
            }
        }
        return feedCardMetaDataCarouselMetadata;
    }

    public FeedGreetingMetadata getFeedCardMetaDataGreetingMetadata() {
        // The id is read once, so the comparison, the load and the recorded resolved key all use
        // the same value even if the id field changes meanwhile.
        Long __key = feedCardMetaDataGreetingMetadataId;
        // A load happens when nothing has been resolved yet or the id has changed. For example,
        // with a resolved key of 5 and an id of 7, key 7 is loaded and recorded. While the id is
        // null, the resolved key stays null, so every call goes back to the DAO.
        if (feedCardMetaDataGreetingMetadata__resolvedKey == null || !feedCardMetaDataGreetingMetadata__resolvedKey.equals(__key)) {
            if (daoSession == null) throw new DaoException("Entity is detached from DAO context");
            FeedGreetingMetadataDao targetDao = daoSession.getFeedGreetingMetadataDao();
            FeedGreetingMetadata feedCardMetaDataGreetingMetadataNew = targetDao.load(__key);
            synchronized (this) {
                // The object and its key are written together under the same lock the setters
                // take, so a setter cannot interleave between the two writes.
                feedCardMetaDataGreetingMetadata = feedCardMetaDataGreetingMetadataNew;
                feedCardMetaDataGreetingMetadata__resolvedKey = __key;
            }
        }
        return feedCardMetaDataGreetingMetadata;
    }

    public Long getFeedCardMetaDataGreetingMetadataId() {
        return feedCardMetaDataGreetingMetadataId;
    }

    public String getFeedCardMetaDataLegalText() {
        return feedCardMetaDataLegalText;
    }

    public FeedListMetadata getFeedCardMetaDataListMetadata() {
        Long __key = feedCardMetaDataListMetadataId;
        if (feedCardMetaDataListMetadata__resolvedKey == null || !feedCardMetaDataListMetadata__resolvedKey.equals(__key)) {
            if (daoSession == null) throw new DaoException("Entity is detached from DAO context");
            FeedListMetadataDao targetDao = daoSession.getFeedListMetadataDao();
            FeedListMetadata feedCardMetaDataListMetadataNew = targetDao.load(__key);
            synchronized (this) {
                feedCardMetaDataListMetadata = feedCardMetaDataListMetadataNew;
                feedCardMetaDataListMetadata__resolvedKey = __key;
            }
        }
        return feedCardMetaDataListMetadata;
    }

    public Long getFeedCardMetaDataListMetadataId() {
        return feedCardMetaDataListMetadataId;
    }

    public FeedMarketingMetadata getFeedCardMetaDataMarketingMetadata() {
        // This getter reads feedMarketingMetadataId, the field that setFeedMarketingMetadataId
        // writes.
        Long __key = feedMarketingMetadataId;
        if (feedCardMetaDataMarketingMetadata__resolvedKey == null || !feedCardMetaDataMarketingMetadata__resolvedKey.equals(__key)) {
            if (daoSession == null) throw new DaoException("Entity is detached from DAO context");
            FeedMarketingMetadataDao targetDao = daoSession.getFeedMarketingMetadataDao();
            FeedMarketingMetadata feedCardMetaDataMarketingMetadataNew = targetDao.load(__key);
            synchronized (this) {
                feedCardMetaDataMarketingMetadata = feedCardMetaDataMarketingMetadataNew;
                feedCardMetaDataMarketingMetadata__resolvedKey = __key;
            }
        }
        return feedCardMetaDataMarketingMetadata;
    }

    public FeedMarketingMetadata getFeedCardMetaDataMarketingMetadata2() {
        // It uses the same FeedMarketingMetadataDao as the first slot but a separate id and cache,
        // so the two slots resolve independently.
        Long __key = feedMarketingMetadataId2;
        if (feedCardMetaDataMarketingMetadata2__resolvedKey == null || !feedCardMetaDataMarketingMetadata2__resolvedKey.equals(__key)) {
            if (daoSession == null) throw new DaoException("Entity is detached from DAO context");
            FeedMarketingMetadataDao targetDao = daoSession.getFeedMarketingMetadataDao();
            FeedMarketingMetadata feedCardMetaDataMarketingMetadata2New = targetDao.load(__key);
            synchronized (this) {
                feedCardMetaDataMarketingMetadata2 = feedCardMetaDataMarketingMetadata2New;
                feedCardMetaDataMarketingMetadata2__resolvedKey = __key;
            }
        }
        return feedCardMetaDataMarketingMetadata2;
    }

    public FeedRecommendedMetadata getFeedCardMetaDataRecommendedMetadata() {
        Long __key = feedCardMetaDataRecommendedMetadataId;
        if (feedCardMetaDataRecommendedMetadata__resolvedKey == null || !feedCardMetaDataRecommendedMetadata__resolvedKey.equals(__key)) {
            if (daoSession == null) throw new DaoException("Entity is detached from DAO context");
            FeedRecommendedMetadataDao targetDao = daoSession.getFeedRecommendedMetadataDao();
            FeedRecommendedMetadata feedCardMetaDataRecommendedMetadataNew = targetDao.load(__key);
            synchronized (this) {
                feedCardMetaDataRecommendedMetadata = feedCardMetaDataRecommendedMetadataNew;
                feedCardMetaDataRecommendedMetadata__resolvedKey = __key;
            }
        }
        return feedCardMetaDataRecommendedMetadata;
    }

    public Long getFeedCardMetaDataRecommendedMetadataId() {
        return feedCardMetaDataRecommendedMetadataId;
    }

    public String getFeedCardMetaDataTitle() {
        return feedCardMetaDataTitle;
    }

    public String getFeedCardMetaDataType() {
        return feedCardMetaDataType;
    }

    public String getFeedCardMetaDataUiTemplateType() {
        return feedCardMetaDataUiTemplateType;
    }

    public Long getFeedDeckId() {
        return feedDeckId;
    }

    public Long getFeedMarketingMetadataId() {
        return feedMarketingMetadataId;
    }

    public Long getFeedMarketingMetadataId2() {
        return feedMarketingMetadataId2;
    }

    public Long getId() {
        return id;
    }

    public void refresh() {
        AbstractDao myDao = this.myDao;
        // Like delete and update, this needs an attached session; the DAO then reloads this row
        // into the instance.
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.refresh(this);
    }

    /**
     * Only the cached list is cleared; the next getFeedCardMetaDataCarouselMetadata call queries
     * again by the current id.
     */
    public synchronized void resetFeedCardMetaDataCarouselMetadata() {
        feedCardMetaDataCarouselMetadata = null;
    }

    public void setFeedCardMetaDataGreetingMetadata(FeedGreetingMetadata feedCardMetaDataGreetingMetadata) {
        synchronized (this) {
            this.feedCardMetaDataGreetingMetadata = feedCardMetaDataGreetingMetadata;
            // The id is taken from the object and also recorded as the resolved key, so the next
            // getter call returns this object without a database load; a null argument clears
            // both.
            feedCardMetaDataGreetingMetadataId = feedCardMetaDataGreetingMetadata == null ? null : feedCardMetaDataGreetingMetadata.getId();
            feedCardMetaDataGreetingMetadata__resolvedKey = feedCardMetaDataGreetingMetadataId;
        }
    }

    /**
     * Setting only the id leaves the cached object and its resolved key unchanged, so the next
     * getFeedCardMetaDataGreetingMetadata call sees the mismatch and loads the new id; the other
     * id-only setters behave the same way.
     */
    public void setFeedCardMetaDataGreetingMetadataId(Long feedCardMetaDataGreetingMetadataId) {
        this.feedCardMetaDataGreetingMetadataId = feedCardMetaDataGreetingMetadataId;
    }

    public void setFeedCardMetaDataLegalText(String feedCardMetaDataLegalText) {
        this.feedCardMetaDataLegalText = feedCardMetaDataLegalText;
    }

    public void setFeedCardMetaDataListMetadata(FeedListMetadata feedCardMetaDataListMetadata) {
        synchronized (this) {
            this.feedCardMetaDataListMetadata = feedCardMetaDataListMetadata;
            feedCardMetaDataListMetadataId = feedCardMetaDataListMetadata == null ? null : feedCardMetaDataListMetadata.getId();
            feedCardMetaDataListMetadata__resolvedKey = feedCardMetaDataListMetadataId;
        }
    }

    public void setFeedCardMetaDataListMetadataId(Long feedCardMetaDataListMetadataId) {
        this.feedCardMetaDataListMetadataId = feedCardMetaDataListMetadataId;
    }

    public void setFeedCardMetaDataMarketingMetadata(FeedMarketingMetadata feedCardMetaDataMarketingMetadata) {
        synchronized (this) {
            this.feedCardMetaDataMarketingMetadata = feedCardMetaDataMarketingMetadata;
            // Writes feedMarketingMetadataId, the key that getFeedCardMetaDataMarketingMetadata
            // reads.
            feedMarketingMetadataId = feedCardMetaDataMarketingMetadata == null ? null : feedCardMetaDataMarketingMetadata.getId();
            feedCardMetaDataMarketingMetadata__resolvedKey = feedMarketingMetadataId;
        }
    }

    public void setFeedCardMetaDataMarketingMetadata2(FeedMarketingMetadata feedCardMetaDataMarketingMetadata2) {
        synchronized (this) {
            this.feedCardMetaDataMarketingMetadata2 = feedCardMetaDataMarketingMetadata2;
            // Only the second slot's id, object and key change; the first marketing slot is
            // untouched.
            feedMarketingMetadataId2 = feedCardMetaDataMarketingMetadata2 == null ? null : feedCardMetaDataMarketingMetadata2.getId();
            feedCardMetaDataMarketingMetadata2__resolvedKey = feedMarketingMetadataId2;
        }
    }

    public void setFeedCardMetaDataRecommendedMetadata(FeedRecommendedMetadata feedCardMetaDataRecommendedMetadata) {
        synchronized (this) {
            this.feedCardMetaDataRecommendedMetadata = feedCardMetaDataRecommendedMetadata;
            feedCardMetaDataRecommendedMetadataId = feedCardMetaDataRecommendedMetadata == null ? null : feedCardMetaDataRecommendedMetadata.getId();
            feedCardMetaDataRecommendedMetadata__resolvedKey = feedCardMetaDataRecommendedMetadataId;
        }
    }

    public void setFeedCardMetaDataRecommendedMetadataId(Long feedCardMetaDataRecommendedMetadataId) {
        this.feedCardMetaDataRecommendedMetadataId = feedCardMetaDataRecommendedMetadataId;
    }

    public void setFeedCardMetaDataTitle(String feedCardMetaDataTitle) {
        this.feedCardMetaDataTitle = feedCardMetaDataTitle;
    }

    public void setFeedCardMetaDataType(String feedCardMetaDataType) {
        this.feedCardMetaDataType = feedCardMetaDataType;
    }

    public void setFeedCardMetaDataUiTemplateType(String feedCardMetaDataUiTemplateType) {
        this.feedCardMetaDataUiTemplateType = feedCardMetaDataUiTemplateType;
    }

    public void setFeedDeckId(Long feedDeckId) {
        this.feedDeckId = feedDeckId;
    }

    public void setFeedMarketingMetadataId(Long feedMarketingMetadataId) {
        this.feedMarketingMetadataId = feedMarketingMetadataId;
    }

    public void setFeedMarketingMetadataId2(Long feedMarketingMetadataId2) {
        this.feedMarketingMetadataId2 = feedMarketingMetadataId2;
    }

    public void setId(Long id) {
        // Changing the id does not clear the carousel cache, which keeps the list queried for the
        // old id until resetFeedCardMetaDataCarouselMetadata is called.
        this.id = id;
    }

    public void update() {
        AbstractDao myDao = this.myDao;
        // Detached entities fail here before reaching the DAO's update.
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.update(this);
    }

}
