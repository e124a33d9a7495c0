package app.listeners;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.Comparator;

public class FileCreateTimeComparator implements Comparator {
    public FileCreateTimeComparator(FileFragment fileFragment) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        RegularFileBean regularFileBean = (RegularFileBean) obj;
        RegularFileBean regularFileBean2 = (RegularFileBean) obj2;
        // Ascending by creation time, oldest first. Long.compare avoids the overflow a subtraction
        // could hit.
        return Long.compare(regularFileBean.getCreateTimeLong(), regularFileBean2.getCreateTimeLong());
    }
}
