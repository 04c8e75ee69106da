/*
 * Keeps a local wishlist table in step with the server through the platform event bus. Add and
 * delete events change local rows at once and, when the account is logged in, post a
 * WishlistSyncRequest back to this manager. A sync runs a fixed chain: send pending deletions,
 * then pending additions, then fetch the server list and rewrite the local table, with each step
 * moving rows between the numeric statuses passed to DbHelper. All steps share syncInProgress,
 * syncState and the three transaction ids. A reply counts only while a sync runs and its id
 * matches the request just sent, and a step with nothing to send moves straight on to the next
 * one.
 */
package com.sec.android.milksdk.core.wishlist;

import com.samsung.ecom.net.ecom.api.model.EcomCurrencyUpStream;
import com.samsung.ecom.net.ecom.api.model.EcomWishlist;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.db.helpers.DbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityAddWishlistResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityDeleteWishlistResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityGetWishlistResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityAddWishlistInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityDeleteWishlistInput;
import com.sec.android.milksdk.core.net.ecom.event.EciIdentityGetWishlistInput;
import com.sec.android.milksdk.core.net.BusRequest;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;
import com.sec.android.milksdk.core.ecomm.event.WishlistAddUpstream;
import com.sec.android.milksdk.core.ecomm.event.WishlistAddProducts;
import com.sec.android.milksdk.core.ecomm.event.WishlistAddEvent;
import com.sec.android.milksdk.core.ecomm.event.WishlistDeleteUpstream;
import com.sec.android.milksdk.core.ecomm.event.WishlistDeleteEvent;
import com.sec.android.milksdk.core.ecomm.event.WishlistsAddedEvent;
import com.sec.android.milksdk.core.ecomm.event.WishlistSyncRequest;
import com.sec.android.milksdk.core.ecomm.event.WishlistUpdatedEvent;
import com.sec.android.milksdk.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * A manager class to Update the Wishlist table with add or remove EcoWishlist cmd
 */
public class WishlistComponent extends BaseManager
{
    private static final String TAG = "WishlistComponent";

    /**
     * Event types this manager subscribes to, filled once in the static block and handed to the
     * platform by registerEvents.
     */
    private static final List<Class<? extends PlatformEvent2>> eventClasses = new ArrayList<>();

    /**
     * Steps of the sync chain; advanceSyncState takes the current step and moves to the one after
     * it, with NONE meaning idle.
     */
    private enum SyncState {DELETE, ADD, GET, DBUPDATE, NONE}

    /**
     * Id of the outstanding add request; -1 means no reply is awaited, and it is also what the
     * send methods return when they had nothing to send.
     */
    private long addTransactionId = -1;
    private long deleteTransactionId = -1;
    private long getTransactionId = -1;
    /**
     * True from onSyncRequest until endWishSync; while set, further sync requests are dropped and
     * replies are checked against the transaction ids.
     */
    private boolean syncInProgress = false;
    private SyncState syncState = SyncState.NONE;

    static
    {
        // If a lookup throws, the exception is swallowed and the list keeps only the entries added
        // before it.
        try
        {
            eventClasses.add((Class<? extends PlatformEvent2>) Class.forName(WishlistDeleteUpstream.class.getName()));
            eventClasses.add((Class<? extends PlatformEvent2>) Class.forName(WishlistAddProducts.class.getName()));
            eventClasses.add((Class<? extends PlatformEvent2>) Class.forName(WishlistAddUpstream.class.getName()));
            eventClasses.add((Class<? extends PlatformEvent2>) Class.forName(WishlistSyncRequest.class.getName()));
            eventClasses.add((Class<? extends PlatformEvent2>) Class.forName(EcbIdentityAddWishlistResponse.class.getName()));
            eventClasses.add((Class<? extends PlatformEvent2>) Class.forName(EcbIdentityGetWishlistResponse.class.getName()));
            eventClasses.add((Class<? extends PlatformEvent2>) Class.forName(EcbIdentityDeleteWishlistResponse.class.getName()));
        }
        catch (ClassNotFoundException ignored)
        {
        }
    }

