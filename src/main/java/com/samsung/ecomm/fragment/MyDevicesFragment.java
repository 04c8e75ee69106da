/*
 * Lists the devices registered to the signed-in account, or an empty state when there are none.
 * While resumed it listens on the default EventBus. onResume registers and calls
 * loginController.doLogin(). An authentication broadcast then either accepts the EULA or requests
 * the registered products, a EULA broadcast requests the products, and the product-list broadcast
 * fills DeviceAdapter. That last broadcast also sets, by login state, which empty-state views and
 * whether the register button show. A scroll listener on the list scales the toolbar's elevation
 * and background alpha, tapping a row opens DeviceDetailsFragment, and the register container adds
 * an SDKFragment to the host.
 */
package com.samsung.ecomm.fragment;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.login.LoginController;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.widget.BaseViewHolder;
import com.samsung.ecomm.global.in.R;
import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.authentication.request.EulaRequest;
import com.samsung.sdkcontentservices.model.RegisteredDevice;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastEULA;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastSamsungAuthentication;
import com.samsung.sdkcontentservices.module.product.events.EventRegisteredProductList;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.util.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class MyDevicesFragment extends BaseFragment
{
	/**
	 * Set in onCreateView from AccountMediator.getInstance(); the empty-state sign-in link uses it
	 * to start account login.
	 */
	protected AccountMediator authMediator;
	/**
	 * Not assigned anywhere in this class, yet onResume calls doLogin() on it, so it must already
	 * be set when the fragment resumes.
	 */
	public LoginController loginController;

    private RecyclerView recyclerView;
    /**
     * Created in onCreateView with no data, so it reports zero items until onProductListAcquired
     * supplies a list.
     */
    private DeviceAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Kept so setListLayout can remove the decoration it added last time before adding a new one.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private static final String TAG = MyDevicesFragment.class.getSimpleName();
    private View containerView;
    /**
     * Read by DeviceAdapter.getItemViewType; nothing in this class changes it from true.
     */
    private boolean listMode = true;

    /**
     * Holds the title, login text, sign-in link and details views; onProductListAcquired toggles
     * it and each of these children by login state.
     */
    private View emptyContainer;

    /**
     * Swaps between a one-column LinearLayoutManager and a two-column GridLayoutManager, each with
     * its matching spacing decoration. The previous decoration is removed first; without that,
     * each call would stack another set of offsets onto every item.
     */
    private void setListLayout(boolean listMode) {
        recyclerView.removeItemDecoration(itemDecoration);

        if (listMode) {
            layoutManager = new LinearLayoutManager(getActivity());
            itemDecoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen
                    .product_list_item_spacing));
        } else {
            layoutManager = new GridLayoutManager(getActivity(), 2);
            // The grid decoration adds half-spacing side gutters on top of the bottom spacing the
            // list decoration gives.
            itemDecoration = new GridSpacingItemDecoration((getResources().getDimensionPixelSize(R.dimen
                    .product_list_item_spacing)));
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Delivered on the main thread. If the broadcast carries a response, a required EULA is
     * accepted first and onEulaAccepted then requests the products; otherwise the registered
     * products are requested straight away. A null response is only logged, so the list keeps
     * whatever it showed before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticateEvent(EventBroadcastSamsungAuthentication event)
    {
        if(event.alvaFenResponse != null) {
            Logger.e(TAG, "Authenticated");

            if (event.alvaFenResponse.getNextSteps().requireEulaAcceptance) {
                EulaRequest eulaRequest = new EulaRequest(true);
                CSModuleFactory.get().authentication.acceptEULA(eulaRequest);
            } else {
                CSModuleFactory.get().products.getRegisteredProducts(false);
            }
        }
        else
        {
            Logger.e(TAG, "Authentication failed");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected String getTitle()
    {
        // Upper-cased with the default locale; the same title is also handed to the detail page
        // when a device row is tapped.
        return getString(R.string.nav_products).toUpperCase();
    }

    /**
     * Members are injected from the app component as soon as the fragment is constructed, before
     * any lifecycle callback runs.
     */
    public MyDevicesFragment() {
        super();

        ECommApp.getAppComponent().inject(this);
    }

    /**
     * Errors reported through the base class are not shown on this page.
     */
    @Override
    public void showError(String erroText) {

    }

    @Override
    public void hideError() {

    }

    /**
     * Delivered on the main thread. The product request sits outside the platformException check,
     * so the products are requested whatever the EULA outcome.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEulaAccepted(EventBroadcastEULA eventBroadcastEULA) {
        if (eventBroadcastEULA.platformException == null) {
            BaseApiException apiException = eventBroadcastEULA.apiException;
        }
        CSModuleFactory.get().products.getRegisteredProducts(false);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with the register call in onResume, so events reach this fragment only while it
        // is resumed; EventBus throws if the same subscriber registers twice, so dropping this
        // call would break the next resume.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        // Called after registering, so an authentication broadcast that follows the login can be
        // received here.
        loginController.doLogin();
    }

    /**
     * Hides every item already in the menu instead of inflating one, so no action-bar actions show
     * on this page.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        for (int i = 0; i < menu.size(); i++ )
        {
            MenuItem item = menu.getItem(i);
            item.setVisible(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_my_devices, container,false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.register_recycler_view);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);

        ECommApp.getAppComponent().inject(this);
        authMediator = AccountMediator.getInstance();
        // Must exist before setupScrollEffects runs, because that method registers an observer on
        // it.
        adapter = new DeviceAdapter(null);
        recyclerView.setAdapter(adapter);

        emptyContainer = rootView.findViewById(R.id.empty_container);

        setupScrollEffects();
        // Always starts in list mode, matching the listMode default that getItemViewType reads.
        setListLayout(true);

        View registerContainer = rootView.findViewById(R.id.register_container);
        // The click casts host to BasePanelHost, so this page must be hosted by one.
        registerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasePanelHost) host).add(new SDKFragment(), "SDKFragment.TAG");
            }
        });

        // The "Register" button
        TextView tvRegisterButton = (TextView) registerContainer.findViewById(R.id.register_button);
        tvRegisterButton.setTypeface(FontUtils2.getLabelTypeface());

        // Offset the container by the action bar height
        int[] attrs = new int[] { android.R.attr.actionBarSize };
        TypedArray ta = getActivity().obtainStyledAttributes(attrs);
        // -1 is the fallback if the theme defines no actionBarSize; ta.recycle() follows so the
        // TypedArray goes back to the pool.
        int actionBarSize = ta.getDimensionPixelSize(0, -1);
        ta.recycle();
        containerView = rootView.findViewById(com.samsung.chatbot.R.id.container);
        // Moves the container down by actionBarSize pixels as a drawing offset, without changing
        // its layout.
        containerView.setTranslationY(actionBarSize);

        // The empty devices title
        TextView tvEmptyDevicesTitle = (TextView) emptyContainer.findViewById(R.id.empty_device_title);
        tvEmptyDevicesTitle.setTypeface(FontUtils2.getHeadingTypeface());

        // The "Sign in" button
        TextView tvSignIn = (TextView) emptyContainer.findViewById(R.id.empty_device_signin);
        tvSignIn.setTypeface(FontUtils2.getLinkTypeface());
        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authMediator.startSamsungAccountLogin("empty_devices");
            }
        });

        // Login Text
        TextView tvLoginText = (TextView) rootView.findViewById(R.id.empty_devices_login_text);

        tvLoginText.setTypeface(FontUtils2.getBodyTypeface());

        // Signed-out users start with the login text hidden; the signed-out empty state in
        // onProductListAcquired sets it visible again.
        if (!AccountStateHelper.ActiveAccountHolder.isLoggedIn()) {
            tvLoginText.setVisibility(View.GONE);
        }

        TextView tvEmptyDevicesText = (TextView) rootView.findViewById(R.id.empty_device_title);
        tvEmptyDevicesText.setTypeface(FontUtils2.getTitleTypeface());

        return rootView;
    }

    /**
     * The data observer does nothing on change. The scroll listener keeps its own running offset
     * and recomputes the toolbar look on every scroll event.
     */
    private void setupScrollEffects() {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private float elevation = getResources().getDimension(R.dimen.appbar_elevation);
            private int scrollOffset = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // getResources() throws once the fragment is detached, so late scroll events are
                // dropped here.
                if (!isAdded()) {
                    return;
                }
                // dy is positive when the content scrolls toward later items, so the offset goes
                // negative as the list moves down.
                scrollOffset -= dy;

                // Scale the toolbar elevation and background alpha with the scroll offset
                ViewGroup toolbar = ((BasePanelHost) host).getToolbar();
                int scroll = Math.abs(scrollOffset);
                int opaqueColor = getResources().getColor(com.samsung.chatbot.R.color.colorPrimary);
                if (scrollOffset < 0) {
                    // With toolbar height h, ratio = 1 - max(h - |offset|, 0) / h grows from 0 to
                    // 1 over one toolbar height. For example, h = 200 and offset -50 give invRatio
                    // 0.75 and ratio 0.25, so a quarter of the full elevation is applied.
                    float invRatio = (float)Math.max(toolbar.getHeight() - scroll, 0) / (float)toolbar.getHeight();
                    float ratio = 1.0f - invRatio;
                    float newElevation = ratio * elevation;
                    ((BasePanelHost) host).setToolbarElevation(newElevation);

                    // Limits the fade to ten percent: alpha runs from 255 at ratio 0 to (int)(255
                    // * 0.9) = 229 at ratio 1; at ratio 0.25 it is (int)(255 * 0.975) = 248.
                    float maxAlphaFudge = 0.1f;
                    float alphaRatio = 1.0f - ratio * maxAlphaFudge;
                    int alpha = (int)(255 * alphaRatio);

                    toolbar.setBackgroundColor(Color.argb(alpha, Color.red(opaqueColor),
                            Color.green(opaqueColor), Color.blue(opaqueColor)));
                } else {
                    ((BasePanelHost) host).setToolbarElevation(elevation);
                    // At offset zero or above, full elevation has just been set and the toolbar
                    // goes back to the fully opaque primary colour.
                    toolbar.setBackgroundColor(opaqueColor);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    /**
     * Delivered on the main thread. A non-empty list hides the empty state, shows the register
     * button only to signed-in users and feeds the adapter. A null or empty list shows the empty
     * state: signed-in users see the details text and the register button, while signed-out users
     * see the title, login text and sign-in link. The loading indicator is cleared in both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProductListAcquired(EventRegisteredProductList eventRegisteredProductList)
    {

        if ((eventRegisteredProductList.registeredDevices != null) && (eventRegisteredProductList.registeredDevices.size() > 0))
        {
            Logger.e("MyDevicesFragment", "Got Registered Devices List with" + eventRegisteredProductList.registeredDevices.size());

            List<RegisteredDevice> devices = eventRegisteredProductList.registeredDevices;
            emptyContainer.setVisibility(View.GONE);

            if (AccountStateHelper.ActiveAccountHolder.isLoggedIn())
            {
                containerView.findViewById(R.id.register_container).setVisibility(View.VISIBLE);
            }
            else
            {
                Logger.e("SDKFragment", "Not Showing the Register Product button, authMEdiator is not loggedin.");
                containerView.findViewById(R.id.register_container).setVisibility(View.GONE);
            }

            adapter.setData(devices);
        }
        else
        {
            emptyContainer.setVisibility(View.VISIBLE);

            if (AccountStateHelper.ActiveAccountHolder.isLoggedIn())
            {
                emptyContainer.findViewById(R.id.empty_device_title).setVisibility(View.GONE);
                emptyContainer.findViewById(R.id.empty_devices_login_text).setVisibility(View.GONE);;
                emptyContainer.findViewById(R.id.empty_device_signin).setVisibility(View.GONE);

                emptyContainer.findViewById(R.id.empty_device_details).setVisibility(View.VISIBLE);
                containerView.findViewById(com.samsung.ecomm.global.in.R.id.register_container).setVisibility(View.VISIBLE);
            }
            else
            {
                emptyContainer.findViewById(R.id.empty_device_title).setVisibility(View.VISIBLE);
                emptyContainer.findViewById(R.id.empty_devices_login_text).setVisibility(View.VISIBLE);;
                emptyContainer.findViewById(R.id.empty_device_signin).setVisibility(View.VISIBLE);

                emptyContainer.findViewById(R.id.empty_device_details).setVisibility(View.GONE);
                containerView.findViewById(com.samsung.ecomm.global.in.R.id.register_container).setVisibility(View.GONE);
            }

            // The list may be null here; getItemCount treats null as zero rows, so any earlier
            // rows are cleared.
            adapter.setData(eventRegisteredProductList.registeredDevices);

            Logger.e("MyDevicesFragment", "No Devices Retrieved");
        }

        setLoading(false);
    }

    /**
     * Binds RegisteredDevice rows; its list reference is replaced whole through setData rather
     * than edited item by item.
     */
    private class DeviceAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private List<RegisteredDevice> devices;
        private Integer paddingTop;

        DeviceAdapter(List<RegisteredDevice> devices) {

            this.devices = devices;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
            // A position outside the current list is logged and the row is left unbound.
            if (position < 0 || position >= devices.size()) {
                Logger.debug(TAG, "Invalid position:" + position + ", num products:" + devices.size());
                return;
            }
            // The cast holds because onCreateViewHolder only ever creates DeviceViewHolder
            // instances.
            final DeviceViewHolder holder = (DeviceViewHolder) baseHolder;
            final RegisteredDevice device = devices.get(position);

            CharSequence prettyProductTitle = FontUtils2.formatProductTitle(device.getPrdDisplayname());
            holder.title.setText(prettyProductTitle);

            // The resource text is concatenated as a plain string, so any styling in the resource
            // is dropped.
            String modelText = getText(R.string.model) + device.getMdlcd();
            holder.modelText.setText(modelText);

            String serialText = getText(R.string.serial) + device.getSerial();
            holder.serialText.setText(serialText);

            final String imagePath = device.getProductGroupIconPath();
            // A null or empty icon path goes straight to the phone placeholder, and a failed
            // Picasso load falls back to the same drawable.
            boolean usePlaceholder = imagePath == null || imagePath.isEmpty();
            if (!usePlaceholder) {
                Logger.e(TAG, "loading image " + imagePath);
                Picasso.get().load(imagePath).into(baseHolder.image, new Callback.EmptyCallback() {
                    @Override
                    public void onError(Exception e) {
                        holder.image.setImageResource(R.drawable.icn_mp_phone);
                    }
                });
            } else {
                holder.image.setImageResource(R.drawable.icn_mp_phone);
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this page's title and the already formatted product title, along with
                    // the image path, model code and serial, to the detail page.
                    DeviceDetailsFragment.show(host, imagePath, getTitle(), prettyProductTitle, device.getMdlcd(), device.getSerial());
                }
            });
        }

        /**
         * viewType is ignored, so every row uses the list layout whatever id getItemViewType
         * returns.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View productItemView;
            final DeviceViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            productItemView = inflater.inflate(R.layout.recycler_register_item_list, parent, false);
            holder = new DeviceViewHolder(productItemView);
            holder.image = (ImageView) productItemView.findViewById(com.samsung.chatbot.R.id.product_image);
            holder.title = (TextView) productItemView.findViewById(R.id.product_title);
            holder.title.setTypeface(FontUtils2.getTitleTypeface());

            holder.modelText = (TextView) productItemView.findViewById(R.id.model);
            holder.modelText.setTypeface(FontUtils2.getLabelTypeface());

            holder.serialText = (TextView) productItemView.findViewById(R.id.serial);
            holder.serialText.setTypeface(FontUtils2.getLabelTypeface());

            holder.accessoriesText = (TextView) productItemView.findViewById(R.id.accessories);
            // INVISIBLE rather than GONE keeps the accessories line's space in the row.
            holder.accessoriesText.setVisibility(View.INVISIBLE);

            // Only the first inflated row's top padding is recorded; later rows leave it
            // unchanged.
            if (paddingTop == null) {
                paddingTop = productItemView.getPaddingTop();
            }
            holder.rootView = productItemView;

            return holder;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, which is the state from construction until the first
            // setData call.
            return devices == null ? 0 : devices.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Returns a resource id as the view type; while listMode is true this is always the
            // list id.
            return listMode ? R.id.recycler_product_item_list_id : R.id.recycler_product_item_grid_id;
        }

        public void setData(List<RegisteredDevice> devices) {
            this.devices = devices;
            // Full refresh, since the whole list reference has been replaced.
            notifyDataSetChanged();

        }
    }

    /**
     * Adds the model, serial, accessories and root views to the image and title fields inherited
     * from BaseViewHolder.
     */
    private class DeviceViewHolder extends BaseViewHolder {

        TextView modelText;
        TextView serialText;
        TextView accessoriesText;
        View rootView;

        DeviceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Two-column version that keeps the bottom spacing and splits the gutter between the columns.
     * With spacing 16, the left column (even position) gets 8 on its right and the right column
     * gets 8 on its left, making a 16-pixel gap.
     */
    private class GridSpacingItemDecoration extends SpacingItemDecoration {
        GridSpacingItemDecoration(int spacing) {
            super(spacing);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int index = parent.getChildAdapterPosition(view);
            // A view with no adapter position yields -1, and -1 % 2 is -1 in Java, so that view
            // takes the right-column branch.
            int col = index % 2;
            if (col == 0) {
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
            }
        }
    }

    /**
     * Adds spacing below each item and nothing on the other sides; setListLayout uses it on its
     * own for the single-column list.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        protected int spacing;

        SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
        }
    }
}
