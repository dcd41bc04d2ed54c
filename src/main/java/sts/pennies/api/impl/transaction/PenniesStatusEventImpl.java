/*
 * Status notification that names the transaction raising it and an event id, such as the donation
 * prompt start that PenniesTransactionImpl sends before offering the donation.
 */
package sts.pennies.api.impl.transaction;

import sts.pennies.api.PenniesTransaction;
import sts.pennies.api.event.PenniesStatusEvent;

public class PenniesStatusEventImpl implements PenniesStatusEvent
{
  private final PenniesTransaction transaction;
  private final int id;

  public PenniesStatusEventImpl(PenniesTransaction transaction, int id)
  {
    this.transaction = transaction;
    this.id = id;
  }

  public int getId()
  {
    return id;
  }

  public PenniesTransaction getTransaction()
  {
    return transaction;
  }
}
