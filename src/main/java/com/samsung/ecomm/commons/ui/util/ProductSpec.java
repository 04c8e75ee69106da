/*
 * Holds a product's name, model code, full spec list, spec documents, user manual and warranty
 * URL. Java serialization can succeed only if the Krypton model objects it holds are serializable
 * too.
 */
package com.samsung.ecomm.commons.ui.util;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFullSpecs;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSpecDocs;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsUserManual;

import java.io.Serializable;
import java.util.List;

public class ProductSpec implements Serializable {


        public String productName;
        public String modelCode;

        public List<KryptonProductDetailsFullSpecs> fullSpecs;
        public KryptonProductDetailsSpecDocs specDocs;
        public KryptonProductDetailsUserManual userManual;
        public String warrantyUrl;
}