    public WishlistComponent()
    {
        super("WishlistComponent");
    }

    @Override
    protected void handleEvent(PlatformEvent2 event)
    {
        if (event == null)
        {
            return;
        }
        // Routes each subscribed event type to its handler; any other type falls through and is
        // ignored.
        if (event instanceof WishlistDeleteUpstream)
        {
            onWishlistDeleteRequest((WishlistDeleteUpstream) event);
        }
        else if (event instanceof WishlistAddProducts)
        {
            onWishlistAddProducts((WishlistAddProducts) event);
        }
        else if (event instanceof WishlistAddUpstream)
        {
            onWishlistAddUpstream((WishlistAddUpstream) event);
        }
        else if (event instanceof WishlistSyncRequest)
        {
            Logger.e(TAG, "Got Sync Request");
            onSyncRequest((WishlistSyncRequest) event);
        }
        else if (event instanceof EcbIdentityGetWishlistResponse)
        {
            Logger.e(TAG, "Got WishlistUpdateResponse Event");
            onGetWishlistResponse((EcbIdentityGetWishlistResponse) event);
        }
        else if (event instanceof EcbIdentityDeleteWishlistResponse)
        {
            Logger.e(TAG, "Got WishlistDeleteResponse Event");
            onDeleteWishlistResponse((EcbIdentityDeleteWishlistResponse) event);
        }
        else if (event instanceof EcbIdentityAddWishlistResponse)
        {
            Logger.e(TAG, "Got WishlistAddResponse Event");
            onAddWishlistResponse((EcbIdentityAddWishlistResponse) event);
        }
    }

    private void onWishlistAddUpstream(WishlistAddUpstream request)
    {

        // An add with no items changes nothing and posts no WishlistAddEvent.
        if (request.getItems() == null || request.getItems().isEmpty())
        {
            return;
        }
        Logger.e(TAG, "WishlistComponent Add REquest");
        // The database write comes first; WishlistAddEvent is posted afterwards even if some items
        // were not inserted.
        addUpstreamsToWishlistDB(request.getItems(), request.getListId());    
        mEventProcessor.post(new WishlistAddEvent(request));

    }
    
    private void onWishlistAddProducts(WishlistAddProducts request)
    {
        if (request.getItems() == null || request.getItems().isEmpty())
        {
            return;
        }
        Logger.e(TAG, "WishlistComponent Add REquest");
        // Same flow as onWishlistAddUpstream, but the items are Product rows.
        addProductsToWishlistDB(request.getItems(), request.getListId());    
        mEventProcessor.post(new WishlistAddEvent(request));
    }

    /**
     * Inserts each non-null item, into listId when one is given or else through the overload
     * without a list id, and returns the rows DbHelper gave back. Items it returned null for are
     * left out; for example, three items with one null and one rejected give a list of one.
     */
    private List<Wishlist> addUpstreamsToWishlistDB(List<EcomWishlistUpstream> upstreams, String listId)
    {
        Logger.e(TAG, "addProductsToWishlistDB");
        if (upstreams == null || upstreams.size() == 0)
        {
            Logger.v(TAG, "  -- No products to add to wishlist DB!");
            return null;
        }

        List<Wishlist> wishes = new ArrayList<>();
        for (EcomWishlistUpstream upstream : upstreams)
        {
        	if (upstream == null)
            {
                Logger.debug(TAG, "  -- Product null");
                continue;
            }
            Wishlist wish = null;
            if (listId != null)
            {
                wish = DbHelper.getInstance().addWishItem(upstream, listId);
            }
            else
            {
                wish = DbHelper.getInstance().addWishItem(upstream);
            }
            if(wish != null) wishes.add(wish);

            Logger.e(TAG, "  -- Product Id: " + upstream.skuId + "; Added = " + wish);
        }
        // Only a logged-in account triggers a server sync; when logged out the rows stay local.
        // The request travels over the event bus to onSyncRequest, which drops it if a sync is
        // already running.
        if (AccountMediator.getInstance().isLoggedIn())
        {
        	mEventProcessor.post(new WishlistSyncRequest());
        }

        return wishes;
    }

