/*
 * Declares Target, an empty interface with no methods or constants.
 */
package app.input;

public interface Target {
}
