package app.listeners;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.Comparator;

public class FileNameComparator implements Comparator {
    public FileNameComparator(FileFragment fileFragment) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        RegularFileBean regularFileBean = (RegularFileBean) obj;
        RegularFileBean regularFileBean2 = (RegularFileBean) obj2;
        // Case-sensitive lexicographic order by name. String.compareTo compares UTF-16 units, so
        // ASCII uppercase sorts before lowercase.
        return regularFileBean.getFileName().compareTo(regularFileBean2.getFileName());
    }
}