    /**
     * Hands the whole server list to DbHelper.updateWishlist and posts WishlistsAddedEvent only
     * when that call returns non-null; a null or empty list posts nothing.
     */
    private void addEcomWishlistsToWishlistDB(List<EcomWishlist> wishlist)
    {
        Logger.e(TAG, "addEcomWishlistsToWishlistDB");
        if (wishlist == null || wishlist.size() == 0)
        {
            Logger.v(TAG, "Nothing in wishlists.");
            return;
        }

        if(DbHelper.getInstance().updateWishlist(wishlist) != null)
        {
            mEventProcessor.post(new WishlistsAddedEvent());
        }
    }

    /**
     * Mirrors addUpstreamsToWishlistDB for Product items, including skipping nulls, leaving out
     * rows DbHelper did not return, and asking for a sync only when logged in.
     */
    private List<Wishlist> addProductsToWishlistDB(List<Product> products, String listId)
    {
        Logger.e(TAG, "addProductsToWishlistDB");
        if (products == null || products.size() == 0)
        {
            Logger.v(TAG, "  -- No products to add to wishlist DB!");
            return null;
        }

        List<Wishlist> wishes = new ArrayList<>();
        for (Product product : products)
        {
            if (product == null)
            {
                Logger.debug(TAG, "  -- Product null");
                continue;
            }
            Wishlist wish = null;
            if (listId != null)
            {
        	 wish = DbHelper.getInstance().addWishItem(product, listId);
            }
            else
            {
            	 wish = DbHelper.getInstance().addWishItem(product);
            }
            if(wish != null) wishes.add(wish);

            Logger.e(TAG, "  -- Product Id: " + product.getProductId() + "; Added = " + wish);
        }
        if (AccountMediator.getInstance().isLoggedIn())
        {
        	mEventProcessor.post(new WishlistSyncRequest());
        }

        return wishes;
    }

    
    private void onWishlistDeleteRequest(WishlistDeleteUpstream request)
    {
        if (request.getItems() == null || request.getItems().isEmpty())
        {
            return;
        }
        Logger.e(TAG, "WishlistComponent Delete REquest");
        // The reason value 3 reaches DbHelper.removeWishItem only on the logged-in path; the
        // logged-out path uses the list id instead.
        deleteProductsFromWishlistDB(request.getItems(), 3, request.getListId());    
        mEventProcessor.post(new WishlistDeleteEvent(request));

    }

    /**
     * Removes each non-null product and returns the ids that were removed. When logged in, removal
     * uses reason and ignores listId; when logged out, it uses listId and ignores reason. Only a
     * successful logged-in removal sets deleted, so a logged-out delete never asks for a sync.
     */
    private List<String> deleteProductsFromWishlistDB(List<Product> products, int reason, String listId)
    {
        Logger.e(TAG, "deleteProductsFromWishlistDB");
        if (products == null || products.size() == 0)
        {
            Logger.v(TAG, "  -- No products to delete from wishlist DB!");
            return null;
        }

        List<String> removedProducts = new ArrayList<>();
        boolean deleted = false;
        for (Product product : products)
        {
            if (product == null)
            {
                Logger.debug(TAG, "  -- Product null");
                continue;
            }
	    if (AccountMediator.getInstance().isLoggedIn())
	      {
		if(DbHelper.getInstance().removeWishItem(product, reason))
		  {
		    removedProducts.add(product.getProductId());
		    deleted = true;
		  }
	      }
	    else
	      {
		if(DbHelper.getInstance().removeWishItem(product,listId) != null)
		  {
		    removedProducts.add(product.getProductId());
		  }
	      }
            Logger.e(TAG, "  -- Product Id: " + product.getProductId() + "; Deleted = " + product.getProductId());
        }
        if (deleted)
        {
        	mEventProcessor.post(new WishlistSyncRequest());
        }

        return removedProducts;
    }

