/*
 * Input that carries the parameters for a user-data update call.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.params.UserDataUpdateParams;

public class UdiUpdateInput extends UdbInput<UserDataUpdateParams> {
  public UdiUpdateInput(UserDataUpdateParams body) {
    super(body);
  }
}
