/*
 * Pages a fixed list of BaseFragment instances through a FragmentPagerAdapter, using each
 * fragment's hashCode as its item ID. The constructor also fills two SparseArrays that map each
 * ID, cast to int, to its position as a string. getItem returns the listed instance rather than
 * creating a new one.
 */
package app.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.base.BaseFragment;

import java.util.List;

/**
 * 以页面对象的 hashCode 作为条目 ID 的分页适配器。
 */
public class StableIdFragmentAdapter extends FragmentPagerAdapter {

    public List<BaseFragment> mObjects;
    public SparseArray<String> mHashMap;
    public SparseArray<String> tempMap;

    public StableIdFragmentAdapter(FragmentManager fm, List<BaseFragment> listData) {
        super(fm);
        this.mObjects = listData;
        this.mObjects = listData;
        mHashMap = new SparseArray<>();
        tempMap = new SparseArray<>();
        mHashMap.clear();
        for (int i = 0; i < mObjects.size(); i++) {
            // getItemId reads mObjects, so mObjects must be assigned before these loops run. Two
            // fragments with equal hash codes share one key, and the later position replaces the
            // earlier one.
            mHashMap.put((int) getItemId(i), String.valueOf(i));

        }
        tempMap.clear();
        for (int i = 0; i < mObjects.size(); i++) {
            tempMap.put((int) getItemId(i), String.valueOf(i));
        }

    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds the tag of its stored fragment from this ID, so a page
        // reuses its fragment only while the same instance stays in the list.
        return mObjects.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position) {
        return mObjects.get(position);
    }
}
