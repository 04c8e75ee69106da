/*
 * Maps a card's short or full name, its number or an eCom card type to one of six card brands,
 * each carrying display names, a number pattern, a drawable and the matching EcomCreditCardType.
 * All three lookups scan the constants in declaration order and return the first hit or null.
 * isValidLuhn checks the checksum on its own, so a brand match alone does not show a number is
 * valid.
 */
package com.samsung.ecomm.util;

import com.samsung.ecom.net.ecom.api.model.EcomCreditCardType;
import com.samsung.ecomm.global.in.R;

// This enumeration maps the generic credit card types to EcomCreditCardType,
// which is more specific to eCom.
public enum  CreditCard {
    /**
     * Patterns expect digits only, with no spaces or dashes. Visa is a 4 followed by 12 or 15 more
     * digits, 13 or 16 in all.
     */
    VISA("Visa", "Visa", "^4[0-9]{12}(?:[0-9]{3})?$", R.drawable.icn_cc_visa, EcomCreditCardType.Visa),
    MASTERCARD("MC", "MasterCard",
            "^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$",
            R.drawable.icn_cc_mc, EcomCreditCardType.MasterCard),

    DISC("Disc", "Discover",
            "^6(?:011|5[0-9]{2})[0-9]{12}$",
            R.drawable.icn_cc_disc, EcomCreditCardType.Discover),

    /**
     * Amex takes 34 or 37 plus 13 digits, 15 in all; the Diner's Club pattern gives 14 digits and
     * the JCB pattern 15 or 16.
     */
    AMEX("Amex", "AmericanExpress",
            "^3[47][0-9]{13}$",
            R.drawable.icn_cc_amex, EcomCreditCardType.AmericanExpress),

    DCI("DCI", "Diner's Club",
            "^3(?:0[0-5]|[68][0-9])[0-9]{11}$",
            R.drawable.icn_cc_dci, EcomCreditCardType.DinersClub),

    JCB("JCB", "JCB",
            "^(?:2131|1800|35\\d{3})\\d{11}$",
            R.drawable.icn_cc_jcb, EcomCreditCardType.JCB);

    private final String cardName;
    private final String cardNameFull;
    private final String pattern;
    private final int imageResource;
    private final EcomCreditCardType ecomCard;

    CreditCard(String cardName, String cardNameFull, String pattern, int imageResource, EcomCreditCardType ecomCreditCardType) {
        this.cardName = cardName;
        this.cardNameFull = cardNameFull;
        this.pattern = pattern;
        this.imageResource = imageResource;
        this.ecomCard = ecomCreditCardType;
    }

    /**
     * Both names are lower-cased and used as regular expressions against the lower-cased input, so
     * "VISA" matches but a partial name such as "vis" does not; a null name throws.
     */
    public static CreditCard fromName(String name) {
        String lowerName = name.toLowerCase();
        for (CreditCard card : CreditCard.values()) {
            if (lowerName.matches(card.cardName.toLowerCase()) || lowerName.matches(card.cardNameFull.toLowerCase())) {
                return card;
            }
        }
        return null;
    }

    public static CreditCard fromNumber(String cardNumber) {
        for (CreditCard card : CreditCard.values()) {
            if (cardNumber.matches(card.pattern)) {
                return card;
            }
        }
        return null;
    }

    public static CreditCard fromEcomType(EcomCreditCardType cardType) {
        for (CreditCard card : CreditCard.values()) {
            if (card.ecomCard == cardType) {
                return card;
            }
        }
        return null;
    }

    /**
     * Doubles every second digit from the right and folds results over 9 to their digit sum. For
     * "59", 9 adds 9, then 5 doubles to 10 and folds to 1, so the sum is 10 and the result is
     * true. A non-digit character makes parseInt throw NumberFormatException.
     */
    public static boolean isValidLuhn(String cardNumber) {
        int sum = 0;
        boolean alternate = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--)
        {
            int n = Integer.parseInt(cardNumber.substring(i, i + 1));
            if (alternate)
            {
                n *= 2;
                if (n > 9)
                {
                    n = (n % 10) + 1;
                }
            }
            sum += n;
            alternate = !alternate;
        }
        return (sum % 10 == 0);
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNameFull() {
        return cardNameFull;
    }

    public int getImageResource() {
        return imageResource;
    }
}