    private void onAddWishlistResponse(EcbIdentityAddWishlistResponse eciIdentityAddWishlistResponse)
    {
        // A reply is ignored unless a sync is running and its id equals the add request this
        // manager sent; once ADD is finished the id is -1, so a late duplicate is dropped.
        if (!syncInProgress || eciIdentityAddWishlistResponse.getTransactionId() != addTransactionId)
        {
            Logger.e(TAG, "Didndt process add. SyncState" + syncState + " and " + addTransactionId + " !=" + eciIdentityAddWishlistResponse.getTransactionId());
            return;
        }
        
        if(eciIdentityAddWishlistResponse.getResult() != null)
        {
            Logger.e(TAG, "Got  wishlist add " + eciIdentityAddWishlistResponse.getResult().size());
            // Synced additions (2) become settled (0)
            DbHelper.getInstance().updateWishStatus(2, 0);
        }
        else
        {
            Logger.e(TAG, "Wishlist Add failed" + eciIdentityAddWishlistResponse.getCode());
            // Failed additions (2) go back to pending (1)
            DbHelper.getInstance().updateWishStatus(2, 1);
        }
       
        // Moves from ADD to GET whether the add succeeded or failed, so the server list is fetched
        // in both cases.
        advanceSyncState(syncState);
    }
    
    private void onDeleteWishlistResponse(EcbIdentityDeleteWishlistResponse eciIdentityDeleteWishlistResponse)
    {
        // Same gate as for adds, checked against deleteTransactionId, which is only set while the
        // DELETE step waits.
        if (!syncInProgress || eciIdentityDeleteWishlistResponse.getTransactionId() != deleteTransactionId)
        {
            Logger.e(TAG, "Didndt process delete. SyncState" + syncState + " and " + addTransactionId + " !=" + eciIdentityDeleteWishlistResponse.getTransactionId());
            return;
        }    
        if(eciIdentityDeleteWishlistResponse.getResult() != null)
        {
            Logger.e(TAG, "Got wishlist delete " + eciIdentityDeleteWishlistResponse.getResult().isSuccess);
            // Synced deletions (4) become confirmed (5)
            DbHelper.getInstance().updateWishStatus(4, 5);
        }
        else
        {
            Logger.e(TAG, "Wishlist delete failed" + eciIdentityDeleteWishlistResponse.getCode());
            // Failed deletions (4) go back to pending (3)
            DbHelper.getInstance().updateWishStatus(4, 3);
        }
       
        // Continues from DELETE to ADD whether or not the delete succeeded, so a failed delete
        // does not stop pending additions from being sent.
        advanceSyncState(syncState);
    }

    /**
     * The reply is accepted only when its id matches getTransactionId. Because advanceSyncState
     * sets that id back to -1 at GET, a repeated reply is then ignored. A matching reply with a
     * null result ends the cycle without touching the database.
     */
    private void onGetWishlistResponse(EcbIdentityGetWishlistResponse eciIdentityWishlistResponse)
    {
        if (eciIdentityWishlistResponse == null)
        {
            return;
        }
        if (eciIdentityWishlistResponse.getResult() == null)
        {
            if (syncInProgress && eciIdentityWishlistResponse.getTransactionId() == getTransactionId)
            {
                Logger.e(TAG, "Wishlist get failed" + eciIdentityWishlistResponse.getCode());
                advanceSyncState(syncState);
            }
            return;
        }

        // Unlike the null-result branch, this test does not check syncInProgress; it relies on
        // getTransactionId being -1 except while the GET step waits.
        if (eciIdentityWishlistResponse.getTransactionId() == getTransactionId)
        {
            // Both resets run before the server list is written, so the write in
            // addEcomWishlistsToWishlistDB comes after them.
            DbHelper.getInstance().resetWishes(0);
            DbHelper.getInstance().resetWishes(5);
            Logger.e(TAG, "Got wishlistupdate " + eciIdentityWishlistResponse.getResult().size());
            addEcomWishlistsToWishlistDB(eciIdentityWishlistResponse.getResult());
            // The GET branch clears getTransactionId and calls endWishSync, so syncInProgress is
            // already false when WishlistUpdatedEvent is posted.
            advanceSyncState(syncState);
            Logger.e(TAG, "Sending Wishlistupdate after Synch");
            mEventProcessor.post(new WishlistUpdatedEvent());
        }
        else
        {
            Logger.e(TAG, "Got wishlistupdate, when wasn't waiting for one, or had wrong transaction id");
        }
    }

