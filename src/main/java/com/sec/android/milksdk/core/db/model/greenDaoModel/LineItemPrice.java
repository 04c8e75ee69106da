/*
 * A greenDAO entity that stores a line item's pricing as six Long foreign-key columns: five point
 * at Currency rows and one at a LineItemFinanceInfo row. Each relation getter loads its target
 * through the attached DaoSession the first time, then caches the object together with the key it
 * was loaded for. Each relation setter writes the object, the key column and that cached key
 * together. The relation getters, delete, refresh and update all throw DaoException unless
 * __setDaoSession has first given the entity a non-null session.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

public class LineItemPrice extends DBEntity
{
	private transient DaoSession daoSession;
	private Long id;
	/**
	 * Raw foreign-key columns that are persisted. The matching Currency or LineItemFinanceInfo
	 * fields below are only in-memory caches of the rows these keys point at.
	 */
	private Long lineItemPricePrice;
	private Long lineItemPriceUnitListPrice;
	private Long lineItemPriceRegularPrice;
	private Long lineItemPriceFinanceInfo;
	private Long lineItemPriceTax;
	private Long lineItemTotalPrice;

	private Currency price;

	/**
	 * The key value the cached price object was loaded for. A getter reloads whenever this differs
	 * from the current key column, and the same pattern holds for each relation below.
	 */
	private transient Long price__resolvedKey;

	private Currency tax;

	private transient Long tax__resolvedKey;

	private Currency totalPrice;

	private transient Long totalPrice__resolvedKey;

	private Currency unitListPrice;

	private transient Long unitListPrice__resolvedKey;

	private LineItemFinanceInfo lineItemFinanceInfo;

	private transient Long lineItemFinanceInfo__resolvedKey;

	private Currency regularPrice;

	private transient Long regularPrice__resolvedKey;

	/** Used for active entity operations. */
	private transient LineItemPriceDao myDao;

	public LineItemPrice()
	{
	}

	public LineItemPrice(Long id)
	{
		this.id = id;
	}

	/**
	 * The parameters come in a different order from the field declarations: unit list, regular,
	 * price, finance info, tax, total. Positional callers must follow this order.
	 */
	public LineItemPrice(Long id, Long lineItemPriceUnitListPrice, Long lineItemPriceRegularPrice, Long lineItemPricePrice, Long lineItemPriceFinanceInfo, Long lineItemPriceTax, Long lineItemTotalPrice)
	{
		this.id = id;
		this.lineItemPriceUnitListPrice = lineItemPriceUnitListPrice;
		this.lineItemPriceRegularPrice = lineItemPriceRegularPrice;
		this.lineItemPricePrice = lineItemPricePrice;
		this.lineItemPriceFinanceInfo = lineItemPriceFinanceInfo;
		this.lineItemPriceTax = lineItemPriceTax;
		this.lineItemTotalPrice = lineItemTotalPrice;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession)
	{
		this.daoSession = daoSession;
		// Passing null detaches the entity, which clears myDao as well, so later delete, refresh
		// or update calls throw.
		myDao = daoSession != null ? daoSession.getLineItemPriceDao() : null;
	}

	public void delete()
	{
		if(myDao == null) { throw new DaoException("Entity is detached from DAO context"); }
		myDao.delete(this);
	}

	public Long getId()
	{
		return id;
	}

	public LineItemFinanceInfo getLineItemFinanceInfo()
	{
		Long __key = this.lineItemPriceFinanceInfo;
		// Reloads when the cached key is unset or stale. For example, with
		// lineItemPriceFinanceInfo = 5 and a resolved key of 5, the cached object is returned with
		// no query. A later setLineItemPriceFinanceInfo(7) makes the keys differ, so the next call
		// loads row 7. When both values are null, the condition holds and a load runs on every
		// call.
		if(lineItemFinanceInfo__resolvedKey == null || !lineItemFinanceInfo__resolvedKey.equals(__key))
		{
			// The session is checked only on the reload path, so a detached entity still returns a
			// value that was cached earlier.
			if(daoSession == null) { throw new DaoException("Entity is detached from DAO context"); }
			LineItemFinanceInfoDao targetDao = daoSession.getLineItemFinanceInfoDao();
			LineItemFinanceInfo lineItemFinanceInfoNew = targetDao.load(__key);
			// The lock covers only the two assignments, not the load. Two threads may both query,
			// and the later assignment is the one kept.
			synchronized(this)
			{
				lineItemFinanceInfo = lineItemFinanceInfoNew;
				lineItemFinanceInfo__resolvedKey = __key;
			}
		}
		return lineItemFinanceInfo;
	}

	public Long getLineItemPriceFinanceInfo()
	{
		return lineItemPriceFinanceInfo;
	}

	public Long getLineItemPricePrice()
	{
		return lineItemPricePrice;
	}

	public Long getLineItemPriceRegularPrice()
	{
		return lineItemPriceRegularPrice;
	}

	public Long getLineItemPriceTax()
	{
		return lineItemPriceTax;
	}

	public Long getLineItemPriceUnitListPrice()
	{
		return lineItemPriceUnitListPrice;
	}

	public Long getLineItemTotalPrice()
	{
		return lineItemTotalPrice;
	}

	public Currency getPrice()
	{
		Long __key = this.lineItemPricePrice;
		// Follows the same cache-then-load pattern as getLineItemFinanceInfo, reading from the
		// Currency table via lineItemPricePrice.
		if(price__resolvedKey == null || !price__resolvedKey.equals(__key))
		{
			if(daoSession == null) { throw new DaoException("Entity is detached from DAO context"); }
			CurrencyDao targetDao = daoSession.getCurrencyDao();
			Currency priceNew = targetDao.load(__key);
			synchronized(this)
			{
				price = priceNew;
				price__resolvedKey = __key;
			}
		}
		return price;
	}

	public Currency getRegularPrice()
	{
		Long __key = this.lineItemPriceRegularPrice;
		if(regularPrice__resolvedKey == null || !regularPrice__resolvedKey.equals(__key))
		{
			if(daoSession == null) { throw new DaoException("Entity is detached from DAO context"); }
			CurrencyDao targetDao = daoSession.getCurrencyDao();
			Currency regularPriceNew = targetDao.load(__key);
			synchronized(this)
			{
				regularPrice = regularPriceNew;
				regularPrice__resolvedKey = __key;
			}
		}
		return regularPrice;
	}

	public Currency getTax()
	{
		Long __key = this.lineItemPriceTax;
		if(tax__resolvedKey == null || !tax__resolvedKey.equals(__key))
		{
			if(daoSession == null) { throw new DaoException("Entity is detached from DAO context"); }
			CurrencyDao targetDao = daoSession.getCurrencyDao();
			Currency taxNew = targetDao.load(__key);
			synchronized(this)
			{
				tax = taxNew;
				tax__resolvedKey = __key;
			}
		}
		return tax;
	}

	public Currency getTotalPrice()
	{
		Long __key = this.lineItemTotalPrice;
		if(totalPrice__resolvedKey == null || !totalPrice__resolvedKey.equals(__key))
		{
			if(daoSession == null) { throw new DaoException("Entity is detached from DAO context"); }
			CurrencyDao targetDao = daoSession.getCurrencyDao();
			Currency totalPriceNew = targetDao.load(__key);
			synchronized(this)
			{
				totalPrice = totalPriceNew;
				totalPrice__resolvedKey = __key;
			}
		}
		return totalPrice;
	}

	public Currency getUnitListPrice()
	{
		Long __key = this.lineItemPriceUnitListPrice;
		if(unitListPrice__resolvedKey == null || !unitListPrice__resolvedKey.equals(__key))
		{
			if(daoSession == null) { throw new DaoException("Entity is detached from DAO context"); }
			CurrencyDao targetDao = daoSession.getCurrencyDao();
			Currency unitListPriceNew = targetDao.load(__key);
			synchronized(this)
			{
				unitListPrice = unitListPriceNew;
				unitListPrice__resolvedKey = __key;
			}
		}
		return unitListPrice;
	}

	/**
	 * Reloads this entity's columns from the database through its own DAO.
	 */
	public void refresh()
	{
		if(myDao == null) { throw new DaoException("Entity is detached from DAO context"); }
		myDao.refresh(this);
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setLineItemFinanceInfo(LineItemFinanceInfo lineItemFinanceInfo)
	{
		synchronized(this)
		{
			this.lineItemFinanceInfo = lineItemFinanceInfo;
			// The key is taken from the given object's id. Passing null clears the key column and
			// marks null as resolved, so the getter then returns null without a query.
			lineItemPriceFinanceInfo = lineItemFinanceInfo == null ? null : lineItemFinanceInfo.getId();
			// Because the resolved key is set equal to the new key, the next getter call trusts
			// the object set here and does not reload it.
			lineItemFinanceInfo__resolvedKey = lineItemPriceFinanceInfo;
		}
	}

	public void setLineItemPriceFinanceInfo(Long lineItemPriceFinanceInfo)
	{
		// Changes only the key. The cached lineItemFinanceInfo stays until getLineItemFinanceInfo
		// sees the key mismatch and reloads.
		this.lineItemPriceFinanceInfo = lineItemPriceFinanceInfo;
	}

	public void setLineItemPricePrice(Long lineItemPricePrice)
	{
		// As with the other raw key setters, this leaves the cached price in place until getPrice
		// detects the changed key.
		this.lineItemPricePrice = lineItemPricePrice;
	}

	public void setLineItemPriceRegularPrice(Long lineItemPriceRegularPrice)
	{
		this.lineItemPriceRegularPrice = lineItemPriceRegularPrice;
	}

	public void setLineItemPriceTax(Long lineItemPriceTax)
	{
		this.lineItemPriceTax = lineItemPriceTax;
	}

	public void setLineItemPriceUnitListPrice(Long lineItemPriceUnitListPrice)
	{
		this.lineItemPriceUnitListPrice = lineItemPriceUnitListPrice;
	}

	public void setLineItemTotalPrice(Long lineItemTotalPrice)
	{
		this.lineItemTotalPrice = lineItemTotalPrice;
	}

	public void setPrice(Currency price)
	{
		synchronized(this)
		{
			this.price = price;
			// The key, object and resolved key are updated under one lock so that getPrice never
			// sees an object paired with another row's key.
			lineItemPricePrice = price == null ? null : price.getId();
			price__resolvedKey = lineItemPricePrice;
		}
	}

	public void setRegularPrice(Currency regularPrice)
	{
		synchronized(this)
		{
			this.regularPrice = regularPrice;
			lineItemPriceRegularPrice = regularPrice == null ? null : regularPrice.getId();
			regularPrice__resolvedKey = lineItemPriceRegularPrice;
		}
	}

	public void setTax(Currency tax)
	{
		synchronized(this)
		{
			this.tax = tax;
			lineItemPriceTax = tax == null ? null : tax.getId();
			tax__resolvedKey = lineItemPriceTax;
		}
	}

	public void setTotalPrice(Currency totalPrice)
	{
		synchronized(this)
		{
			this.totalPrice = totalPrice;
			lineItemTotalPrice = totalPrice == null ? null : totalPrice.getId();
			totalPrice__resolvedKey = lineItemTotalPrice;
		}
	}

	public void setUnitListPrice(Currency unitListPrice)
	{
		synchronized(this)
		{
			this.unitListPrice = unitListPrice;
			lineItemPriceUnitListPrice = unitListPrice == null ? null : unitListPrice.getId();
			unitListPrice__resolvedKey = lineItemPriceUnitListPrice;
		}
	}

	/**
	 * Writes the current column values, including any keys changed through the setters, back
	 * through this entity's DAO.
	 */
	public void update()
	{
		if(myDao == null) { throw new DaoException("Entity is detached from DAO context"); }
		myDao.update(this);
	}
}
