/*
 * Holds one product's descriptive, pricing-related, delivery and classification attributes as a
 * single read-only value, with localized values looked up by string key and a list of nested
 * options.
 */
package com.samsung.shop.adapters.epds

/**
 * Every property is non-null and must be given at construction. Properties typed Any accept a
 * value of any type, so readers must check its type before use. Nothing here ties localized_fields
 * to the keys of localized_values.
 */
data class Attributes(
    val channel: List<Any>,
    val delivery_mode_type: Any,
    val diagonal_screen_size: Int,
    val display_name: String,
    val image_url: String,
    val is_apob: Any,
    val is_insurance_contract_creation_required: Boolean,
    val is_otp_required: Boolean,
    val is_store_delivery_mode: Any,
    val is_store_pickup_eligible: Boolean,
    val localized_fields: List<String>,
    val localized_values: Map<String, LocalizedValues>,
    val long_description: String,
    val model_code: String,
    val model_name: String,
    val online_exclusive: Any,
    val online_to_offline: Any,
    val options: List<Option>,
    val plan_inclusions: Any,
    val primary_filter: String,
    val product_details_page_url: String,
    val product_division: String,
    val product_family: String,
    val product_type: String,
    val product_type_custom: Any,
    val pvi_product_sub_type_code: String,
    val pvi_product_sub_type_name: String,
    val pvi_product_type_code: String,
    val pvi_product_type_name: String,
    val samsung_care_product_id: Any,
    val shipping_weight: Int,
    val short_description: String,
    val short_redemption_instruction: Any,
    val terms_and_conditions_id: Any,
    val thumbnail_url: String,
    val vat_reversal: Boolean
)
