/*
 * Declares one int constant, zero, as this module's binding id.
 */
package uni.calculator;

public class BR {
  public static final int _all = 0;
}
