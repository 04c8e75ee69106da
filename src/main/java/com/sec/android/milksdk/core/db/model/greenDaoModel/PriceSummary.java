/*
 * Maps a price summary row (greenDAO is the plainly used ORM) whose nine nullable Long ids each
 * point at a related Currency, Discount or FinanceSummaryInfo row, and keeps a lazily loaded copy
 * of each related object. Each relation getter compares its current id with the key the cached
 * object was loaded for, and loads through the target DAO from the shared DaoSession only when
 * they differ. Each setter updates the object, its id and that resolved key together, so the cache
 * stays valid. __setDaoSession must be called before any relation is loaded or before delete,
 * update or refresh, or those throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class PriceSummary extends DBEntity {

    private Long id;
    /**
     * Each of these nine ids is the foreign key read by one relation getter, and each may be null.
     * Assigning one directly through its plain setter leaves the cached object in place, but the
     * next relation getter sees the id differ from the resolved key and reloads.
     */
    private Long priceSummarySubTotalId;
    private Long priceSummaryTaxId;
    private Long priceSummaryDiscountId;
    private Long priceSummaryShippingId;
    private Long priceSummaryTotalId;
    private Long priceSummaryFinanceInfoId;
    private Long priceSummaryEWasteId;
    private Long processingFeeId;
    private Long tcsId;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PriceSummaryDao myDao;

    /**
     * Each cached object is paired with the key it was loaded for. A null resolved key means the
     * relation has never been loaded or set, so the next getter call always reaches the DAO. The
     * keys are transient, so serialization does not carry them.
     */
    private Currency subtotal;
    private transient Long subtotal__resolvedKey;

    private Currency tax;
    private transient Long tax__resolvedKey;

    private Discount discount;
    private transient Long discount__resolvedKey;

    private Currency shipping;
    private transient Long shipping__resolvedKey;

    private Currency total;
    private transient Long total__resolvedKey;

    private FinanceSummaryInfo financeSummaryInfo;
    private transient Long financeSummaryInfo__resolvedKey;

    private Currency eWaste;
    private transient Long eWaste__resolvedKey;

    private Currency processingFee;
    private transient Long processingFee__resolvedKey;

    private Currency tcs;
    private transient Long tcs__resolvedKey;

    /**
     * Leaves every id and cache null and no session bound, so any relation getter throws until
     * __setDaoSession is called.
     */
    public PriceSummary() {
    }

    public PriceSummary(Long id) {
        this.id = id;
    }

    /**
     * Sets only the ids and leaves every resolved key null. The first call to each relation getter
     * therefore queries its DAO even though the id is known, and it needs a bound session to do
     * so.
     */
    public PriceSummary(Long id, Long priceSummarySubTotalId, Long priceSummaryTaxId, Long priceSummaryDiscountId, Long priceSummaryShippingId, Long priceSummaryTotalId, Long priceSummaryFinanceInfoId, Long priceSummaryEWasteId, Long processingFeeId, Long tcsId) {
        this.id = id;
        this.priceSummarySubTotalId = priceSummarySubTotalId;
        this.priceSummaryTaxId = priceSummaryTaxId;
        this.priceSummaryDiscountId = priceSummaryDiscountId;
        this.priceSummaryShippingId = priceSummaryShippingId;
        this.priceSummaryTotalId = priceSummaryTotalId;
        this.priceSummaryFinanceInfoId = priceSummaryFinanceInfoId;
        this.priceSummaryEWasteId = priceSummaryEWasteId;
        this.processingFeeId = processingFeeId;
        this.tcsId = tcsId;
    }

    /** Binds this entity to a session and its DAO; a null session detaches it. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The session and myDao are set together, so relation loading and delete, update and
        // refresh all depend on this one call. Existing caches are not cleared here; objects
        // loaded earlier stay cached until their id changes.
        myDao = daoSession != null ? daoSession.getPriceSummaryDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPriceSummarySubTotalId() {
        return priceSummarySubTotalId;
    }

    public void setPriceSummarySubTotalId(Long priceSummarySubTotalId) {
        this.priceSummarySubTotalId = priceSummarySubTotalId;
    }

    public Long getPriceSummaryTaxId() {
        return priceSummaryTaxId;
    }

    public void setPriceSummaryTaxId(Long priceSummaryTaxId) {
        this.priceSummaryTaxId = priceSummaryTaxId;
    }

    public Long getPriceSummaryDiscountId() {
        return priceSummaryDiscountId;
    }

    public void setPriceSummaryDiscountId(Long priceSummaryDiscountId) {
        this.priceSummaryDiscountId = priceSummaryDiscountId;
    }

    public Long getPriceSummaryShippingId() {
        return priceSummaryShippingId;
    }

    public void setPriceSummaryShippingId(Long priceSummaryShippingId) {
        this.priceSummaryShippingId = priceSummaryShippingId;
    }

    public Long getPriceSummaryTotalId() {
        return priceSummaryTotalId;
    }

    public void setPriceSummaryTotalId(Long priceSummaryTotalId) {
        this.priceSummaryTotalId = priceSummaryTotalId;
    }

    public Long getPriceSummaryFinanceInfoId() {
        return priceSummaryFinanceInfoId;
    }

    public void setPriceSummaryFinanceInfoId(Long priceSummaryFinanceInfoId) {
        this.priceSummaryFinanceInfoId = priceSummaryFinanceInfoId;
    }

    public Long getPriceSummaryEWasteId() {
        return priceSummaryEWasteId;
    }

    public void setPriceSummaryEWasteId(Long priceSummaryEWasteId) {
        this.priceSummaryEWasteId = priceSummaryEWasteId;
    }

    public Long getProcessingFeeId() {
        return processingFeeId;
    }

    public void setProcessingFeeId(Long processingFeeId) {
        this.processingFeeId = processingFeeId;
    }

    public Long getTcsId() {
        return tcsId;
    }

    public void setTcsId(Long tcsId) {
        this.tcsId = tcsId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getSubtotal() {
        Long __key = this.priceSummarySubTotalId;
        // Traces of the reload test: resolved null means load; resolved 5 with id 7 means load(7);
        // resolved 5 with id 5 returns the cached object. Because a null id can never equal a
        // stored key, a relation whose id is null goes to the DAO on every call and is never
        // cached. When the keys match, no session is touched, so a detached entity still returns
        // what it already holds.
        if (subtotal__resolvedKey == null || !subtotal__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            // The query runs outside the lock, so a slow read does not block the setters. Two
            // threads may both load, and the later write of object and key wins.
            Currency subtotalNew = targetDao.load(__key);
            // The object and its key are written under one lock, so a concurrent setter cannot
            // leave a new object paired with an old key.
            synchronized (this) {
                subtotal = subtotalNew;
            	subtotal__resolvedKey = __key;
            }
        }
        return subtotal;
    }

    public void setSubtotal(Currency subtotal) {
        synchronized (this) {
            this.subtotal = subtotal;
            // The foreign key comes from the related object's own id, so that object needs its id
            // before it is set here. With a null id, both the foreign key and the resolved key
            // become null, and the next getter queries the DAO with a null key instead of
            // returning the object passed in.
            priceSummarySubTotalId = subtotal == null ? null : subtotal.getId();
            // Marking the resolved key equal to the id makes the getter return this object without
            // a query or a session. Only memory changes; the stored row keeps its old foreign key
            // until update() writes it.
            subtotal__resolvedKey = priceSummarySubTotalId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getTax() {
        Long __key = this.priceSummaryTaxId;
        // Works like the subtotal relation, against the same Currency table, with its own id and
        // cache.
        if (tax__resolvedKey == null || !tax__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency taxNew = targetDao.load(__key);
            synchronized (this) {
                tax = taxNew;
            	tax__resolvedKey = __key;
            }
        }
        return tax;
    }

    public void setTax(Currency tax) {
        synchronized (this) {
            this.tax = tax;
            // As with subtotal, a Currency without an id unlinks the tax relation rather than
            // linking it.
            priceSummaryTaxId = tax == null ? null : tax.getId();
            tax__resolvedKey = priceSummaryTaxId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Discount getDiscount() {
        Long __key = this.priceSummaryDiscountId;
        // Same reload rule, but the id is resolved against the Discount table, so it names a
        // Discount row, not a Currency.
        if (discount__resolvedKey == null || !discount__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The target DAO is fetched from the session on each reload, not stored, so the
            // session bound at that moment decides where the row is read from.
            DiscountDao targetDao = daoSession.getDiscountDao();
            Discount discountNew = targetDao.load(__key);
            synchronized (this) {
                discount = discountNew;
            	discount__resolvedKey = __key;
            }
        }
        return discount;
    }

    public void setDiscount(Discount discount) {
        synchronized (this) {
            this.discount = discount;
            priceSummaryDiscountId = discount == null ? null : discount.getId();
            discount__resolvedKey = priceSummaryDiscountId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getShipping() {
        Long __key = this.priceSummaryShippingId;
        // Shipping, total, eWaste, processing fee and tcs also load from CurrencyDao. Several ids
        // may name the same Currency row, and each relation then loads and caches it on its own.
        if (shipping__resolvedKey == null || !shipping__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency shippingNew = targetDao.load(__key);
            synchronized (this) {
                shipping = shippingNew;
            	shipping__resolvedKey = __key;
            }
        }
        return shipping;
    }

    public void setShipping(Currency shipping) {
        synchronized (this) {
            this.shipping = shipping;
            priceSummaryShippingId = shipping == null ? null : shipping.getId();
            shipping__resolvedKey = priceSummaryShippingId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getTotal() {
        Long __key = this.priceSummaryTotalId;
        // The total is the Currency row named by its own id; nothing in this class derives it from
        // the other amounts.
        if (total__resolvedKey == null || !total__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency totalNew = targetDao.load(__key);
            synchronized (this) {
                total = totalNew;
            	total__resolvedKey = __key;
            }
        }
        return total;
    }

    public void setTotal(Currency total) {
        synchronized (this) {
            this.total = total;
            priceSummaryTotalId = total == null ? null : total.getId();
            total__resolvedKey = priceSummaryTotalId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public FinanceSummaryInfo getFinanceSummaryInfo() {
        Long __key = this.priceSummaryFinanceInfoId;
        // Resolved against the FinanceSummaryInfo table; with a null id this relation also queries
        // the DAO on every call.
        if (financeSummaryInfo__resolvedKey == null || !financeSummaryInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FinanceSummaryInfoDao targetDao = daoSession.getFinanceSummaryInfoDao();
            FinanceSummaryInfo financeSummaryInfoNew = targetDao.load(__key);
            synchronized (this) {
                financeSummaryInfo = financeSummaryInfoNew;
            	financeSummaryInfo__resolvedKey = __key;
            }
        }
        return financeSummaryInfo;
    }

    public void setFinanceSummaryInfo(FinanceSummaryInfo financeSummaryInfo) {
        synchronized (this) {
            this.financeSummaryInfo = financeSummaryInfo;
            priceSummaryFinanceInfoId = financeSummaryInfo == null ? null : financeSummaryInfo.getId();
            financeSummaryInfo__resolvedKey = priceSummaryFinanceInfoId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getEWaste() {
        Long __key = this.priceSummaryEWasteId;
        // Same pattern for eWaste. The plain getter is getPriceSummaryEWasteId, not a name derived
        // from the field.
        if (eWaste__resolvedKey == null || !eWaste__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency eWasteNew = targetDao.load(__key);
            synchronized (this) {
                eWaste = eWasteNew;
            	eWaste__resolvedKey = __key;
            }
        }
        return eWaste;
    }

    public void setEWaste(Currency eWaste) {
        synchronized (this) {
            this.eWaste = eWaste;
            priceSummaryEWasteId = eWaste == null ? null : eWaste.getId();
            eWaste__resolvedKey = priceSummaryEWasteId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getProcessingFee() {
        // Unlike the other ids, processingFeeId and tcsId have no priceSummary prefix, but they
        // take part in relation loading the same way.
        Long __key = this.processingFeeId;
        if (processingFee__resolvedKey == null || !processingFee__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency processingFeeNew = targetDao.load(__key);
            synchronized (this) {
                processingFee = processingFeeNew;
            	processingFee__resolvedKey = __key;
            }
        }
        return processingFee;
    }

    public void setProcessingFee(Currency processingFee) {
        synchronized (this) {
            this.processingFee = processingFee;
            processingFeeId = processingFee == null ? null : processingFee.getId();
            processingFee__resolvedKey = processingFeeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getTcs() {
        Long __key = this.tcsId;
        // Same reload rule as the other relations; tcs is the last of the nine cached relations.
        if (tcs__resolvedKey == null || !tcs__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency tcsNew = targetDao.load(__key);
            synchronized (this) {
                tcs = tcsNew;
            	tcs__resolvedKey = __key;
            }
        }
        return tcs;
    }

    public void setTcs(Currency tcs) {
        synchronized (this) {
            this.tcs = tcs;
            // Setting tcs to null clears both tcsId and the resolved key, so a later getTcs
            // queries the DAO with a null key instead of returning the cleared value.
            tcsId = tcs == null ? null : tcs.getId();
            tcs__resolvedKey = tcsId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession is given a non-null session, and again after it is
        // given null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Only this entity is passed to the DAO. The related rows named by its ids are not passed,
        // and the cached objects stay in memory on this instance.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // This is the step that writes ids changed in memory by setters back to the row. Without
        // it, those changes are lost when the entity is reloaded elsewhere.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Refresh overwrites the ids from the stored row but leaves the resolved keys alone. Any
        // id that changes makes its getter reload on the next call, while unchanged ids keep their
        // cached objects.
        myDao.refresh(this);
    }

}
