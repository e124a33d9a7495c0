/*
 * Orders file beans by size, smallest first. Long.compare avoids the overflow that subtracting two
 * long sizes could cause. The fragment argument is unused.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.Comparator;

public class FileSizeComparator implements Comparator {
    public FileSizeComparator(FileFragment fileFragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        RegularFileBean file1 = (RegularFileBean) o1;
        RegularFileBean file2 = (RegularFileBean) o2;
        return Long.compare(file1.getFileSize(), file2.getFileSize());
    }
}
