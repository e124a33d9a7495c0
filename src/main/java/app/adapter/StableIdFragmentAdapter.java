package app.adapter;

import android.util.SparseArray;

import d.l.a.i_2;
import d.l.a.o_2;

import app.ui.base.BaseFragment;

import java.util.List;

/**
 * 以页面对象的 hashCode 作为条目 ID 的分页适配器。
 */
public class StableIdFragmentAdapter extends o_2 {

    public List<BaseFragment> mObjects;
    public SparseArray<String> mHashMap;
    public SparseArray<String> tempMap;

    public StableIdFragmentAdapter(i_2 fm, List<BaseFragment> listData) {
        super(fm);
        this.mObjects = listData;
        this.mObjects = listData;
        mHashMap = new SparseArray<>();
        tempMap = new SparseArray<>();
        mHashMap.clear();
        for (int i = 0; i < mObjects.size(); i++) {
            // hashCode is an int, so the cast loses nothing; with a duplicate ID the later index
            // overwrites the earlier one.
            mHashMap.put((int) g(i), String.valueOf(i));

        }
        tempMap.clear();
        for (int i = 0; i < mObjects.size(); i++) {
            tempMap.put((int) g(i), String.valueOf(i));
        }

    }

    @Override
    public int c() {
        return mObjects.size();
    }

    @Override
    public long g(int position) {
        return mObjects.get(position).hashCode();
    }
}
