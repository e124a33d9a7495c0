/*
 * Checked exception that carries only a message string.
 */
package app.util.pair;

public class PairException extends Exception {
    public PairException(String msg) {
        super(msg);
    }
}
