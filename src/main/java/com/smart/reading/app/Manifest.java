/*
 * Holds one string constant naming an app-specific permission, nested under permission.
 */
package com.smart.reading.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.smart.reading.app.permission.JPUSH_MESSAGE";
  }
}
