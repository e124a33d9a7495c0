package app.listeners;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.Comparator;

public class FileSizeComparator implements Comparator {
    public FileSizeComparator(FileFragment fileFragment) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        RegularFileBean regularFileBean = (RegularFileBean) obj;
        RegularFileBean regularFileBean2 = (RegularFileBean) obj2;
        // Ascending by size, smallest first. Long.compare avoids the overflow a subtraction could
        // hit.
        return Long.compare(regularFileBean.getFileSize(), regularFileBean2.getFileSize());
    }
}
