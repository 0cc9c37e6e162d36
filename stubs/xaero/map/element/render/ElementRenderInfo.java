// Stand-in for Xaero's World Map frame info: the map's dimension, the world position at its center
// and its scale in world blocks per screen pixel.
package xaero.map.element.render;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ElementRenderInfo {
    public final ResourceKey<Level> mapDimension;
    public final Vec3 renderPos;
    public final double scale;

    public ElementRenderInfo(ResourceKey<Level> mapDimension, Vec3 renderPos, double scale) {
        this.mapDimension = mapDimension;
        this.renderPos = renderPos;
        this.scale = scale;
    }
}
