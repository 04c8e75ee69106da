/*
 * Keeps the home screen's tab index as LiveData and maps a tab title to its index. setTabIndex
 * writes only a changed value, while selectTab always writes, so observers hear even a repeat of
 * the current tab.
 */
package com.samsung.ecomm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.global.in.R;

import java.util.Arrays;
import java.util.List;

/**
 * The home screen's selected tab, shared by the main activity (which asks for a tab) and the home
 * screen (which shows it).
 */
public class HomeViewModel extends ViewModel {

    private final MutableLiveData<Integer> tabIndex = new MutableLiveData<>();

    public LiveData<Integer> getTabIndex() {
        return tabIndex;
    }

    /** Remembers the tab the user is on, without asking the home screen to move. */
    public void setTabIndex(int index) {
        // The null check comes first, so the stored Integer is unboxed only when present; an
        // unchanged index notifies nobody.
        if (tabIndex.getValue() == null || tabIndex.getValue() != index) {
            tabIndex.setValue(index);
        }
    }

    /** Asks the home screen to show a tab. */
    public void selectTab(int index) {
        tabIndex.setValue(index);
    }

    /** Index of a tab by its title, in the home screen's full tab order; the first tab for an unknown one. */
    public int getTabIndex(String tab) {
        // The titles are read anew on each call; the fourth comes from FontUtils2 rather than from
        // a string resource.
        List<String> titles = Arrays.asList(ECommApp.getInstance().getString(R.string.discover_tab),
                ECommApp.getInstance().getString(R.string.for_you_tab),
                ECommApp.getInstance().getString(R.string.category_tab), FontUtils2.getOffersTabTitle());
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).equalsIgnoreCase(tab)) {
                return i;
            }
        }
        // A null or unmatched title falls back to 0.
        return 0;
    }
}
