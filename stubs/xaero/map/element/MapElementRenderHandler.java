// Stand-in for Xaero's World Map element render handler: holds the added renderers and runs the map's
// render pass for one frame, reporting each element drawn with the fills made for it.
package xaero.map.element;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

import xaero.map.element.render.ElementRenderInfo;
import xaero.map.element.render.ElementRenderLocation;
import xaero.map.element.render.ElementRenderer;
import xaero.map.graphics.renderer.multitexture.MultiTextureRenderTypeRendererProvider;

public class MapElementRenderHandler {
    public final List<ElementRenderer<?, ?, ?>> renderers = new ArrayList<>();

    public record Drawn(String menuName, double x, double y, double z, List<int[]> fills) {
    }

    public void add(ElementRenderer<?, ?, ?> renderer) {
        renderers.add(renderer);
    }

    public List<Drawn> render(ElementRenderLocation location, ElementRenderInfo info, GuiGraphics graphics) {
        List<Drawn> drawn = new ArrayList<>();
        for (ElementRenderer<?, ?, ?> renderer : renderers) {
            render(renderer, location, info, graphics, drawn);
        }
        return drawn;
    }

    private <E, C> void render(ElementRenderer<E, C, ?> renderer, ElementRenderLocation location,
                               ElementRenderInfo info, GuiGraphics graphics, List<Drawn> drawn) {
        if (!renderer.shouldRender(location, false)) return;
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        MultiTextureRenderTypeRendererProvider rendererProvider = new MultiTextureRenderTypeRendererProvider();
        C context = renderer.context;
        renderer.preRender(info, buffers, rendererProvider, false);
        renderer.provider.begin(location, context);
        while (renderer.provider.hasNext(location, context)) {
            E element = renderer.provider.getNext(location, context);
            if (renderer.reader.isHidden(element, context)) continue;
            double x = renderer.reader.getRenderX(element, context, 0);
            double y = renderer.reader.getRenderY(element, context, 0);
            double z = renderer.reader.getRenderZ(element, context, 0);
            int firstFill = graphics.fills.size();
            renderer.renderElement(element, false, 0, 1, x, z, info, graphics, buffers, rendererProvider);
            List<int[]> fills = List.copyOf(graphics.fills.subList(firstFill, graphics.fills.size()));
            drawn.add(new Drawn(renderer.reader.getMenuName(element), x, y, z, fills));
        }
        renderer.provider.end(location, context);
        renderer.postRender(info, buffers, rendererProvider, false);
    }
}
