/*
 * Bridge to the optional mod with id narrativecraft, reached only by reflection. Each open method
 * first checks that the mod is loaded and shows a message screen with a docs link if it is not. It
 * then tries to construct the target screen by class name. On failure it sends an "nc open"
 * command and notes this on the action bar, or shows an unavailable screen if no connection
 * exists. Screens that need a player session find it through the integrated server, so outside
 * single player they always take the command path.
 */
package org.example.narrativecraftoverlay.client;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModList;

import org.example.narrativecraftoverlay.NarrativeCraftOverlayMod;

public final class NcBridge {

    /**
     * Help link shown on both the missing-mod and the unavailable message screens.
     */
    public static final String DOCS_URL = "https://story-docs.example/";

    private NcBridge() {
    }

    public static boolean isNarrativeCraftInstalled() {
        return ModList.get().isLoaded("narrativecraft");
    }

    public static void openStoryManager(Screen parent) {
        if (!ensureInstalled(parent)) {
            return;
        }
        // Uses the no-argument constructor; a missing class or constructor makes tryOpen return
        // false, and the command fallback runs.
        if (!tryOpen("fr.loudo.narrativecraft.screens.storyManager.chapter.ChaptersScreen", new String[0], new Object[0])) {
            fallbackToOpenCommand(parent, "story_manager", "message.narrativecraft_overlay.fallback.story_manager");
        }
    }

    public static void openCharacters(Screen parent) {
        if (!ensureInstalled(parent)) {
            return;
        }
        // Passes a null argument to the single-argument constructor; the parameter type is
        // resolved by name, so that class must load for the constructor lookup to succeed.
        if (!tryOpen("fr.loudo.narrativecraft.screens.storyManager.character.CharactersScreen",
                new String[]{"fr.loudo.narrativecraft.narrative.chapter.scene.Scene"}, new Object[]{null})) {
            fallbackToOpenCommand(parent, "character_manager", "message.narrativecraft_overlay.fallback.characters");
        }
    }

    public static void openStoryOptions(Screen parent) {
        if (!ensureInstalled(parent)) {
            return;
        }
        Object session = getLocalSession();
        // With no session, tryOpen is never tried and control falls through to the command
        // fallback.
        if (session != null && tryOpen("fr.loudo.narrativecraft.screens.options.StoryOptionsScreen",
                new String[]{"fr.loudo.narrativecraft.narrative.session.PlayerSession"}, new Object[]{session})) {
            return;
        }
        fallbackToOpenCommand(parent, "story_options", "message.narrativecraft_overlay.fallback.story_options");
    }

    public static void openMainScreen(Screen parent) {
        if (!ensureInstalled(parent)) {
            return;
        }
        Object session = getLocalSession();
        // Primitive parameters are named "boolean" so resolveType maps them to boolean.class; the
        // reflective constructor call unboxes the two false values.
        if (session != null && tryOpen("fr.loudo.narrativecraft.screens.mainScreen.MainScreen",
                new String[]{"fr.loudo.narrativecraft.narrative.session.PlayerSession", "boolean", "boolean"},
                new Object[]{session, false, false})) {
            return;
        }
        fallbackToOpenCommand(parent, "main_screen", "message.narrativecraft_overlay.fallback.main_screen");
    }

    public static void sendNarrativeCraftCommand(Screen parent, String commandWithoutSlash) {
        if (!ensureInstalled(parent)) {
            return;
        }
        // The send result is ignored, so with no connection the command is dropped without notice.
        sendCommand(commandWithoutSlash);
    }

    public static boolean sendCommand(String commandWithoutSlash) {
        Minecraft minecraft = Minecraft.m_91087_();
        // No player or no connection means no world is joined, so there is nowhere to send the
        // command and callers get false.
        if (minecraft.f_91074_ == null || minecraft.f_91074_.f_108617_ == null) {
            return false;
        }

        // Sent as a command, so the text must omit the leading slash; "nc open main_screen" runs
        // as /nc open main_screen.
        minecraft.f_91074_.f_108617_.m_246623_(commandWithoutSlash);
        return true;
    }

    private static boolean ensureInstalled(Screen parent) {
        if (isNarrativeCraftInstalled()) {
            return true;
        }

        // Keeps the parent so the message screen can return to it; callers stop when this returns
        // false.
        Minecraft.m_91087_().m_91152_(new OverlayMessageScreen(
                parent,
                Component.m_237115_("screen.narrativecraft_overlay.missing.title"),
                Component.m_237115_("screen.narrativecraft_overlay.missing.body"),
                DOCS_URL
        ));
        return false;
    }

