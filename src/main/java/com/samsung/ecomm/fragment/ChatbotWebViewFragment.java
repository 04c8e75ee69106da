/*
 * Chat web view built on ECommWebViewFragment, marked deprecated. Before super.onCreate, and again
 * on every resume, it writes the chat URL and MainActivity's chatOriginatingPage into the fragment
 * arguments. When no chat URL is available yet, it adds a ChatProgressFragment to MainActivity, at
 * most once per instance. The host activity must be a MainActivity, since it is cast without a
 * check.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.util.AppUtils;

@Deprecated
public class ChatbotWebViewFragment extends ECommWebViewFragment {
    public static final String TAG2 = ChatbotWebViewFragment.class.getSimpleName();

    /**
     * Keeps a second ChatProgressFragment from being added when ensureChatArguments runs again on
     * resume.
     */
    private boolean chatProgressAdded;


    private void ensureChatArguments() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }

        // The URL check comes first, so once a chat URL exists, no progress fragment is added.
        if (!TextUtils.isEmpty(AppUtils.getChatUrl())) {
            args.putString(ECommWebViewFragment.URL_KEY, AppUtils.getChatUrl());
            String pagedetail = ((MainActivity)requireActivity()).chatOriginatingPage;
            args.putString(ECommWebViewFragment.PAGE_DETAIL_KEY, pagedetail);
            this.setArguments(args);

        } else if (!chatProgressAdded) {
            chatProgressAdded = true;
            ChatProgressFragment chatProgressFragment = new ChatProgressFragment();
            ((MainActivity) requireActivity()).add(chatProgressFragment, ChatProgressFragment.TAG);
        }
    }


    @Override
    protected String getPageTitle() {
        return getString(R.string.chat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The keyboard offers a send action, and input starts sentences with capitals and may span
        // several lines.
        webView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        webView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the URL and page-detail arguments are already set when
        // the superclass's onCreate runs.
        ensureChatArguments();
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsHelper.logChatbotInitiate(analyticsHelper.peekOrigin());
        // Running again on resume means a chat URL that was empty at creation is written into the
        // arguments once it becomes available.
        ensureChatArguments();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Chat and search are hidden here, and cart is shown.
        menu.findItem(R.id.action_chat).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_cart).setVisible(true);
    }
}
