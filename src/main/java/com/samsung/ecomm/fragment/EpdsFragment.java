/*
 * Shows a list of EPDS items from an activity-scoped AccountsViewModel. When there are no items,
 * or none with status "Active", it shows a remotely configured image. The observer fills a list
 * the adapter also holds, then picks what to show. Loading ends immediately when active items
 * exist, or else after the Picasso load succeeds or fails. Choosing a cart opens a checkout web
 * view.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponseModel;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.widget.LandingAdapter;
import com.samsung.revamp.ui.humbugermenu.HumbugerMenuFragment;
import com.samsung.shop.adapters.epds.EpdsAdapter;
import com.samsung.shop.adapters.epds.EpdsDataModel;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.ArrayList;
import java.util.List;

public class EpdsFragment extends BaseFragment implements EpdsAdapter.EdpsCardListener, LandingAdapter.ActionListener {
    private final String TAG = EpdsFragment.class.getSimpleName();
    private View rootView;
    private RecyclerView recyclerView;
    private ImageView epdsInstructionsImage;
    private EpdsAdapter epdsAdapter;
    /**
     * The same list instance is handed to EpdsAdapter, so clearing and refilling it here and then
     * calling notifyDataSetChanged refreshes the rows.
     */
    private List<EpdsDataModel> epdsItems = new ArrayList<>();
    private List<EcomLandingDataResponseModel> ecomLandingDataResponseModel = new ArrayList<>();

    public ViewModelFactory viewModelFactory;

    public AccountsViewModel accountsViewModel;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.e(TAG, "onCreateView()");
        // Injection must come before onViewCreated, which needs viewModelFactory.
        ECommApp.getAppComponent().inject(this);
        rootView = inflater.inflate(R.layout.fragment_epds, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so other fragments in the same activity share this ViewModel and
        // its data.
        accountsViewModel = new ViewModelProvider(requireActivity(), this.viewModelFactory).get(AccountsViewModel.class);
        // Must run before the observer is registered, because the observer uses recyclerView, the
        // image view and the adapter.
        setupRecycler();
        setLoading(true);


        String epds_coupon_empty_image_url = ConfigStore.getInstance().getString("epds_coupon_empty_image_url", "");
        String epds_active_coupon_empty_image_url = ConfigStore.getInstance().getString("epds_active_coupon_empty_image_url", "");

        this.accountsViewModel.getEpdsDataLiveData().observe(getViewLifecycleOwner(), epdsRespUIModels -> {
            // A null emission keeps the previous items. A non-null one replaces them and stores
            // the visit time in milliseconds.
            if (epdsRespUIModels != null) {
                Prefs.putLong("epds_section_last_visited_time", System.currentTimeMillis());
                epdsItems.clear();
                epdsItems.addAll(epdsRespUIModels);
            }

            // With no items, the spinner stays up until Picasso reports success or error.
            if (epdsItems.size() == 0) {
                epdsInstructionsImage.setVisibility(View.VISIBLE);
                Picasso.get().load(epds_coupon_empty_image_url).into(epdsInstructionsImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        setLoading(false);

                    }
                    @Override
                    public void onError(Exception e) {
                        setLoading(false);
                    }

                });
                recyclerView.setVisibility(View.GONE);
            } else {
                List<EpdsDataModel> activeItems = new ArrayList<>();
                for (EpdsDataModel item : epdsItems) {
                    // Compared case-sensitively, so only the exact status "Active" counts.
                    if(item.getCurrent_status().equals("Active")) {
                        activeItems.add(item);
                    }
                }

                // When no item is active, the list still shows every item under the empty-active
                // image. Loading ends once the image either loads or fails.
                if (activeItems.size() == 0) {
                    epdsInstructionsImage.setVisibility(View.VISIBLE);
                    Picasso.get().load(epds_active_coupon_empty_image_url).into(epdsInstructionsImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            setLoading(false);
                        }

                        @Override
                        public void onError(Exception e) {
                            setLoading(false);
                        }
                    });
                } else {
                    setLoading(false);
                    epdsInstructionsImage.setVisibility(View.GONE);
                }
                recyclerView.setVisibility(View.VISIBLE);
                epdsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setupRecycler() {
        recyclerView = rootView.findViewById(R.id.epds_recycler);
        epdsInstructionsImage = rootView.findViewById(R.id.epds_instructions_image_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        epdsAdapter = new EpdsAdapter(epdsItems, this);
        recyclerView.setAdapter(epdsAdapter);
    }

    @Override
    public void onLandingItemClick(EcomLandingDataResponseModel ecomLandingDataResponseModel) {
    }

  /**
   * Same rule as elsewhere: a pending menu title is returned once and cleared; otherwise the title
   * is "EPDS".
   */
  @Override
    protected String getTitle() {
      if (!"".equals(HumbugerMenuFragment.Companion.getSelectedMenuTitle())) {
          String menutitle = HumbugerMenuFragment.Companion.getSelectedMenuTitle();
          HumbugerMenuFragment.Companion.setSelectedMenuTitle("");
          return menutitle;
      }else{
          return "EPDS";
      }

    }

    /**
     * Builds the checkout URL from the base URL plus cartId. For cart ABC it is the base URL
     * followed by "checkout?cartId=ABC". This opens in a CartWebViewFragment added through
     * fragmentNavigator.
     */
    @Override
    public void cartSelected(String cartId) {

        Log.e("CartSelected", cartId);

        String checkoutUrl = AppUtils.getBaseUrl() + "checkout?cartId=" + cartId;
        Bundle bundle = new Bundle();
        bundle.putString(ECommWebViewFragment.URL_KEY, checkoutUrl);


        CartWebViewFragment cwf = CartWebViewFragment.newInstanceWithUrl(checkoutUrl);
        fragmentNavigator.add(cwf, CartWebViewFragment.FRAGMENT_NAME);


    }





}
