/*
 * Empty class with no fields or methods, holding no state.
 */
package app.impl;

public class CouponHolder {
}
