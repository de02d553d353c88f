// Stand-in for Minecraft's render pipelines.
package net.minecraft;

public class class_10799 {
    /** The GUI-textured pipeline. */
    public static final RenderPipeline field_56883 = new RenderPipeline();
}
