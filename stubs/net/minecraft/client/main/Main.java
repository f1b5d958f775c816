// Stand-in for Minecraft 1.20.1's client start (see README): the client in a window of 854 x 480 GUI
// pixels drawn twice that size, ticking 20 times a second. --story-mod counts the story mod as loaded.
package net.minecraft.client.main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import org.lwjgl.glfw.GLFW;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) {
        Minecraft minecraft = Minecraft.boot(Path.of("run"), List.of(args).contains("--story-mod"));
        SwingUtilities.invokeLater(() -> open(minecraft));
    }

    /**
     * Draws into a Swing panel instead of the game's GLFW window, and ticks on a 50 ms Swing
     * timer.
     */
    private static void open(Minecraft minecraft) {
        int scale = GuiGraphics.SCALE;
        Point mouse = new Point();
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics graphics) {
                graphics.drawImage(minecraft.render(mouse.x / scale, mouse.y / scale).image, 0, 0, null);
            }
        };
        panel.setPreferredSize(new Dimension(Minecraft.WIDTH * scale, Minecraft.HEIGHT * scale));
        panel.setFocusable(true);
        panel.setFocusTraversalKeysEnabled(false);
        panel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                minecraft.keyPressed(glfwKey(event.getKeyCode()));
                panel.repaint();
            }

            @Override
            public void keyTyped(KeyEvent event) {
                char typed = event.getKeyChar();
                if (typed >= ' ' && typed != KeyEvent.VK_DELETE) {
                    minecraft.charTyped(typed);
                    panel.repaint();
                }
            }
        });
        MouseAdapter mouseAdapter = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                // Only left presses reach the client, and releases and drags go nowhere, where the
                // game passes every button to the open screen.
                if (SwingUtilities.isLeftMouseButton(event)) {
                    minecraft.mouseClicked(event.getX() / (double) scale, event.getY() / (double) scale);
                }
            }

            @Override
            public void mouseMoved(MouseEvent event) {
                mouse.setLocation(event.getPoint());
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent event) {
                minecraft.mouseScrolled(event.getX() / (double) scale, event.getY() / (double) scale,
                        -event.getPreciseWheelRotation());
            }
        };
        panel.addMouseListener(mouseAdapter);
        panel.addMouseMotionListener(mouseAdapter);
        panel.addMouseWheelListener(mouseAdapter);

        JFrame frame = new JFrame("Minecraft 1.20.1 (stand-in client)");
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.add(panel);
        frame.pack();
        frame.setVisible(true);
        panel.requestFocusInWindow();
        new Timer(50, event -> {
            minecraft.tick();
            panel.repaint();
        }).start();
    }

    /** Letters, digits and space have the same codes in AWT and GLFW. */
    private static int glfwKey(int awtKey) {
        return switch (awtKey) {
            case KeyEvent.VK_ESCAPE -> GLFW.GLFW_KEY_ESCAPE;
            case KeyEvent.VK_ENTER -> GLFW.GLFW_KEY_ENTER;
            case KeyEvent.VK_TAB -> GLFW.GLFW_KEY_TAB;
            case KeyEvent.VK_BACK_SPACE -> GLFW.GLFW_KEY_BACKSPACE;
            case KeyEvent.VK_DELETE -> GLFW.GLFW_KEY_DELETE;
            case KeyEvent.VK_RIGHT -> GLFW.GLFW_KEY_RIGHT;
            case KeyEvent.VK_LEFT -> GLFW.GLFW_KEY_LEFT;
            case KeyEvent.VK_DOWN -> GLFW.GLFW_KEY_DOWN;
            case KeyEvent.VK_UP -> GLFW.GLFW_KEY_UP;
            default -> awtKey;
        };
    }
}