    private static void fallbackToOpenCommand(Screen parent, String suffix, String translationKey) {
        NarrativeCraftOverlayMod.LOGGER.warn("NarrativeCraft direct screen open failed, fallback to /nc open {}", suffix);
        // A failed send means no connection, so an error screen appears in place of the action-bar
        // note.
        if (!sendCommand("nc open " + suffix)) {
            Minecraft.m_91087_().m_91152_(new OverlayMessageScreen(
                    parent,
                    Component.m_237115_("screen.narrativecraft_overlay.unavailable.title"),
                    Component.m_237115_("screen.narrativecraft_overlay.unavailable.body"),
                    DOCS_URL
            ));
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            // On success the caller's translation key is shown on the action bar to say the
            // command route was used.
            minecraft.f_91074_.m_5661_(Component.m_237115_(translationKey), true);
        }
    }

    // Opens a NarrativeCraft screen by reflection, since the mod is an optional dependency
    private static boolean tryOpen(String screenClassName, String[] constructorTypeNames, Object[] arguments) {
        // Any failure, from class loading to an exception in the constructor, is caught as
        // Throwable, so a missing or changed dependency yields only false and a log line; a
        // constructed object that is not a Screen also yields false.
        try {
            Class<?>[] parameterTypes = new Class[constructorTypeNames.length];
            // Type names and arguments are paired by position, so both arrays must have the same
            // length and order.
            for (int index = 0; index < constructorTypeNames.length; index++) {
                parameterTypes[index] = resolveType(constructorTypeNames[index]);
            }

            Class<?> screenClass = Class.forName(screenClassName);
            Constructor<?> constructor = screenClass.getConstructor(parameterTypes);
            Object screen = constructor.newInstance(arguments);
            if (!(screen instanceof Screen target)) {
                return false;
            }

            Minecraft.m_91087_().m_91152_(target);
            return true;
        } catch (Throwable throwable) {
            NarrativeCraftOverlayMod.LOGGER.warn("Unable to open NarrativeCraft screen {}", screenClassName, throwable);
            return false;
        }
    }

    private static Object getLocalSession() {
        // Maps the client player to the same player on the integrated server by UUID, then asks
        // the mod's singleton session manager for that player's session; any null step or
        // reflective failure returns null.
        try {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft.f_91074_ == null) {
                return null;
            }

            IntegratedServer server = minecraft.m_91092_();
            if (server == null) {
                return null;
            }

            ServerPlayer serverPlayer = server.m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
            if (serverPlayer == null) {
                return null;
            }

            Class<?> modClass = Class.forName("fr.loudo.narrativecraft.NarrativeCraftMod");
            Object modInstance = modClass.getMethod("getInstance").invoke(null);
            Object sessionManager = modClass.getMethod("getPlayerSessionManager").invoke(modInstance);
            // The method is matched by name and argument type instead of an exact signature, so
            // its parameter class need not be named here.
            return invokeCompatible(sessionManager, "getSessionByPlayer", serverPlayer);
        } catch (Throwable throwable) {
            NarrativeCraftOverlayMod.LOGGER.warn("Unable to resolve local NarrativeCraft session.", throwable);
            return null;
        }
    }

    /**
     * Invokes the first public one-argument method named methodName whose parameter type accepts
     * the argument, returning its result, or null if none matches; a null argument matches the
     * first such method found, and getMethods has no fixed order, so with several overloads the
     * one chosen is not fixed.
     */
    private static Object invokeCompatible(Object target, String methodName, Object argument) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (!method.getName().equals(methodName) || method.getParameterCount() != 1) {
                continue;
            }

            Class<?> parameterType = method.getParameterTypes()[0];
            if (argument == null || parameterType.isAssignableFrom(argument.getClass())) {
                return method.invoke(target, argument);
            }
        }
        return null;
    }

    private static Class<?> resolveType(String className) throws ClassNotFoundException {
        // Maps primitive type names, which Class.forName cannot load, to their class literals;
        // every other name is loaded as a class and may throw ClassNotFoundException.
        return switch (className) {
            case "boolean" -> boolean.class;
            case "int" -> int.class;
            case "long" -> long.class;
            case "double" -> double.class;
            case "float" -> float.class;
            default -> Class.forName(className);
        };
    }
}
