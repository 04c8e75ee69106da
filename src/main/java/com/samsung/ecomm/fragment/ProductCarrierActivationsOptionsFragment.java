/*
 * Shows one carrier activation option group as a header, holding the group name and selected
 * value, above a horizontal row of options that expands and collapses. onCreate reads the group
 * and the selected value from the arguments. onCreateView builds the views and scrolls to the
 * selected option, and unless the single-group flag is set, it collapses the row before its first
 * draw. Tapping the header runs toggleOptions, which animates the row and tracks its state through
 * animating, collapsed and expanded. Tapping an option while selection is enabled stores it, sends
 * ACTION_OPTION_SELECTED with its key and value, reports it to the analytics helper and rebinds
 * the row.
 */
package com.samsung.ecomm.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.broadcast.ProductOptionActions;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.view.animation.ExpandAnimation;
import com.samsung.ecomm.content.CarrierActivationOption;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.util.Logger;

import java.io.Serializable;
import java.util.List;

public class ProductCarrierActivationsOptionsFragment extends Fragment {
    /**
     * Every action and extra key here is prefixed with the full class name, keeping them apart
     * from other components' keys.
     */
    public static final String FRAGMENT_TAG_PREFIX = ProductCarrierActivationsOptionsFragment.class
            .getName() + ".FRAGMENT_TAG.";

    //broadcast action sent when an option is selected
    public static final String ACTION_OPTION_SELECTED = ProductCarrierActivationsOptionsFragment.class
            .getName() + ".ACTION_OPTION_SELECTED";

    //argument and intent extra keys
    public static final String EXTRA_OPTION_GROUP_OBJECT = ProductCarrierActivationsOptionsFragment.class
            .getName() + ".OPTION_GROUP_OBJECT";

    public static final String EXTRA_IS_SINGLE_OPTION_GROUP = ProductCarrierActivationsOptionsFragment.class
            .getName() + ".IS_SINGLE_OPTION_GROUP";

    public static final String EXTRA_OPTION_TARGET_VALUE = ProductCarrierActivationsOptionsFragment
            .class.getName()
            + ".OPTION_TARGET_VALUE";

    public static final String EXTRA_OPTION_TARGET_KEY = ProductCarrierActivationsOptionsFragment
            .class.getName()
            + ".OPTION_TARGET_KEY";

    public static final String EXTRA_SELECTED_OPTION_VALUE = ProductCarrierActivationsOptionsFragment
            .class.getName()
            + ".SELECTED_OPTION_VALUE";
    public static final String EXTRA_SELECTED_OPTION_KEY = ProductCarrierActivationsOptionsFragment
            .class.getName()
            + ".SELECTED_OPTION_KEY";

    /**
     * Read from ECommApp's resources when this class is first loaded, so the application instance
     * must already exist by then.
     */
    private static final int MEDIUM_ANIM_DURATION = ECommApp.getInstance().getResources()
            .getInteger(android.R.integer.config_mediumAnimTime);

    private String selectedValue;
    private String selectedKey;

    private View headerContainer;
    private RecyclerView optionsRecycler;
    private TextView labelText;
    private TextView valueText;
    private ImageView expandButton;
    private BaseAnalyticsHelper analyticsHelper;

    /**
     * Comes from the arguments in onCreate or from setOptionGroup; onCreateView reads its name and
     * option list.
     */
    private OptionGroup optionGroup;
    /**
     * True from animation start to animation end; toggleOptions ignores calls while it is set.
     */
    private boolean animating = false;
    /**
     * Follows the last toggle: true after an expand starts, false after a collapse starts.
     */
    private boolean shown = false;
    private OptionAdapter adapter;

    /**
     * Stored inverted from setSelectionEnabled; option clicks return early while it is true.
     */
    private boolean selectionDisabled = false;

