// Stand-in for Minecraft's Level: its game time and sea level.
package net.minecraft.world.level;

public class Level {
    private final long gameTime;
    private final int seaLevel;

    public Level(long gameTime, int seaLevel) {
        this.gameTime = gameTime;
        this.seaLevel = seaLevel;
    }

    public long getGameTime() {
        return gameTime;
    }

    public int getSeaLevel() {
        return seaLevel;
    }
}
