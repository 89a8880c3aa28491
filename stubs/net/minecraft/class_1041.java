// Stand-in for Minecraft's Window: a real GLFW window (no client API), 854x480 at GUI scale 2, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.system.MemoryUtil;

public class class_1041 {
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;
    private static final int SCALE = 2;
    private final long handle;

    public class_1041() {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: is there an X display (xvfb-run)?");
        }
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft stand-in", MemoryUtil.NULL, MemoryUtil.NULL);
        if (handle == MemoryUtil.NULL) {
            throw new IllegalStateException("GLFW could not open a window");
        }
        GLFW.glfwSetWindowPos(handle, 0, 0);
    }

    public long method_4490() {
        return handle;
    }

    /**
     * This is fixed at 2 whatever the window size, whereas Minecraft's scale follows the GUI scale
     * option and the window.
     */
    public double method_4495() {
        return SCALE;
    }

    public int method_4486() {
        return WIDTH / SCALE;
    }

    public int method_4502() {
        return HEIGHT / SCALE;
    }

    public void destroy() {
        GLFW.glfwDestroyWindow(handle);
    }
}
