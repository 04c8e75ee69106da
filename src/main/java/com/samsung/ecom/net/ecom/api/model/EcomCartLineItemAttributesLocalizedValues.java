package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

public class EcomCartLineItemAttributesLocalizedValues {

    @c("display_name")
    public String displayName;

    @c("taxonomy_path")
    public String taxonomyPath;
}
