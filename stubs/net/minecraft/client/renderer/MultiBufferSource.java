// Stand-in for Minecraft's render buffers, which the world map hands to its element renderers.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
    }
}