    private boolean collapsed = false;
    /**
     * collapsed is set at the start of each toggle and copied into expanded when the animation
     * ends, so expanded ends up holding whether the row is collapsed.
     */
    private boolean expanded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Defaults to an empty string when the argument is absent, so the value text and
            // comparisons start from "" rather than null.
            selectedValue = bundle.getString(EXTRA_SELECTED_OPTION_VALUE, "");
            optionGroup = (OptionGroup) bundle.getSerializable(EXTRA_OPTION_GROUP_OBJECT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutRoot = inflater.inflate(R.layout.fragment_product_options, container, false /* attachToRoot */);

        headerContainer = layoutRoot.findViewById(R.id.header_container);
        expandButton = (ImageView) layoutRoot.findViewById(R.id.expand_button);

        labelText = (TextView) layoutRoot.findViewById(R.id.option_label);
        labelText.setTypeface(FontUtils2.getTitleTypeface());
        labelText.setText(optionGroup.optionGroupName + ":");


        valueText = (TextView) layoutRoot.findViewById(R.id.option_value);
        valueText.setTypeface(FontUtils2.getBodyTypeface());
        valueText.setText(selectedValue);

        optionsRecycler = (RecyclerView) layoutRoot.findViewById(R.id.options_recycler);
        // A horizontal list with nested scrolling turned off, so it does not join its parent's
        // nested scrolling.
        optionsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        optionsRecycler.addItemDecoration(new OptionSpacingItemDecoration());
        optionsRecycler.setNestedScrollingEnabled(false);
        adapter = new OptionAdapter();
        optionsRecycler.setAdapter(adapter);
        if (optionGroup != null) {
            adapter.setOptions(optionGroup.optionList);
        }
        adapter.groupName = optionGroup.optionGroupName;

        setupListeners();

        //scroll to selected item
        for (int i = 0; i < adapter.options.size(); i++) {
            // Matching ignores case and stops at the first hit; with no hit the list keeps its
            // initial position.
            CarrierActivationOption opt = adapter.options.get(i);
            if (opt.value.equalsIgnoreCase(selectedValue)) {
                optionsRecycler.scrollToPosition(i);
                break;
            }
        }

        return layoutRoot;
    }

