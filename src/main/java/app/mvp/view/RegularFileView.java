/*
 * Declares how a file screen shows regular files, an error text, or an empty list.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.RegularFileBean;

import app.ui.base.BaseView;

import java.util.List;

public interface RegularFileView extends BaseView {
    void showRegularFiles(List<RegularFileBean> list);

    void showFileError(String s);

    void onFileListEmpty();
}
