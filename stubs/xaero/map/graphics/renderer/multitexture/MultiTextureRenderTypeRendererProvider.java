// Stand-in for Xaero's World Map texture batch renderers, which it hands to its element renderers.
package xaero.map.graphics.renderer.multitexture;

public class MultiTextureRenderTypeRendererProvider {
}
