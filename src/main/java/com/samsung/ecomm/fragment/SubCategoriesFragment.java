/*
 * Shows the child categories of one product as a three-column grid, read through a CursorLoader on
 * CategoryContract.CHILDREN_CONTENT_URI keyed by the product id in the fragment arguments, with a
 * promotion banner built from that product's value props above it. onCreate reads the product id,
 * onCreateView and onViewCreated bind the views, and onActivityCreated starts both the loader and
 * an AsyncTask that reads the product off the main thread. The loaded cursor feeds
 * SubCategoryAdapter, which draws story rows itself and hands every other row to
 * CursorRecyclerAdapter. Analytics context pushed in onCreate is popped in onDestroy, and
 * analyticsSent keeps the list-view events to one send per fragment instance.
 */
package com.samsung.ecomm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.samsung.chatbot.ChatBotSDK;
import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.panel.PanelExtraKeys;
import com.samsung.ecomm.commons.ui.util.EcommPicasso;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.view.ActionHandler;
import com.samsung.ecomm.commons.ui.widget.BaseViewHolder;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.provider.CategoryContract;
import com.samsung.ecomm.widget.CursorRecyclerAdapter;
import com.samsung.ecomm.widget.PromotionPagerAdapter;
import com.samsung.loopingviewpager.widget.LoopingViewPager;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.StoryDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.TargetDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ValueProp;
import com.sec.android.milksdk.core.util.AppUtils;

import app.prefs.CollectionUtils;

import java.util.HashMap;
import java.util.List;

/**
 * Displays a list of sub categories of a parent category
 */
public class SubCategoriesFragment extends BaseFragment implements PanelExtraKeys, LoaderManager.LoaderCallbacks<Cursor> {
    private RecyclerView categoryRecycler;
    private GridLayoutManager gridLayoutManager;

    private SubCategoryAdapter adapter;
    private View emptyContainer;

    /**
     * Read from EXTRA_PRODUCT_ID in onCreate, so it is still null during onAttach; it also serves
     * as the AsyncTask's input.
     */
    private String productId;
    private ImageView badgeImage, heroImageSub;
    private View topMarginView;
    private TextView heroSubTitle;

    private AppBarLayout heroAppBar;
    private ImageView heroImage;
    private TextView heroText;
    private TextView valuePropTitleView;
    private RelativeLayout bannerContainer;
    private LoopingViewPager bannerPager;
    private SmartTabLayout bannerTabs;
    /**
     * Written on the main thread in onPostExecute and read by showPromotions; null when the
     * product is not found in the database.
     */
    private List<ValueProp> valueProps;

    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Set only when onAttach shows the tooltip, so hideChatTooltipIfNeeded leaves tooltips opened
     * by other screens alone.
     */
    private boolean chatTooltipShown = false;

    /**
     * Becomes true after the first view_item_list event, which also stops view_promotion from
     * being logged again on a later showPromotions call.
     */
    private boolean analyticsSent = false;

    public SubCategoriesFragment() {

    }

    /**
     * Puts only the product id into the arguments, so the title comes from the database lookup in
     * getDisplayTitle rather than from toolbarTitleKey.
     */
    public static void openSubCategories(CatalogCallback catalog, String productId) {
        Bundle args = new Bundle();
        args.putString(PanelExtraKeys.EXTRA_PRODUCT_ID, productId);

        catalog.add(BasePanelHost.Page.SUB_CATEGORIES, args);
    }