    private void setupListeners() {
        headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleOptions();
            }
        });

        Bundle args = getArguments();
        // Single-group mode leaves the options open. Every other case, including missing
        // arguments, collapses them before the first draw.
        boolean singleOptionMode =
                args != null ? args.getBoolean(EXTRA_IS_SINGLE_OPTION_GROUP, false) : false;
        if (!singleOptionMode) {
            //Hide the options on startup
            optionsRecycler.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing itself first makes this run only once, and returning false
                            // cancels that frame so the collapse begins before the open row is
                            // drawn.
                            optionsRecycler.getViewTreeObserver().removeOnPreDrawListener(this);
                            toggleOptions();
                            return false;
                        }
                    });
        }
    }

    /**
     * Must be set before any option is tapped, because the click handler calls it without a null
     * check.
     */
    public void setAnalyticsHelper(BaseAnalyticsHelper analyticsHelper) {
        this.analyticsHelper = analyticsHelper;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /** The page the option picked is for (it hears it through the options group's broadcast). */
    private com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup.SelectionListener listener;

    public void setListener(com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup.SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Needs onCreateView to have run first, because the adapter is created there.
     */
    public void setOptionGroup(OptionGroup optionGroup) {
        this.optionGroup = optionGroup;
        adapter.setOptions(optionGroup.optionList);
    }

    /**
     * Only the value is stored and the rows are not rebound, so the list highlight changes on the
     * next bind.
     */
    public void setSelectedOption(String key, String value) {
        this.selectedValue = value;
        valueText.setText(value);
    }

    /**
     * Stored inverted, so false here makes option taps do nothing.
     */
    public void setSelectionEnabled(boolean enabled) {
        this.selectionDisabled = !enabled;
    }

    private class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;
        TextView subheaderText;

        OptionViewHolder(View itemView) {
            super(itemView);
        }
    }

    public boolean isShown() {
        return this.shown;
    }

    /**
     * Puts the margin to the left of each item after the first, so gaps appear only between items;
     * a view with no adapter position (-1) gets none.
     */
    private class OptionSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        OptionSpacingItemDecoration() {
            this.spacing = ProductCarrierActivationsOptionsFragment.this.getResources()
                    .getDimensionPixelSize(R.dimen.product_option_margin_horiz);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            if (index > 0) {
                outRect.left = spacing;
            }
        }
    }

    private class OptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        List<CarrierActivationOption> options;
        String groupName;

        @Override
        public void onBindViewHolder(OptionViewHolder baseHolder, int position) {
            Logger.e("CarrierActivation", "PrdodcutOptionAdapter.OnBindViewHolder");
            final OptionViewHolder holder = baseHolder;
            final CarrierActivationOption option = options.get(position);
            String headerText = option.header;
            holder.headerText.setText(headerText);

            String subheaderText = option.subheader;
            holder.subheaderText.setText(subheaderText);

            // An exact, case-sensitive comparison with selectedValue picks the selected or
            // unselected background.
            if (option.value.equals(selectedValue)) {
                Logger.e("CarrierActivation", "Selected Option" + selectedValue + " was highlighted");
                holder.itemView.setBackgroundResource(R.drawable.product_option_selected);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.product_option_not_selected);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.e("CarrierActivation", "Clicked an Option!");

                    if (selectionDisabled)
                        return;

                    // selectedValue and selectedKey are updated before the broadcast goes out
                    // through the hosting activity.
                    Intent intent = new Intent(ACTION_OPTION_SELECTED);
                    selectedValue = option.value;
                    selectedKey = option.key;
                    intent.putExtra(EXTRA_OPTION_TARGET_VALUE, option.value);
                    intent.putExtra(EXTRA_OPTION_TARGET_KEY, option.key);
                    getActivity().sendBroadcast(intent);

                    analyticsHelper.trackOptionSelected(option.key, option.value);

                    Logger.e("CarrierActivation", "The option intent was sent!");
                    // Rebinds every row, so the old highlight clears and the tapped option gets
                    // the selected background.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View productItemView;
            final OptionViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            productItemView = inflater.inflate(R.layout.recycler_product_carrier_activation_option, parent, false);
            holder = new OptionViewHolder(productItemView);
            holder.headerText = (TextView) productItemView.findViewById(R.id.opt_header);
            holder.headerText.setTypeface(FontUtils2.getLabelTypeface());
            holder.subheaderText = (TextView) productItemView.findViewById(R.id.opt_subheader);
            holder.subheaderText.setTypeface(FontUtils2.getBodyTypeface());
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null list, before setOptions is first called, counts as empty.
            return options == null ? 0 : options.size();
        }

        void setOptions(List<CarrierActivationOption> options) {
            this.options = options;
            notifyDataSetChanged();
        }
    }

    /**
     * Trace from the start, where expanded is false so isExpanded() is true. The first call takes
     * the else branch, sets collapsed true, builds the animation with 1, and sets expanded true
     * when it ends. The next call sees isExpanded() false, marks the row shown, broadcasts
     * ACTION_OPTIONS_SHOWN, sets collapsed false, passes 0, and resets expanded to false on end.
     */
    public void toggleOptions() {
        if (animating) return; // already toggling

        if (!isExpanded()) {
            setShown(true);
            Intent intent = new Intent(ProductOptionActions.ACTION_OPTIONS_SHOWN);
            getActivity().sendBroadcast(intent);
            expandButton.setImageResource(R.drawable.icn_collapse);

            collapsed = false;
        } else {
            setShown(false);
            expandButton.setImageResource(R.drawable.icn_expand);
            collapsed = true;
        }
        // isExpanded() still gives the state from before this toggle, because expanded changes
        // only in onAnimationEnd.
        Animation anim = new ExpandAnimation(optionsRecycler, MEDIUM_ANIM_DURATION,
                isExpanded() ? 1 : 0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                expanded = collapsed;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        optionsRecycler.startAnimation(anim);
    }

    /**
     * Negates expanded, which holds the collapsed state after each animation ends.
     */
    public boolean isExpanded() {
        return !expanded;
    }

    /**
     * Travels in the arguments Bundle as a Serializable; for the group to be written out, its list
     * and options must be serializable as well.
     */
    public static class OptionGroup implements Serializable {
        public String optionGroupName;
        public List<CarrierActivationOption> optionList;

        public OptionGroup(String groupName, List<CarrierActivationOption> optionList) {
            this.optionGroupName = groupName;
            this.optionList = optionList;
        }
    }
}
