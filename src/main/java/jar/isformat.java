/*
 * Validates tab-separated UTF-8 files line by line, stopping at the first line that fails. An
 * empty file passes both checks.
 */
package jar;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class isformat {
    /**
     * 判断文件的格式：每行必须为两列
     * @param f 目标文件路径
     * @return true则表明符合格式要求
     * @throws IOException
     */
    public boolean judge(String f) throws IOException {
        boolean flag = true;
        BufferedReader confirm = new BufferedReader(new InputStreamReader(
                new FileInputStream(f),
                Charset.forName("UTF-8")));
        String c = "";
        while((c = confirm.readLine())!=null){
            //判断文件中数据的格式，每一行必须是两个部分的数据
            flag = (c.split("\t").length == 2);
            if(!flag){
                break;
            }
        }
        confirm.close();
        return flag;
    }

    public boolean judge_idlist(String f) throws IOException {
        boolean flag = true;
        BufferedReader confirm = new BufferedReader(new InputStreamReader(
                new FileInputStream(f),
                Charset.forName("UTF-8")));
        String c = "";
        while((c = confirm.readLine())!=null){
            //判断文件中数据的格式，每一行只能有一个部分的数据
            flag = (c.split("\t").length == 1);
            if(!flag){
                break;
            }
        }
        confirm.close();
        return flag;
    }
}
