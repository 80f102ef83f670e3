/*
 * A label that can draw a rounded frame around a given component after painting its own content.
 */
package Demo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class WorldClock extends JLabel implements Serializable {
    private transient Color color;
    private boolean rectangular;

    /**
     * 绘制标签，并沿组件 c 的边缘画一个圆角矩形
     */
    public void paint(Graphics g, final JComponent c) {
        super.paint(g);
        Graphics2D g2d = (Graphics2D) g;
        // Inset by 2 pixels on each side so the 50x50-arc outline stays inside c's bounds.
        g2d.drawRoundRect(2, 2, c.getWidth() - 4, c.getHeight() - 4, 50, 50);
    }
}
