package com.smart.reading.app;

/**
 * A convenience class to access fields in the given object mapped by the
 * data binding class.
 */
@SuppressWarnings("all")
public class BR {
  /**
   * _all is 0: the binding id that notifies every bindable field at once.
   */
  public static final int _all = 0;
}
