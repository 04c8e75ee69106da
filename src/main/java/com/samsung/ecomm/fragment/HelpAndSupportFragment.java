/*
 * Builds the help and support screen: onCreateView inflates the layout, setupViews finds its
 * views, applies fonts and wires the click handlers, and the fragment then registers for messaging
 * so the Firebase ID shown in a hidden dialog stays current. Rows open a web page with
 * ACTION_VIEW, dial a number with ACTION_DIAL, or route to chat through the fragment host. Service
 * rows come from the "service_urls" JSON array in ConfigStore, through findServiceUrl and
 * bindServiceLink. A troubleshooting section is shown or hidden by a toolbar long-press that is
 * saved in Prefs, and its button text follows TroubleshootingHelper's running state.
 */
package com.samsung.ecomm.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.chatbot.ChatBotSDK;
import com.samsung.chatbot.ui.fragment.TCFragment;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.commons.ui.util.EcommPicasso;
import com.samsung.ecomm.commons.ui.util.TroubleshootingHelper;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.fragment.dialog.DeveloperInfoDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.oep.textchat.utils.TCUtils;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.messaging.Messaging;
import com.sec.android.milksdk.core.messaging.MessagingEvent;
import com.sec.android.milksdk.core.messaging.MessagingListener;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.util.ConfigKeys;
import com.sec.android.milksdk.util.DeviceUtils2;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;
import com.samsung.shop.utilities.AccountStateHelper;

import com.sec.android.milksdk.core.util.ConfigStore;
import vendor.shop.chat.core.bot.web.util.availability.ChatAvailability;
import core.common.navigation.menu.MenuItem2;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements MessagingListener so that onFirebaseIdReceived can replace the cached firebaseId
 * after the view is created. The fragmentHost and analyticsTracker members used throughout come
 * from BaseFragment.
 */
public class HelpAndSupportFragment extends BaseFragment implements MessagingListener {
    public static final String TAG = HelpAndSupportFragment.class.getSimpleName();
    /**
     * Prefs key for whether the troubleshooting section stays attached to helpContainer. An absent
     * value reads as false, so the section starts hidden until a toolbar long-press turns it on.
     */
    private static final String KEY_TROUBLESHOOT_VISIBLE = "com.samsung.ecomm.fragment.HelpAndSupportFragment.KEY_TROUBLESHOOT_VISIBLE";
    private TextView accountIdText;
    private TextView deviceIdText;
    private TextView versionNameText;
    private TextView troubleshootingTitle;
    private TextView troubleshootingDescription;
    private TextView troubleshootingFiles;
    private TextView troubleshootingButton;
    private TextView connectWithUsTitle;
    /**
     * Kept as a field because the layout is detached from helpContainer while hidden, and the
     * toolbar long-press needs this reference to add it back.
     */
    private LinearLayout troubleshootingLayout;
    private RelativeLayout helpContainer;
    /**
     * Read once in onCreateView and updated by onFirebaseIdReceived. It is shown and copied by
     * showFirebaseIdDialog.
     */
    private String firebaseId;
    /**
     * These seven fields hold ids that are matched case-insensitively against the "id" of each
     * entry in the "service_urls" config array, not URLs themselves. whatsappUrl also serves as
     * the id that bindServiceLink excludes from in-app deep linking.
     */
    private String whatsappUrl = "whatsapp_messenger_url";
    private String scheduleRepairUrl = "schedule_a_repair_url";
    private String serviceCenterUrl = "service_center_url";
    private String generalWarrantyUrl = "general_warranty_url";
    private String outOfWarrantyUrl = "out_of_warranty_url";
    private String phoneSparePartUrl = "phone_spare_part_url";
    private String selfHelpUrl = "self_help_url";

    private LinearLayout emailLayout;
    private LinearLayout newPurchaseLayout;
    private LinearLayout orderRedemptionLayout;
    private LinearLayout repairWarrantyLayout;

