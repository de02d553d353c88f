// Stand-in for Minecraft's render pipeline.
package net.minecraft;

public class RenderPipeline {
}
