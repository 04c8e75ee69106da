/*
 * Base for user-data request inputs: it wraps the parameter body sent to the server, which is set
 * once at construction and sits on top of the shared request base.
 */
package com.sec.android.milksdk.core.net.userdata.event;

import com.sec.android.milksdk.core.net.EcbRequestBase;

public abstract class UdbInput<BodyType> extends EcbRequestBase {
  protected final BodyType mBody;

  protected UdbInput(final BodyType body) {
    super();
    mBody = body;
  }

  public BodyType getBody() {
    return mBody;
  }

  @Override
  public String toString() {
    return getClass().getName() + "{" +
        ", mBody=" + mBody +
        '}';
  }
}
