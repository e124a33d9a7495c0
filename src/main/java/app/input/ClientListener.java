package app.input;

/**
 * The screen a PeerClient reports its connection events to.
 */
public interface ClientListener {
}
