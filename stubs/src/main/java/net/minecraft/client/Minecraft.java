// Stand-in for Minecraft's client (Minecraft): the client singleton with its player, world, screen and
// render/sound/resource helpers, plus host methods that drive key presses, mouse clicks and frames.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {
    private static final Logger LOGGER = LogManager.getLogger("Minecraft");
    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    /** The game folder; the host sets it (the launcher's game directory). */
    public File field_71412_D = new File(".");
    public FontRenderer field_71466_p = new FontRenderer();
    public GameSettings field_71474_y = new GameSettings();
    public GuiScreen field_71462_r;
    public int field_71443_c = 854;
    public int field_71440_d = 480;

    private final TextureManager textureManager = new TextureManager();
    private final SimpleReloadableResourceManager resourceManager = new SimpleReloadableResourceManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private final RenderManager renderManager = new RenderManager();
    private final RenderItem renderItem = new RenderItem();

    private Minecraft() {
        // The game turns these on when it starts up.
        GlStateManager.func_179098_w();
        GlStateManager.func_179126_j();
    }

    public static synchronized Minecraft func_71410_x() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            ScaledResolution sr = new ScaledResolution(this);
            screen.func_146280_a(this, sr.func_78326_a(), sr.func_78328_b());
        }
    }

    public TextureManager func_110434_K() { return textureManager; }
    public IResourceManager func_110442_L() { return resourceManager; }
    public SoundHandler func_147118_V() { return soundHandler; }
    public RenderManager func_175598_ae() { return renderManager; }
    public RenderItem func_175599_af() { return renderItem; }

    /** Reloads resources: every registered reload listener runs again. */
    public void func_110436_a() { resourceManager.reloadResources(); }

    /** The stand-in is single-threaded: the task runs at once; a failure is logged and held by the future. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        try {
            task.run();
            return Futures.immediateFuture(null);
        } catch (RuntimeException e) {
            LOGGER.error("Error executing task", e);
            return Futures.immediateFailedFuture(e);
        }
    }

    public boolean func_152345_ab() { return true; }

    // ---- host drive methods ----

    /** Host: the player presses and releases a key (no character). */
    public void pressKey(int keyCode) { typeKey('\0', keyCode); }

    /** Host: the player types a key with its character. */
    public void typeKey(char character, int keyCode) {
        Keyboard.addEvent(keyCode, character, true);
        Keyboard.addEvent(keyCode, '\0', false);
        while (Keyboard.next()) {
            if (Keyboard.getEventKeyState()) KeyBinding.func_74507_a(Keyboard.getEventKey());
            GuiScreen screen = field_71462_r;
            if (screen != null) {
                try {
                    screen.func_146282_l();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
    }

    /** Host: a press and release of a mouse button at (x, y) in scaled screen coordinates. */
    public void clickMouse(int x, int y, int button) {
        GuiScreen screen = field_71462_r;
        int w = screen != null ? screen.field_146294_l : new ScaledResolution(this).func_78326_a();
        int h = screen != null ? screen.field_146295_m : new ScaledResolution(this).func_78328_b();
        // Window pixels that the screen maps back to exactly (x, y).
        int rawX = -Math.floorDiv(-x * field_71443_c, w);
        int rawY = -Math.floorDiv(-(h - 1 - y) * field_71440_d, h);
        Mouse.addEvent(rawX, rawY, button, true);
        Mouse.addEvent(rawX, rawY, button, false);
        while (Mouse.next()) {
            screen = field_71462_r;
            if (screen == null) continue;
            try {
                screen.func_146274_d();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** Host: one frame. The world pass ends with RenderWorldLastEvent, then the open screen is drawn. */
    public void render(int mouseX, int mouseY, float partialTicks) {
        if (field_71441_e != null && field_71439_g != null) {
            renderManager.field_78730_l = field_71439_g.field_70165_t;
            renderManager.field_78731_m = field_71439_g.field_70163_u;
            renderManager.field_78728_n = field_71439_g.field_70161_v;
            renderManager.field_78735_i = field_71439_g.field_70177_z;
            renderManager.field_78732_j = field_71439_g.field_70125_A;
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        }
        if (field_71462_r != null) field_71462_r.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