    /**
     * Runs the step after the given one and records it in syncState. A start method with nothing
     * to send calls back in here at once, so empty steps are skipped within one call. For example,
     * with no pending deletions or additions, NONE leads to DELETE, whose send returns -1, then to
     * ADD, whose send also returns -1, then to GET, whose request is sent, and the call returns
     * with syncState set to GET.
     */
    private void advanceSyncState(SyncState state)
    {
        Logger.e(TAG, "NextSyncStep:" + state.name());
        switch (state)
        {
            case NONE:
                syncState = SyncState.DELETE;
                startWishDeleteSync();
                break;
            case DELETE:
                syncState = SyncState.ADD;
                // Clearing the finished step's id makes any later reply carrying that id fail the
                // check in its handler.
                deleteTransactionId = -1;
                startWishAddSync();
                break;
            case ADD:
                syncState = SyncState.GET;
                addTransactionId = -1;
                startWishGetSync();
                break;
            case GET:
                getTransactionId = -1;
                endWishSync();
                break;
            case DBUPDATE:
            	break;
            default:
                break;
        }
    }

    private void startWishAddSync()
    {
        Logger.e(TAG, "Start WishAdd Sync");
        // Mark pending additions (1) as being synced (2) and send those
        DbHelper.getInstance().updateWishStatus(1, 2);
        // The rows just moved into status 2 are read back and sent, and the returned id is what
        // onAddWishlistResponse waits for.
        addTransactionId = sendAddWishlistRequest(DbHelper.getInstance().getWishesToBeSynced(2));
        // -1 means no request went out, so no reply will come; advancing here keeps the chain from
        // stalling in ADD.
        if (addTransactionId == -1)
        {
            advanceSyncState(syncState);
        }
    }

    private void startWishDeleteSync()
    {
        Logger.e(TAG, "Start WishDelete Sync");
        // Mark pending deletions (3) as being synced (4) and send those
        DbHelper.getInstance().updateWishStatus(3, 4);
        // Same pattern as startWishAddSync for status 4; the id is what onDeleteWishlistResponse
        // waits for, and -1 advances at once.
        deleteTransactionId = sendDeleteWishlistRequest(DbHelper.getInstance().getWishesToBeSynced(4));
        if (deleteTransactionId == -1)
        {
            advanceSyncState(syncState);
        }
    }

    private void startWishGetSync()
    {
        Logger.e(TAG, "Start WishGet Sync");
        // Fetches the full server list; if no id came back, the chain ends at once through the GET
        // branch.
        getTransactionId = sendGetWishlistRequest();
        if (getTransactionId == -1)
        {
            advanceSyncState(syncState);
        }
    }

    /**
     * Returns to idle so the next WishlistSyncRequest starts again at DELETE.
     */
    private void endWishSync()
    {
        Logger.e(TAG, "End Wish Sync");
        syncInProgress = false;
        syncState = SyncState.NONE;
    }

