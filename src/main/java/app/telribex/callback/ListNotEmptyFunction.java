package app.telribex.callback;

import java.util.List;

import n.j.d_2;

public class ListNotEmptyFunction implements d_2 {

    public ListNotEmptyFunction(MessageBoxPresenter presenter) {
    }

    @Override
    public Object a(Object value) {
        return ((List) value).size() > 0;
    }
}
