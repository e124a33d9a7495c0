package app.telribex.callback;

import com.zalverio.telribex.bean.RegularFileBean;

import app.listener.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a shell reply with one file per line, laid out as name###size###createTime.
 */
public class RegularFileListCallback implements Callback {
    public final GuestPresenter presenter;

    public RegularFileListCallback(GuestPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int rc, String message) {
        presenter.view.showError(rc, message);
    }

    @Override
    public void onResult(Object result) {
        String res = (String) result;

        List<RegularFileBean> files = new ArrayList<>();
        String[] datas = res.split("\n");
        for (String str : datas) {
            String[] fileName = str.split("###");
            // Lines with fewer than three fields are skipped.
            if (fileName == null || fileName.length < 3) {
                continue;
            }
            RegularFileBean file = new RegularFileBean();
            file.setCreateTime(fileName[2]);
            // A size that does not parse leaves the size unset but keeps the file. For example
            // "a.txt###big###t" is still listed.
            try {
                file.setFileSize(Long.parseLong(fileName[1]));
            } catch (NumberFormatException ignored) {
            }
            file.setFileName(fileName[0]);
            files.add(file);
        }
        presenter.view.showRegularFileList(files);
    }
}
