/*
 * Input that carries the parameters for a user-data insert call.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.samsung.ecom.net.userdata.api.params.UserDataInsertParams;

public class UdiInsertInput extends UdbInput<UserDataInsertParams> {
  public UdiInsertInput(UserDataInsertParams body) {
    super(body);
  }
}
