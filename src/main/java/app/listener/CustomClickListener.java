package app.listener;

/**
 * A tap (not a drag) on DragFloatActionButton.
 */
public interface CustomClickListener {
    void onPositiveClick();
}
