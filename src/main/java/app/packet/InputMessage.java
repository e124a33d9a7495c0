package app.packet;

/**
 * One line of input for the device (touch, key, text); toString gives the text sent.
 */
public class InputMessage {

    public final String text;

    public InputMessage(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
