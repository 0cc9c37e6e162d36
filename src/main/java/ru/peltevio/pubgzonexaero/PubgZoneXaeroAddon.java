/*
 * Client-only entry point that registers a tick listener, and that listener attaches one shared
 * zone renderer to the world map's element render handler. The listener runs after every client
 * tick and adds the renderer again whenever the handler instance changes, so a newly created
 * handler also receives it.
 */
package ru.peltevio.pubgzonexaero;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import xaero.map.WorldMap;
import xaero.map.element.MapElementRenderHandler;

@Mod(value = PubgZoneXaeroAddon.MOD_ID, dist = Dist.CLIENT)
public final class PubgZoneXaeroAddon {
    public static final String MOD_ID = "pubgzonexaero";

    private final ClientHooks hooks = new ClientHooks();

    public PubgZoneXaeroAddon() {
        NeoForge.EVENT_BUS.register(hooks);
    }

    public static final class ClientHooks {
        private MapElementRenderHandler registeredHandler;
        private ZoneMapElementRenderer renderer;

        @SubscribeEvent
        public void onClientTick(ClientTickEvent.Post event) {
            MapElementRenderHandler handler = WorldMap.mapElementRenderHandler;
            // Null means the map handler is not ready yet, and the same reference means it already
            // holds the renderer, so adding it twice is avoided.
            if (handler == null || handler == registeredHandler) {
                return;
            }
            // One renderer is created lazily and then reused for every later handler instance.
            if (renderer == null) {
                renderer = new ZoneMapElementRenderer();
            }
            handler.add(renderer);
            registeredHandler = handler;
        }
    }
}
