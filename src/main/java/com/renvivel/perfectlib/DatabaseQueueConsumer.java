/*
 * Rx consumer that receives an SQLiteDatabase and passes it, together with the queue bound at
 * creation, to ProductMaskHelper.deleteStaleEntries.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.Queue;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DatabaseQueueConsumer implements Consumer
{
  public final Queue queue;

  public DatabaseQueueConsumer(Queue queue)
  {
    this.queue = queue;
  }

  public static Consumer create(Queue queue)
  {
    return new DatabaseQueueConsumer(queue);
  }

  @Override
  public final void accept(Object obj) throws Exception
  {
    // Any emitted item that is not an SQLiteDatabase fails this cast.
    ProductMaskHelper.deleteStaleEntries(this.queue, (SQLiteDatabase) obj);
  }
}
