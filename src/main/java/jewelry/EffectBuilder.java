package jewelry;

import com.renvivel.perfectlib.PerfectEffect;

/**
 * One hand try-on effect as the appliers hand it to the renderer and to the capture event
 * (LookParamsBuilder.fillJewelryEffectParams): the effect, the guids it comes from and its
 * parameter text. Joined items carry "^"-separated guid lists.
 */
public final class EffectBuilder {
    public final PerfectEffect effect;
    public final String productGuid;
    public final String skuGuid;
    public final String itemGuid;
    public final String paletteGuid;
    public final String skuSetGuid;
    public final String lookGuid;
    public final String parameter;

    private EffectBuilder(Builder builder) {
        effect = builder.effect;
        productGuid = builder.productGuid;
        skuGuid = builder.skuGuid;
        itemGuid = builder.itemGuid;
        paletteGuid = builder.paletteGuid;
        skuSetGuid = builder.skuSetGuid;
        lookGuid = builder.lookGuid;
        parameter = builder.parameter;
    }

    public static Builder of(PerfectEffect effect, String productGuid, String skuGuid) {
        return new Builder(effect, productGuid, skuGuid);
    }

    public static final class Builder {
        private final PerfectEffect effect;
        private final String productGuid;
        private final String skuGuid;
        private String itemGuid = "";
        private String paletteGuid = "";
        private String skuSetGuid = "";
        private String lookGuid = "";
        private String parameter = "";

        Builder(PerfectEffect effect, String productGuid, String skuGuid) {
            this.effect = effect;
            this.productGuid = productGuid;
            this.skuGuid = skuGuid;
        }

        public Builder setPaletteGuid(String paletteGuid) {
            this.paletteGuid = paletteGuid;
            return this;
        }

        public Builder setSkuSetGuid(String skuSetGuid) {
            this.skuSetGuid = skuSetGuid;
            return this;
        }

        public Builder setParameter(String parameter) {
            this.parameter = parameter;
            return this;
        }

        public EffectBuilder build() {
            return new EffectBuilder(this);
        }
    }
}
