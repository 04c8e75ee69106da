package app.database;

import app.function.Function3;

public final class StringFunctionAdapter implements Function3
{
  public static final StringFunctionAdapter INSTANCE = new StringFunctionAdapter();

  public static Function3 getInstance()
  {
    return INSTANCE;
  }

  @Override
  public final Object apply(Object column)
  {
    // Each column name becomes an equality-with-placeholder clause.
    return TableDao.columnEqualsPlaceholder((String) column);
  }
}
