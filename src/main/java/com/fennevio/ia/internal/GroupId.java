package com.fennevio.ia.internal;

/** The group id an ActionHolder keeps. */
public class GroupId {
}
