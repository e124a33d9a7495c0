/*
 * Orders file beans by creation time, oldest first. Long.compare is used so large timestamps
 * cannot overflow the way subtraction could. The fragment argument is unused.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.Comparator;

public class FileCreateTimeComparator implements Comparator {
    public FileCreateTimeComparator(FileFragment fileFragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        RegularFileBean file1 = (RegularFileBean) o1;
        RegularFileBean file2 = (RegularFileBean) o2;
        return Long.compare(file1.getCreateTimeLong(), file2.getCreateTimeLong());
    }
}
