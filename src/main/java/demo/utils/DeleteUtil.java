/*
 * Deletes depth first: delete checks that the path exists, then deleteFile empties each folder
 * before removing it, since a folder that still has entries can't be deleted.
 */
package demo.utils;

import android.util.Log;

import java.io.File;

public class DeleteUtil {

    private static final String TAG = "DeleteUtil";

    /**
     * Deletes a file, or a folder with all it holds. An absent path is no error.
     */
    public static void delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            Log.d(TAG, "delete: 不存在 " + path);
            return;
        }
        deleteFile(file);
    }

    private static void deleteFile(File file) {
        // listFiles is null for a plain file or an unreadable folder, and such a path is deleted
        // directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A failure is logged and the walk goes on; a child left behind makes its parent's delete
        // fail as well.
        if (!file.delete()) {
            Log.e(TAG, "delete: 删除失败 " + file.getAbsolutePath());
        }
    }
}
