/*
 * Orders file beans by name with String.compareTo. That comparison is case-sensitive and works on
 * UTF-16 code units, so "B" sorts before "a". The fragment argument is unused.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.Comparator;

public class FileNameComparator implements Comparator {
    public FileNameComparator(FileFragment fileFragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        RegularFileBean file1 = (RegularFileBean) o1;
        RegularFileBean file2 = (RegularFileBean) o2;
        // A null name on the first bean throws NullPointerException.
        return file1.getFileName().compareTo(file2.getFileName());
    }
}
