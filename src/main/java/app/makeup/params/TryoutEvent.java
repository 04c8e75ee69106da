/*
 * Builds the parameter map for a tryout event from a feature and the page it came from. Each
 * TryoutPage constant writes its own page name under the "page" key.
 */
package app.makeup.params;

import app.beauty.BeautyFeature;

import java.util.Map;

public final class TryoutEvent extends LookParamsBuilder {

    public enum TryoutPage {
        LIVE_CAM("livecam"),
        PHOTO_EDITING("photo_editing");

        private final String pageName;

        TryoutPage(String pageName) {
            this.pageName = pageName;
        }

        public final void putPageInto(Map<String, String> params) {
            params.put("page", pageName);
        }
    }

    public TryoutEvent(BeautyFeature feature, TryoutPage page) {
        super("VELVATRA_Tryout", feature);
        // putPageInto writes straight into params, so this needs the super constructor to leave
        // params non-null.
        page.putPageInto(params);
    }

    @Override
    public final void initDefaults() {
        // Called before the put so params exists when the version is written.
        ensureMap();
        params.put("ver", "12");
    }
}
