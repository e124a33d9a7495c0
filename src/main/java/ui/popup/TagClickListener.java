/*
 * Click handler for a tag inside a ProductTagView. It moves the highlight from the tag at
 * selectedIndex to the clicked tag, stores the new index from indexOfTag and reports it to the
 * view's listener if one is set.
 */
package ui.popup;

import android.view.View;
import android.widget.TextView;

import com.example.webrtccloudgame.view.ProductTagView;
import com.microvirt.telribex.R;

public class TagClickListener implements View.OnClickListener {

    public final ProductTagView tagView;

    public TagClickListener(ProductTagView productTagView) {
        this.tagView = productTagView;
    }

    @Override
    public void onClick(View v) {
        TextView selectedTag = v.findViewById(R.id.tv_name);
        // Clicking the tag already at selectedIndex returns here, with no background change and no
        // callback.
        if (tagView.flowLayout.getChildAt(tagView.selectedIndex) == selectedTag) {
            return;
        }
        tagView.updateTagBackground((TextView)tagView.flowLayout.getChildAt(tagView.selectedIndex).findViewById(R.id.tv_name), false);
        tagView.updateTagBackground(selectedTag, true);
        tagView.selectedIndex = tagView.indexOfTag(selectedTag);
        if (tagView.listener != null) {
            tagView.listener.onTagSelected(tagView.selectedIndex);
        }
    }
}
