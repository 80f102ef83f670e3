/*
 * Empties a directory tree recursively but keeps the top directory itself. main wraps delDir and
 * shows either a success message or the exception text in a dialog.
 */
package ngram;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * 删除指定文件夹下所有文件
 */
public class DelDir {
    public void main(String args) throws IOException {
        try {
            String dirFullPath = args;
            DelDir dd = new DelDir();
            dd.delDir(dirFullPath);
            JOptionPane.showMessageDialog(null, "Recent file history has been cleaned!");
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public void delDir(String dirFullPath) throws IOException {
        File dirFile = new File(dirFullPath);
        // listFiles returns null when the path does not exist or is not a directory, which becomes
        // the IOException below.
        File[] fileArr = dirFile.listFiles();
        if (fileArr == null) {
            //目录不存在或出现异常
            throw new IOException(dirFile.getPath() + " (The system cannot find the specified source file)");
        } else {
            //循环枚举目录中文件
            for (File file : fileArr) {
                // Depth first: File.delete fails on a non-empty folder, so the subfolder's
                // contents are removed before the folder itself.
                if (file.isDirectory()) {
                    //递归删除子目录
                    delDir(file.toString());
                    if (!file.delete()) {
                        //目录删除出错
                        throw new IOException(file.getPath() + " (Folder deletion failed)");
                    }
                } else {
                    //删除文件
                    if (!file.delete()) {
                        //文件删除出错
                        throw new IOException(file.getPath() + " (File deletion failed)");
                    }
                }
            }
        }
    }

    /**
     * 删除自身目录
     */
    @SuppressWarnings("unused")
    private void delSelf(String dirFullPath) throws IOException {
        // A path that does not exist is silently accepted; only a failed delete of an existing
        // path throws.
        File dirFile = new File(dirFullPath);
        if (dirFile.exists() && !dirFile.delete()) {
            //删除操作出错
            throw new IOException(dirFile.getPath() + " (The system cannot find the specified source file)");
        }
    }
}
