/*
 * Holds one static method that takes a ProductView and a raw item list.
 */
package app.mvp.view;

import java.util.List;

public final class ViewHelper {

    public static void bindItems(ProductView view, List items) {
    }
}
