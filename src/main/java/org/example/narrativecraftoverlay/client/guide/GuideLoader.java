/*
 * Loads the guide JSON from the guide/guide.json resource under the mod id, parses it with Gson,
 * and keeps the result in static fields. The first call to getGuide triggers the load. hasError
 * and getErrorBody also go through getGuide, so they always read the result of a finished load
 * attempt. A failed load still leaves a usable empty document and stores an error key. The guide
 * is cached until invalidate clears both fields.
 */
package org.example.narrativecraftoverlay.client.guide;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import org.example.narrativecraftoverlay.NarrativeCraftOverlayMod;

public final class GuideLoader {
    private static final ResourceLocation GUIDE_PATH =
        ResourceLocation.fromNamespaceAndPath(NarrativeCraftOverlayMod.MODID, "guide/guide.json");
    private static final Gson GSON = new GsonBuilder().create();

    /**
     * Null only before the first load and after invalidate, which is exactly the condition
     * getGuide tests. After any load, including a failed one, it holds a document.
     */
    private static GuideModels.GuideDocument cachedGuide;
    /**
     * Set to error_missing or error_invalid when a load fails, and null after a successful one.
     */
    private static String lastErrorKey;

    private GuideLoader() {
    }

    public static GuideModels.GuideDocument getGuide() {
        if (cachedGuide == null) {
            load();
        }
        return cachedGuide;
    }

    public static boolean hasError() {
        // Forces a load first, so the answer reflects an actual attempt rather than the untouched
        // initial null.
        getGuide();
        return lastErrorKey != null;
    }

    public static Component getErrorBody() {
        getGuide();
        // With no error the result is Component.m_237119_(). Otherwise it is m_237115_ with the
        // stored key.
        return lastErrorKey == null ? Component.m_237119_() : Component.m_237115_(lastErrorKey);
    }

    public static void invalidate() {
        // Clearing both fields makes the next getGuide, hasError or getErrorBody read the resource
        // again from scratch.
        cachedGuide = null;
        lastErrorKey = null;
    }

    private static void load() {
        // The empty document is stored before any check, so every early return and the catch leave
        // getGuide a non-null guide with no categories. No retry happens until invalidate.
        cachedGuide = emptyDocument();
        lastErrorKey = null;
        try {
            Minecraft minecraft = Minecraft.m_91087_();
            // A null m_91098_ gets the same error key as a missing resource but is not logged.
            if (minecraft.m_91098_() == null) {
                lastErrorKey = "screen.narrativecraft_overlay.guide.error_missing";
                return;
            }
            Optional<Resource> resource = minecraft.m_91098_().m_213713_(GUIDE_PATH);
            if (resource.isEmpty()) {
                NarrativeCraftOverlayMod.LOGGER.error("Missing guide resource {}", GUIDE_PATH);
                lastErrorKey = "screen.narrativecraft_overlay.guide.error_missing";
                return;
            }
            try (InputStream stream = resource.get().m_215507_();
                 var reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                // Gson builds the model through its no-arg constructor, so absent keys keep the
                // model defaults. The result is null for an empty stream.
                GuideModels.GuideDocument parsed = GSON.fromJson(reader, GuideModels.GuideDocument.class);
                if (parsed == null) {
                    NarrativeCraftOverlayMod.LOGGER.error("Guide resource {} is empty or invalid.", GUIDE_PATH);
                    lastErrorKey = "screen.narrativecraft_overlay.guide.error_invalid";
                    return;
                }
                // An explicit JSON null overwrites the default, and normalize loops over
                // categories, so it must be replaced before normalize runs.
                if (parsed.categories == null) {
                    parsed.categories = List.of();
                }
                normalize(parsed);
                // Published only after normalize finishes, so callers never see a half-normalized
                // document.
                cachedGuide = parsed;
            }
        } catch (Exception exception) {
            NarrativeCraftOverlayMod.LOGGER.error("Unable to load guide resource {}", GUIDE_PATH, exception);
            lastErrorKey = "screen.narrativecraft_overlay.guide.error_invalid";
        }
    }

    private static GuideModels.GuideDocument emptyDocument() {
        GuideModels.GuideDocument guide = new GuideModels.GuideDocument();
        guide.categories = List.of();
        return guide;
    }

    /**
     * Replaces explicit JSON nulls, which Gson writes over the field defaults, with empty strings
     * and lists, so screens can read and loop every field unchecked. Example:
     * {"id":"a","lessons":null} keeps titleKey at its default "" and turns lessons into an empty
     * list.
     */
    private static void normalize(GuideModels.GuideDocument guide) {
        for (GuideModels.Category category : guide.categories) {
            if (category.id == null) {
                category.id = "";
            }
            if (category.titleKey == null) {
                category.titleKey = "";
            }
            if (category.lessons == null) {
                category.lessons = List.of();
            }
            for (GuideModels.Lesson lesson : category.lessons) {
                if (lesson.id == null) {
                    lesson.id = "";
                }
                if (lesson.titleKey == null) {
                    lesson.titleKey = "";
                }
                if (lesson.summaryKey == null) {
                    lesson.summaryKey = "";
                }
                if (lesson.searchTags == null) {
                    lesson.searchTags = List.of();
                }
                if (lesson.stepsKeys == null) {
                    lesson.stepsKeys = List.of();
                }
                if (lesson.snippets == null) {
                    lesson.snippets = List.of();
                }
                if (lesson.tipsKeys == null) {
                    lesson.tipsKeys = List.of();
                }
                if (lesson.pitfallsKeys == null) {
                    lesson.pitfallsKeys = List.of();
                }
                if (lesson.links == null) {
                    lesson.links = List.of();
                }
                for (GuideModels.Snippet snippet : lesson.snippets) {
                    if (snippet.labelKey == null) {
                        snippet.labelKey = "";
                    }
                    if (snippet.code == null) {
                        snippet.code = "";
                    }
                }
                for (GuideModels.Link link : lesson.links) {
                    if (link.labelKey == null) {
                        link.labelKey = "";
                    }
                    if (link.url == null) {
                        link.url = "";
                    }
                }
                // action has no default and may stay null. Only a present action gets its fields
                // filled, and LessonScreen checks for null itself.
                if (lesson.action != null) {
                    if (lesson.action.labelKey == null) {
                        lesson.action.labelKey = "";
                    }
                    if (lesson.action.command == null) {
                        lesson.action.command = "";
                    }
                }
            }
        }
    }
}