    /**
     * Scans the "service_urls" JSONArray in ConfigStore and returns a MenuItem2 for the first
     * entry whose "id" matches, built from its id, display_name, action and image_url. It returns
     * null when the config value is absent or no entry matches. Any exception also yields null: a
     * non-array value, or an entry missing one of the four keys (getString throws), before the
     * match stops the whole scan. So one malformed earlier entry hides later matches.
     */
    private MenuItem2 findServiceUrl(String id) {
        if(ConfigStore.getInstance().getValue("service_urls") != null){
            try {
                JSONArray menuItems = (JSONArray) ConfigStore.getInstance().getValue("service_urls");

                for (int i = 0; i < menuItems.length(); i++) {
                    JSONObject json = menuItems.getJSONObject(i);

                    // equalsIgnoreCase means an entry whose id is "SELF_HELP_URL" still matches
                    // the field value "self_help_url".
                    if (json.getString("id").equalsIgnoreCase(id)) {
                        return new MenuItem2(
                                json.getString("id"),
                                json.getString("display_name"),
                                0,
                                json.getString("action"),
                                json.getString("image_url"),
                                null
                        );
                    }
                }
            }catch (Exception e){
                Logger.e("SERVICE_URLS config", "SERVICE_URLS -  "+e.getMessage());
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * Wires the whole screen, in order: troubleshooting, identity text, contact rows, the branch
     * on email support, legal and FAQ links, config-driven service rows, and in-store extras. The
     * troubleshooting, account, device and version views and the terms-of-use row are dereferenced
     * without null checks, so every layout used must contain them. Optional rows are null-checked
     * and skipped when absent. It reaches the end only by returning true.
     */
    private boolean setupViews(View view) {

        helpContainer = (RelativeLayout) view.findViewById(R.id.help_container);

        troubleshootingTitle = (TextView) view.findViewById(R.id.troubleshooting_title);
        troubleshootingTitle.setTypeface(FontUtils2.getBoldTypeface());
        String environment = FontUtils2.getEnvironmentName();
        // The environment name is appended to the title, so the title reads like "Troubleshooting
        // (name)". The hidden config dialog below is attached only when that name equals the dev
        // literal, ignoring case.
        if (!TextUtils.isEmpty(environment)) {
            troubleshootingTitle.append(" (" + environment + ")");
            if (environment.equalsIgnoreCase("EComm Dev")) {
                troubleshootingTitle.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        DeveloperInfoDialog dialog = new DeveloperInfoDialog();
                        dialog.setInfo(buildConfigInfo());
                        fragmentHost.overlay(dialog, null);
                        return true;
                    }

                    // Produces the dialog text: the start-client endpoint entry followed by one
                    // entry per public field of ConfigKeys. If anything outside the per-field loop
                    // throws, the whole text is replaced by the generic error string.
                    private String buildConfigInfo() {
                        try {
                            return formatEntry("startClient endpoint", KryptonStartClientEndPoint.getStartClientEndPoint())
                                    + formatFields(ConfigKeys.class.getFields());
                        } catch (Exception e) {
                            Logger.v(FragmentTags.LOG_TAG, "Error grabbing configuration info: " + e.getMessage());
                            return getString(R.string.something_went_wrong_configs_excalamation);
                        }
                    }

                    private String formatFields(Field[] fields) {
                        StringBuilder sb = new StringBuilder();

                        for (Field field : fields) {
                            try {
                                field.setAccessible(true);
                                // Each ConfigKeys field is read as a static field, and its value's
                                // string form is the key looked up in ConfigStore. A non-static
                                // field throws, and a failure on one field is logged and skipped
                                // so the other entries still appear.
                                String key = field.get(null).toString();
                                String value = ConfigStore.getInstance().getString(key, null);
                                sb.append(formatEntry(key, value));
                            } catch (Exception e) {
                                Logger.v(FragmentTags.LOG_TAG, "Configuration field grab error for field " + field.getName());
                            }
                        }

                        return sb.toString();
                    }

                    // Formats one entry as the key, a newline, "= " plus the value, then a blank
                    // line. Because StringBuilder appends null as the text "null", a key "a" with
                    // no stored value gives "a\n= null\n\n".
                    private String formatEntry(String key, String value) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(key);
                        sb.append("\n= ");
                        sb.append(value);
                        sb.append("\n\n");
                        return sb.toString();
                    }


                });
            }
        }


        troubleshootingDescription = (TextView) view.findViewById(R.id.troubleshooting_description);
        troubleshootingDescription.setTypeface(FontUtils2.getRegularTypeface());

