/*
 * Adapts TableDao.columnEqualsPlaceholder to the Function interface through one shared instance.
 * Each input is cast to String.
 */
package app.database;

import com.renvivel.thirdparty.com.google.common.base.Function;


public final class StringFunctionAdapter implements Function
{
  public static final StringFunctionAdapter INSTANCE = new StringFunctionAdapter();

  public static Function getInstance()
  {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object column)
  {
    return TableDao.columnEqualsPlaceholder((String) column);
  }
}
