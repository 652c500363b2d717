/*
 * Declares the operations on user notifications: fetch one by a string key, search with a query
 * request, update one and get a notification back, create from a subscription, and delete by key.
 */
package com.fennevio.ia.scim.ftress.notify;

import com.fennevio.ia.internal.NotificationSearchResult;
import com.fennevio.ia.internal.Subscription;
import com.fennevio.ia.internal.UserNotification;
import com.fennevio.ia.scim.query.QueryRequest;

public abstract interface EventManager
{
  public abstract UserNotification get(String paramString);
  
  public abstract NotificationSearchResult search(QueryRequest paramQueryRequest);
  
  public abstract UserNotification update(UserNotification paramUserNotification);
  
  public abstract void create(Subscription paramSubscription);
  
  public abstract void delete(String paramString);
}