        troubleshootingFiles = (TextView) view.findViewById(R.id.troubleshooting_files);
        troubleshootingFiles.setTypeface(FontUtils2.getRegularTypeface());

        troubleshootingButton = (TextView) view.findViewById(R.id.troubleshooting_button);
        // Called here, before the click listener exists, so the button shows the start or stop
        // label that matches a session that may already be running.
        updateTroubleshootingUi();

        troubleshootingLayout = (LinearLayout) view.findViewById(R.id.troubleshooting_layout);
        troubleshootingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Passed to TroubleshootingHelper so that the button label and files line are
                    // refreshed when the helper invokes it.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            updateTroubleshootingUi();
                        }
                    };

                    // A tap while a session runs calls start with (false, false) and then shows
                    // the helper's UI on the host. A tap while idle first resets the helper, then
                    // calls start with (false, true). Any exception is logged and reported with a
                    // toast instead of crashing the screen.
                    if (TroubleshootingHelper.isRunning()) {
                        TroubleshootingHelper.start(false, false, runnable);
                        TroubleshootingHelper.show(fragmentHost);
                    } else {
                        TroubleshootingHelper.reset();
                        TroubleshootingHelper.start(false, true, runnable);
                    }

                } catch (Exception e) {
                    Logger.error(TAG, "Error with troubleshooting..", e);
                    Toast.makeText(getActivity(), R.string.something_went_wrong_exclamation, Toast.LENGTH_LONG).show();
                }
            }

        });
        // Applies the saved visibility at creation time by detaching the troubleshooting layout,
        // so the default (no saved value) leaves it hidden.
        boolean visible = Prefs.getBoolean(KEY_TROUBLESHOOT_VISIBLE, false);
        if (!visible) {
            helpContainer.removeView(troubleshootingLayout);
        }

        // Long-pressing the toolbar toggles the troubleshooting section and remembers the choice.
        fragmentHost.getToolbar().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Whether the section is attached is decided by searching helpContainer for its
                // id. That search returns null only after the layout has been removed.
                View viewById = helpContainer.findViewById(R.id.troubleshooting_layout);
                if (viewById != null) {
                    helpContainer.removeView(troubleshootingLayout);
                    Prefs.putBoolean(KEY_TROUBLESHOOT_VISIBLE, false);
                } else {
                    // Re-adds the section at index 0, so it returns as the first child of
                    // helpContainer.
                    helpContainer.addView(troubleshootingLayout, 0);
                    Prefs.putBoolean(KEY_TROUBLESHOOT_VISIBLE, true);
                }
                return true;
            }
        });
        troubleshootingButton.setTypeface(FontUtils2.getBoldTypeface());

        TextView id1 = (TextView) view.findViewById(R.id.help_account_id_pre);
        id1.setTypeface(FontUtils2.getRegularTypeface());
        accountIdText = (TextView) view.findViewById(R.id.help_account_id);
        accountIdText.setTypeface(FontUtils2.getRegularTypeface());

        TextView id2 = (TextView) view.findViewById(R.id.help_device_id_pre);
        id2.setTypeface(FontUtils2.getRegularTypeface());
        deviceIdText = (TextView) view.findViewById(R.id.help_device_id);
        deviceIdText.setTypeface(FontUtils2.getRegularTypeface());

        TextView versionNameLabel = (TextView) view.findViewById(R.id.help_version_name_pre);
        versionNameLabel.setTypeface(FontUtils2.getRegularTypeface());
        versionNameText = (TextView) view.findViewById(R.id.help_version_name);
        versionNameText.setTypeface(FontUtils2.getRegularTypeface());

        emailLayout = (LinearLayout) view.findViewById(R.id.layout_help_page_email);
        if (emailLayout != null) {
            emailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The email row opens a fixed support page through NavigationUtils, then logs
                    // an analytics event with the user name and account id.
                    NavigationUtils.openUrl(getContext(), "https://www.shop.example/in/support/email/");
                    analyticsTracker.trackEvent("global_menu", "email_CTA", "EMAIL", TCUtils.getUserName(), DeviceUtils2.getAccountId());

                }
            });
        }

        TextView phoneText = (TextView) view.findViewById(R.id.help_phone_text);
        if (phoneText != null) {
            phoneText.setTypeface(FontUtils2.getRegularTypeface());
            phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The configured support number is used when present, otherwise the built-in
                    // fallback. A value without the scheme gets it added below, so "12345" is
                    // dialled as "tel:12345", while "tel:12345" is left as is.
                    String number = AppUtils.getSupportPhone();

                    if (TextUtils.isEmpty(number)) {
                        number = "tel:18005550100";
                    }

                    analyticsTracker.trackPhoneCall(number, "help", null);
                    // ACTION_DIAL only opens the dialer with the number filled in. The user still
                    // has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(number.startsWith("tel:") ? number : "tel:" + number));
                    startActivity(intent);
                }
            });
        }


        // When email support is off, the connect-with-us section is set up: three dial buttons
        // with fixed numbers, the chat entry, and a long-press on its title that opens the
        // Firebase ID dialog. When it is on, that section is hidden and the same dialog is reached
        // by long-pressing the version text instead.
        if (!FontUtils2.isEmailSupportEnabled()) {
            connectWithUsTitle = (TextView) view.findViewById(R.id.connect_with_us_title);
            connectWithUsTitle.setTypeface(FontUtils2.getLightTypeface());
            connectWithUsTitle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showFirebaseIdDialog();
                    return true;
                }
            });

            TextView supportTitleText = (TextView) view.findViewById(R.id.product_support);
            supportTitleText.setTypeface(FontUtils2.getBoldTypeface());
            TextView supportDescriptionText = (TextView) view.findViewById(R.id.product_support_description);
            supportDescriptionText.setTypeface(FontUtils2.getRegularTypeface());
            TextView supportNumberText = (TextView) view.findViewById(R.id.product_support_number);
            supportNumberText.setTypeface(FontUtils2.getRegularTypeface());
            View supportButton = view.findViewById(R.id.product_support_button);
            supportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = "tel:18005550101";
                    analyticsTracker.trackPhoneCall(number, "help", null);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(number));
                    startActivity(intent);
                }
            });

            TextView promoText = (TextView) view.findViewById(R.id.promo_support);
            promoText.setTypeface(FontUtils2.getBoldTypeface());
            TextView promoDescriptionText = (TextView) view.findViewById(R.id.promo_support_description);
            promoDescriptionText.setTypeface(FontUtils2.getRegularTypeface());
            TextView promoNumberText = (TextView) view.findViewById(R.id.promo_support_number);
            promoNumberText.setTypeface(FontUtils2.getRegularTypeface());
            View promoSupportButton = view.findViewById(R.id.promo_support_button);
            promoSupportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = "tel:18005550102";
                    analyticsTracker.trackPhoneCall(number, "help", null);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(number));
                    startActivity(intent);
                }
            });

            TextView orderText = (TextView) view.findViewById(R.id.help_with_your_order);
            orderText.setTypeface(FontUtils2.getBoldTypeface());
            TextView orderDescriptionText = (TextView) view.findViewById(R.id.help_with_your_order_description);
            orderDescriptionText.setTypeface(FontUtils2.getRegularTypeface());
            TextView orderNumberText = (TextView) view.findViewById(R.id.help_with_your_order_number);
            orderNumberText.setTypeface(FontUtils2.getRegularTypeface());
            View orderButton = view.findViewById(R.id.help_with_your_order_button);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = "tel:18005550103";
                    analyticsTracker.trackPhoneCall(number, "help", null);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(number));
                    startActivity(intent);
                }
            });

            // With the chat bot enabled, the chat button routes by ChatAvailability. When it
            // reports the chat URL as not available, the URL is opened as a page tagged with
            // TCFragment.TAG. Otherwise a new TCFragment is added to the host. With the bot
            // disabled, the chat container and its divider are hidden.
            if (ChatBotSDK.isChatBotEnabled()) {
                FontUtils2.applyTypeface(view, R.id.support_with_chat, FontUtils2.getBoldTypeface());
                View button = view.findViewById(R.id.support_with_chat_button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (!ChatAvailability.isAvailable(AppUtils.getChatBotUrl())) {
                            NavigationUtils.openPage(fragmentHost, AppUtils.getChatBotUrl(), TCFragment.TAG, null, 0, false);
                        } else {
                            TCFragment fragment = new TCFragment();
                            fragmentHost.add(fragment, TCFragment.TAG);

                        }
                    }
                });
            } else {
                view.findViewById(R.id.help_chat_container).setVisibility(View.GONE);
                view.findViewById(R.id.chat_divider).setVisibility(View.GONE);
            }
        } else {
            if (versionNameText != null) {
                versionNameText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showFirebaseIdDialog();
                        return true;
                    }
                });
            }

            View connectWithUsContainer = view.findViewById(R.id.connect_with_us_container);
            if (connectWithUsContainer != null) {
                connectWithUsContainer.setVisibility(View.GONE);
            }
        }

        // Checked again here, separately from the branch above, to reveal the email support row
        // and its divider. Both are assumed to be hidden by default in the layout.
        if (FontUtils2.isEmailSupportEnabled()) {
            if (view.findViewById(R.id.help_page_email_support) != null) {
                view.findViewById(R.id.help_page_email_support).setVisibility(View.VISIBLE);
                view.findViewById(R.id.help_page_divider3).setVisibility(View.VISIBLE);
                view.findViewById(R.id.help_page_email_support).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EmailSupportHelper.openEmailSupport(fragmentHost);
                    }
                });
            }

        }


        newPurchaseLayout = (LinearLayout) view.findViewById(R.id.ll_new_purchase);
        if (newPurchaseLayout != null) {
            // The new-purchase row goes through startLiveChat, which applies the chat-enabled
            // check and always records the live-chat event.
            newPurchaseLayout.setOnClickListener((v) -> startLiveChat());
        }
        orderRedemptionLayout = (LinearLayout) view.findViewById(R.id.ll_order_redemption);
        if (orderRedemptionLayout != null) {
            orderRedemptionLayout.setOnClickListener((v) ->NavigationUtils.openPage(fragmentHost, AppUtils.getOrderRedemptionUrl(), TAG, null, 0, false));
        }

        repairWarrantyLayout = (LinearLayout) view.findViewById(R.id.ll_repair_warranty_support);
        if (repairWarrantyLayout != null) {

            repairWarrantyLayout.setOnClickListener((v) -> NavigationUtils.openPage(fragmentHost, AppUtils.getRepairWarrantyUrl(), TAG, null, 0, false));
        }

        LinearLayout privacyPolicyLayout = (LinearLayout) view.findViewById(R.id.support_privacy_policy_ll);
        if (privacyPolicyLayout != null) {
            privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click logs a DSC_ClickLink event with source page "Menu" before opening
                    // the link. The same map-and-event pair is repeated on the other legal and
                    // service rows.
                    Map<String, Object> digitalChap = new HashMap<>();
                    digitalChap.put("DSC_SourcePage", "Menu");
                    analyticsTracker.trackEventWithData("DSC_ClickLink", digitalChap);

                    // The privacy policy URL comes from the "pp_url" config key, falling back to
                    // the oobe_privacy_policy_url string resource when the key has no value.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigStore.getInstance().getString("pp_url", ConfigStore.getInstance().getString("pp_url", getString(R.string.oobe_privacy_policy_url)))));
                    startActivity(intent);
                }
            });
        }

        LinearLayout termsOfServiceLayout = (LinearLayout) view.findViewById(R.id.support_terms_of_service_ll);
        if (termsOfServiceLayout != null) {
            termsOfServiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> digitalChap = new HashMap<>();
                    digitalChap.put("DSC_SourcePage", "Menu");
                    analyticsTracker.trackEventWithData("DSC_ClickLink", digitalChap);

                    // The terms-of-service URL comes from "tnc_url" with an empty default, and is
                    // passed to ACTION_VIEW without an emptiness check.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigStore.getInstance().getString("tnc_url", "")));
                    startActivity(intent);
                }
            });
        }

        LinearLayout termsOfUseLayout = (LinearLayout) view.findViewById(R.id.support_terms_of_use_ll);
        termsOfUseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> digitalChap = new HashMap<>();
                digitalChap.put("DSC_SourcePage", "Menu");
                analyticsTracker.trackEventWithData("DSC_ClickLink", digitalChap);

                // Unlike the terms-of-service row, terms of use opens only when "tou_url" is
                // non-empty. A missing key makes the tap record analytics and do nothing else.
                String tou_url = ConfigStore.getInstance().getString("tou_url", "");
                if (!TextUtils.isEmpty(tou_url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tou_url));
                    startActivity(intent);
                }
            }
        });

        TextView faqText = (TextView) view.findViewById(R.id.help_page_faq);
        if (faqText != null) {
            faqText.setTypeface(FontUtils2.getBoldTypeface());
            faqText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String faq_url = ConfigStore.getInstance().getString("faq_url", "");
                    // A blank FAQ URL, even one made only of spaces, is ignored because it is
                    // trimmed before the emptiness check.
                    if (faq_url != null && !faq_url.trim().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(faq_url));
                        startActivity(intent);
                    }
                }
            });
        }
        TextView marketingOptOutTextText = (TextView) view.findViewById(R.id.help_marketing_opt_out);
        if (marketingOptOutTextText != null) {
            marketingOptOutTextText.setTypeface(FontUtils2.getRegularTypeface());
            marketingOptOutTextText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Falls back to a built-in default page when "marketing_opt_out_url" is
                    // absent, and still skips a configured value that is blank after trimming.
                    String url = ConfigStore.getInstance().getString("marketing_opt_out_url", "http://www.shop.example");
                    if (url != null && !url.trim().isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                }
            });
        }

        TextView privacyPolicy = (TextView) view.findViewById(R.id.privacy_policy);
        if (privacyPolicy != null) {
            privacyPolicy.setTypeface(FontUtils2.getRegularTypeface());
            privacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This second privacy-policy entry reads "pp_url" with an empty default, with
                    // no resource fallback like the row above.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigStore.getInstance().getString("pp_url", "")));
                    startActivity(intent);
                }
            });
        }

        TextView termsOfService = (TextView) view.findViewById(R.id.terms_of_service);
        if (termsOfService != null) {
            termsOfService.setTypeface(FontUtils2.getRegularTypeface());
            termsOfService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigStore.getInstance().getString("tnc_url", "")));
                    startActivity(intent);
                }
            });
        }

        TextView copyRight = (TextView) view.findViewById(R.id.copyright_and_licenses);
        if (copyRight != null) {
            copyRight.setTypeface(FontUtils2.getRegularTypeface());
            copyRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigStore.getInstance().getString("license_url", "")));
                    startActivity(intent);
                }
            });
        }

        // Each block below finds the text, icon and row of one service entry and hands them to
        // bindServiceLink with its config id. A row whose id has no matching config entry is
        // hidden.
        TextView whatsappserviceText = view.findViewById(R.id.whatsapp_messenger);
        ImageView whatsappIcon = view.findViewById(R.id.messenger);
        LinearLayout whatsappLayout = view.findViewById(R.id.whatsapp_messenger_ll);
        bindServiceLink(whatsappserviceText, whatsappIcon, whatsappLayout, whatsappUrl);

        LinearLayout scheduleRepairLayout = view.findViewById(R.id.schedule_a_repair_ll);
        TextView scheduleRepairText = view.findViewById(R.id.schedule_a_repair_text);
        ImageView scheduleRepairIcon = view.findViewById(R.id.schedule_a_repair);
        bindServiceLink(scheduleRepairText, scheduleRepairIcon, scheduleRepairLayout, scheduleRepairUrl);

        LinearLayout serviceCenterLayout = view.findViewById(R.id.service_center_ll);
        TextView serviceCenterText = view.findViewById(R.id.service_center_text);
        ImageView serviceCenterIcon = view.findViewById(R.id.service_center_locator);
        bindServiceLink(serviceCenterText, serviceCenterIcon, serviceCenterLayout, serviceCenterUrl);

        LinearLayout generalWarrantyLayout = view.findViewById(R.id.general_warranty_ll);
        TextView generalWarrantyText = view.findViewById(R.id.general_warranty_text);
        ImageView generalWarrantIcon = view.findViewById(R.id.general_warranty);
        bindServiceLink(generalWarrantyText, generalWarrantIcon, generalWarrantyLayout, generalWarrantyUrl);

        LinearLayout outOfWarrantyLayout = view.findViewById(R.id.out_of_warranty_ll);
        TextView outOfWarrantyText = view.findViewById(R.id.out_of_warranty_text);
        ImageView outOfWarrantyIcon = view.findViewById(R.id.out_of_warranty);
        bindServiceLink(outOfWarrantyText, outOfWarrantyIcon, outOfWarrantyLayout, outOfWarrantyUrl);

        LinearLayout phoneSparePartLayout = view.findViewById(R.id.phone_spare_part_ll);
        TextView phoneSparePartText = view.findViewById(R.id.phone_sparr_part_text);
        ImageView phobneSparePartIcon = view.findViewById(R.id.phone_spare_part);
        bindServiceLink(phoneSparePartText, phobneSparePartIcon, phoneSparePartLayout, phoneSparePartUrl);

        LinearLayout selfHelpLayout = view.findViewById(R.id.self_help_ll);
        TextView selfHelpText = view.findViewById(R.id.self_help_text);
        ImageView selfHelpIcon = view.findViewById(R.id.self_help);
        bindServiceLink(selfHelpText, selfHelpIcon, selfHelpLayout, selfHelpUrl);


        // Identity values are filled in after all listeners are wired: device UUID, app version
        // name and account id. The account id is the same value sent with the email-row analytics
        // event.
        deviceIdText.setText(ECommApp.getDeviceUuid());
        versionNameText.setText(AndroidUtils.getAppVersionName());

        accountIdText.setText(DeviceUtils2.getAccountId());

        // In-store devices also get a visible sign-out action through AccountMediator, plus a
        // debug line. The debug line shows the API endpoint and the in-store ID, separated by the
        // platform line separator.
        if (DeviceInfo2.isInStore()) {
            TextView signOut = (TextView) view.findViewById(R.id.instore_sign_out);
            signOut.setTypeface(FontUtils2.getBoldTypeface());
            signOut.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AccountMediator.getInstance().signOut();
                }
            });
            signOut.setVisibility(View.VISIBLE);

            TextView debugInfo = (TextView) view.findViewById(R.id.instore_debug_text);
            debugInfo.setTypeface(FontUtils2.getRegularTypeface());
            String debugConfig = "API endpoint: " + KryptonStartClientEndPoint.getStartClientEndPoint() + System.lineSeparator() + "in-store ID: " + DeviceInfo2.getInStoreId();
            debugInfo.setText(debugConfig);
            debugInfo.setVisibility(View.VISIBLE);
        }

        return true;
    }

    /**
     * Binds one config-driven service row. The display name and image come from the matched entry,
     * and a click routes by the entry's URL. Store URLs other than the whatsappUrl entry go to
     * MainActivity.handleDeepLinkURI with "#store_id=" and the active account's store id appended,
     * which requires the hosting activity to be MainActivity. With no entry, the whole row is set
     * to GONE, so text and icon keep their layout defaults.
     */
    private void bindServiceLink(TextView text, ImageView icon, LinearLayout ll, String id) {
        final MenuItem2 serviceItem = findServiceUrl(id);
        if (serviceItem != null) {
            text.setText(serviceItem.getDisplayName());
            loadImage(icon, serviceItem.getImageUrl());
            ll.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Map<String, Object> digitalChap = new HashMap<>();
                    digitalChap.put("DSC_SourcePage", "Menu");
                    analyticsTracker.trackEventWithData("DSC_ClickLink", digitalChap);

                    // Store links (except WhatsApp) open in-app; the rest open the target given after "url=".
                    if (serviceItem.getUrl().contains("samsungestore") && !id.equalsIgnoreCase(whatsappUrl)) {
                        ((MainActivity) requireActivity()).handleDeepLinkURI(Uri.parse(serviceItem.getUrl() + "#store_id=" + AccountStateHelper.ActiveAccountHolder.getInstance().getStoreId()));
                    } else {
                        // The target is the text after the first "url=" and before any later one.
                        // An action of the form "prefix?url=target" opens "target" with
                        // ACTION_VIEW, and an empty target opens nothing.
                        if (!TextUtils.isEmpty(serviceItem.getUrl().split("url=")[1])) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(serviceItem.getUrl().split("url=")[1]));
                            startActivity(intent);
                        }
                    }
                }
            });
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same routing as the chat button in setupViews: web page when ChatAvailability
     * reports not available, TCFragment otherwise. Nothing opens when the bot is disabled, but the
     * live-chat analytics event, keyed by the session id, is tracked either way.
     */
    private void startLiveChat() {
        if (ChatBotSDK.isChatBotEnabled()) {
            if (!ChatAvailability.isAvailable(AppUtils.getChatBotUrl())) {
                NavigationUtils.openPage(fragmentHost, AppUtils.getChatBotUrl(), TCFragment.TAG, null, 0, false);
            } else {
                TCFragment fragment = new TCFragment();
                fragmentHost.add(fragment, TCFragment.TAG);

            }
        }
        analyticsTracker.trackEvent("global_menu", "liveChat_CTA", "LIVE_CHAT", TCUtils.getUserName(), AccountMediator.getInstance().getSessionId());
    }

    /**
     * Keeps the button text and files line in step with TroubleshootingHelper. While running, the
     * button offers stop, and the files line shows the prefix string plus the result files, or is
     * hidden when there are none. When idle, the button offers start and the files line is hidden.
     * It runs at setup and whenever the helper invokes the runnable.
     */
    private void updateTroubleshootingUi() {
        if (TroubleshootingHelper.isRunning()) {
            troubleshootingButton.setText(getString(R.string.help_troubleshooting_stop));
            String files = TroubleshootingHelper.getResultFiles();
            if (!TextUtils.isEmpty(files)) {
                troubleshootingFiles.setText(getString(R.string.help_troubleshooting_files) + files);
                troubleshootingFiles.setVisibility(View.VISIBLE);
            } else {
                troubleshootingFiles.setVisibility(View.GONE);
            }
        } else {
            troubleshootingButton.setText(getString(R.string.help_troubleshooting_start));
            troubleshootingFiles.setVisibility(View.GONE);
        }
    }

    /**
     * Errors from the image loader are logged and swallowed, so a bad image_url leaves the icon as
     * it is without stopping bindServiceLink from wiring the row.
     */
    private void loadImage(ImageView imageView, String image_url) {
        try {
            EcommPicasso.loadImage(imageView.getContext(), imageView, image_url);
        } catch (Exception e) {
            Logger.e("TAG", "" + e.getMessage());
        }
    }

    @Override
    protected String getTitle() {
        // The literal lowercases to a string containing "lite", so this check is always true and
        // the title is always the service string.
        if("prodShopLite".toLowerCase().contains("lite")) {
            return getString(R.string.service);
        }
        return getString(R.string.nav_support);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The same constant check as getTitle, so the lite layout is the one inflated. setupViews
        // must find its required views in it.
        if("prodShopLite".toLowerCase().contains("lite")) {
            view = inflater.inflate(R.layout.fragment_help_and_support_lite, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_help_and_support, container, false);
        }
        if (!setupViews(view)) {
            Logger.e(TAG, "Failure on initlization: " + TAG);
        }
        // Registers this fragment as the messaging listener, then takes the current ID. Later
        // deliveries arrive through onFirebaseIdReceived, so the dialog shows the latest value.
        new Messaging(this);
        firebaseId = Messaging.getFirebaseId();

        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        Map<String, Object> digitalChap = new HashMap<>();
        digitalChap.put("DSC_SourcePage", "Menu");
        // The page-view event is sent once per view creation, while onResume tracks the "HELP"
        // screen on every resume.
        analyticsTracker.trackEventWithData("DSC_ViewPage", digitalChap);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        analyticsTracker.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The toolbar belongs to the host, so the long-press listener set in setupViews is cleared
        // here. Otherwise a later long-press would still toggle this fragment's layout after its
        // view is gone.
        fragmentHost.getToolbar().setOnLongClickListener(null);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the chat action and shows search and cart. The menu must contain all three ids,
        // because findItem results are used without null checks.
        menu.findItem(R.id.action_chat).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(true);
        menu.findItem(R.id.action_cart).setVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsTracker.trackScreen("HELP");
    }


    /**
     * Shows the cached firebaseId in a dialog. The positive button copies it to the clipboard
     * under the label "label", and the negative button does nothing beyond the dialog's own
     * dismissal.
     */
    private void showFirebaseIdDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.firebase_id)
                .setMessage(firebaseId)
                .setPositiveButton(getString(com.samsung.chatbot.R.string.copy), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        NavigationUtils.copyToClipboard(getActivity(), "label", firebaseId);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void onFirebaseIdReceived(MessagingEvent.Payload payload) {
        // Replaces the cached ID, so a dialog opened after this shows and copies the new value.
        firebaseId = payload.getFirebaseId();
    }

}
