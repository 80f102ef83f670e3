/*
 * Opens an 800x800 window at screen position (100,120) that shows a single image, scaled to
 * 100x100 pixels, inside a label on a 600x600 panel.
 */
package Demo;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RoundPanel extends JFrame {
    public static void main(String[] args){
        JFrame jf = new JFrame();
        JPanel panel = new JPanel();

        //界面及主面板分别定制大小
        jf.setBounds(100,120,800,800);
        panel.setBounds(10,10,600,600);

        //创建图片对象
        Image image = jf.getToolkit().getImage("C:\\Users\\demo\\Desktop\\pic1.png");
        // SCALE_SMOOTH resizes for image quality rather than speed.
        Image new_image = image.getScaledInstance(100, 100, Image.SCALE_SMOOTH);
        ImageIcon imageIcon = new ImageIcon(new_image);
        JLabel lb = new JLabel(imageIcon);

        //将标签添加到板上
        panel.add(lb);

        //将主面板添加到窗口对象
        jf.getContentPane().add(panel);

        //清空jf对象的布局管理器
        jf.getContentPane().setLayout(null);
        jf.setVisible(true);
    }
}
