/*
 * Binds the cancellation, returns and warranty section. The model goes into the binding, and both
 * policy texts get sky blue link colouring. Links in the cancellation text go through a
 * TextViewLinkHandler whose onLinkClick logs an event and opens the URL with an ACTION_VIEW
 * intent. The warranty text uses the platform LinkMovementMethod, so its links follow default
 * handling.
 */
package com.samsung.shop.adapters.pdp.viewholders

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.samsung.ecomm.databinding.ComponentPdpCancellationWarrantyPolicyBinding
import com.samsung.ecomm.global.`in`.R
import com.samsung.shop.data.model.pdp.ProductSection
import com.samsung.shop.data.model.pdp.ProductSectionCancellationReturnsAndWarranty

class ProductCancellationReturnsAndWarrantyViewHolder(
        var componentPdpCancellationWarrantyPolicyBinding: ComponentPdpCancellationWarrantyPolicyBinding,
        val productCancellationActionListener: ProductCancellationActionListener
) : ProductSectionViewHolder(componentPdpCancellationWarrantyPolicyBinding.getRoot()) {

    override fun bindViewHolder(position: Int, productSection: ProductSection) {
        componentPdpCancellationWarrantyPolicyBinding.returnsAndWarranty = (productSection as ProductSectionCancellationReturnsAndWarranty)
        val textView: TextView = componentPdpCancellationWarrantyPolicyBinding.cancellationPolicyText
        textView.setLinkTextColor(ContextCompat.getColor(componentPdpCancellationWarrantyPolicyBinding.cancellationPolicyText.context, R.color.sky_blue))
        // Handling clicks here, rather than through LinkMovementMethod, lets the event be logged
        // before the view intent is sent.
        textView.setMovementMethod(object : TextViewLinkHandler() {
            override fun onLinkClick(url: String) {
                productCancellationActionListener.logEvent("PDP_CancelPolicy", null)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                // Started from the view's context; if no app can handle the URL, startActivity
                // throws ActivityNotFoundException.
                textView.context.startActivity(intent)
            }
        })
        componentPdpCancellationWarrantyPolicyBinding.warrantyPolicyText.setLinkTextColor(ContextCompat.getColor(componentPdpCancellationWarrantyPolicyBinding.warrantyPolicyText.context, R.color.sky_blue))
        componentPdpCancellationWarrantyPolicyBinding.warrantyPolicyText.movementMethod = LinkMovementMethod.getInstance()
    }
}
