/*
 * A Resource bound to the SCIM notify event schema URN, which the constructor passes to the
 * superclass.
 */
package com.fennevio.ia.internal;

import com.fennevio.ia.scim.resources.Resource;

import java.util.HashSet;

public class NotifyEvent extends Resource {
   public NotifyEvent() {
      super("urn:ietf:params:scim:schemas:notify:2.0:Event");
      new HashSet<>();
   }
}