    @Override
    protected String getDisplayTitle() {

        Bundle args = getArguments();
        if (args != null && args.containsKey(BasePanelHost.toolbarTitleKey)) {
            return args.getString(BasePanelHost.toolbarTitleKey);
        }

        if (productId != null) {
            ProductDbHelper dbHelper = ProductDbHelper.getInstance();
            Product p = dbHelper.getProductById(productId);

            if (p != null && p.getProductDisplayName() != null) {
                return p.getProductDisplayName();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        switch (loader.getId()) {
            case R.id.category_children_loader:
                if (data != null && data.getCount() > 0) {
                    if (null == adapter) {
                        adapter = new SubCategoryAdapter(data, actionHandler, requireContext());
                    } else {
                        // storyOffset is computed only in the adapter constructor, so cursors that
                        // arrive later keep the offset taken from the first cursor.
                        adapter.swapCursor(data);
                    }

                    analyticsHelper.logIntEventAlt(getDisplayTitle(), data.getCount(), "");

                    categoryRecycler.setAdapter(adapter);
                    categoryRecycler.setVisibility(View.VISIBLE);
                    emptyContainer.setVisibility(View.GONE);
                } else {
                    emptyContainer.setVisibility(View.VISIBLE);
                    categoryRecycler.setVisibility(View.GONE);
                }
                break;
            default:
                throw new IllegalArgumentException("Loader ID not recognized: " + loader.getId());
        }
        setLoading(false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle categoryBundle = getArguments();
        // The arguments bundle is handed to onCreateLoader, which throws unless it holds
        // EXTRA_PRODUCT_ID.
        getLoaderManager().initLoader(R.id.category_children_loader, categoryBundle, this);

        // Reads the product on a background thread. productCategory and productName are written in
        // doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the main
        // thread.
        new AsyncTask<String, Void, List<ValueProp>>() {
            String productCategory;
            String productName;

            @Override
            protected List<ValueProp> doInBackground(String... params) {
                List<ValueProp> valueProps = null;
                String productId = params[0];

                ProductDbHelper dbHelper = ProductDbHelper.getInstance();
                Product p = dbHelper.getProductById(productId);

                if (p != null) {
                    productCategory = p.getProductCategory();
                    productName = p.getProductName();
                    valueProps = p.getValuePropList();
                }

                return valueProps;
            }

            @Override
            protected void onPostExecute(List<ValueProp> valuePropList) {
                // valueProps is stored even when the fragment has been detached, but
                // showPromotions runs only while it is added, because it touches views and calls
                // requireActivity.
                valueProps = valuePropList;
                if (isAdded()) {
                    showPromotions(productName, productCategory);
                }
            }
        }.execute(productId);
    }

    /**
     * Shows the value-prop banner when there are props and AppUtils.shouldHidePromotions() is
     * false; otherwise it hides the banner and shows topMarginView in its place. The banner views
     * are bound in onViewCreated, which runs before onActivityCreated starts the task that calls
     * this method.
     */
    private void showPromotions(String productName, String productCategory) {
        if (valueProps != null && !valueProps.isEmpty() && !AppUtils.shouldHidePromotions()) {
            HashMap<String, Object> promotionWithProductMap = new HashMap<>();

            // Only the first prop with a non-empty title fills valuePropTitleView and becomes
            // creative_name; later titles are ignored.
            for (ValueProp prop : valueProps) {
                if (!CollectionUtils.isEmpty(prop.getValuePropTitle())) {
                    valuePropTitleView.setText(prop.getValuePropTitle());
                    valuePropTitleView.setVisibility(View.VISIBLE);
                    promotionWithProductMap.put("creative_name", prop.getValuePropTitle());
                    break;
                }
            }

            // These keys are set whether or not a title was found, so the promotion event always
            // carries the type and both category fields.
            promotionWithProductMap.put("promotion_type", "L2_Category");
            promotionWithProductMap.put("item_category", productCategory);
            promotionWithProductMap.put("item_category2", productName);

            if (isAdded()) {
                PromotionPagerAdapter adapter = new PromotionPagerAdapter(getChildFragmentManager(), (List) valueProps, promotionWithProductMap);
                bannerPager.setAdapterWithFragmentManager(adapter, getChildFragmentManager());
                bannerPager.setSaveEnabled(false);
                bannerTabs.setViewPager(bannerPager);

                // A single banner page has nothing to page between, so the indicator tabs are
                // hidden.
                if (adapter.getCount() == 1) {
                    bannerTabs.setVisibility(View.GONE);
                }

                bannerContainer.setVisibility(View.VISIBLE);
                topMarginView.setVisibility(View.GONE);
            }
            // Checked before analyticsSent is set further down, so view_promotion is logged at
            // most once per fragment instance, and only when a banner was built.
            if (!analyticsSent) {
                MainActivity activity = (MainActivity) requireActivity();
                activity.mAnalytics.logEventWithParams("view_promotion", promotionWithProductMap);
            }
        } else {
            // Reached when there are no props, the list is empty, or promotions are hidden.
            bannerContainer.setVisibility(View.GONE);
            topMarginView.setVisibility(View.VISIBLE);
        }


        // Report the L2 category list view once

        if (!analyticsSent) {
            // Logs the list view even when there is no banner, sending the previous screen from
            // BaseAnalyticsHelper along with the product name.
            HashMap<String, Object> promotionWithProductMap = new HashMap<>();
            promotionWithProductMap.put("List_Type", "L2_Category_List");
            BaseAnalyticsHelper baseAnalyticsHelper = BaseAnalyticsHelper.getInstance();
            promotionWithProductMap.put("Previous_Page", baseAnalyticsHelper.previousScreen);
            promotionWithProductMap.put("item_category2", productName);

            MainActivity activity = (MainActivity) requireActivity();
            activity.mAnalytics.logEventWithParams("view_item_list", promotionWithProductMap);
            analyticsSent = true;
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        String screenTitle = getDisplayTitle();
        if (ChatBotSDK.isChatBotEnabled() && screenTitle != null && screenTitle.equalsIgnoreCase(getString(R.string.home_appliance)) &&
                activity instanceof MainActivity) {
            ((MainActivity) activity).showChatTooltip();
            chatTooltipShown = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            productId = getArguments().getString(PanelExtraKeys.EXTRA_PRODUCT_ID);
        }

        // Push context params to Analytics
        analyticsHelper.pushCategory(getDisplayTitle());
        // The three pushes are matched by the three pops in onDestroy.
        analyticsHelper.pushCtaContext(productId);
        analyticsHelper.pushOrigin("CATEGORY_LIST");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String productId;

        Loader<Cursor> cursorLoader = null;
        switch (id) {
            case R.id.category_children_loader:
                if (args != null && (productId = args.getString(PanelExtraKeys.EXTRA_PRODUCT_ID)) != null) {
                    String[] selectionArgs = {productId};
                    cursorLoader = new CursorLoader(getActivity(), CategoryContract.CHILDREN_CONTENT_URI, null, null, selectionArgs, null);
                }
                if (cursorLoader == null) {
                    throw new IllegalArgumentException("Product id missing for category_loader");
                }
                break;
            default:
                throw new IllegalArgumentException("Loader ID not recognized: " + id);
        }
        if (cursorLoader != null) {
            // cursorLoader cannot be null here, because both paths that leave it null throw; the
            // loading state set here is cleared in onLoadFinished.
            setLoading(true);
        }
        return cursorLoader;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View categoryListView = inflater.inflate(R.layout.fragment_sub_categories, container, false);
        heroAppBar = (AppBarLayout) categoryListView.findViewById(R.id.hero_appbar);


        emptyContainer = categoryListView.findViewById(R.id.empty_container);
        badgeImage = (ImageView) categoryListView.findViewById(R.id.badge);
        heroImageSub = (ImageView) categoryListView.findViewById(R.id.hero_image_sub);
        topMarginView = categoryListView.findViewById(R.id.top_margin_view);

        collapsingToolbar = (CollapsingToolbarLayout) categoryListView.findViewById(R.id.hero_collapsing);
        // Reads the theme's actionBarSize, using -1 as the "not resolved" default. The collapsing
        // toolbar is made taller by that amount, so a height of 200 px with a 56 px action bar
        // becomes 256 px.
        int[] attrs = new int[]{android.R.attr.actionBarSize};
        TypedArray a = getActivity().obtainStyledAttributes(attrs);
        int toolbarHeight = a.getDimensionPixelSize(0 /* index */, -1);
        a.recycle();

        if (-1 != toolbarHeight) {
            ViewGroup.LayoutParams lp = collapsingToolbar.getLayoutParams();
            lp.height += toolbarHeight;
            collapsingToolbar.setLayoutParams(lp);
        }

        heroSubTitle = (TextView) categoryListView.findViewById(R.id.hero_sub_title);
        heroSubTitle.setTypeface(FontUtils2.getSubtitleTypeface());
        valuePropTitleView = categoryListView.findViewById(R.id.sub_value_prop_title);
        heroText = (TextView) categoryListView.findViewById(R.id.hero_text);
        heroText.setTypeface(FontUtils2.getTitleTypeface());

        categoryRecycler = (RecyclerView) categoryListView.findViewById(R.id.sub_category_recycler_view);
        categoryRecycler.setHasFixedSize(true);
        // Three columns, so for example seven items fill three rows.
        this.gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        categoryRecycler.setLayoutManager(gridLayoutManager);

        // Required for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

        return categoryListView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pop context params from Analytics
        analyticsHelper.popCategory();
        analyticsHelper.popCtaContext();
        analyticsHelper.popOrigin();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case R.id.category_children_loader:
                if (null != adapter) {
                    adapter.swapCursor(null);
                }
                break;
            default:
                throw new IllegalArgumentException("Loader ID not recognized: " + loader.getId());
        }
    }

    @Override
    public void onPause() {
        // Removes the chat tooltip when the screen leaves the foreground, but only if onAttach
        // showed it.
        super.onPause();
        hideChatTooltipIfNeeded();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // hide "chat" from toolbar menu
        menu.findItem(R.id.action_chat).setVisible(false);

        menu.findItem(R.id.action_search).setVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindHeroViews(view);
    }

    /**
     * The banner views bound here are used by showPromotions, and heroImage is only kept as a
     * field.
     */
    private void bindHeroViews(View view) {
        heroImage = view.findViewById(R.id.hero_image);

        bannerPager = view.findViewById(R.id.exclusives_banner_pager);
        bannerTabs = view.findViewById(R.id.banner_pager_tab);
        bannerContainer = view.findViewById(R.id.banner_pager_container);
    }

    @Override
    protected void loadContent() {
        loadCategoryContent(getDisplayTitle(), productId);
    }

    /**
     * Renders rows that have a non-empty StoryId as stories and passes every other row to
     * CursorRecyclerAdapter, then copies child-product columns onto those holders.
     */
    private class SubCategoryAdapter extends CursorRecyclerAdapter {

        /**
         * Position where stories start for the even/odd background alternation; it equals
         * productRowCount.
         */
        private final int storyOffset;
        private int productRowCount = 0;

        /**
         * getColumnIndex depends on the cursor's columns, not on the current row, so the loop
         * counts either every row or none. For example, a 5-row cursor with a ProductName column
         * gives 5, and one without that column gives 0.
         */
        SubCategoryAdapter(Cursor cursor, ActionHandler
                handler, Context context) {
            super(cursor, handler, context);

            // Calculate the number of Product rows in the cursor
            if (cursor.moveToFirst()) {
                do {
                    int index1 = cursor.getColumnIndex(ProductDao.Properties.ProductName.columnName);
                    if (index1 != -1) {
                        productRowCount++;
                    } else {
                        break;
                    }
                } while (cursor.moveToNext());
            }
            storyOffset = productRowCount;
        }

        @Override
        public int getItemCount() {
            if (cursor == null) {
                return 0;
            }

            // With more than one row, one extra item is reported beyond the cursor, so 4 rows give
            // 5 items while 1 row gives 1. For that extra position moveToPosition fails, and
            // getItemViewType falls through to the superclass.
            return cursor.getCount() > 1 ? cursor.getCount() + 1 : cursor.getCount();
        }

        @Override
        public int getItemViewType(int position) {
            // A row is a story only if the StoryId column exists and is non-empty in that row; a
            // failed move also falls through to the superclass type.
            if (cursor != null && cursor.moveToPosition(position)) {
                int index = cursor.getColumnIndex(StoryDao.Properties.StoryId.columnName);
                if (index != -1 && !TextUtils.isEmpty(cursor.getString(index))) {
                    return R.id.recycler_story_item_id;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBaseViewHolder(parent, viewType);
        }

        @Override
        protected void setAnimation(View viewToAnimate, int pos) {
            // Only category items animate, so story rows and any other view types appear without
            // an animation.
            if (getItemViewType(pos) == R.id.recycler_category_item_id) {
                super.setAnimation(viewToAnimate, pos);
            }
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            if (holder.viewType == R.id.recycler_story_item_id) {
                // The cursor has to be positioned on this row before the story columns are read.
                cursor.moveToPosition(position);
                int titleIndex = cursor.getColumnIndex(StoryDao.Properties.StoryTitle.columnName);
                int contentIndex = cursor.getColumnIndex(StoryDao.Properties.StoryContent.columnName);
                int imageUrlIndex = cursor.getColumnIndex(StoryDao.Properties.StoryImageUrl.columnName);
                int actionIndex = cursor.getColumnIndex(TargetDao.Properties.TargetDisplayText.columnName);
                StoryViewHolder viewHolder = (StoryViewHolder) holder;

                String imageUrl = cursor.getString(imageUrlIndex);
                if (!TextUtils.isEmpty(imageUrl)) {
                    EcommPicasso.loadImage(viewHolder.image.getContext(), viewHolder.image, imageUrl);
                }
                viewHolder.title.setText(cursor.getString(titleIndex));
                // Story content is treated as HTML, so markup in the column is rendered instead of
                // being shown as text.
                viewHolder.contentText.setText(Html.fromHtml(cursor.getString(contentIndex)));
                if (!TextUtils.isEmpty(cursor.getString(actionIndex))) {
                    viewHolder.actionText.setVisibility(View.VISIBLE);
                    viewHolder.actionText.setText(cursor.getString(actionIndex));
                    int targetIndex = cursor.getColumnIndex(TargetDao.Properties.TargetValue.columnName);
                    int targetTypeIndex = cursor.getColumnIndex(TargetDao.Properties.TargetType.columnName);
                    final String targetValue = cursor.getString(targetIndex);
                    final String targetType = cursor.getString(targetTypeIndex);

                    viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the deeplink target type is handled, and any other type throws
                            // when the action is clicked. The values are captured as finals at
                            // bind time, so a recycled holder gets a new listener.
                            switch (targetType) {
                                case "deeplink":
                                    actionHandler.handleDeepLink(targetValue);
                                    break;
                                default:
                                    throw new IllegalArgumentException("Action type unrecognized: " + targetType);
                            }
                        }
                    });
                } else {
                    viewHolder.actionText.setVisibility(View.GONE);
                }
                // Parity is counted from storyOffset, so the first story row always gets the
                // alternate colour. For example, with storyOffset 3, position 3 gets
                // story_alt_background and position 4 gets white, and the action border follows
                // the same parity.
                boolean even = (position - storyOffset) % 2 == 0;
                holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor
                        (even ? R.color.story_alt_background : android.R.color.white));
                viewHolder.actionText.setBackgroundResource(even ?
                        R.drawable.bg_alt_story_selectable_item_black_border : R.drawable.bg_selectable_item_black_border);

            } else {
                super.onBindViewHolder(holder, position);
                // The child-product fields are copied only when all four child columns exist; the
                // parent id is optional and becomes null when its column is missing.
                if (cursor != null && cursor.getCount() > 0) {
                    int productChildrenCountIndex = cursor.getColumnIndex("productChildrenCount");
                    int productChildProductIdIndex = cursor.getColumnIndex("productChildProductId");
                    int productChildProductNameIndex = cursor.getColumnIndex("productChildProductName");
                    int productChildConfiguratorIdIndex = cursor.getColumnIndex("productChildConfiguratorId");
                    int productParentIdIndex = cursor.getColumnIndex("productParentId");

                    if (productChildrenCountIndex >= 0 &&
                            productChildProductIdIndex >= 0 &&
                            productChildProductNameIndex >= 0 &&
                            productChildConfiguratorIdIndex >= 0) {

                        holder.childrenCount = cursor.getInt(productChildrenCountIndex);
                        holder.childProductId = cursor.getString(productChildProductIdIndex);
                        holder.childProductName = cursor.getString(productChildProductNameIndex);
                        String configId = cursor.getString(productChildConfiguratorIdIndex);
                        // The value is read as a string first, so a NULL column leaves
                        // childConfiguratorId null instead of being read as a number.
                        holder.childConfiguratorId = configId != null ? cursor.getLong(productChildConfiguratorIdIndex) : null;
                        holder.parentProductId = productParentIdIndex >= 0 ? cursor.getString(productParentIdIndex) : null;
                    }
                }
            }
        }

        @Override
        public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case R.id.recycler_story_item_id:
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.recycler_story, parent, false);
                    StoryViewHolder storyViewHolder = new StoryViewHolder(viewType, view);
                    storyViewHolder.title = (TextView) view.findViewById(R.id.story_title);
                    storyViewHolder.title.setTypeface(FontUtils2.getTitleTypeface());
                    storyViewHolder.contentText = (TextView) view.findViewById(R.id.story_content);
                    storyViewHolder.contentText.setTypeface(FontUtils2.getBodyTypeface());
                    storyViewHolder.actionText = (TextView) view.findViewById(R.id.story_action);
                    storyViewHolder.actionText.setTypeface(FontUtils2.getActionTypeface());
                    storyViewHolder.image = (ImageView) view.findViewById(R.id.story_image);
                    storyViewHolder.kind = "Story";
                    return storyViewHolder;
                default:
                    return super.createBaseViewHolder(parent, viewType);
            }
        }
    }

    /**
     * Adds the action and content text views to the title and image fields that BaseViewHolder
     * already provides.
     */
    private class StoryViewHolder extends BaseViewHolder {
        public TextView actionText;
        public TextView contentText;

        StoryViewHolder(int viewType, View itemView) {
            super(viewType, itemView);
        }
    }

    private void hideChatTooltipIfNeeded() {
        // The title is checked again along with the flag, so the tooltip is hidden only on the
        // screen whose title matched when it was shown, and only when the host is MainActivity.
        if (chatTooltipShown && getDisplayTitle() != null && getDisplayTitle().equalsIgnoreCase(getString(R.string.home_appliance))) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).hideChatTooltip();
                chatTooltipShown = false;
            }
        }
    }
}
