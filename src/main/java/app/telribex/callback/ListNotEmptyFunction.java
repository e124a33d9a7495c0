/*
 * Func1 predicate that maps a List to true when it holds at least one element.
 */
package app.telribex.callback;

import java.util.List;

import rx.functions.Func1;

public class ListNotEmptyFunction implements Func1 {

    public ListNotEmptyFunction(MessageBoxPresenter presenter) {
    }

    @Override
    public Object call(Object value) {
        // The result is a boxed Boolean; a non-List value throws ClassCastException.
        return ((List) value).size() > 0;
    }
}
