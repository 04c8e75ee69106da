/*
 * Holds integer resource IDs for the call-to-action button (its styles, layout, dimensions,
 * colours and view ID), grouped into nested holder classes whose private constructors stop
 * instantiation.
 */
package com.zendevia.cta;

public final class CtaResources {
    private CtaResources() {
    }

    public static final class style {
        public static final int FwCtaButtonViewParentStyle = 2131951904;
        public static final int FwCtaButtonViewShapeAppearance = 2131951905;
        public static final int FwCtaButtonViewStyle = 2131951906;

        private style() {
        }
    }

    public static final class layout {
        /**
         * FwCtaBtnCtaBinding.inflate inflates this layout into the parent it is given.
         */
        public static final int fw_cta__btn_cta = 2131558758;

        private layout() {
        }
    }

    public static final class dimen {
        public static final int fw_cta__padding = 2131165413;
        public static final int fw_cta__rounded_corners_radius = 2131165414;
        public static final int fw_cta__space_normal = 2131165415;
        public static final int fw_cta__text_size = 2131165416;

        private dimen() {
        }
    }

    public static final class color {
        public static final int fw_cta_bg_bluelake = 2131099830;
        public static final int fw_cta_gnt_white = 2131099831;

        private color() {
        }
    }

    public static final class Id {
        /**
         * FwCtaBtnCtaBinding.bind looks up the MaterialButton by this ID and fails if the button
         * is absent.
         */
        public static final int cta = 2131362160;

        private Id() {
        }
    }
}
