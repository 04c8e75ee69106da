package com.samsung.ecomm.fragment.dialog;

/** The premium care offer's terms with add / no-thanks (a ListenerGroup overlay). */
public class PremiumCareDialog extends ListenerGroup {
}
