package app.telribex.callback;

import com.zalverio.telribex.bean.RegularFileBean;

import app.impl.StubApiGateway;
import app.mvp.view.RegularFileView;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.ui.base.BasePresenter;

import app.callback.Callback;
import app.upload.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists regular files on the current guest and fetches single files through the TaskDispatcher.
 */
public class RegularFilePresenter extends BasePresenter<RegularFileView> {
    public final StubApiGateway repository = new StubApiGateway();

    public void loadRegularFileList() {
        if (isViewAttached()) {
            // Both a login and a selected guest are required. Otherwise the call returns with no
            // view update and no error.
            if (!SessionState.isLoggedIn()) {
                return;
            }
            if (CloudStateCache.currentGuest == null) {
                return;
            }

            // obtain the client instance before dispatching
            TaskDispatcher.getInstance();
            // The result of command 0,0 is read as newline-separated text, one file per line.
            TaskDispatcher.getInstance().sendCommand(0, 0, "", new Callback() {
                @Override
                public void onError(int rc, String msg) {
                    view.showError(rc, msg);
                }

                @Override
                public void onSuccess(Object obj) {
                    String fileContent = (String) obj;

                    // The view may already be detached by the time the result arrives.
                    if (view == null) {
                        return;
                    }
                    List<RegularFileBean> regularFileList = new ArrayList<>();
                    // Null or empty content gives an empty list, which is still shown.
                    if (fileContent != null && !fileContent.isEmpty()) {
                        String[] fileList = fileContent.split("\n");
                        for (String filename : fileList) {
                            // a line is either "name###size###time" or a bare file name
                            List<String> tmpList = new ArrayList<>();
                            if (filename != null) {
                                // The split uses the last two "###" markers, so a name containing
                                // "###" stays whole. For example "a###b###12###t1" gives name
                                // "a###b", size "12" and time "t1".
                                int last = filename.lastIndexOf("###");
                                if (last >= 0) {
                                    int previous = filename.substring(0, last).lastIndexOf("###");
                                    if (previous >= 0) {
                                        String time = filename.substring(last + "###".length());
                                        String size = filename.substring(previous + "###".length(), last);
                                        tmpList.add(filename.substring(0, previous));
                                        tmpList.add(size);
                                        tmpList.add(time);
                                    } else {
                                        // A single marker counts as a bare name, so "x###y" is
                                        // kept whole as the file name.
                                        tmpList.add(filename);
                                    }
                                } else {
                                    tmpList.add(filename);
                                }
                            }
                            if (tmpList.size() > 0) {
                                RegularFileBean regularFileBean = new RegularFileBean();
                                if (tmpList.size() != 1) {
                                    if (tmpList.size() != 3) {
                                        continue;
                                    }
                                    regularFileBean.setCreateTime(tmpList.get(2));
                                    try {
                                        // For "x###abc###t" the name and time are kept without a
                                        // size.
                                        regularFileBean.setFileSize(Long.parseLong(tmpList.get(1)));
                                    } catch (NumberFormatException e) {
                                        // the size stays unset when it is not a number
                                    }
                                }
                                // A bare name sets only the file name, with no size or time.
                                regularFileBean.setFileName(tmpList.get(0));
                                regularFileList.add(regularFileBean);
                            }
                        }
                    }
                    view.showRegularFiles(regularFileList);
                }
            });
        }
    }

    /**
     * Dispatches command 0,1 with filePath. Errors are ignored.
     */
    public void fetchRegularFile(final String filePath) {
        if (isViewAttached()) {
            // obtain the client instance before dispatching
            TaskDispatcher.getInstance();
            Callback c = new Callback() {
                @Override
                public void onSuccess(Object param1Object) {
                    String content = (String) param1Object;
                    RegularFilePresenter.this.view.showFileError(filePath);
                }

                @Override
                public void onError(int rc, String msg) {
                }
            };
            TaskDispatcher.getInstance().sendCommand(0, 1, filePath, c);
        }
    }
}
