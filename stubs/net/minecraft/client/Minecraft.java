// Stand-in for Minecraft 1.20.1's client (see README): one player in a single-player world, the mod
// buses, the overlays and the open screen; the window (main.Main) and the tests drive it.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {

    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_;
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    public final Path gameDirectory;
    public IntegratedServer singleplayerServer;
    public ResourceManager resourceManager = ResourceManager.CLASSPATH;
    public final EventBus modBus = new EventBus();
    public final EventBus forgeBus = new EventBus();
    public final List<String> overlayIds = new ArrayList<>(List.of(VanillaGuiOverlay.HOTBAR.id().toString()));
    public final List<IGuiOverlay> overlays = new ArrayList<>(List.of(VanillaGuiOverlay.HOTBAR.overlay));
    public Component actionBar;
    public int actionBarTicks;

    private Minecraft(Path gameDirectory) {
        this.gameDirectory = gameDirectory;
        this.f_91066_ = new Options(gameDirectory);
    }

    /** Starts the client on a game directory: loads the mods, then joins a single-player world. */
    public static Minecraft boot(Path gameDirectory, boolean storyMod) {
        instance = new Minecraft(gameDirectory);
        ModLoader.load(instance, storyMod);
        UUID id = UUID.randomUUID();
        ServerPlayer serverPlayer = new ServerPlayer(id);
        instance.singleplayerServer = new IntegratedServer(new PlayerList(serverPlayer));
        instance.f_91074_ = new LocalPlayer(id, new ClientPacketListener(instance.singleplayerServer, serverPlayer));
        return instance;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** Sets the screen before laying it out, so its layout may set another. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(WIDTH, HEIGHT);
        }
    }

    public IntegratedServer m_91092_() {
        return singleplayerServer;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    public void tick() {
        forgeBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (actionBarTicks > 0) {
            actionBarTicks--;
        }
        forgeBus.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A key goes to the open screen, or while playing to the key mapping bound to it. */
    public void keyPressed(int keyCode) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(keyCode, 0, 0);
        } else {
            KeyMapping.click(InputConstants.m_84827_(keyCode, 0));
        }
    }

    public void charTyped(char codePoint) {
        if (f_91080_ != null) {
            f_91080_.m_5534_(codePoint, 0);
        }
    }

    public void mouseClicked(double x, double y) {
        if (f_91080_ != null) {
            f_91080_.m_6375_(x, y, 0);
        }
    }

    public void mouseScrolled(double x, double y, double delta) {
        if (f_91080_ != null) {
            f_91080_.m_6050_(x, y, delta);
        }
    }

    /** One frame: a plain background, the overlays in order, the action bar, then the open screen. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics gui = new GuiGraphics(WIDTH, HEIGHT);
        gui.m_280509_(0, 0, WIDTH, HEIGHT, 0xFF4F6F8F);
        for (IGuiOverlay overlay : overlays) {
            overlay.render(ForgeGui.INSTANCE, gui, 0, WIDTH, HEIGHT);
        }
        if (actionBarTicks > 0) {
            gui.m_280653_(f_91062_, actionBar, WIDTH / 2, HEIGHT - 68, 0xFFFFFF);
        }
        if (f_91080_ != null) {
            f_91080_.m_88315_(gui, mouseX, mouseY, 0);
        }
        return gui;
    }
}