    /**
     * Starts a sync only when logged in and none is running; a request arriving during a running
     * sync is dropped, not queued.
     */
    private void onSyncRequest(WishlistSyncRequest request)
    {
        if (AccountMediator.getInstance().isLoggedIn())
        {
            if (!syncInProgress)
            {
                // The flag is set before advancing because the first steps may post requests whose
                // replies are checked against it.
                syncInProgress = true;
                advanceSyncState(syncState);
            }
            else
            {
                Logger.e(TAG, "Recieved Wishlist sync request, when sycn is in progress");
            }
        }
        else
        {
            Logger.e(TAG, "Ignoring Synch Request for Wishlist, User isn't logged into Samsung Account");
        }
    }

    /**
     * Converts the rows to upstream objects. If none result, it returns -1 without posting, which
     * tells startWishAddSync to move on; otherwise it posts one EcbRequest for all items and
     * returns that request's transaction id.
     */
    private long sendAddWishlistRequest(List<Wishlist> wishes)
    {

        Logger.e(TAG, "Request to Ecomm: Add WishlistItems:" + wishes.size());
        List<EcomWishlistUpstream> ecomwishes = DbHelper.getInstance().convertWishlistToEcomWishlistUpstreams(wishes);
        if (ecomwishes == null || ecomwishes.isEmpty())
        {
            Logger.e(TAG, "No Wishlist items to add!");
            return -1;
        }
        Logger.e(TAG, "Request to Ecomm: Add EcommWishlistItems:" + ecomwishes.size());

        for (EcomWishlistUpstream upstream : ecomwishes)
        {
            EcomCurrencyUpStream currencyUpStream = upstream.price;
            if (currencyUpStream == null)
            {
            	Logger.debug(TAG, "Wishlist item is missing currency");
            	continue;

            }
            if (currencyUpStream.currency == null)
            {
                Logger.debug(TAG, "Wishlist item is missing currency.currency");
                continue;
            }
            if (currencyUpStream.amount == null)
            {
            	Logger.debug(TAG, "Wishlist item is missing currency.amount");
                continue;
            }
            Logger.e(TAG, "EcomWishlist item has a proper price object.");
        }

        EciIdentityAddWishlistInput eciWishInput = new EciIdentityAddWishlistInput(ecomwishes);
        BusRequest request = new EcbRequest(eciWishInput);
        mEventProcessor.post(request);
        return request.getTransactionId();
    }

    /**
     * Takes no input, so it always posts a request and returns its transaction id.
     */
    private long sendGetWishlistRequest()
    {
        EciIdentityGetWishlistInput eciWishInput = new EciIdentityGetWishlistInput();
        BusRequest request = new EcbRequest(eciWishInput);
        mEventProcessor.post(request);
        return request.getTransactionId();
    }

    private long sendDeleteWishlistRequest(List<Wishlist> wishes)
    {

        Logger.e(TAG, "Request to Ecomm: Delete WishlistItems:" + wishes.size());
        // Same shape as sendAddWishlistRequest: rows become delete items, an empty result returns
        // -1 without posting, and otherwise one request carries all of them.
        List ecomwishes = DbHelper.getInstance().convertWishlistToDeleteItems(wishes);
        if (ecomwishes == null || ecomwishes.isEmpty())
        {
            Logger.e(TAG, "No Wishlist items to delete!");
            return -1;
        }
        Logger.e(TAG, "Request to Ecomm: Delete EcommwishlistItems:" + ecomwishes.size());
        EciIdentityDeleteWishlistInput eciWishInput = new EciIdentityDeleteWishlistInput(ecomwishes);

        BusRequest request = new EcbRequest(eciWishInput);
        mEventProcessor.post(request);
        return request.getTransactionId();
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents()
    {
        // Hands the static eventClasses list to the platform so that handleEvent receives these
        // types.
        return eventClasses;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals()
    {
        // No signals are registered here, and handleSignal below does nothing.
        return null;
    }

    @Override
    public boolean onInitialize()
    {
        // Needs no setup; the sync state lives in fields initialised at their declarations.
        return true;
    }

    @Override
    protected void handleSignal(PlatformEvent2 event)
    {
    }

    @Override
    protected String getProperty(String property)
    {
        // No properties are exposed; every name yields null.
        return null;
    }
}
