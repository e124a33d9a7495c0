package app.listeners;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.Comparator;

public class FileTypeComparator implements Comparator {
    public FileTypeComparator(FileFragment fileFragment) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        RegularFileBean regularFileBean = (RegularFileBean) obj;
        RegularFileBean regularFileBean2 = (RegularFileBean) obj2;
        // Orders by the enum's declaration order. Ordinals are small and non-negative, so the
        // subtraction cannot overflow.
        return regularFileBean.getFileType().ordinal() - regularFileBean2.getFileType().ordinal();
    }
}
