/*
 * Holds one FAMILY_DETAIL row as a persistable object: a nullable Long key, three string columns,
 * and a lazily loaded list of Options rows that refer back to it. A DaoSession must be attached
 * through __setDaoSession before the relation or the delete, refresh and update shortcuts can be
 * used, and each of those throws DaoException while the session or DAO reference is null. The
 * Options list is fetched once by this entity's key and cached until resetOptionsList clears it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FAMILY_DETAIL".
 */
public class FamilyDetail extends DBEntity {

    /**
     * Nullable Long key; getOptionsList passes this value to the Options query to find the child
     * rows.
     */
    private Long id;
    private String familyDetailName;
    private String familyDetailId;
    private String familyDetailTaxonomyId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FamilyDetailDao myDao;

    /**
     * Cache for the Options relation; null means not yet loaded or reset, and the next
     * getOptionsList call fills it.
     */
    private List<Options> optionsList;

    public FamilyDetail() {
    }

    public FamilyDetail(Long id) {
        this.id = id;
    }

    public FamilyDetail(Long id, String familyDetailName, String familyDetailId, String familyDetailTaxonomyId) {
        this.id = id;
        this.familyDetailName = familyDetailName;
        this.familyDetailId = familyDetailId;
        this.familyDetailTaxonomyId = familyDetailTaxonomyId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session also clears myDao, so delete, refresh and update then throw
        // DaoException instead of using a stale DAO.
        myDao = daoSession != null ? daoSession.getFamilyDetailDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFamilyDetailName() {
        return familyDetailName;
    }

    public void setFamilyDetailName(String familyDetailName) {
        this.familyDetailName = familyDetailName;
    }

    public String getFamilyDetailId() {
        return familyDetailId;
    }

    public void setFamilyDetailId(String familyDetailId) {
        this.familyDetailId = familyDetailId;
    }

    public String getFamilyDetailTaxonomyId() {
        return familyDetailTaxonomyId;
    }

    public void setFamilyDetailTaxonomyId(String familyDetailTaxonomyId) {
        this.familyDetailTaxonomyId = familyDetailTaxonomyId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Options> getOptionsList() {
        // Unsynchronized fast check. The query below runs outside the lock, so two threads can
        // both query, but the synchronized re-check keeps only the first result.
        if (optionsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OptionsDao targetDao = daoSession.getOptionsDao();
            // The query runs with the current id, so an id changed after loading is only picked up
            // after resetOptionsList.
            List<Options> optionsListNew = targetDao._queryFamilyDetail_OptionsList(id);
            synchronized (this) {
                // Re-check under the lock so a list stored first by another thread is not
                // replaced.
                if(optionsList == null) {
                    optionsList = optionsListNew;
                }
            }
        }
        return optionsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOptionsList() {
        // Synchronized on the same monitor as the store in getOptionsList, so a reset cannot
        // interleave with that store.
        optionsList = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // A detached entity fails fast here with DaoException rather than with a
        // NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
