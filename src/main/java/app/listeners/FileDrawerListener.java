/*
 * Drawer listener for the file screen that reacts only when the drawer closes. At that point it
 * tells the file-type adapter that its data changed, so the list rebinds its items. The fragment
 * is kept only to reach that adapter.
 */
package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.example.webrtccloudgame.ui.FileFragment;

public class FileDrawerListener implements DrawerLayout.DrawerListener {
    public final FileFragment fileFragment;

    public FileDrawerListener(FileFragment fileFragment) {
        this.fileFragment = fileFragment;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View view) {
    }

    /**
     * Refreshes the file-type list whenever the drawer closes. The other drawer events do
     * nothing.
     */
    @Override
    public void onDrawerClosed(View view) {
        fileFragment.fileTypeAdapter.notifyDataSetChanged();
    }
}
