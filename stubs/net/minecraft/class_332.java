// Stand-in for Minecraft's draw context: prints each draw instead of rendering it.
package net.minecraft;

public class class_332 {
    public int method_51421() {
        return 480;
    }

    public int method_51443() {
        return 270;
    }

    public void method_25291(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
            int width, int height, int textureWidth, int textureHeight, int color) {
        String resource = "assets/" + texture.namespace() + "/" + texture.path();
        boolean missing = getClass().getClassLoader().getResource(resource) == null;
        System.out.printf("draw %s %d %d %dx%d #%08x%s%n", texture, x, y, width, height, color, missing ? " missing" : "");
    }
}
