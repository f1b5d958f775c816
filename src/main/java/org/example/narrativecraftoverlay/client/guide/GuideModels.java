/*
 * Plain Gson data classes for the guide JSON: a document holds categories, a category holds
 * lessons, and a lesson holds text key lists, snippets, links and an optional action.
 * SerializedName maps the snake_case JSON keys onto the camelCase fields. Initializers supply
 * empty strings and lists for keys that are absent.
 */
package org.example.narrativecraftoverlay.client.guide;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GuideModels {
    private GuideModels() {
    }

    public static final class GuideDocument {
        public int version = 1;
        public List<Category> categories = List.of();
    }

    public static final class Category {
        public String id = "";
        @SerializedName("title_key")
        public String titleKey = "";
        public List<Lesson> lessons = List.of();
    }

    public static final class Lesson {
        public String id = "";
        @SerializedName("title_key")
        public String titleKey = "";
        @SerializedName("summary_key")
        public String summaryKey = "";
        @SerializedName("search_tags")
        public List<String> searchTags = List.of();
        /**
         * Several JSON keys are singular but hold arrays: steps_key, tips_key and pitfalls_key
         * each map to a List of strings.
         */
        @SerializedName("steps_key")
        public List<String> stepsKeys = List.of();
        public List<Snippet> snippets = List.of();
        @SerializedName("tips_key")
        public List<String> tipsKeys = List.of();
        @SerializedName("pitfalls_key")
        public List<String> pitfallsKeys = List.of();
        public List<Link> links = List.of();
        /**
         * Has no initializer, so a lesson without an action key keeps null here. Both
         * GuideLoader.normalize and LessonScreen check for that.
         */
        public Action action;
    }

    public static final class Snippet {
        @SerializedName("label_key")
        public String labelKey = "";
        public String code = "";
    }

    public static final class Link {
        @SerializedName("label_key")
        public String labelKey = "";
        public String url = "";
    }

    public static final class Action {
        @SerializedName("label_key")
        public String labelKey = "";
        public String command = "";
    }
}
