// Stand-in for Xaero's World Map render locations: where elements are being drawn.
package xaero.map.element.render;

public enum ElementRenderLocation {
    WORLD_MAP,
    MINIMAP
}
