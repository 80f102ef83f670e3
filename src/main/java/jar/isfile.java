/*
 * Checks paths before they are used as inputs or outputs. Each method builds a File from the given
 * path and returns a flag.
 */
package jar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class isfile {
    public boolean exisfile(String f) {
        boolean flag = true;

        File file = new File(f);
        flag = file.isFile();
        return flag;
    }

    public boolean exisfolder(String f) {
        boolean flag = true;
        File file = new File(f);
        flag = file.isDirectory();
        return flag;
    }

    /**
     * Returns true as soon as one direct child's name ends in ".pdf", ignoring case, and false for
     * an empty folder; subfolders are not searched.
     */
    public boolean exispdf(String f) {
        boolean flag = false;
        File file = new File(f);
        File[] files = file.listFiles();
        for (File file1 : files){
            String file_name = file1.getName();
            flag = file_name.toLowerCase().endsWith(".pdf");
            if (flag){
                break;
            }
        }
        return flag;
    }

    /**
     * Opening a FileOutputStream creates the file or truncates an existing one to zero length, so
     * a true result leaves an empty file behind.
     */
    public boolean exisoutfile(String f) {
        boolean flag = true;
        try{
            OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(f),"UTF-8");
            fw.close();
        }catch(Exception e){
            flag = false;
        }
        return flag;
    }

    public boolean existext(String f) {
        boolean flag = true;
        File file = new File(f);
        flag = file.isFile();
        // The last four characters are compared in lower case, so "notes.TXT" passes and a
        // directory named "x.txt" fails.
        if(file.isFile() && f.substring(f.length()-4,f.length()).toLowerCase().equals(".txt")){
            flag = true;
        }else{
            flag = false;
        }
        return flag;
    }
}
