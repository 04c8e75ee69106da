/*
 * A callback that receives a list of KryptonTnCResponse items through onTnCLoaded.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecomm.api.krypton.model.KryptonTnCResponse;
import java.util.List;

public interface ProductDataListener {

    void onTnCLoaded(List<KryptonTnCResponse> response);
}
