/*
 * Orders file beans by the declaration order of their file-type enum constants. Ordinals are small
 * non-negative ints, so subtracting them cannot overflow. The fragment argument is unused.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.Comparator;

public class FileTypeComparator implements Comparator {
    public FileTypeComparator(FileFragment fileFragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        RegularFileBean file1 = (RegularFileBean) o1;
        RegularFileBean file2 = (RegularFileBean) o2;
        return file1.getFileType().ordinal() - file2.getFileType().ordinal();
    }
}
