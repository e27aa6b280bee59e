// Stand-in for Minecraft 1.20.1's Minecraft (net.minecraft.client): the client singleton, holding its options, window, text font, item renderer, music, particles and entity renderers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.server.MinecraftServer;

/** The client. The host builds one and installs it with {@link #setInstance}; the level and player stay null until the host sets them. */
public class Minecraft {
    private static volatile Minecraft instance;

    /** options */
    public final Options f_91066_;
    /** level: the client world, null while no world is loaded. */
    public ClientLevel f_91073_;
    /** player: the local player, null while no world is loaded. */
    public LocalPlayer f_91074_;
    /** singleplayerServer: the integrated server this client plays on. */
    public MinecraftServer singleplayerServer;
    /** font */
    public final Font f_91062_;
    /** entityRenderDispatcher */
    public final EntityRenderDispatcher f_91061_;
    public final ParticleEngine particleEngine;
    private final Window window;
    private final ItemRenderer itemRenderer;
    private final MusicManager musicManager;

    public Minecraft(int windowWidth, int windowHeight, double guiScale) {
        this.window = new Window(windowWidth, windowHeight, guiScale);
        this.f_91066_ = new Options();
        this.f_91062_ = new Font();
        this.f_91061_ = new EntityRenderDispatcher();
        this.particleEngine = new ParticleEngine(this);
        this.itemRenderer = new ItemRenderer();
        this.musicManager = new MusicManager();
    }

    /** getSingleplayerServer */
    public MinecraftServer m_91092_() {
        return singleplayerServer;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        Minecraft current = instance;
        if (current == null) {
            throw new IllegalStateException("No Minecraft client: the host must call Minecraft.setInstance first");
        }
        return current;
    }

    /** Whether a client runs in this game (false on a server alone). */
    public static boolean hasInstance() {
        return instance != null;
    }

    /** Installs (or, with null, removes) the client returned by getInstance. */
    public static void setInstance(Minecraft minecraft) {
        instance = minecraft;
    }

    /** getWindow */
    public Window m_91268_() {
        return this.window;
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return this.itemRenderer;
    }

    /** getMusicManager */
    public MusicManager m_91397_() {
        return this.musicManager;
    }

    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() {
        return this.f_91061_;
    }
}
